/*
 * Tests the PDF and SVG export canvases on the shared test graph. Each test builds a canvas that
 * writes to a byte stream, sets sizes or options through a preference tailor on the canvas's
 * preference data, and paints. It then reads the bytes back with PdfReader or a DOM parser and
 * checks pages, attributes, drawn text and per-object metadata. ClosingStream stands in for the
 * target when a test checks that a failed paint still closes its stream. The helpers parse, groups
 * and properties turn SVG output into elements and strings that the assertions compare.
 */
package com.ralrotro.canvas.image;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lowagie.text.pdf.PRStream;
import com.lowagie.text.pdf.PdfDictionary;
import com.lowagie.text.pdf.PdfName;
import com.lowagie.text.pdf.PdfReader;
import com.ralrotro.canvas.TSTestGraphs;
import com.ralrotro.canvas.image.pdf.TSPDFImageCanvas;
import com.ralrotro.canvas.image.pdf.TSPDFImageCanvasPreferenceTailor;
import com.ralrotro.canvas.image.svg.TSSVGImageCanvas;
import com.ralrotro.canvas.image.svg.TSSVGImageCanvasPreferenceTailor;
import com.ralrotro.drawing.geometry.TSConstRect;
import com.ralrotro.graphicaldrawing.TSEGraphManager;
import com.ralrotro.graphicaldrawing.TSTransform;
import com.ralrotro.graphicaldrawing.property.TSEInspectorPropertyManager;
import com.ralrotro.util.TSRuntimeException;

import java.awt.Dimension;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPInputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

class TSVectorExportTest {

    /**
     * JUnit 5 creates a new test instance for each test method by default, so every test gets its
     * own graph manager and output buffer.
     */
    final TSEGraphManager manager = TSTestGraphs.newGraphManager();
    final ByteArrayOutputStream out = new ByteArrayOutputStream();
    
    @Test
    void pdfHoldsTheGraphAsVectorContentWithTheTitle() throws Exception {
        TSPDFImageCanvas canvas = new TSPDFImageCanvas(manager, out);
        TSPDFImageCanvasPreferenceTailor tailor = new TSPDFImageCanvasPreferenceTailor(canvas.getPreferenceData());
        canvas.cl(false);
        tailor.setWidth(400);
        tailor.setHeight(300);
        canvas.setTitle("Test graph");
        // An extra renderable object draws "extra" at (10, 10). Its text must appear in the same
        // content stream as the graph's text.
        canvas.addRenderableObject((graphics, transform) -> graphics.drawString("extra", 10, 10));
        canvas.paint();
        
        PdfReader reader = new PdfReader(out.toByteArray());
        // The page size comes from the tailor's width and height of 400 and 300.
        assertEquals(1, reader.getNumberOfPages());
        assertEquals(400, reader.getPageSize(1).getWidth());
        assertEquals(300, reader.getPageSize(1).getHeight());
        assertEquals("Test graph", reader.getInfo().get("Title"));
        // the drawing is the form that the page places
        PdfDictionary forms = reader.getPageN(1).getAsDict(PdfName.RESOURCES).getAsDict(PdfName.XOBJECT);
        // Takes the first XObject of the page resources, on the assumption that the page places a
        // single form that holds the drawing.
        PRStream form = (PRStream) PdfReader.getPdfObject(forms.get((PdfName) forms.getKeys().iterator().next()));
        // ISO-8859-1 maps each byte to one character, so text-showing operators such as "(A)Tj"
        // can be searched as plain strings.
        String content = new String(PdfReader.getStreamBytes(form), StandardCharsets.ISO_8859_1);
        for (String text : new String[] {"(A)Tj", "(B)Tj", "(C)Tj", "(ab)Tj", "(c)Tj", "(extra)Tj"}) {
            assertTrue(content.contains(text), text + " in " + content);
        }
    }
    
    @Test
    void pdfIsFinishedAndClosedWhenDrawingFails() throws Exception {
        // Flushing does not fail here, so the half-drawn PDF that paint leaves behind can still be
        // parsed afterwards.
        ClosingStream target = new ClosingStream(false);
        TSPDFImageCanvas canvas = new TSPDFImageCanvas(manager, target);
        canvas.cl(false);
        canvas.addRenderableObject((graphics, transform) -> { throw new IllegalStateException("broken drawing"); });
        // The IllegalStateException thrown while drawing surfaces from paint as a
        // TSRuntimeException with the same message.
        assertEquals("broken drawing", assertThrows(TSRuntimeException.class, canvas::paint).getMessage());
        assertTrue(target.closed);
        // Even after the failure, the stream holds a complete PDF with one page.
        assertEquals(1, new PdfReader(target.toByteArray()).getNumberOfPages());
    }
    
