package com.ralrotro.canvas;

import com.ralrotro.drawing.geometry.TSConstPoint;
import com.ralrotro.drawing.geometry.TSConstRect;
import com.ralrotro.graphicaldrawing.TSTransform;

/**
 * The interface for a graph canvas that is also a viewport.
 */
public interface TSViewportCanvas extends TSCanvas {
    
    /**
     * Returns the width of the canvas.
     */
    public int getWidth();
      
    /**
     * Returns the height of the canvas.
     */
    public int getHeight();
    
    /**
     * Returns the transform of this graph canvas.
     */
    public TSTransform getTransform();
    
    
    /**
     * Returns the zoom level of this graph canvas.
     */
    public double getZoomLevel(); 
   
    /**
     * Sets the zoom level of this graph canvas.
     *
     * @param zoomValue     the zoom level.
     * @param animate       whether to animate.
     */
    public void setZoomLevel(double zoomValue, boolean animate); 

    /**
     * Returns the bounds used by the viewport.
     */
    public TSConstRect getWorldBounds();
    
    /**
     * Scrolls the viewport.
     *
     * @param dx            the horizontal distance to move the view in pixels.
     * @param dy            the vertical distance to move the view in pixels.
     * @param animate       whether to animate.
     */
    public void scrollBy(int dx, int dy, boolean animate);
    
    /**
     * Zooms the view to an amount.
     *
     * @param factor        the factor with which to zoom. <i>(1 means no zoom, 
     *                      > 1 means zoom in, and < 1 means zoom out)</i>.
     * @param animate       whether to animate.
     */
    public void zoom(double factor, boolean animate);

    /**
     * Fits the given rectangle inside this graph canvas's view bounds.
     *
     * @param rect the given rectangle to be fit.
     * @param animate       whether to animate.
     */
    public void fitRectInCanvas(TSConstRect rect, boolean animate);
    
    /**
     * Fits (zooms) and centers the graph to this graph canvas's view bounds.
     *
     * @param animate       whether to animate.
     */
    public void fitInCanvas(boolean animate);
    
    /**
     * Centers the given rectangle to this graph canvas's view bounds.
     *
     * @param rect the given rectangle to be centered.
     * @param animate       whether to animate.
     */
    public void centerRectInCanvas(TSConstRect rect, boolean animate);
    
    /**
     * Centers the given point in this graph canvas's view.
     */
    public void centerPointInCanvas(TSConstPoint location, boolean animate);
    
    
    /**
     * Centers the graph on the viewport
     *
     * @param animate whether to animate.
     */
    public void centerGraph(boolean animate);
    
}
