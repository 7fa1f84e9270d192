package com.ralrotro.graphicaldrawing;

import com.ralrotro.graph.TSGraphObject;

/**
 * A label of an edge. Its name is the text drawn in its bounds.
 */
public class TSEEdgeLabel extends TSGraphObject {
}
