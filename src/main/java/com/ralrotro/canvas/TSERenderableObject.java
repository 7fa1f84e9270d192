package com.ralrotro.canvas;

import com.ralrotro.graphicaldrawing.TSTransform;

import java.awt.Graphics;

/**
 * A caller's own drawing, which a canvas draws over the graph.
 */
public interface TSERenderableObject {
    
    /**
     * Draws this object on the given graphics, through the given
     * transform from world to device coordinates.
     */
    public void draw(Graphics graphics, TSTransform transform);
}
