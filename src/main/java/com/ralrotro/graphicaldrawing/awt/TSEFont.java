package com.ralrotro.graphicaldrawing.awt;

import com.ralrotro.drawing.awt.TSFont;

import java.awt.Font;

/**
 * A font of the graphical drawing.
 */
public class TSEFont extends TSFont {

    //
    // <<CONSTRUCTORS>>
    
    /**
     * Creates the plain 12 point font of the given name.
     */
    public TSEFont(String name) {
        // Style and size are fixed here; pass an AWT font for any other.
        this(new Font(name, Font.PLAIN, 12));
    }
    
    /**
     * Creates a font that is the given AWT font.
     */
    public TSEFont(Font font) {
        super(font);
    }
}
