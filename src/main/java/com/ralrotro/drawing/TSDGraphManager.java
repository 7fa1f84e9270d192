package com.ralrotro.drawing;

import com.ralrotro.graphicaldrawing.TSEGraph;

/**
 * Manages the graphs of a drawing and the one among them that is
 * displayed.
 */
public class TSDGraphManager {

    //
    // <<STATE>>
    
    private final TSEGraph mainDisplayGraph = new TSEGraph();
    
    
    //
    // [[ACCESS METHODS]] -- Public
    
    /**
     * Returns the graph that canvases display.
     */
    public TSEGraph getMainDisplayGraph() {
        // The field is final, so this is the same graph for the life of the manager.
        return mainDisplayGraph;
    }
}
