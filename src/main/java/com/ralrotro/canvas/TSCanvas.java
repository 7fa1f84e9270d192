package com.ralrotro.canvas;

import com.ralrotro.graphicaldrawing.TSEGraphManager;
import com.ralrotro.graphicaldrawing.grid.TSGrid;
import com.ralrotro.util.preference.TSPreferenceData;

/**
 * This interface defines a canvas that displays a graph.
 */
public interface TSCanvas {
    
    /**
     * Sets the TSEGraphManager that holds the data to be displayed
     * on this canvas.
     */
    public void setGraphManager(TSEGraphManager manager);
    
    /**
     * Returns the graph manager.
     */
    public TSEGraphManager getGraphManager();
    
    
    /**
     * Returns the {@link TSGrid} instance associated with 
     * this canvas.
     */
    public TSGrid getGrid();
    
    
    
    /**
     * Sets the {@link TSPreferenceData} instance associated with 
     * this canvas.
     */
    public void setPreferenceData(TSPreferenceData data);
    
    
    /**
     * Gets the {@link TSPreferenceData} instance associated with
     * this canvas.
     */
    public TSPreferenceData getPreferenceData();
}
