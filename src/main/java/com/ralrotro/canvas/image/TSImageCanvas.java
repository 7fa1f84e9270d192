package com.ralrotro.canvas.image;

import com.ralrotro.canvas.TSCanvas;
import com.ralrotro.canvas.TSERenderableObject;
import com.ralrotro.canvas.multipage.TSEExportData;
import com.ralrotro.drawing.geometry.TSConstRect;
import com.ralrotro.graphicaldrawing.TSEGraphManager;
import com.ralrotro.graphicaldrawing.TSTransform;
import com.ralrotro.graphicaldrawing.grid.TSGrid;
import com.ralrotro.interactive.swing.TSSwingCanvas;
import com.ralrotro.util.db;
import com.ralrotro.util.preference.TSPreferenceData;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JComponent;

/**
 *  A TSImageCanvas draws the graph onto Java AWT BufferedImages and
 *  encodes them to an output stream. Subclasses define the image format.
 */
public abstract class TSImageCanvas implements TSCanvas {

    // 
    // <<STATE>>
    protected List renderableObjects;
    protected TSEGraphManager graphManager;
    
    protected TSGrid grid;
    
    protected int imageWidth;
    protected int imageHeight;

    /**
     * The preferences of this canvas.
     */
    protected TSPreferenceData preferenceData;
    
    /**
     * The output stream to which the image data is serialized.
     */
    protected OutputStream outputStream;
    
    /**
     * The export data instance associated with this image export.
     */
    protected TSEExportData exportData;

    /**
     * The display canvas this image is exported from, if any.
     * It is used to tell whether the drawing was called from a
     * display canvas.
     */
    protected JComponent displayCanvas;

    /**
     * Whether painting adjusts the license level.
     */
    private boolean licenseCheck;
    
    
    //
    // <<CONSTRUCTORS>>    
    
    /**
     * Creates an instance of this class.
     * By default the <code>displayCanvas</code> is <code>null</code>
     * indicating there is no display canvas.
     */
    public TSImageCanvas(TSEGraphManager graphManager, OutputStream out) {
        this.graphManager = graphManager;
        renderableObjects = new LinkedList();
        outputStream = out;
        
        // Create an instance of preferences.
        setPreferenceData(new TSPreferenceData());
        
        // Enabled by default. cl(false) makes paint skip the whole adjustment block.
        licenseCheck = true;
    }


    
    //
    // [[INTERFACE METHODS]] -- TSCanvas

    /**
     * Sets the TSEGraphManager that holds the data to be displayed
     * on this canvas.
     * @see com.ralrotro.canvas.TSCanvas#setGraphManager(com.ralrotro.graphicaldrawing.TSEGraphManager)
     */
    public void setGraphManager(TSEGraphManager manager) {
        graphManager = manager;
    }

    /**
     * @see com.ralrotro.canvas.TSCanvas#getGraphManager()
     */
    public TSEGraphManager getGraphManager() {
        return graphManager;
    }
    
    /**
     * @see com.ralrotro.canvas.TSCanvas#setPreferenceData(com.ralrotro.util.preference.TSPreferenceData)
     */
    public void setPreferenceData(TSPreferenceData data) {
        this.preferenceData = data;
    }
    
    /**
     * @see com.ralrotro.canvas.TSCanvas#getPreferenceData()
     */
    public TSPreferenceData getPreferenceData() {
        return preferenceData;
    }
    

    //
    // [[ACCESS METHODS]] -- Java

    
    /**
     * Sets the {@link TSGrid} instance associated with 
     * this graph canvas.
     */
    public void setGrid(TSGrid grid) {
        this.grid = grid;
    }
    
    /**
     * Returns the {@link TSGrid} instance associated with
     * this graph canvas.
     */
    public TSGrid getGrid() {
        return grid;
    }

    /**
     * Sets the display canvas that is associated with this graph canvas.
     */
    public void setDisplayCanvas(JComponent displayCanvas) {
        this.displayCanvas = displayCanvas;
    }
    
    /**
     * Returns the display canvas associated with this graph canvas.
     */
    public JComponent getDisplayCanvas() {
        return displayCanvas;
    }
    
    
    //
    // [[OPERATIONS]] -- Node
    
    /**
     * Paints the first page of the graph canvas to its output stream.
     */
    public void paint() {
        // Writes to the stream held by the canvas. This is the constructor's stream until a
        // paint(OutputStream, int, int) call replaces it.
        paint(outputStream, 0, 0);
    }
    
    /**
     * Paints a page in the graph canvas.
     *
     * @param row       the row number of the page to paint
     *                  (0 base index).
     * @param column    the column number of the page to paint
     *                  (0 base index).
     */
    public void paint(OutputStream outputStream, int row, int column) {
        // adjust the license level depending on whether the image is
        // saved from a visible Swing canvas to a file
        if (licenseCheck) {
            // Runs only while licenseCheck is on and db.e returns nonzero. The first branch needs
            // three things: a visible display canvas, that canvas being a TSSwingCanvas, and a
            // FileOutputStream target. Anything else takes the second branch, including when there
            // is no display canvas.
            if (db.e(db.b0) != 0) {
                if (getDisplayCanvas() != null && getDisplayCanvas().isVisible() &&
                    (getDisplayCanvas() instanceof TSSwingCanvas) &&
                    (outputStream instanceof FileOutputStream)) {
                    db.a(db.a5);
                } else {
                    db.a(db.b0);
                }
            }
        }
        
        // check the input values
        if (row >= getActualImageRows() || column >= getActualImageColumns()) {
            // Reading the actual row and column counts is what first creates the export data on a
            // new canvas.
            throw new IllegalArgumentException();
        }
        
        // ok
        int currentPage = row * getActualImageColumns() + column;
        // Stored so that a later paint() without arguments writes to this stream instead of the
        // constructor's stream.
        this.outputStream = outputStream;
        
        // init must run before createImage. It sets imageWidth and imageHeight, which are 0 on a
        // new canvas, and BufferedImage throws IllegalArgumentException for a zero size.
        init();
        
        // Pages are numbered row by row. With 3 actual columns, row 1 column 2 is page 1*3+2 = 5.
        BufferedImage image = createImage(currentPage);
        encodeImage(outputStream, image);
    }
    
    
    //
    // [[HELPERS]] -- Private
    
