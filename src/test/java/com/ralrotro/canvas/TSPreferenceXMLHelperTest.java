/*
 * Round-trips preferences through the XML helpers of each image canvas, the printer canvas and the
 * page. Each value is written as a child of a fresh root and must read back equal, and a name
 * never written must read as null. The values include rectangles, a color and a font, which the
 * base helper refuses, so each subclass must write and parse its own kinds of value. The second
 * test checks that refused values leave the root without children.
 */
package com.ralrotro.canvas;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ralrotro.canvas.image.jpeg.TSJPEGImageCanvasPreferenceXMLHelper;
import com.ralrotro.canvas.image.pdf.TSPDFImageCanvasPreferenceXMLHelper;
import com.ralrotro.canvas.image.png.TSPNGImageCanvasPreferenceXMLHelper;
import com.ralrotro.canvas.image.svg.TSSVGImageCanvasPreferenceXMLHelper;
import com.ralrotro.canvas.printer.TSPrinterCanvasPreferenceXMLHelper;
import com.ralrotro.canvas.printer.page.TSPagePreferenceXMLHelper;
import com.ralrotro.drawing.geometry.TSConstRect;
import com.ralrotro.graphicaldrawing.awt.TSEColor;
import com.ralrotro.graphicaldrawing.awt.TSEFont;
import com.ralrotro.util.preference.xml.TSPreferenceXMLHelper;

import java.awt.Font;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

class TSPreferenceXMLHelperTest {

    @Test
    void eachHelperWritesItsPreferencesAndReadsBackEqualValues() throws Exception {
        // The fractional corner checks that a double which is not a whole number keeps its value
        // through the text form.
        TSConstRect rect = new TSConstRect(1.5, 2, 30, 40);
        // Each helper gets a map of preference names to values, and the names carry the prefix of
        // their canvas or of the page. The caption "a < b" holds a character that XML must escape,
        // so it checks that attribute text comes back unchanged.
        Map<TSPreferenceXMLHelper, Map<String, Object>> cases = Map.of(
            new TSJPEGImageCanvasPreferenceXMLHelper(), Map.of("JPEGImageCanvas:exportRangeBounds", rect,
                                                               "JPEGImageCanvas:quality", 0.5),
            new TSPNGImageCanvasPreferenceXMLHelper(), Map.of("PNGImageCanvas:exportRangeBounds", rect,
                                                              "PNGImageCanvas:useAlpha", true),
            new TSPDFImageCanvasPreferenceXMLHelper(), Map.of("PDFImageCanvas:exportRangeBounds", rect,
                                                              "PDFImageCanvas:width", 300),
            new TSSVGImageCanvasPreferenceXMLHelper(), Map.of("SVGImageCanvas:exportRangeBounds", rect,
                                                              "SVGImageCanvas:viewBox", new TSConstRect(0, 0, 5, 6),
                                                              "SVGImageCanvas:nodePropertiesFilter", "name,x"),
            new TSPrinterCanvasPreferenceXMLHelper(), Map.of("printerCanvas:printRangeBounds", rect,
                                                             "printerCanvas:borderColor", new TSEColor(10, 20, 30)),
            new TSPagePreferenceXMLHelper(), Map.of("page:captionFont", new TSEFont(new Font("Serif", Font.BOLD, 9)),
                                                    "page:caption", "a < b"));
        
        for (Map.Entry<TSPreferenceXMLHelper, Map<String, Object>> helperCase : cases.entrySet()) {
            TSPreferenceXMLHelper helper = helperCase.getKey();
            // A new document and root per helper keep the options written by one case from being
            // found by another.
            Element root = newDocument().createElement("preferences");
            
            for (Map.Entry<String, Object> preference : helperCase.getValue().entrySet()) {
                assertTrue(helper.writePreference(preference.getKey(), preference.getValue(), root));
            }
            
            for (Map.Entry<String, Object> preference : helperCase.getValue().entrySet()) {
                assertEquals(preference.getValue(), helper.readObject(root, preference.getKey()),
                             preference.getKey());
            }
            // A name with no matching option gives null rather than an error.
            assertNull(helper.readObject(root, "missing"));
        }
    }
    
    @Test
    void aValueThatIsNotPlainIsNotWritten() throws Exception {
        Element root = newDocument().createElement("preferences");
        
        // A plain Object is none of the handled kinds, so it is refused with false.
        assertFalse(new TSJPEGImageCanvasPreferenceXMLHelper().writePreference("JPEGImageCanvas:width",
                                                                               new Object(), root));
        // The base helper handles only boolean, int, double and String values, so it refuses a
        // font that the page helper accepts in the first test.
        assertFalse(new TSPreferenceXMLHelper().writePreference("page:captionFont", new TSEFont("Serif"), root));
        // Refusal returns before any element is appended, so the root stays empty.
        assertFalse(root.hasChildNodes());
    }
    
    private static Document newDocument() throws Exception {
        // Only an empty document is needed, as the owner of the elements that the helpers create.
        return DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
    }
}
