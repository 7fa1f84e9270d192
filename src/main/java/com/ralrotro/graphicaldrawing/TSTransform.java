package com.ralrotro.graphicaldrawing;

import com.ralrotro.drawing.geometry.TSConstRect;

import java.awt.Dimension;

/**
 * Maps world coordinates, in which the graph is laid out, to device
 * coordinates, in which it is drawn. The device is a rectangle of pixels
 * or points with its origin at the top left; the mapping is a uniform
 * scale, the zoom level, and a shift.
 */
public class TSTransform {

    //
    // <<STATE>>
    
    private int deviceWidth;
    private int deviceHeight;
    
    /**
     * Device units per world unit.
     */
    private double scale = 1.0;
    
    /**
     * The world point drawn at the device origin.
     */
    private double worldLeft;
    private double worldTop;
    
    
    //
    // <<CONSTRUCTORS>>
    
    /**
     * Creates the identity transform onto a device of the given size.
     */
    public TSTransform(Dimension deviceSize) {
        // Scale starts at 1 and the origin world point at (0, 0), so world and device coordinates
        // agree.
        setDeviceSize(deviceSize);
    }
    
    
    //
    // [[ACCESS METHODS]] -- Public
    
    /**
     * Sets the size of the device, keeping the world point at its origin.
     */
    public void setDeviceSize(Dimension deviceSize) {
        // Only the size changes; worldLeft and worldTop stay, so a resize moves the center, not
        // the top left.
        deviceWidth = deviceSize.width;
        deviceHeight = deviceSize.height;
    }
    
    /**
     * Returns the bounds of the device, at the origin.
     */
    public TSConstRect getDeviceBounds() {
        return new TSConstRect(0, 0, deviceWidth, deviceHeight);
    }
    
    /**
     * Returns the world area that the device shows.
     */
    public TSConstRect getWorldBounds() {
        // E.g. device 800x600, scale 2, origin (10, 20): the world area runs from (10, 20) to
        // (410, 320).
        return new TSConstRect(worldLeft, worldTop,
                               xToWorld(deviceWidth), yToWorld(deviceHeight));
    }
    
    /**
     * Returns the scale, in device units per world unit.
     */
    public double getScale() {
        return scale;
    }
    
    /**
     * Sets the scale, keeping the world point at the center of the device
     * in place.
     */
    public void setScale(double scale) {
        // The center is read under the old scale, before it is replaced; if read after, the view
        // would jump.
        double centerX = xToWorld(deviceWidth / 2.0);
        double centerY = yToWorld(deviceHeight / 2.0);
        this.scale = scale;
        centerOn(centerX, centerY);
    }
    
    
    //
    // [[OPERATIONS]] -- Public
    
    /**
     * Scales and shifts this transform so that the given world rectangle
     * is as large as the device allows and centered on it.
     */
    public void fitToDevice(TSConstRect world) {
        // E.g. a 400x200 world in an 800x600 device: min(2, 3) = 2.
        double fit = Math.min(deviceWidth / world.getWidth(), deviceHeight / world.getHeight());
        // A zero world side gives infinity and min takes the other side; infinity, NaN, zero or
        // negative fall back to 1.
        scale = fit > 0 && !Double.isInfinite(fit) ? fit : 1.0;
        centerOn(world.getCenterX(), world.getCenterY());
    }
    
    /**
     * Shifts this transform so that the given world point is at the
     * center of the device.
     */
    public void centerOn(double x, double y) {
        // E.g. device width 800, scale 2, x 100: worldLeft is 100 - 200 = -100, and xToDevice(100)
        // is 400.
        worldLeft = x - deviceWidth / 2.0 / scale;
        worldTop = y - deviceHeight / 2.0 / scale;
    }
    
    /**
     * Shifts the view by the given distance in device units.
     */
    public void shift(double dx, double dy) {
        // At scale 2, dx 10 moves the origin 5 world units.
        worldLeft += dx / scale;
        worldTop += dy / scale;
    }
    
    public double xToDevice(double x) {
        return (x - worldLeft) * scale;
    }
    
    public double yToDevice(double y) {
        return (y - worldTop) * scale;
    }
    
    public double xToWorld(double x) {
        return worldLeft + x / scale;
    }
    
    public double yToWorld(double y) {
        return worldTop + y / scale;
    }
    
    /**
     * Returns the device rectangle onto which the given world rectangle
     * is drawn.
     */
    public TSConstRect toDevice(TSConstRect world) {
        return new TSConstRect(xToDevice(world.getLeft()), yToDevice(world.getTop()),
                               xToDevice(world.getRight()), yToDevice(world.getBottom()));
    }
}
