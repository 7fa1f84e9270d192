/*
 * Paints the test graph through JPEG and PNG image canvases, decodes the bytes with ImageIO, and
 * checks pixel colors at chosen points. Each preference is set through a tailor over the canvas's
 * own preference data. The points are traced back to graph points through the zoom and offset of
 * each case, covering size, quality, encoder options, page splitting, export range, maximum zoom
 * and rendering preferences.
 */
package com.ralrotro.canvas.image;

import static com.ralrotro.canvas.TSTestGraphs.count;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ralrotro.canvas.TSTestGraphs;
import com.ralrotro.canvas.image.jpeg.TSJPEGImageCanvas;
import com.ralrotro.canvas.image.jpeg.TSJPEGImageCanvasPreferenceTailor;
import com.ralrotro.canvas.image.png.TSPNGImageCanvas;
import com.ralrotro.canvas.image.png.TSPNGImageCanvasPreferenceTailor;
import com.ralrotro.canvas.rendering.TSRenderingPreferenceTailor;
import com.ralrotro.drawing.geometry.TSConstRect;
import com.ralrotro.graphicaldrawing.TSEGraphManager;
import com.ralrotro.graphicaldrawing.awt.TSEColor;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;

/**
 * The test graph spans (0, 0, 400, 200); on a 400 x 300 image it is drawn
 * at zoom 1, 50 pixels from the top.
 */
class TSImageExportTest {

    /**
     * The node fill that the pixel checks expect; reads mask off the alpha byte before comparing.
     */
    static final int NODE = 0xffffcc;
    static final int WHITE = 0xffffff;
    
    /**
     * A new graph for each test instance, so selections and backgrounds set in one test do not
     * reach another.
     */
    final TSEGraphManager manager = TSTestGraphs.newGraphManager();
    
    @Test
    void jpegShowsTheNodesAtTheTailorSizeAndQuality() throws IOException {
        TSJPEGImageCanvas canvas = new TSJPEGImageCanvas(manager, null);
        TSJPEGImageCanvasPreferenceTailor tailor = new TSJPEGImageCanvasPreferenceTailor(canvas.getPreferenceData());
        canvas.cl(false);
        tailor.setWidth(400);
        tailor.setHeight(300);
        
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        canvas.paint(out, 0, 0);
        BufferedImage image = ImageIO.read(new ByteArrayInputStream(out.toByteArray()));
        assertEquals(400, image.getWidth());
        assertEquals(300, image.getHeight());
        // The 10 by 10 square at image (5, 55) lies inside node A, which starts 50 pixels down.
        // All 100 pixels must be within 24 per channel of the fill, allowing for JPEG loss.
        assertEquals(100, count(image, 5, 55, 15, 65, NODE, 24), "inside node A");
        // Rows 48 to 51 across A's width cross its top edge at image y 50; more than 80 dark
        // pixels show that the outline is drawn.
        assertTrue(count(image, 0, 48, 100, 52, 0, 100) > 80, "outline of node A");
        // The 20 by 20 square at y 270 lies below the graph, which ends at image y 250, so all 400
        // pixels must be near white.
        assertEquals(400, count(image, 200, 270, 220, 290, WHITE, 8), "below the graph");
        
        tailor.setQuality(0.1);
        ByteArrayOutputStream low = new ByteArrayOutputStream();
        canvas.paint(low, 0, 0);
        // At quality 0.1 the file must be under 70 percent of the size at the default quality of
        // 0.75.
        assertTrue(low.size() < out.size() * 0.7, low.size() + " vs " + out.size());
    }
    
    @Test
    void pngPreferencesReachTheEncoder() throws IOException {
        TSPNGImageCanvas canvas = newPNGCanvas();
        TSPNGImageCanvasPreferenceTailor tailor = new TSPNGImageCanvasPreferenceTailor(canvas.getPreferenceData());
        BufferedImage image = paint(canvas);
        assertEquals(400, image.getWidth());
        // Image point (10, 60) is graph point (10, 10), inside A. PNG is lossless, so the fill
        // must match exactly.
        assertEquals(NODE, image.getRGB(10, 60) & 0xffffff);
        
        tailor.setCompressionLevel(0);
        int stored = paintBytes(canvas).length;
        tailor.setCompressionLevel(9);
        byte[] compressed = paintBytes(canvas);
        // The same image is painted at level 0 and at level 9; a ratio above 4 shows that the
        // level reaches the encoder.
        assertTrue(compressed.length < stored / 4, compressed.length + " vs " + stored);
        
        tailor.setFilterDepth(2);
        assertNotEquals(compressed.length, paintBytes(canvas).length);
        
        tailor.setUseAlpha(true);
        assertTrue(paint(canvas).getColorModel().hasAlpha());
    }
    