    /**
     * Initializes this instance before painting it out.
     */
    protected void init() {
        Dimension imageSize = getImageSize();
        imageWidth = (int)imageSize.getWidth();
        imageHeight = (int)imageSize.getHeight();
    }
    
    /**
     * Returns the size of the image.  This is a delegate method that
     * allows for extensibility.  That is, a subclass can override this
     * method to specify its own type of image to create; for example,
     * a higher resolution image.
     */
    protected Dimension getImageSize() {
        return getExportData().getOutputImageableDimension();
    }
    
    /**
     * Creates and returns a transform used to transform the bounds of
     * the graph to the bounds of the image to be created.
     */
    protected TSTransform getTransform() {
        TSConstRect sourceBounds = getExportData().getSourceImageableBounds();
        
        // This uses the export data's output dimension directly, not getImageSize. If a subclass
        // overrides getImageSize, the raster size and the fitted transform can differ.
        Dimension deviceBounds = getExportData().getOutputImageableDimension();
        
        TSTransform transform = new TSTransform(deviceBounds);
        transform.fitToDevice(sourceBounds);
        
        // ok
        return transform;
    }
    
    /**
     * Creates a BufferedImage of the specified image's properties, 
     * with the graph drawn on it. 
     */
    protected BufferedImage createImage() {
        return createImage(0);
    }
    
    /**
     * Creates a BufferedImage of the specified image's properties, 
     * with the graph drawn on it. 
     * @param currentPage the page number of the page to be drawn.
     */
    protected BufferedImage createImage(int currentPage) {
        // A new TYPE_INT_RGB raster has no alpha and starts black, so it is filled white first.
        BufferedImage image = new BufferedImage(imageWidth, imageHeight, BufferedImage.TYPE_INT_RGB);
        
        Graphics imageGraphics = image.getGraphics();
        Color initialColor = imageGraphics.getColor();
        imageGraphics.setColor(Color.white);
        imageGraphics.fillRect(0, 0, image.getWidth(), image.getHeight());
        // The color is restored only on this Graphics. The graph is drawn through a second
        // Graphics taken from the image.
        imageGraphics.setColor(initialColor);
        
        // Draw graph contents.
        getExportData().renderGraphics(image.getGraphics(), currentPage);
        
        // ok
        return image;
    }
    
    /**
     * Encodes the buffered image to the specified output stream,
     * represents the actual encoding of the image to an image format.
     */
    protected abstract void encodeImage(OutputStream out, BufferedImage image);
    
    /**
     * Adds a renderable object to this graph canvas.
     */
    public void addRenderableObject(TSERenderableObject e) {
        // Objects are appended to the LinkedList made in the constructor. Duplicates are kept.
        renderableObjects.add(e);
    }
    
    
    /**
     * Creates a TSEExportData object for this image canvas.
     */
    protected TSEExportData newExportData() {
        // Built with the graph manager and grid current at the first getExportData call. A later
        // setGraphManager or setGrid does not reach an instance that already exists.
        TSEExportData exportData = new TSEExportData(graphManager, getImageCanvasPreferenceTailor());
        exportData.setGrid(getGrid());
        return exportData;
    }

    /**
     * Returns the image canvas preference tailor for this graph canvas.
     */
    protected abstract TSImageCanvasPreferenceTailor getImageCanvasPreferenceTailor();
    
    /**
     * Sets whether painting adjusts the license level.
     * It is enabled by default.
     */
    public void cl(boolean value) {
        // When false, paint neither calls db.e nor changes anything before drawing.
        licenseCheck = value;
    }

    /**
     * Returns whether painting adjusts the license level.
     */
    public boolean cl() {
        return licenseCheck;
    }
    
    
    /**
     * Returns the actual number of columns that are needed to export
     * this image canvas.
     * 
     * @see com.ralrotro.canvas.image.TSImageCanvasPreferenceTailor#setImageColumns(int)
     */
    public int getActualImageColumns() {
        return getExportData().getActualPageColumns();
    }
    
    /**
     * Returns the actual number of rows that are needed to export
     * this graph canvas.
     *
     * @see com.ralrotro.canvas.image.TSImageCanvasPreferenceTailor#setImageRows(int)
     */
    public int getActualImageRows() {
        return getExportData().getActualPageRows();
    }
    
    /**
     * Returns the export data instance associated with this
     * graph canvas.
     */
    protected TSEExportData getExportData() {
        // Created on first use and never cleared in this class, so all later pages and sizes come
        // from this one instance.
        if (exportData == null) {
            exportData = newExportData();
        }
        
        return exportData;
    }
}
