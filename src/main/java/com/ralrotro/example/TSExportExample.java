/*
 * Every export shares one TSPreferenceData, so the tailors that set JPEG, PNG, SVG, page and
 * printer options all write into the same object that each canvas is later given. Each canvas is
 * painted through paint, which catches a refusal, reports it and moves on, so one refused format
 * never stops the later ones. The PNG canvas is painted before the HTML map is given it. The map
 * and the printer come last, each guarded the same way, so the program ends normally even when
 * both are refused.
 */
package com.ralrotro.example;

import com.ralrotro.canvas.image.TSHTMLMap;
import com.ralrotro.canvas.image.TSImageCanvas;
import com.ralrotro.canvas.image.jpeg.TSJPEGImageCanvas;
import com.ralrotro.canvas.image.jpeg.TSJPEGImageCanvasPreferenceTailor;
import com.ralrotro.canvas.image.jpeg.TSJPEGImageCanvasPreferenceXMLHelper;
import com.ralrotro.canvas.image.pdf.TSPDFImageCanvas;
import com.ralrotro.canvas.image.png.TSPNGImageCanvas;
import com.ralrotro.canvas.image.png.TSPNGImageCanvasPreferenceTailor;
import com.ralrotro.canvas.image.svg.TSSVGImageCanvas;
import com.ralrotro.canvas.image.svg.TSSVGImageCanvasPreferenceTailor;
import com.ralrotro.canvas.printer.TSPrinterCanvas;
import com.ralrotro.canvas.printer.TSPrinterCanvasPreferenceTailor;
import com.ralrotro.canvas.printer.page.TSPagePreferenceTailor;
import com.ralrotro.drawing.geometry.TSConstRect;
import com.ralrotro.graphicaldrawing.TSEEdge;
import com.ralrotro.graphicaldrawing.TSEEdgeLabel;
import com.ralrotro.graphicaldrawing.TSEGraph;
import com.ralrotro.graphicaldrawing.TSEGraphManager;
import com.ralrotro.graphicaldrawing.TSENode;
import com.ralrotro.graphicaldrawing.TSENodeLabel;
import com.ralrotro.graphicaldrawing.TSEPNode;
import com.ralrotro.graphicaldrawing.awt.TSEColor;
import com.ralrotro.graphicaldrawing.grid.TSGrid;
import com.ralrotro.util.TSRuntimeException;
import com.ralrotro.util.preference.TSPreferenceData;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Builds a small graph, sets a few preferences, writes the JPEG
 * preferences to XML and exports the graph through each canvas into the
 * folder given on the command line, reporting what was written and what
 * was refused.
 */
public class TSExportExample {