    @Test
    void svgThroughBatikHoldsTheShapesAndTextAndCanBeCompressed() throws Exception {
        TSSVGImageCanvas canvas = new TSSVGImageCanvas(manager, out);
        TSSVGImageCanvasPreferenceTailor tailor = new TSSVGImageCanvasPreferenceTailor(canvas.getPreferenceData());
        canvas.cl(false);
        tailor.setWidth(400);
        tailor.setHeight(300);
        canvas.paint();
        
        Element root = parse(out.toByteArray()).getDocumentElement();
        assertEquals("400", root.getAttribute("width"));
        assertEquals("300", root.getAttribute("height"));
        // The test graph has three nodes, so there are at least three rects.
        assertTrue(root.getElementsByTagName("rect").getLength() >= 3);
        // Whitespace is stripped first. Each lookahead then requires A, B, C and ab somewhere in
        // the text, in any order.
        assertTrue(root.getTextContent().replaceAll("\\s", "").matches("(?=.*A)(?=.*B)(?=.*C)(?=.*ab).*"));
        
        tailor.setCompressed(true);
        ByteArrayOutputStream compressed = new ByteArrayOutputStream();
        // The compressed paint goes to a second stream. Its gunzipped bytes must equal the earlier
        // uncompressed SVG, so compression only wraps the same document.
        canvas.paint(compressed, 0);
        assertEquals(out.toString(StandardCharsets.UTF_8), new String(new GZIPInputStream(
            new ByteArrayInputStream(compressed.toByteArray())).readAllBytes(), StandardCharsets.UTF_8));
    }
    
    @Test
    void structuredSvgHasAGroupPerObjectWithItsShapesTextAndFilteredProperties() throws Exception {
        TSSVGImageCanvas canvas = newStructuredCanvas();
        // The filter keeps only name and width. The node check below gets them in that order,
        // while edges still carry name, source and target.
        new TSSVGImageCanvasPreferenceTailor(canvas.getPreferenceData()).setNodePropertiesFilter("name, width");
        canvas.paint();
        
        Element root = parse(out.toByteArray()).getDocumentElement();
        // The view box is the 400 x 300 device area of the fitted transform.
        assertEquals("0.0 0.0 400.0 300.0", root.getAttribute("viewBox"));
        assertEquals("800.0", root.getAttribute("width"));
        // No script is written unless the tailor asks for JavaScript.
        assertEquals(0, root.getElementsByTagName("script").getLength());
        
        Element[] nodes = groups(root, "node");
        assertEquals(3, nodes.length);
        Element rect = (Element) nodes[0].getElementsByTagName("rect").item(0);
        // At zoom 1 the fit puts the graph 50 pixels down in the 400 x 300 view. So node A's 100 x
        // 50 rect starts at device (0, 50).
        assertEquals("0.0 50.0 100.0 50.0", rect.getAttribute("x") + " " + rect.getAttribute("y") + " " +
                     rect.getAttribute("width") + " " + rect.getAttribute("height"));
        assertEquals("A", nodes[0].getElementsByTagName("text").item(0).getTextContent());
        // The node group's own text is "A", and its nodeLabel subgroup holds the label "a".
        assertEquals("a", groups(nodes[0], "nodeLabel")[0].getTextContent().trim());
        assertEquals("name=A width=100.0", properties(nodes[0]));
        
        Element[] edges = groups(root, "edge");
        assertEquals(2, edges.length);
        assertEquals("name=ab source=A target=B", properties(edges[0]));
        // Each edge is drawn as one polyline.
        assertEquals(1, edges[0].getElementsByTagName("polyline").getLength());
        assertEquals("ab", groups(edges[0], "edgeLabel")[0].getTextContent().trim());
    }
    
