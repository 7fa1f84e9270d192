package com.ralrotro.graphicaldrawing;

import com.ralrotro.drawing.TSDGraphManager;

/**
 * The graph manager of the graphical drawing, which canvases are given.
 */
public class TSEGraphManager extends TSDGraphManager {
}
