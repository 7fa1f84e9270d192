package com.ralrotro.graph;

import com.ralrotro.drawing.geometry.TSConstRect;

/**
 * The base of the objects of a graph: each has a name, bounds in world
 * coordinates and a selection state.
 */
public abstract class TSGraphObject {

    //
    // <<STATE>>
    
    private String name;
    /**
     * Null until set. A subclass may compute its bounds instead, as an edge does from its path.
     */
    private TSConstRect bounds;
    private boolean selected;
    
    
    //
    // [[ACCESS METHODS]] -- Public
    
    /**
     * Returns the name of this object, the text drawn for it.
     */
    public String getName() {
        // May be null; the renderers then draw no text, and a map gets an empty title.
        return name;
    }
    
    public void setName(String name) {
        this.name = name;
    }
    
    /**
     * Returns the bounds of this object in world coordinates.
     */
    public TSConstRect getBounds() {
        return bounds;
    }
    
    public void setBounds(TSConstRect bounds) {
        this.bounds = bounds;
    }
    
    public boolean isSelected() {
        return selected;
    }
    
    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