    public static void main(String[] args) throws Exception {
        // With no argument the files go to a folder named out in the working folder; mkdirs also
        // makes any missing parent folders.
        File folder = new File(args.length > 0 ? args[0] : "out");
        folder.mkdirs();
        
        // a graph of three named nodes, two edges (one with a bend), a node label,
        // an edge label and a grid
        TSEGraphManager manager = new TSEGraphManager();
        TSEGraph graph = manager.getMainDisplayGraph();
        // newNode makes each node 100 by 40, so Source spans (0,0)-(100,40), Filter
        // (200,120)-(300,160) and Sink (0,240)-(100,280).
        TSENode source = newNode(graph, "Source", 0, 0);
        TSENode filter = newNode(graph, "Filter", 200, 120);
        TSENode sink = newNode(graph, "Sink", 0, 240);
        
        TSENodeLabel nodeLabel = new TSENodeLabel();
        nodeLabel.setName("start here");
        // These bounds run from y 45 to 60, just below Source's bottom edge at 40.
        nodeLabel.setBounds(new TSConstRect(0, 45, 100, 60));
        source.addLabel(nodeLabel);
        
        TSEEdge edge = new TSEEdge(source, filter);
        // getPoints takes the centre of the bend's bounds, so the path runs from Source's centre
        // (50,20) through the bend to Filter's centre (250,140).
        edge.addBend(new TSEPNode(250, 20));
        TSEEdgeLabel edgeLabel = new TSEEdgeLabel();
        edgeLabel.setName("raw");
        edgeLabel.setBounds(new TSConstRect(260, 50, 300, 65));
        edge.addLabel(edgeLabel);
        graph.addEdge(edge);
        // With no bends this path is one straight segment from Filter's centre (250,140) to Sink's
        // centre (50,260).
        graph.addEdge(new TSEEdge(filter, sink));
        TSGrid grid = new TSGrid(20, new TSEColor(200, 200, 200));
        
        // preferences, shared by all canvases
        TSPreferenceData preferences = new TSPreferenceData();
        // Each tailor wraps the same preferences object, so these sets are kept in preferences and
        // reach every canvas, not only the one of the tailor's own format.
        TSJPEGImageCanvasPreferenceTailor jpegTailor = new TSJPEGImageCanvasPreferenceTailor(preferences);
        jpegTailor.setWidth(640);
        jpegTailor.setHeight(480);
        jpegTailor.setQuality(0.9);
        new TSPNGImageCanvasPreferenceTailor(preferences).setWidth(640);
        new TSSVGImageCanvasPreferenceTailor(preferences).setCompressed(true);
        new TSPagePreferenceTailor(preferences).setCaption("Export example");
        new TSPrinterCanvasPreferenceTailor(preferences).setCaptionPrinted(true);
        
        // The values are read back through the tailor's getters, so the file holds what the sets
        // above left in the preferences.
        writeJPEGPreferences(jpegTailor, new File(folder, "jpeg-preferences.xml"));
        
        // Kept in a variable because the HTML map below is given this same canvas after it has
        // been painted.
        TSPNGImageCanvas pngCanvas = new TSPNGImageCanvas(manager, null);
        TSPDFImageCanvas pdfCanvas = new TSPDFImageCanvas(manager, null);
        pdfCanvas.setTitle("Export example");
        paint(new TSJPEGImageCanvas(manager, null), preferences, grid, new File(folder, "graph.jpg"));
        paint(pngCanvas, preferences, grid, new File(folder, "graph.png"));
        paint(pdfCanvas, preferences, grid, new File(folder, "graph.pdf"));
        paint(new TSSVGImageCanvas(manager, null), preferences, grid, new File(folder, "graph.svgz"));
        
        try {
            TSHTMLMap map = new TSHTMLMap(System.out, false);
            map.setImageCanvas(pngCanvas);
            map.setMapName("graph");
            // A refusal is caught here so that the printer step still runs.
            map.createMap();
        } catch (TSRuntimeException e) {
            System.out.println("HTML map refused: " + e.getMessage());
        }
        
        try {
            new TSPrinterCanvas(manager).print();
        } catch (TSRuntimeException e) {
            System.out.println("printing refused: " + e.getMessage());
        }
    }
    
    private static TSENode newNode(TSEGraph graph, String name, double x, double y) {
        TSENode node = new TSENode();
        node.setName(name);
        // TSConstRect orders the two corners itself, so (x, y) is the top-left and the node is
        // always 100 wide and 40 high.
        node.setBounds(new TSConstRect(x, y, x + 100, y + 40));
        graph.addNode(node);
        return node;
    }
    
    /**
     * Writes the JPEG preferences that the example sets to the given file,
     * with the JPEG canvas's XML helper.
     */
    private static void writeJPEGPreferences(TSJPEGImageCanvasPreferenceTailor tailor, File file) throws Exception {
        Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        Element root = document.createElement("preferences");
        document.appendChild(root);
        TSJPEGImageCanvasPreferenceXMLHelper helper = new TSJPEGImageCanvasPreferenceXMLHelper();
        // Each value is written under the root element, keyed by the names given here.
        helper.writePreference("JPEGImageCanvas:width", tailor.getWidth(), root);
        helper.writePreference("JPEGImageCanvas:height", tailor.getHeight(), root);
        helper.writePreference("JPEGImageCanvas:quality", tailor.getQuality(), root);
        TransformerFactory.newInstance().newTransformer().transform(new DOMSource(document), new StreamResult(file));
        System.out.println("wrote " + file);
    }
    
    /**
     * Paints the given canvas into the given file; a refused file is removed.
     */
    private static void paint(TSImageCanvas canvas, TSPreferenceData preferences, TSGrid grid, File file)
        throws IOException {
        // The preferences and grid must be set before paint, since they are not passed to it.
        canvas.setPreferenceData(preferences);
        canvas.setGrid(grid);
        
        try (OutputStream out = new FileOutputStream(file)) {
            canvas.paint(out, 0, 0);
            System.out.println("wrote " + file);
        } catch (TSRuntimeException e) {
            System.out.println(file.getName() + " refused: " + e.getMessage());
            // Removing the partly written file leaves the folder with only completed exports.
            file.delete();
        }
    }
}
