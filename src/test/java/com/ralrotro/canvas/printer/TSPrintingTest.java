/*
 * Tests printing by rendering pages of a TSEExportData into white 612 x 792 images and counting
 * pixels of a colour inside rectangles with TSTestGraphs.count. The printer tailor and the page
 * tailor both edit the one TSPreferenceData, so options set on either change what printData
 * renders next. Layout checks cover how scaling by pages or by zoom level splits the 400 x 200
 * test graph into page columns and rows, and where the options draw their decorations.
 */
package com.ralrotro.canvas.printer;

import static com.ralrotro.canvas.TSTestGraphs.count;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ralrotro.canvas.TSTestGraphs;
import com.ralrotro.canvas.multipage.TSEExportData;
import com.ralrotro.canvas.printer.page.TSPagePreferenceTailor;
import com.ralrotro.graphicaldrawing.TSEGraphManager;
import com.ralrotro.graphicaldrawing.awt.TSEColor;
import com.ralrotro.graphicaldrawing.awt.TSEFont;
import com.ralrotro.util.preference.TSPreferenceData;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.image.BufferedImage;

import org.junit.jupiter.api.Test;

/**
 * Renders printed pages as TSPrinterCanvas.newPrintData and PrintPages.print
 * do. A US-letter page in points has the imageable area (36, 36, 576, 756).
 */
class TSPrintingTest {

    /**
     * The node fill colour as RGB, compared after masking off the alpha byte.
     */
    static final int NODE = 0xffffcc;
    
    final TSEGraphManager manager = TSTestGraphs.newGraphManager();
    final TSPreferenceData data = new TSPreferenceData();
    /**
     * printData reads the printer options from this tailor, so setting them before a render is
     * enough.
     */
    final TSPrinterCanvasPreferenceTailor printer = new TSPrinterCanvasPreferenceTailor(data);
    final TSEExportData printData = new TSEExportData(manager, printer);
    
    @Test
    void pagesShowTheirPartOfTheGraphWithThePrintOptions() {
        printData.setGrid(TSTestGraphs.newGrid());
        manager.getMainDisplayGraph().setBackgroundColor(new TSEColor(0, 255, 0));
        printer.setScaleByPages();
        printer.setPageColumns(2);
        printer.setPageRows(1);
        assertEquals(2, printData.getActualPageColumns());
        assertEquals(1, printData.getActualPageRows());
        // With a 2 x 1 layout, page index 2 does not exist, so renderGraphics returns false. print
        // asserts true for the pages that do exist.
        assertFalse(printData.renderGraphics(new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB).getGraphics(), 2));
        
        // at zoom 2.7 the graph is 1080 x 540 over the two 540 x 720 areas, 90 points from their top
        BufferedImage first = print(0);
        BufferedImage second = print(1);
        // The imageable area is 576 - 36 = 540 wide and 756 - 36 = 720 high. Two columns give a
        // zoom of 1080 / 400 = 2.7, so the graph is 540 high and centred (720 - 540) / 2 = 90
        // points below the top margin.
        assertEquals(NODE, first.getRGB(50, 140) & 0xffffff, "A on the first page");
        assertEquals(NODE, second.getRGB(560, 540) & 0xffffff, "B on the second page");
        assertEquals(0xffffff, first.getRGB(560, 540) & 0xffffff, "no B on the first page");
        assertEquals(0, count(first, 0, 0, 612, 792, 0xff0000, 0), "no grid");
        assertEquals(0, count(first, 0, 0, 612, 792, 0x00ff00, 0), "no background");
        // The bottom margin runs from 756 to 792, 36 rows of 612 pixels, and must stay all white.
        assertEquals(612 * 36, count(first, 0, 756, 612, 792, 0xffffff, 0), "bottom margin");
        
