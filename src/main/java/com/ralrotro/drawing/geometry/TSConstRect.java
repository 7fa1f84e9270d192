package com.ralrotro.drawing.geometry;

/**
 * An immutable rectangle given by two opposite corners. The top of the
 * rectangle is its smaller y, as on a display.
 */
public class TSConstRect {

    //
    // <<STATE>>
    
    private final double left;
    private final double top;
    private final double right;
    private final double bottom;
    
    
    //
    // <<CONSTRUCTORS>>
    
    /**
     * Creates the rectangle that has the corners (x1, y1) and (x2, y2).
     */
    public TSConstRect(double x1, double y1, double x2, double y2) {
        // Corners may come in any order: (10, 5, 0, 0) gives left 0, top 0, right 10 and bottom 5,
        // so width and height are not negative.
        left = Math.min(x1, x2);
        top = Math.min(y1, y2);
        right = Math.max(x1, x2);
        bottom = Math.max(y1, y2);
    }
    
    
    //
    // [[ACCESS METHODS]] -- Public
    
    public double getLeft() {
        return left;
    }
    
    public double getTop() {
        return top;
    }
    
    public double getRight() {
        return right;
    }
    
    public double getBottom() {
        return bottom;
    }
    
    public double getWidth() {
        return right - left;
    }
    
    public double getHeight() {
        return bottom - top;
    }
    
    public double getCenterX() {
        // For a left of 0 and a right of 10, the center is 5.
        return (left + right) / 2;
    }
    
    public double getCenterY() {
        return (top + bottom) / 2;
    }
    
    
    //
    // [[OPERATIONS]] -- Public
    
    /**
     * Returns the smallest rectangle that holds this one and the given
     * one; a <code>null</code> rectangle adds nothing.
     */
    public TSConstRect union(TSConstRect rect) {
        if (rect == null) {
            // Returns this rectangle itself, not a copy, which is fine because it is immutable.
            return this;
        }
        
        return new TSConstRect(Math.min(left, rect.left), Math.min(top, rect.top),
                               Math.max(right, rect.right), Math.max(bottom, rect.bottom));
    }
    
    
    //
    // [[INTERFACE METHODS]] -- Object
    
    public boolean equals(Object object) {
        if (!(object instanceof TSConstRect)) {
            return false;
        }
        
        TSConstRect rect = (TSConstRect) object;
        // Compares the doubles exactly, with no tolerance.
        return left == rect.left && top == rect.top &&
            right == rect.right && bottom == rect.bottom;
    }
    
    public int hashCode() {
        return java.util.Arrays.hashCode(new double[] {left, top, right, bottom});
    }
    
    public String toString() {
        return "[" + left + ", " + top + ", " + right + ", " + bottom + "]";
    }
}
