/*
 * Tests how the Swing canvas's viewport operations move its transform's world bounds, and that
 * painting places the nodes where the transform puts them. Each viewport step starts from the
 * bounds the previous one left, so the expected rectangles depend on their order. The last test
 * hands the Swing canvas's transform to a structured SVG canvas, which must draw the nodes at the
 * same device coordinates.
 */
package com.ralrotro.interactive.swing;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.ralrotro.canvas.TSTestGraphs;
import com.ralrotro.canvas.image.svg.TSSVGImageCanvas;
import com.ralrotro.drawing.geometry.TSConstPoint;
import com.ralrotro.drawing.geometry.TSConstRect;
import com.ralrotro.graphicaldrawing.TSEGraphManager;
import com.ralrotro.graphicaldrawing.TSTransform;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.Test;
import org.w3c.dom.Element;

/**
 * The test graph spans (0, 0, 400, 200); fitted in a 400 x 300 canvas it is
 * shown at zoom 1, 50 pixels from the top.
 */
class TSSwingCanvasTest {

    final TSEGraphManager manager = TSTestGraphs.newGraphManager();
    final TSSwingCanvas canvas = new TSSwingCanvas(manager);
    
    @Test
    void viewportOperationsMoveTheView() {
        canvas.setSize(400, 300);
        // Before any fit, the world bounds equal the frame bounds of the main graph.
        assertEquals(manager.getMainDisplayGraph().getFrameBounds(), canvas.getWorldBounds());
        canvas.fitInCanvas(false);
        // At zoom 1 the 300-pixel-high canvas shows 300 world units for a 200-high graph, leaving
        // 50 above and 50 below.
        assertEquals(new TSConstRect(0, -50, 400, 250), canvas.getTransform().getWorldBounds());
        
        canvas.zoom(2, false);
        assertEquals(2, canvas.getZoomLevel());
        // Zoom 2 about the centre (200, 100) shows 200 x 150 world units.
        assertEquals(new TSConstRect(100, 25, 300, 175), canvas.getTransform().getWorldBounds());
        canvas.setZoomLevel(0.5, false);
        // Zoom 0.5 about the same centre shows 800 x 600 world units.
        assertEquals(new TSConstRect(-200, -200, 600, 400), canvas.getTransform().getWorldBounds());
        canvas.scrollBy(100, -50, false);
        // At zoom 0.5 the pixel scroll of (100, -50) moves the bounds by (200, -100) world units.
        assertEquals(new TSConstRect(0, -300, 800, 300), canvas.getTransform().getWorldBounds());
        
        canvas.centerPointInCanvas(new TSConstPoint(50, 25), false);
        // The 800 x 600 view is centred on (50, 25).
        assertEquals(new TSConstRect(-350, -275, 450, 325), canvas.getTransform().getWorldBounds());
        canvas.centerRectInCanvas(new TSConstRect(300, 150, 400, 200), false);
        // The view is centred on the rect's centre (350, 175).
        assertEquals(new TSConstRect(-50, -125, 750, 475), canvas.getTransform().getWorldBounds());
        canvas.centerGraph(false);
        // The view is centred on the graph's centre (200, 100).
        assertEquals(new TSConstRect(-200, -200, 600, 400), canvas.getTransform().getWorldBounds());
        canvas.fitRectInCanvas(new TSConstRect(0, 0, 100, 50), false);
        // A 100 x 50 rect in a 400 x 300 canvas fits at zoom min(400 / 100, 300 / 50) = 4. That
        // shows 100 x 75 world units centred on (50, 25).
        assertEquals(4, canvas.getZoomLevel());
        assertEquals(new TSConstRect(0, -12.5, 100, 62.5), canvas.getTransform().getWorldBounds());
    }
    
    @Test
    void paintingShowsTheNodesWhereTheTransformPutsThem() {
        canvas.setSize(400, 300);
        canvas.fitInCanvas(false);
        BufferedImage image = new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB);
        canvas.paint(image.getGraphics());
        // After the fit, A sits near the top left, 50 pixels down, and B near the bottom right.
        assertEquals(0xffffcc, image.getRGB(10, 60) & 0xffffff, "node A");
        assertEquals(0xffffcc, image.getRGB(390, 240) & 0xffffff, "node B");
        
        // zoomed out about the center (200, 100), A lies at (100, 100, 150, 125)
        canvas.zoom(0.5, false);
        image = new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB);
        canvas.paint(image.getGraphics());
        assertEquals(0xffffcc, image.getRGB(110, 110) & 0xffffff, "node A zoomed out");
        // The pixel where A was drawn before no longer reads the node colour and is 0.
        assertEquals(0, image.getRGB(10, 60) & 0xffffff, "nothing at the old place of A");
    }
    
    @Test
    void itsTransformGivesAStructuredSvgOfWhatItShows() throws Exception {
        canvas.setSize(400, 300);
        canvas.fitInCanvas(false);
        canvas.zoom(2, false);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        TSSVGImageCanvas svg = new TSSVGImageCanvas(manager, out);
        svg.setStructured(true, false);
        // The SVG canvas reuses the Swing canvas's zoomed transform, so the structured output
        // shows the same view.
        svg.setTransform(canvas.getTransform());
        svg.paint();
        
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        Element root = factory.newDocumentBuilder().parse(new ByteArrayInputStream(out.toByteArray())).getDocumentElement();
        assertEquals("0.0 0.0 400.0 300.0", root.getAttribute("viewBox"));
        Element rect = (Element) root.getElementsByTagName("rect").item(0);
        TSTransform transform = canvas.getTransform();
        // Node A's rect starts at the device position of the world origin. Its width of 200 is A's
        // width of 100 at zoom 2.
        assertEquals(transform.xToDevice(0) + " " + transform.yToDevice(0) + " 200.0",
                     rect.getAttribute("x") + " " + rect.getAttribute("y") + " " + rect.getAttribute("width"));
    }
}
