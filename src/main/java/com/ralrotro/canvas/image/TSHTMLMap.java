package com.ralrotro.canvas.image;

import com.ralrotro.canvas.image.jpeg.TSJPEGImageCanvas;
import com.ralrotro.canvas.image.png.TSPNGImageCanvas;
import com.ralrotro.canvas.rendering.TSRenderingManager;
import com.ralrotro.canvas.rendering.html.TSHTMLMapRenderingContext;
import com.ralrotro.util.db;

import java.io.OutputStream;

/**
 * Use this class to generate HTML for the hot spot areas of the image.
 * This class should be used in conjunction with a TSImageCanvas
 * implementation (a TSJPEGImageCanvas or a TSPNGImageCanvas).
 */
public class TSHTMLMap {

    // constructor calls
    protected OutputStream outputStream;
    protected boolean isUnicode = false;
    
    // created by user
    protected TSImageCanvas imageCanvas = null;
    /**
     * Read on every createMap call, so it can be changed between maps. It is passed to the
     * rendering context as it is, including null.
     */
    protected String mapName = null;

    /**
     * Constructor for TSHTMLMap
     */
    public TSHTMLMap(OutputStream output, boolean unicode) {
        db.a(db.b0);
        
        this.outputStream = output;
        this.isUnicode = unicode;
    }

    /**
     * Gets the image canvas that is paired with this HTML map writer.
     * The user must explicitly set this value.
     * @return TSImageCanvas
     */
    public TSImageCanvas getImageCanvas() {
        return imageCanvas;
    }

    /**
     * Sets the image canvas that is paired with this HTML map writer.
     * The user must explicitly set this value.
     * @param canvas the TSImageCanvas for pairing with this HTML map writer
     */
    public void setImageCanvas(TSImageCanvas canvas) {
        imageCanvas = canvas;
    }

    /**
     * Gets the name of the map that exports to HTML
     * @return String
     */
    public String getMapName() {
        return mapName;
    }

    /**
     * Sets the name of the map that exports to HTML
     * @param string String
     */
    public void setMapName(String string) {
        mapName = string;
    }

    /**
     * Creates a map of the graph drawn on the imageCanvas.
     * The imageCanvas value must be set prior to the call of this method;
     * otherwise nothing is written.
     */
    public void createMap() {
        // Only JPEG and PNG canvases are mapped. A null canvas or any other TSImageCanvas subclass
        // makes this call do nothing, with no output and no error.
        if (imageCanvas != null &&
            (imageCanvas instanceof TSJPEGImageCanvas ||
             imageCanvas instanceof TSPNGImageCanvas)) {
            // create our drawing manager
            TSHTMLMapRenderingContext mapContext = new TSHTMLMapRenderingContext(
                outputStream, isUnicode, mapName);
            TSRenderingManager manager = new TSRenderingManager(imageCanvas.getGraphManager(),
                                             mapContext);
            // The manager and the map context both get the canvas transform so that area
            // coordinates line up with the image pixels. getTransform builds a new transform from
            // the export data on each call, so both get the same mapping only while the export
            // settings stay the same.
            manager.setTransform(imageCanvas.getTransform());

            mapContext.setTransform(imageCanvas.getTransform());
            
            // set preferences for this map canvas
            manager.setPreferenceData(imageCanvas.getPreferenceData());
            
            // draw
            manager.draw();
        }
    }
}
