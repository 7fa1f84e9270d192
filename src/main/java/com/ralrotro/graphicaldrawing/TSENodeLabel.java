package com.ralrotro.graphicaldrawing;

import com.ralrotro.graph.TSGraphObject;

/**
 * A label of a node. Its name is the text drawn in its bounds.
 */
public class TSENodeLabel extends TSGraphObject {
}
