package com.ralrotro.graphicaldrawing.grid;

import com.ralrotro.graphicaldrawing.awt.TSEColor;

/**
 * The grid drawn behind a graph: points at a regular spacing in world
 * coordinates.
 */
public class TSGrid {

    //
    // <<STATE>>
    
    private final double spacing;
    private final TSEColor color;
    
    
    //
    // <<CONSTRUCTORS>>
    
    /**
     * Creates a grid of the given spacing, drawn in the given color.
     */
    public TSGrid(double spacing, TSEColor color) {
        // Both fields are final, so a grid never changes; the canvas's setGrid replaces it and
        // repaints.
        this.spacing = spacing;
        this.color = color;
    }
    
    
    //
    // [[ACCESS METHODS]] -- Public
    
    public double getSpacing() {
        return spacing;
    }
    
    public TSEColor getColor() {
        return color;
    }
}