    @Test
    void scaleByPagesSplitsTheDrawingIntoTheGivenPages() throws IOException {
        TSPNGImageCanvas canvas = newPNGCanvas();
        TSPNGImageCanvasPreferenceTailor tailor = new TSPNGImageCanvasPreferenceTailor(canvas.getPreferenceData());
        tailor.setScaleByPages();
        tailor.setImageRows(2);
        tailor.setImageColumns(2);
        assertEquals(2, canvas.getActualImageRows());
        assertEquals(2, canvas.getActualImageColumns());
        
        // at zoom 2 the drawing is 800 x 400, 100 pixels from the top of the 800 x 600 pages
        BufferedImage topLeft = paint(canvas, 0, 0);
        BufferedImage bottomRight = paint(canvas, 1, 1);
        assertEquals(400, topLeft.getWidth());
        // Each page is 400 by 300. On page (0, 0), point (10, 110) is graph point (5, 5), inside
        // A, and point (10, 290) is graph point (5, 95), in the gap between A and C.
        assertEquals(NODE, topLeft.getRGB(10, 110) & 0xffffff, "node A");
        assertEquals(WHITE, topLeft.getRGB(10, 290) & 0xffffff, "between A and C");
        // Page row 1, column 1 is offset by 400 and 300: (390, 110) is whole-image point (790,
        // 410), graph point (395, 155), inside B. Row 1, column 0 gives graph point (5, 155),
        // inside C.
        assertEquals(NODE, bottomRight.getRGB(390, 110) & 0xffffff, "node B");
        assertEquals(NODE, paint(canvas, 1, 0).getRGB(10, 110) & 0xffffff, "node C");
        
        // Rows and columns count from 0, so index 2 is out of range on a 2 by 2 split.
        assertThrows(IllegalArgumentException.class, () -> canvas.paint(new ByteArrayOutputStream(), 2, 0));
        assertThrows(IllegalArgumentException.class, () -> canvas.paint(new ByteArrayOutputStream(), 0, 2));
    }
    
    @Test
    void scaleByZoomLevelDecidesTheNumberOfPages() {
        TSPNGImageCanvas canvas = newPNGCanvas();
        TSPNGImageCanvasPreferenceTailor tailor = new TSPNGImageCanvasPreferenceTailor(canvas.getPreferenceData());
        tailor.setScaleByZoomLevel();
        tailor.setScalingZoomLevel(1.5);
        // At zoom 1.5 the 400 by 200 graph becomes 600 by 300, which fills 2 columns and 1 row of
        // 400 by 300 images.
        assertEquals(2, canvas.getActualImageColumns());
        assertEquals(1, canvas.getActualImageRows());
        
        tailor.setScalingZoomLevel(3);
        // At zoom 3 the graph is 1200 by 600, giving 3 columns and 2 rows.
        assertEquals(3, canvas.getActualImageColumns());
        assertEquals(2, canvas.getActualImageRows());
    }
    
    @Test
    void exportRangeChoosesTheAreaAndWhatIsDrawn() throws IOException {
        TSPNGImageCanvas canvas = newPNGCanvas();
        TSPNGImageCanvasPreferenceTailor tailor = new TSPNGImageCanvasPreferenceTailor(canvas.getPreferenceData());
        TSTestGraphs.node(manager, "A").setSelected(true);
        TSTestGraphs.node(manager, "B").setSelected(true);
        tailor.setExportOnlySelected();
        BufferedImage image = paint(canvas);
        assertEquals(NODE, image.getRGB(10, 60) & 0xffffff, "selected A");
        // A and B still span the whole graph, so the mapping is unchanged: (10, 240) is graph
        // point (10, 190), where C would be drawn.
        assertEquals(WHITE, image.getRGB(10, 240) & 0xffffff, "unselected C");
        
        tailor.setExportOnlyInBounds();
        // The bounds are exactly C's rectangle, so points near opposite corners of the image both
        // land in its fill.
        tailor.setExportBounds(new TSConstRect(0, 150, 100, 200));
        image = paint(canvas);
        assertEquals(NODE, image.getRGB(20, 60) & 0xffffff, "C fills the image");
        assertEquals(NODE, image.getRGB(380, 240) & 0xffffff, "C fills the image");
    }
    
    @Test
    void jpegMaximumZoomLevelBoundsTheZoom() throws IOException {
        TSJPEGImageCanvas canvas = new TSJPEGImageCanvas(manager, null);
        TSJPEGImageCanvasPreferenceTailor tailor = new TSJPEGImageCanvasPreferenceTailor(canvas.getPreferenceData());
        canvas.cl(false);
        tailor.setMaximumZoomLevel(0.5);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        canvas.paint(out, 0, 0);
        
        // the 800 x 600 image shows the graph at 200 x 100 in its middle
        BufferedImage image = ImageIO.read(new ByteArrayInputStream(out.toByteArray()));
        assertEquals(WHITE, image.getRGB(20, 150) & 0xffffff, 8, "left of the graph");
        // With zoom capped at 0.5, A's top left lands at (300, 250). The 7 by 7 square from (302,
        // 252) lies inside A, and all 49 pixels must be near the fill.
        assertEquals(49, count(image, 302, 252, 309, 259, NODE, 24), "inside node A");
    }
    
