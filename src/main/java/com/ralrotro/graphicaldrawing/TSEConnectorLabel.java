package com.ralrotro.graphicaldrawing;

import com.ralrotro.graph.TSGraphObject;

/**
 * A label of a connector. Its name is the text drawn in its bounds.
 */
public class TSEConnectorLabel extends TSGraphObject {
}
