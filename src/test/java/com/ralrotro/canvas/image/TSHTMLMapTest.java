/*
 * Checks that an HTML image map placed on a painted PNG puts a rectangle area over the pixels of
 * each node and label. The image is painted first. The map is then rendered through a
 * TSHTMLMapRenderingContext with the canvas transform and preferences, and its areas are parsed
 * from the text. A non-ASCII name becomes numeric character references unless the map is written
 * as Unicode.
 */
package com.ralrotro.canvas.image;

import static com.ralrotro.canvas.TSTestGraphs.count;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ralrotro.canvas.TSTestGraphs;
import com.ralrotro.canvas.image.png.TSPNGImageCanvas;
import com.ralrotro.canvas.image.png.TSPNGImageCanvasPreferenceTailor;
import com.ralrotro.canvas.rendering.TSRenderingManager;
import com.ralrotro.canvas.rendering.html.TSHTMLMapRenderingContext;
import com.ralrotro.graphicaldrawing.TSEGraphManager;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;

class TSHTMLMapTest {

    /**
     * JUnit creates a new instance for each test, so each test gets its own graph and canvas, and
     * the rename below stays local.
     */
    final TSEGraphManager manager = TSTestGraphs.newGraphManager();
    final TSPNGImageCanvas canvas = new TSPNGImageCanvas(manager, null);
    
    @Test
    void mapHoldsAnAreaOnTheImagePixelsOfEachNodeAndLabel() throws Exception {
        TSPNGImageCanvasPreferenceTailor tailor = new TSPNGImageCanvasPreferenceTailor(canvas.getPreferenceData());
        canvas.cl(false);
        tailor.setWidth(300);
        tailor.setHeight(300);
        // Giving C a non-ASCII name makes the map escape it: with unicode off, its title reads
        // &#199;&#233;.
        TSTestGraphs.node(manager, "C").setName("\u00c7\u00e9");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        canvas.paint(png, 0, 0);
        BufferedImage image = ImageIO.read(new ByteArrayInputStream(png.toByteArray()));
        
        String html = createMap(false);
        assertTrue(html.startsWith("<map name=\"graph\">\n") && html.endsWith("</map>\n"), html);
        Matcher area = Pattern.compile("<area shape=\"rect\" coords=\"(\\d+),(\\d+),(\\d+),(\\d+)\" title=\"([^\"]*)\"")
            .matcher(html);
        Map<String, int[]> areas = new HashMap<>();
        while (area.find()) {
            areas.put(area.group(5), new int[] {Integer.parseInt(area.group(1)), Integer.parseInt(area.group(2)),
                                                Integer.parseInt(area.group(3)), Integer.parseInt(area.group(4))});
        }
        // The titles key a HashMap, so a repeated title keeps only its last area. The set must
        // hold exactly these six distinct titles.
        assertEquals(Set.of("A", "B", "&#199;&#233;", "a", "ab", "c"), areas.keySet());
        
        for (Map.Entry<String, int[]> entry : areas.entrySet()) {
            int[] c = entry.getValue();
            // nodes show their fill, labels their black text
            int color = Character.isUpperCase(entry.getKey().charAt(0)) || entry.getKey().startsWith("&") ?
                TSImageExportTest.NODE : 0;
            // Titles that start in upper case or with an escape are nodes and are checked for
            // their exact fill; the rest are labels, checked for black. Finding more than 3
            // matching pixels inside each area ties its coordinates to the image.
            assertTrue(count(image, c[0], c[1], c[2], c[3], color, 0) > 3, entry.getKey() + " at " + c[0] + "," + c[1]);
        }
        
        assertTrue(createMap(true).contains("title=\"\u00c7\u00e9\""));
    }
    
    private String createMap(boolean unicode) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        TSHTMLMapRenderingContext context = new TSHTMLMapRenderingContext(out, unicode, "graph");
        TSRenderingManager renderingManager = new TSRenderingManager(canvas.getGraphManager(), context);
        // The canvas transform is given to both the manager and the context, so the area
        // coordinates are in the same pixel space as the painted image.
        renderingManager.setTransform(canvas.getTransform());
        context.setTransform(canvas.getTransform());
        renderingManager.setPreferenceData(canvas.getPreferenceData());
        renderingManager.draw();
        return out.toString(StandardCharsets.UTF_8);
    }
}
