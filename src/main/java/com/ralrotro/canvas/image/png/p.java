package com.ralrotro.canvas.image.png;

/**
 * Option keys of the PNG image canvas preferences.
 */
final class p {

	/**
	 * The key of the flag to use the alpha component.
	 */
	static final String a = "PNGImageCanvas:useAlpha";

	/**
	 * The key of the filter depth.
	 */
	static final String b = "PNGImageCanvas:filterDepth";

	/**
	 * The key of the compression level.
	 */
	static final String c = "PNGImageCanvas:compressionLevel";

	/**
	 * Holds only constant keys, so no instance is ever made.
	 */
	private p() {
	}
}
