package com.ralrotro.graphicaldrawing;

import com.ralrotro.drawing.geometry.TSConstPoint;
import com.ralrotro.drawing.geometry.TSConstRect;
import com.ralrotro.graph.TSGraphObject;

import java.util.ArrayList;
import java.util.List;

/**
 * An edge of a graph: a path from the center of its source node through
 * its bends to the center of its target node, with labels.
 */
public class TSEEdge extends TSGraphObject {

    //
    // <<STATE>>
    
    private final TSENode sourceNode;
    private final TSENode targetNode;
    /**
     * The bends in path order; getPoints follows this order.
     */
    private final List<TSEPNode> bends = new ArrayList<>();
    private final List<TSEEdgeLabel> labels = new ArrayList<>();
    
    
    //
    // <<CONSTRUCTORS>>
    
    /**
     * Creates an edge from the source node to the target node.
     */
    public TSEEdge(TSENode sourceNode, TSENode targetNode) {
        this.sourceNode = sourceNode;
        this.targetNode = targetNode;
    }
    
    
    //
    // [[ACCESS METHODS]] -- Public
    
    public TSENode getSourceNode() {
        return sourceNode;
    }
    
    public TSENode getTargetNode() {
        return targetNode;
    }
    
    public void addBend(TSEPNode bend) {
        bends.add(bend);
    }
    
    public List<TSEPNode> getBends() {
        return bends;
    }
    
    public void addLabel(TSEEdgeLabel label) {
        labels.add(label);
    }
    
    public List<TSEEdgeLabel> getLabels() {
        return labels;
    }
    
    /**
     * Returns the points of the path of this edge, from source to target.
     */
    public List<TSConstPoint> getPoints() {
        List<TSConstPoint> points = new ArrayList<>();
        // The source, the bends and the target must all have bounds, as each point is a center. A
        // new list is built on each call.
        points.add(new TSConstPoint(sourceNode.getBounds().getCenterX(),
                                    sourceNode.getBounds().getCenterY()));
        
        for (TSEPNode bend : bends) {
            points.add(new TSConstPoint(bend.getBounds().getCenterX(),
                                        bend.getBounds().getCenterY()));
        }
        
        // With no bends the path is two points: Source at 0,0 to 100,40 and Filter at 200,120 to
        // 300,160 give 50,20 and 250,140.
        points.add(new TSConstPoint(targetNode.getBounds().getCenterX(),
                                    targetNode.getBounds().getCenterY()));
        return points;
    }
    
    /**
     * Returns the bounds of the path of this edge.
     */
    public TSConstRect getBounds() {
        // Starts null, and union with null returns the point's own rectangle. The path always has
        // at least two points, so the result is not null.
        TSConstRect bounds = null;
        
        for (TSConstPoint point : getPoints()) {
            TSConstRect pointBounds = new TSConstRect(point.getX(), point.getY(),
                                                      point.getX(), point.getY());
            // For the two points above, the bounds are 50,20 to 250,140.
            bounds = pointBounds.union(bounds);
        }
        
        return bounds;
    }
}
