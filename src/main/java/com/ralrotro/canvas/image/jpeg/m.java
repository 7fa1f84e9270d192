package com.ralrotro.canvas.image.jpeg;

/**
 * Option keys of the JPEG image canvas preferences.
 */
final class m {

    /**
     * The key of the minimum zoom level.
     */
    static final String j = "JPEGImageCanvas:minimumZoomLevel";

    /**
     * The key of the maximum zoom level.
     */
    static final String k = "JPEGImageCanvas:maximumZoomLevel";

    /**
     * Holds only constants, so no instance is ever made.
     */
    private m() {
    }
}