    @Test
    void renderingPreferencesDecideWhatIsDrawn() throws IOException {
        TSPNGImageCanvas canvas = newPNGCanvas();
        TSRenderingPreferenceTailor rendering = new TSRenderingPreferenceTailor(canvas.getPreferenceData());
        canvas.setGrid(TSTestGraphs.newGrid());
        // The grid from newGrid is drawn in pure red, counted here with zero tolerance.
        assertTrue(count(paint(canvas), 0, 0, 400, 300, 0xff0000, 0) > 100, "grid");
        rendering.setDrawGrid(false);
        assertEquals(0, count(paint(canvas), 0, 0, 400, 300, 0xff0000, 0), "no grid");
        
        // the edge from C to A runs up x = 50, under the nodes unless they are drawn first
        assertEquals(NODE, paint(canvas).getRGB(50, 210) & 0xffffff);
        rendering.setDrawNodesBeforeEdges(true);
        // With nodes drawn first, the black edge shows on top of C.
        assertEquals(0, paint(canvas).getRGB(50, 210) & 0xffffff);
        
        TSTestGraphs.node(manager, "A").setSelected(true);
        assertEquals(0, count(paint(canvas), 0, 0, 400, 300, 0x0000ff, 0), "no selection cue");
        rendering.setDrawSelectionState(true);
        // Selecting A adds no pure blue until drawing of selection state is turned on.
        assertTrue(count(paint(canvas), 0, 0, 400, 300, 0x0000ff, 0) > 300, "selection cue");
        rendering.setDrawSelectedOnly(true);
        BufferedImage selected = paint(canvas);
        assertEquals(NODE, selected.getRGB(10, 60) & 0xffffff, "selected A");
        // Only the selected A is drawn; (390, 240) is graph point (390, 190), inside the
        // unselected B.
        assertEquals(WHITE, selected.getRGB(390, 240) & 0xffffff, "unselected B");
        
        manager.getMainDisplayGraph().setBackgroundColor(new TSEColor(0, 255, 0));
        BufferedImage background = new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB);
        background.setRGB(0, 0, 4, 4, new int[] {
            0xff00ff, 0xff00ff, 0xff00ff, 0xff00ff, 0xff00ff, 0xff00ff, 0xff00ff, 0xff00ff,
            0xff00ff, 0xff00ff, 0xff00ff, 0xff00ff, 0xff00ff, 0xff00ff, 0xff00ff, 0xff00ff}, 0, 4);
        manager.getMainDisplayGraph().setBackgroundImage(background);
        BufferedImage image = paint(canvas);
        assertEquals(0x00ff00, image.getRGB(200, 20) & 0xffffff, "background color above the graph");
        // (200, 20) is graph point (200, -30), outside the graph, and shows the green color. (200,
        // 150) is graph point (200, 100), empty space within the graph's bounds, where the magenta
        // image covers the color.
        assertEquals(0xff00ff, image.getRGB(200, 150) & 0xffffff, "background image over the graph");
        rendering.setDrawGraphBackgroundImage(false);
        assertEquals(0x00ff00, paint(canvas).getRGB(200, 150) & 0xffffff, "no background image");
        rendering.setDrawGraphBackgroundColor(false);
        assertEquals(WHITE, paint(canvas).getRGB(200, 150) & 0xffffff, "no background");
    }
    
    private TSPNGImageCanvas newPNGCanvas() {
        TSPNGImageCanvas canvas = new TSPNGImageCanvas(manager, null);
        TSPNGImageCanvasPreferenceTailor tailor = new TSPNGImageCanvasPreferenceTailor(canvas.getPreferenceData());
        // Every PNG test starts from a 400 by 300 image, the size that the zoom 1 and 50-pixel
        // offset in the class comment rely on.
        canvas.cl(false);
        tailor.setWidth(400);
        tailor.setHeight(300);
        return canvas;
    }
    
    private static byte[] paintBytes(TSImageCanvas canvas) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        canvas.paint(out, 0, 0);
        return out.toByteArray();
    }
    
    private static BufferedImage paint(TSImageCanvas canvas) throws IOException {
        return paint(canvas, 0, 0);
    }
    
    /**
     * Paints one page, chosen by row and then column, and decodes it for the pixel checks.
     */
    private static BufferedImage paint(TSImageCanvas canvas, int row, int column) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        canvas.paint(out, row, column);
        return ImageIO.read(new ByteArrayInputStream(out.toByteArray()));
    }
}
