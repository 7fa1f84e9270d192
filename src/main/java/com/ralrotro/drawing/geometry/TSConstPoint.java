package com.ralrotro.drawing.geometry;

/**
 * An immutable point.
 */
public class TSConstPoint {

    //
    // <<STATE>>
    
    private final double x;
    private final double y;
    
    
    //
    // <<CONSTRUCTORS>>
    
    /**
     * Creates the point (x, y).
     */
    public TSConstPoint(double x, double y) {
        // Both coordinates are final, so one point can be shared by any number of lists.
        this.x = x;
        this.y = y;
    }
    
    
    //
    // [[ACCESS METHODS]] -- Public
    
    public double getX() {
        return x;
    }
    
    public double getY() {
        return y;
    }
}
