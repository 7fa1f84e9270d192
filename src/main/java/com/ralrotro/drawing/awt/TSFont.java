package com.ralrotro.drawing.awt;

import java.awt.Font;

/**
 * An immutable font of the drawing.
 */
public class TSFont {

    //
    // <<STATE>>
    
    private final Font font;
    
    
    //
    // <<CONSTRUCTORS>>
    
    /**
     * Creates a font that is the given AWT font.
     */
    public TSFont(Font font) {
        // The font must not be null, as equals and hashCode call it.
        this.font = font;
    }
    
    
    //
    // [[ACCESS METHODS]] -- Public
    
    /**
     * Returns this font as an AWT font.
     */
    public Font getFont() {
        return font;
    }
    
    
    //
    // [[INTERFACE METHODS]] -- Object
    
    public boolean equals(Object object) {
        // Two fonts are equal when their AWT fonts are, and they hash alike, so a TSFont can serve
        // as a map key.
        return object instanceof TSFont && ((TSFont) object).font.equals(font);
    }
    
    public int hashCode() {
        return font.hashCode();
    }
}
