package com.ralrotro.graphicaldrawing;

import com.ralrotro.drawing.geometry.TSConstRect;
import com.ralrotro.graph.TSGraphObject;

/**
 * A bend of an edge: a point its path goes through.
 */
public class TSEPNode extends TSGraphObject {

    //
    // <<CONSTRUCTORS>>
    
    /**
     * Creates the bend at the world point (x, y).
     */
    public TSEPNode(double x, double y) {
        // Both corners are the point, so the bounds have no width or height.
        setBounds(new TSConstRect(x, y, x, y));
    }
}
