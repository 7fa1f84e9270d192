package com.ralrotro.graphicaldrawing;

import com.ralrotro.drawing.geometry.TSConstRect;
import com.ralrotro.graph.TSGraphObject;
import com.ralrotro.graphicaldrawing.awt.TSEColor;

import java.awt.Image;
import java.util.ArrayList;
import java.util.List;

/**
 * A graph of nodes and edges, drawn over its background color and
 * image.
 */
public class TSEGraph extends TSGraphObject {

    //
    // <<STATE>>
    
    private final List<TSENode> nodes = new ArrayList<>();
    private final List<TSEEdge> edges = new ArrayList<>();
    private TSEColor backgroundColor;
    private Image backgroundImage;
    
    
    //
    // [[ACCESS METHODS]] -- Public
    
    public void addNode(TSENode node) {
        nodes.add(node);
    }
    
    /**
     * The list itself is returned, not a copy, so changes made through it change this graph and
     * its bounds.
     */
    public List<TSENode> getNodes() {
        return nodes;
    }
    
    public void addEdge(TSEEdge edge) {
        edges.add(edge);
    }
    
    /**
     * As with getNodes, the list itself is returned.
     */
    public List<TSEEdge> getEdges() {
        return edges;
    }
    
    public TSEColor getBackgroundColor() {
        return backgroundColor;
    }
    
    public void setBackgroundColor(TSEColor backgroundColor) {
        this.backgroundColor = backgroundColor;
    }
    
    /**
     * Returns the image drawn over the frame bounds of this graph.
     */
    public Image getBackgroundImage() {
        return backgroundImage;
    }
    
    public void setBackgroundImage(Image backgroundImage) {
        this.backgroundImage = backgroundImage;
    }
    
    /**
     * Returns the bounds of all that this graph holds: its nodes with
     * their labels and connectors, and its edges with their labels. An
     * empty graph has empty bounds at the origin.
     */
    public TSConstRect getFrameBounds() {
        // getBounds gives null only when there are no nodes and no edges, since every node and
        // edge adds its bounds.
        TSConstRect bounds = getBounds(false);
        return bounds != null ? bounds : new TSConstRect(0, 0, 0, 0);
    }
    
    /**
     * Returns the bounds of the selected nodes and edges with their
     * labels and connectors, or <code>null</code> if none is selected.
     */
    public TSConstRect getSelectedBounds() {
        return getBounds(true);
    }
    
    
    //
    // [[HELPERS]] -- Private
    
    private TSConstRect getBounds(boolean selectedOnly) {
        // Stays null until the first included object; getSelectedBounds hands this null out
        // unchanged.
        TSConstRect bounds = null;
        
        for (TSENode node : nodes) {
            // Labels and connectors are taken only with their node, by the node's selection; their
            // own selection is never read.
            if (!selectedOnly || node.isSelected()) {
                bounds = node.getBounds().union(bounds);
                
                for (TSENodeLabel label : node.getLabels()) {
                    bounds = label.getBounds().union(bounds);
                }
                
                for (TSEConnector connector : node.getConnectors()) {
                    bounds = connector.getBounds().union(bounds);
                    
                    for (TSEConnectorLabel label : connector.getLabels()) {
                        bounds = label.getBounds().union(bounds);
                    }
                }
            }
        }
        
        for (TSEEdge edge : edges) {
            // Edge labels follow their edge's selection in the same way.
            if (!selectedOnly || edge.isSelected()) {
                bounds = edge.getBounds().union(bounds);
                
                for (TSEEdgeLabel label : edge.getLabels()) {
                    bounds = label.getBounds().union(bounds);
                }
            }
        }
        
        return bounds;
    }
}
