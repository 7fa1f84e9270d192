package com.ralrotro.graphicaldrawing.awt;

import java.awt.Color;

/**
 * An immutable color of the graphical drawing.
 */
public class TSEColor {

    /**
     * The color black.
     */
    public static final TSEColor black = new TSEColor(0, 0, 0);

    //
    // <<STATE>>
    
    private final Color color;
    
    
    //
    // <<CONSTRUCTORS>>
    
    /**
     * Creates the color of the given red, green and blue components,
     * each from 0 to 255.
     */
    public TSEColor(int red, int green, int blue) {
        // java.awt.Color throws IllegalArgumentException for any component outside 0 to 255.
        color = new Color(red, green, blue);
    }
    
    
    //
    // [[ACCESS METHODS]] -- Public
    
    /**
     * Returns this color as an AWT color.
     */
    public Color getColor() {
        return color;
    }
    
    
    //
    // [[INTERFACE METHODS]] -- Object
    
    public boolean equals(Object object) {
        // Two instances with the same components compare equal.
        return object instanceof TSEColor && ((TSEColor) object).color.equals(color);
    }
    
    /**
     * Matches equals, so equal colors hash alike.
     */
    public int hashCode() {
        return color.hashCode();
    }
}
