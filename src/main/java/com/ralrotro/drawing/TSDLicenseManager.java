package com.ralrotro.drawing;

/**
 * The licensed features of drawing.
 */
public final class TSDLicenseManager {

    /**
     * The feature of printing a graph.
     */
    public static final String SINGLE_PAGE_PRINT = "single page print";

    //
    // <<CONSTRUCTORS>>
    
    private TSDLicenseManager() {
    }
}
