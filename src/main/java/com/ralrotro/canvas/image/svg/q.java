package com.ralrotro.canvas.image.svg;

/**
 * Option keys of the SVG image canvas preferences.
 */
final class q {

	/**
	 * The key of the minimum zoom level.
	 */
	static final String n = "SVGImageCanvas:minimumZoomLevel";

	/**
	 * The key of the maximum zoom level.
	 */
	static final String o = "SVGImageCanvas:maximumZoomLevel";

	/**
	 * Holds only constants, so no instance is made.
	 */
	private q() {
	}
}
