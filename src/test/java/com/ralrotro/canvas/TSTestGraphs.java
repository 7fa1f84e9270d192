package com.ralrotro.canvas;

import com.ralrotro.drawing.geometry.TSConstRect;
import com.ralrotro.graphicaldrawing.TSEConnector;
import com.ralrotro.graphicaldrawing.TSEConnectorLabel;
import com.ralrotro.graphicaldrawing.TSEEdge;
import com.ralrotro.graphicaldrawing.TSEEdgeLabel;
import com.ralrotro.graphicaldrawing.TSEGraph;
import com.ralrotro.graphicaldrawing.TSEGraphManager;
import com.ralrotro.graphicaldrawing.TSENode;
import com.ralrotro.graphicaldrawing.TSENodeLabel;
import com.ralrotro.graphicaldrawing.TSEPNode;
import com.ralrotro.graphicaldrawing.awt.TSEColor;
import com.ralrotro.graphicaldrawing.grid.TSGrid;

import java.awt.image.BufferedImage;

/**
 * Builds the small graph that the tests export: nodes "A" at (0, 0, 100, 50),
 * "B" at (300, 150, 400, 200) and "C" at (0, 150, 100, 200); an edge from A
 * to B bending at (350, 25), with the label "ab"; an edge from C to A; the
 * label "a" under A; and a connector with the label "c" on B.
 */
public final class TSTestGraphs {

    /**
     * Holds only static builders and is never instantiated.
     */
    private TSTestGraphs() {
    }
    
    public static TSEGraphManager newGraphManager() {
        TSEGraphManager manager = new TSEGraphManager();
        TSEGraph graph = manager.getMainDisplayGraph();
        // newNode makes every node 100 x 50, so the graph spans (0, 0, 400, 200).
        TSENode a = newNode(graph, "A", 0, 0);
        TSENode b = newNode(graph, "B", 300, 150);
        TSENode c = newNode(graph, "C", 0, 150);
        
        TSENodeLabel nodeLabel = new TSENodeLabel();
        nodeLabel.setName("a");
        // The label sits 5 below the bottom of A, at y = 50.
        nodeLabel.setBounds(new TSConstRect(30, 55, 70, 75));
        a.addLabel(nodeLabel);
        
        TSEConnector connector = new TSEConnector();
        // The connector is centred on the left side of B at (300, 175).
        connector.setBounds(new TSConstRect(295, 170, 305, 180));
        TSEConnectorLabel connectorLabel = new TSEConnectorLabel();
        connectorLabel.setName("c");
        // The connector label lies outside B, to the left of the connector.
        connectorLabel.setBounds(new TSConstRect(270, 170, 290, 180));
        connector.addLabel(connectorLabel);
        b.addConnector(connector);
        
        TSEEdge ab = new TSEEdge(a, b);
        ab.setName("ab");
        // The bend is level with A's middle row, so the edge runs right from A and then down to B.
        ab.addBend(new TSEPNode(350, 25));
        TSEEdgeLabel edgeLabel = new TSEEdgeLabel();
        edgeLabel.setName("ab");
        edgeLabel.setBounds(new TSConstRect(360, 60, 400, 80));
        ab.addLabel(edgeLabel);
        graph.addEdge(ab);
        // The edge from C to A has no label and runs between the two nodes.
        graph.addEdge(new TSEEdge(c, a));
        return manager;
    }
    
    public static TSENode newNode(TSEGraph graph, String name, double x, double y) {
        TSENode node = new TSENode();
        node.setName(name);
        // The bounds are (x, y) to (x + 100, y + 50).
        node.setBounds(new TSConstRect(x, y, x + 100, y + 50));
        graph.addNode(node);
        return node;
    }
    
    public static TSGrid newGrid() {
        return new TSGrid(20, new TSEColor(255, 0, 0));
    }
    
    /**
     * Returns the node of the given name.
     */
    public static TSENode node(TSEGraphManager manager, String name) {
        // get throws if no node has the name, so a renamed node is found only by its new name.
        return manager.getMainDisplayGraph().getNodes().stream()
            .filter(node -> name.equals(node.getName())).findFirst().get();
    }
    
    /**
     * Counts the pixels of the given image, within the given rectangle,
     * whose color is within the given distance of the given RGB.
     */
    public static int count(BufferedImage image, int x1, int y1, int x2, int y2, int rgb, int distance) {
        int count = 0;
        
        // The rectangle is clipped to the image, and x2 and y2 are exclusive. For example, (5, 55,
        // 15, 65) covers 10 x 10 = 100 pixels.
        for (int x = Math.max(0, x1); x < Math.min(image.getWidth(), x2); x++) {
            for (int y = Math.max(0, y1); y < Math.min(image.getHeight(), y2); y++) {
                int pixel = image.getRGB(x, y);
                // Red, green and blue are each compared on their own, and alpha is ignored. A
                // distance of 0 means an exact match.
                if (Math.abs((pixel >> 16 & 255) - (rgb >> 16 & 255)) <= distance &&
                    Math.abs((pixel >> 8 & 255) - (rgb >> 8 & 255)) <= distance &&
                    Math.abs((pixel & 255) - (rgb & 255)) <= distance) {
                    count++;
                }
            }
        }
        
        return count;
    }
}