        printer.setGridPrinted(true);
        printer.setBackgroundPrinted(true);
        printer.setBorderPrinted(true);
        printer.setBorderColor(new TSEColor(0, 0, 255));
        printer.setCropMarkPrinted(true);
        printer.setCropMarkLength(20);
        printer.setPageNumberPrinted(true);
        BufferedImage decorated = print(0);
        assertTrue(count(decorated, 36, 36, 576, 756, 0xff0000, 0) > 50, "grid");
        assertTrue(count(decorated, 36, 36, 576, 756, 0x00ff00, 0) > 10000, "background");
        // The border covers both edges inclusively. The left one fills column 36 from row 36 to
        // 756, which is 721 pixels, and the bottom one fills row 756 from 36 to 576, which is 541
        // pixels.
        assertEquals(721, count(decorated, 36, 36, 37, 757, 0x0000ff, 0), "left border");
        assertEquals(541, count(decorated, 36, 756, 577, 757, 0x0000ff, 0), "bottom border");
        // Crop marks are 20 long and lie in the margin outside the corners of the imageable area.
        assertEquals(20, count(decorated, 0, 36, 36, 37, 0, 0), "crop mark left of the top left corner");
        assertEquals(20, count(decorated, 576, 0, 577, 36, 0, 0), "crop mark above the top right corner");
        assertTrue(count(decorated, 280, 756, 330, 792, 0, 0) > 5, "page number");
        // Nothing dark between x 40 and 250 in the bottom margin shows the page number is centred
        // rather than placed at the left.
        assertEquals(0, count(decorated, 40, 760, 250, 792, 0, 0), "page number in the middle");
    }
    
    @Test
    void theCaptionIsPrintedInItsFontAtItsPosition() {
        TSPagePreferenceTailor page = new TSPagePreferenceTailor(data);
        page.setCaption("Top\ncaption");
        page.setCaptionFont(new TSEFont(new Font("Serif", Font.BOLD, 20)));
        page.setCaptionPositionToTopRight();
        BufferedImage plain = print(0);
        // Until setCaptionPrinted is called, the caption text is stored but the band above the
        // drawing stays empty.
        assertEquals(0, count(plain, 0, 36, 612, 81, 0, 0), "caption not printed");
        
        printer.setCaptionPrinted(true);
        BufferedImage captioned = print(0);
        // Printing the caption moves the imageable top from 36 to 81, reserving 45 points for the
        // two lines.
        assertEquals(81, page.getImageableY());
        assertTrue(count(captioned, 400, 36, 576, 81, 0, 0) > 100, "caption at the top right");
        assertEquals(0, count(captioned, 36, 36, 300, 81, 0, 0), "nothing at the top left");
        // The upper half of the band must hold more than a third of the dark pixels of the lower
        // half, so the first line sits above the second.
        assertTrue(count(captioned, 400, 36, 576, 56, 0, 0) > count(captioned, 400, 56, 576, 81, 0, 0) / 3,
                   "first line above the second");
        
        page.setCaptionPositionToBottomLeft();
        // At the bottom left, the caption takes the 45 points above the bottom margin instead.
        assertTrue(count(print(0), 36, 756 - 45, 300, 756, 0, 0) > 100, "caption at the bottom left");
    }
    
    @Test
    void scaleByZoomLevelDecidesThePageCount() {
        printer.setScaleByZoomLevel();
        printer.setScalingZoomLevel(2);
        // At zoom 2 the graph is 800 x 400, needing 2 columns of 540 and 1 row of 720.
        assertEquals(2, printData.getActualPageColumns());
        assertEquals(1, printData.getActualPageRows());
        printer.setScalingZoomLevel(4);
        // At zoom 4 it is 1600 x 800: 1600 / 540 rounds up to 3 columns and 800 / 720 rounds up to
        // 2 rows.
        assertEquals(3, printData.getActualPageColumns());
        assertEquals(2, printData.getActualPageRows());
    }
    
    private BufferedImage print(int page) {
        BufferedImage image = new BufferedImage(612, 792, BufferedImage.TYPE_INT_RGB);
        Graphics graphics = image.getGraphics();
        graphics.setColor(Color.white);
        // The page starts white, so pixels the render leaves alone count as white.
        graphics.fillRect(0, 0, 612, 792);
        assertTrue(printData.renderGraphics(graphics, page));
        return image;
    }
}
