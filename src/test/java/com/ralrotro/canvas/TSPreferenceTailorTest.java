/*
 * Checks the preference tailors that read and write canvas preferences over a TSPreferenceData. A
 * fresh data object yields each tailor's defaults. Tailors built over one data object see each
 * other's changes, while a new data object starts again from the defaults. The page tailor derives
 * its imageable area from margins, orientation and caption, and it reads a value that the printer
 * tailor writes.
 */
package com.ralrotro.canvas;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ralrotro.canvas.image.jpeg.TSJPEGImageCanvasPreferenceTailor;
import com.ralrotro.canvas.image.pdf.TSPDFImageCanvasPreferenceTailor;
import com.ralrotro.canvas.image.png.TSPNGImageCanvasPreferenceTailor;
import com.ralrotro.canvas.image.svg.TSSVGImageCanvasPreferenceTailor;
import com.ralrotro.canvas.printer.TSPrinterCanvasPreferenceTailor;
import com.ralrotro.canvas.printer.page.TSPagePreferenceTailor;
import com.ralrotro.canvas.rendering.TSRenderingPreferenceTailor;
import com.ralrotro.graphicaldrawing.awt.TSEColor;
import com.ralrotro.util.preference.TSPreferenceData;

import org.junit.jupiter.api.Test;

class TSPreferenceTailorTest {

    @Test
    void eachTailorReadsTheDefaultsOfItsDescriptionFile() {
        TSPreferenceData data = new TSPreferenceData();
        
        // Each assertion builds a new tailor over the same untouched data, so every value read is
        // a default and none is left over from an earlier tailor.
        assertEquals(0.75, new TSJPEGImageCanvasPreferenceTailor(data).getQuality());
        assertEquals(100.0, new TSJPEGImageCanvasPreferenceTailor(data).getMaximumZoomLevel());
        assertEquals(6, new TSPNGImageCanvasPreferenceTailor(data).getCompressionLevel());
        assertFalse(new TSPNGImageCanvasPreferenceTailor(data).isUseAlpha());
        assertEquals(612, new TSPDFImageCanvasPreferenceTailor(data).getWidth());
        assertTrue(new TSPDFImageCanvasPreferenceTailor(data).isExportAll());
        assertNull(new TSSVGImageCanvasPreferenceTailor(data).getViewBox());
        assertNull(new TSSVGImageCanvasPreferenceTailor(data).getNodePropertiesFilter());
        assertTrue(new TSPrinterCanvasPreferenceTailor(data).isScaleByPages());
        assertEquals(TSEColor.black, new TSPrinterCanvasPreferenceTailor(data).getBorderColor());
        assertTrue(new TSPagePreferenceTailor(data).isOrientationPortrait());
        assertEquals("", new TSPagePreferenceTailor(data).getCaption());
        assertTrue(new TSRenderingPreferenceTailor(data).isDrawGrid());
        assertFalse(new TSRenderingPreferenceTailor(data).isDrawSelectedOnly());
    }
    
    @Test
    void tailorsOverOnePreferenceDataSeeEachOthersChanges() {
        TSPreferenceData data = new TSPreferenceData();
        new TSJPEGImageCanvasPreferenceTailor(data).setQuality(0.3);
        // Export range is kept per canvas type: choosing export of the selection for PNG leaves
        // the JPEG tailor reporting export of all, as asserted below.
        new TSPNGImageCanvasPreferenceTailor(data).setExportOnlySelected();
        
        assertEquals(0.3, new TSJPEGImageCanvasPreferenceTailor(data).getQuality());
        assertTrue(new TSPNGImageCanvasPreferenceTailor(data).isExportOnlySelected());
        assertTrue(new TSJPEGImageCanvasPreferenceTailor(data).isExportAll());
        assertEquals(0.75, new TSJPEGImageCanvasPreferenceTailor(new TSPreferenceData()).getQuality());
    }
    
    @Test
    void pageImageableAreaFollowsMarginsOrientationAndCaption() {
        TSPreferenceData data = new TSPreferenceData();
        TSPagePreferenceTailor page = new TSPagePreferenceTailor(data);
        page.setTopMargin(10);
        page.setBottomMargin(20);
        page.setLeftMargin(30);
        page.setRightMargin(40);
        page.setCaption("first\nsecond");
        
        // Width 542 is 612 less the left and right margins, 30 and 40. Height 762 is 792 less the
        // top and bottom margins, 10 and 20. x and y are the left and top margins.
        assertEquals(542, page.getImageableWidth());
        assertEquals(762, page.getImageableHeight());
        assertEquals(30, page.getImageableX());
        assertEquals(10, page.getImageableY());
        
        page.setOrientationToLandscape();
        // In landscape the page is 792 by 612. Width 762 is 792 less 10 and 20, and height 542 is
        // 612 less 30 and 40. x takes the bottom margin 20, and y takes the left margin 30.
        assertEquals(762, page.getImageableWidth());
        assertEquals(542, page.getImageableHeight());
        assertEquals(20, page.getImageableX());
        assertEquals(30, page.getImageableY());
        
        // the caption takes room only once the printer preferences print it
        page.setCaptionPositionToTopLeft();
        assertEquals(0, page.numberOfCaptionLines());
        new TSPrinterCanvasPreferenceTailor(data).setCaptionPrinted(true);
        // Turning caption printing on through a printer tailor over the same data is enough for
        // the page tailor to count the two lines of the caption.
        assertEquals(2, page.numberOfCaptionLines());
        // With a top-left caption, y starts at the left margin 30 and moves down past two caption
        // lines of 12 each plus a gap of 5, giving 59.
        assertEquals(30 + 2 * 12 + 5, page.getImageableY());
        double height = page.getImageableHeight();
        // The caption band leaves the landscape height of 542 somewhere between 497 and 517,
        // exclusive.
        assertTrue(height < 542 - 2 * 10 - 5 && height > 542 - 2 * 20 - 5, "caption band " + height);
    }
}