    @Test
    void structuredSvgScriptAndViewBoxFollowTheView() throws Exception {
        TSSVGImageCanvas canvas = newStructuredCanvas();
        TSSVGImageCanvasPreferenceTailor tailor = new TSSVGImageCanvasPreferenceTailor(canvas.getPreferenceData());
        // The corners (10, 20) and (110, 70) give a viewBox of x 10, y 20, width 110 - 10 = 100
        // and height 70 - 20 = 50.
        TSConstRect viewBox = new TSConstRect(10, 20, 110, 70);
        tailor.setContainsJavaScript(true);
        tailor.setViewBox(viewBox);
        canvas.paint();
        Element root = parse(out.toByteArray()).getDocumentElement();
        assertEquals("10.0 20.0 100.0 50.0", root.getAttribute("viewBox"));
        assertEquals(1, root.getElementsByTagName("script").getLength());
        // After a normal view is painted, the tailor's view box is cleared, so the next paint goes
        // back to the transform.
        assertNull(tailor.getViewBox(), "a normal view uses the view box once");
        
        tailor.setViewBox(viewBox);
        // A printable view keeps the stored view box and writes no script, even though JavaScript
        // is still switched on.
        canvas.setPrintableView(true);
        out.reset();
        canvas.paint();
        root = parse(out.toByteArray()).getDocumentElement();
        assertEquals("10.0 20.0 100.0 50.0", root.getAttribute("viewBox"));
        assertEquals(0, root.getElementsByTagName("script").getLength());
        assertEquals(viewBox, tailor.getViewBox());
        
        canvas.setPrintableView(false);
        // With the second structured flag set, the viewBox is again the device area and the stored
        // view box stays unused in the tailor.
        canvas.setStructured(true, true);
        out.reset();
        canvas.paint();
        root = parse(out.toByteArray()).getDocumentElement();
        assertEquals("0.0 0.0 400.0 300.0", root.getAttribute("viewBox"));
        assertEquals(0, root.getElementsByTagName("script").getLength());
        assertEquals(viewBox, tailor.getViewBox());
    }
    
    @Test
    void compressedStructuredSvgClosesItsStreamWhenOutputFails() {
        // This stream throws on flush, so writing the compressed output fails partway.
        ClosingStream target = new ClosingStream(true);
        TSSVGImageCanvas canvas = newStructuredCanvas(target);
        new TSSVGImageCanvasPreferenceTailor(canvas.getPreferenceData()).setCompressed(true);
        assertThrows(TSRuntimeException.class, canvas::paint);
        // Even though the write fails, the target stream is closed.
        assertTrue(target.closed);
    }
    
    private TSSVGImageCanvas newStructuredCanvas() {
        return newStructuredCanvas(out);
    }
    
    private TSSVGImageCanvas newStructuredCanvas(OutputStream target) {
        TSSVGImageCanvas canvas = new TSSVGImageCanvas(manager, target);
        TSTransform transform = new TSTransform(new Dimension(400, 300));
        // The transform maps the main graph's frame bounds onto a 400 x 300 device. The structured
        // tests expect the coordinates that this gives.
        transform.fitToDevice(manager.getMainDisplayGraph().getFrameBounds());
        canvas.setStructured(true, false);
        canvas.setTransform(transform);
        // The property manager supplies the object properties that structured output writes into
        // each group's metadata.
        canvas.setPropertyManager(new TSEInspectorPropertyManager());
        return canvas;
    }
    
    static Document parse(byte[] svg) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        // Turning off external DTD loading means a DOCTYPE in the output does not make the parser
        // fetch the DTD it names.
        factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        return factory.newDocumentBuilder().parse(new ByteArrayInputStream(svg));
    }
    
    /**
     * Returns the groups of the given class under the given element.
     */
    static Element[] groups(Element element, String kind) {
        // getElementsByTagName searches all descendants in document order, so nested groups are
        // found too. The class must equal kind exactly.
        NodeList all = element.getElementsByTagName("g");
        return java.util.stream.IntStream.range(0, all.getLength()).mapToObj(i -> (Element) all.item(i))
            .filter(group -> kind.equals(group.getAttribute("class"))).toArray(Element[]::new);
    }
    
    private static String properties(Element group) {
        // Reads the property children of the group's first metadata element and joins them as
        // name=value pairs, separated by spaces, in document order.
        NodeList all = ((Element) group.getElementsByTagName("metadata").item(0)).getElementsByTagName("property");
        return java.util.stream.IntStream.range(0, all.getLength()).mapToObj(i -> (Element) all.item(i))
            .map(property -> property.getAttribute("name") + "=" + property.getAttribute("value"))
            .collect(java.util.stream.Collectors.joining(" "));
    }
    
    /**
     * An output stream that records its closing and, when asked, fails to flush.
     */
    static class ClosingStream extends ByteArrayOutputStream {
        final boolean failFlush;
        boolean closed;
        
        ClosingStream(boolean failFlush) {
            this.failFlush = failFlush;
        }
        
        /**
         * When failFlush is set, every flush throws, so a write path that flushes fails there.
         */
        public void flush() throws IOException {
            if (failFlush) {
                throw new IOException("disk full");
            }
        }
        
        /**
         * Only records the close, and the bytes stay readable through toByteArray.
         */
        public void close() {
            closed = true;
        }
    }
}
