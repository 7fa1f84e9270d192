package com.ralrotro.interactive.swing;

import com.ralrotro.canvas.TSViewportCanvas;
import com.ralrotro.canvas.rendering.TSRenderingManager;
import com.ralrotro.canvas.rendering.awt.TSEDefaultGraphics;
import com.ralrotro.canvas.rendering.awt.u;
import com.ralrotro.drawing.geometry.TSConstPoint;
import com.ralrotro.drawing.geometry.TSConstRect;
import com.ralrotro.graphicaldrawing.TSEGraphManager;
import com.ralrotro.graphicaldrawing.TSTransform;
import com.ralrotro.graphicaldrawing.grid.TSGrid;
import com.ralrotro.util.preference.TSPreferenceData;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JComponent;

/**
 * The display canvas: a Swing component that shows the main display
 * graph of its graph manager through its transform, which zooming,
 * scrolling, fitting and centering change. Changes are applied at once,
 * whether or not they are asked to be animated.
 */
public class TSSwingCanvas extends JComponent implements TSViewportCanvas {

    //
    // <<STATE>>
    
    private TSEGraphManager graphManager;
    private TSGrid grid;
    private TSPreferenceData preferenceData;
    /**
     * Starts at size 0x0; getTransform sets the real size before each use.
     */
    private final TSTransform transform = new TSTransform(new Dimension());
    
    
    //
    // <<CONSTRUCTORS>>
    
    /**
     * Creates a canvas that displays the graph of the given manager.
     */
    public TSSwingCanvas(TSEGraphManager graphManager) {
        this.graphManager = graphManager;
        setPreferenceData(new TSPreferenceData());
    }
    
    
    //
    // [[INTERFACE METHODS]] -- TSCanvas
    
    public void setGraphManager(TSEGraphManager manager) {
        graphManager = manager;
        repaint();
    }
    
    public TSEGraphManager getGraphManager() {
        return graphManager;
    }
    
    public TSGrid getGrid() {
        return grid;
    }
    
    public void setPreferenceData(TSPreferenceData data) {
        preferenceData = data;
    }
    
    public TSPreferenceData getPreferenceData() {
        return preferenceData;
    }
    
    
    //
    // [[INTERFACE METHODS]] -- TSViewportCanvas
    
    /**
     * Returns the transform of this canvas, onto its current size.
     */
    public TSTransform getTransform() {
        // The size is synced on every call because the component is resized after construction;
        // the top-left world point stays put.
        transform.setDeviceSize(getSize());
        return transform;
    }
    
    public double getZoomLevel() {
        // Reads the scale without syncing the size, which the scale does not depend on.
        return transform.getScale();
    }
    
    public void setZoomLevel(double zoomValue, boolean animate) {
        getTransform().setScale(zoomValue);
        repaint();
    }
    
    /**
     * Returns the bounds of the graph.
     */
    public TSConstRect getWorldBounds() {
        return graphManager.getMainDisplayGraph().getFrameBounds();
    }
    
    public void scrollBy(int dx, int dy, boolean animate) {
        // In pixels; positive values move the view right and down, so the graph moves left and up.
        getTransform().shift(dx, dy);
        repaint();
    }
    
    public void zoom(double factor, boolean animate) {
        // Relative: at zoom 1.5, a factor of 2 gives 3.
        setZoomLevel(getZoomLevel() * factor, animate);
    }
    
    public void fitRectInCanvas(TSConstRect rect, boolean animate) {
        // A zero side is fitted by the other side; a rectangle of no size resets the zoom to 1,
        // still centered on it.
        getTransform().fitToDevice(rect);
        repaint();
    }
    
    public void fitInCanvas(boolean animate) {
        // An empty graph has bounds (0, 0, 0, 0), so the zoom resets to 1 and the world origin is
        // centered.
        fitRectInCanvas(getWorldBounds(), animate);
    }
    
    public void centerRectInCanvas(TSConstRect rect, boolean animate) {
        // Only the center is used; the zoom is kept.
        centerPointInCanvas(new TSConstPoint(rect.getCenterX(), rect.getCenterY()), animate);
    }
    
    public void centerPointInCanvas(TSConstPoint location, boolean animate) {
        getTransform().centerOn(location.getX(), location.getY());
        repaint();
    }
    
    public void centerGraph(boolean animate) {
        centerRectInCanvas(getWorldBounds(), animate);
    }
    
    
    //
    // [[ACCESS METHODS]] -- Java
    
    /**
     * Sets the grid drawn behind the graph.
     */
    public void setGrid(TSGrid grid) {
        this.grid = grid;
        repaint();
    }
    
    
    //
    // [[OPERATIONS]] -- Swing
    
    /**
     * Paints the graph through the transform of this canvas.
     */
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        TSTransform transform = getTransform();
        // Drawing goes to a copy from g.create(), so g keeps its own state for Swing.
        TSEDefaultGraphics graphics = new TSEDefaultGraphics((Graphics2D) g.create(), transform);
        TSRenderingManager manager = new TSRenderingManager(graphManager, new u(graphics));
        manager.setTransform(transform);
        manager.setGrid(grid);
        manager.setPreferenceData(preferenceData);
        manager.draw();
        graphics.dispose();
    }
}
