package com.ralrotro.canvas.image.jpeg;

import com.ralrotro.canvas.image.TSImageCanvasPreferenceTailor;
import com.ralrotro.drawing.geometry.TSConstRect;
import com.ralrotro.util.preference.TSPreferenceData;
import com.ralrotro.util.preference.TSPreferenceTailor;

/**
 * This class defines set and get methods
 * for JPEG image properties. 
 */
public class TSJPEGImageCanvasPreferenceTailor extends TSImageCanvasPreferenceTailor {
        
    //
    // [[CONSTRUCTORS]] -- Java
    
    /**
     * Creates a new instance of this class.
     */
    public TSJPEGImageCanvasPreferenceTailor(TSPreferenceData data) {
        super(data);
    }
    
    /**
     * @see com.ralrotro.util.preference.TSPreferenceTailor#getDescriptionFilePath()
     */
    protected String getDescriptionFilePath() {
        return "/com/ralrotro/canvas/image/jpeg/preferences.xml";
    }

    //
    // [[ACCESS METHODS]] -- Public
    
    /**
     * Sets the quality of the output JPEG image.
     * @param quality quality
     */
    public void setQuality(double quality){
        // Getter and setter address the option only through this literal key. Changing the string
        // on one side alone splits them into two options.
        getPreferenceData().setOption(null, "JPEGImageCanvas:quality",
                                      quality);
    }
    
    /**
     * Gets the quality of the output JPEG image.
     * @return double - quality
     */
    public double getQuality() {
        return getPreferenceHelper().b(
                   getPreferenceData(),
                   null,
                   "JPEGImageCanvas:quality");        
    }
    
    /**
     * Determines if we're exporting all, selected nodes
     * or in bounds.
     */
    public int getExportRange() {
        // Range codes are 0 for all, 1 for selected only and 2 for in bounds, matching the three
        // setters below. Any other stored value makes all three is methods return false.
        return getPreferenceHelper().c(
                   getPreferenceData(),
                   null, "JPEGImageCanvas:exportRange");
    }
    
    /**
     * Returns true if we're exporting all. False if we 
     * are exporting only selected, or only in bounds.
     * @see #getExportRange()
     */
    public boolean isExportAll() {
        return getExportRange() == 0;
    }

    /**
     * Returns true if we're exporting the selected items.
     */
    public boolean isExportOnlySelected() {
        return getExportRange() == 1;
    }
    
    /**
     * Returns true if we're exporting only in bounds.
     */
    public boolean isExportOnlyInBounds() {
        return getExportRange() == 2;
    }

    /**
     * Sets the export range to cover all.
     */
    public void setExportAll() {
        getPreferenceData().setOption(null, "JPEGImageCanvas:exportRange",
                                      0);
    }
    
    /**
     * Sets the export range to the selected items.
     */    
    public void setExportOnlySelected() {
        getPreferenceData().setOption(null, "JPEGImageCanvas:exportRange",
                                      1);        
    }
    
    /**
     * Sets the export range to the bounds of the graph drawing.
     */
    public void setExportOnlyInBounds() {
        getPreferenceData().setOption(null, "JPEGImageCanvas:exportRange",
                                      2);
    }

    /**
     * Sets the export bounds, assuming 
     * setExportOnlyInBounds() has been set.
     */
    public void setExportBounds(TSConstRect rect) {
        // Stored whatever the current range is. It only matters while the range is 2. The XML
        // helper checks this exact key string, so renaming it here means changing it there too.
        getPreferenceData().setOption(null,
            "JPEGImageCanvas:exportRangeBounds", rect);
    }
    
    /**
     * Gets the export bounds, assuming 
     * setExportBounds(TSConstRect rect) has been set.
     */
    public TSConstRect getExportBounds() {
        // A value under this key that is not a TSConstRect makes this cast throw
        // ClassCastException.
        return (TSConstRect)getPreferenceHelper().e(getPreferenceData(),
            null, "JPEGImageCanvas:exportRangeBounds");
    }

    /**
     * Gets the scale for multipage export,
     */
    public int getScaling() {
        // Scaling codes are 0 for zoom level and 1 for pages. Any other stored value makes both is
        // methods return false.
        return getPreferenceHelper().c(
                   getPreferenceData(),
                   null, "JPEGImageCanvas:scaling");
    }
    
    /**
     * Returns true if we're scaling by pages.
     */
    public boolean isScaleByPages() {
        return getScaling() == 1;
    }
    
    /**
     * Returns true if we're scaling by zoom.
     */
    public boolean isScaleByZoomLevel() {
        return getScaling() == 0;
    }
    
    /**
     * Sets the scale for multipage export 
     * as scale by pages.
     */
    public void setScaleByPages() {
        getPreferenceData().setOption(null, "JPEGImageCanvas:scaling", 1);
    }

    /**
     * Sets the scale for multipage export 
     * as scale by zoom level.
     */
    public void setScaleByZoomLevel() {
        getPreferenceData().setOption(null, "JPEGImageCanvas:scaling", 0);
    }
    
    /**
     * Sets the scaling zoom level value 
     * for multipage export.
     */
    public void setScalingZoomLevel(double zoomLevel) {
        getPreferenceData().setOption(null,
            "JPEGImageCanvas:scalingZoomLevel", zoomLevel);
    }
    
    /**
     * Gets the scaling zoom level value 
     * for multipage export.
     */
    public double getScalingZoomLevel() {
        return getPreferenceHelper().b(
                   getPreferenceData(),
                   null, "JPEGImageCanvas:scalingZoomLevel");
    }
    
    /**
     * Gets the number of manual image rows.
     *
     * @see #setImageRows(int)
     */
    public int getImageRows() {
        return getPreferenceHelper().c(
                   getPreferenceData(),
                   null, "JPEGImageCanvas:imageRows");
    }

    /**
     * Sets the number of image rows to be set when the user chooses 
     * a manual scale.
     */
    public void setImageRows(int rows) {
        getPreferenceData().setOption(null, "JPEGImageCanvas:imageRows", rows);
    }
    
    /**
     * Gets the number of manual image columns.
     *
     * @see #setImageColumns(int)
     */
    public int getImageColumns() {
        return getPreferenceHelper().c(
                   getPreferenceData(),
                   null, "JPEGImageCanvas:imageColumns");
    }

    /**
     * Sets the number of image columns to be set when the user chooses 
     * a manual scale.
     */
    public void setImageColumns(int columns) {
        getPreferenceData().setOption(null, "JPEGImageCanvas:imageColumns", columns);
    }

    /**
     * Sets the image width.
     */
    public void setWidth(int width){
        getPreferenceData().setOption(null, "JPEGImageCanvas:width",
                                      width);
    }
    
    /**
     * Gets the image width.
     */
    public int getWidth(){
        return getPreferenceHelper().c(
                   getPreferenceData(),
                   null, "JPEGImageCanvas:width");
    }
    
    /**
     * Sets the image height.
     */
    public void setHeight(int height){
        getPreferenceData().setOption(null, "JPEGImageCanvas:height",
                                      height);
    }
    
    /**
     * Gets the image height.
     */
    public int getHeight(){
        return getPreferenceHelper().c(
                   getPreferenceData(),
                   null, "JPEGImageCanvas:height");
    }
    
    /**
     * Sets the maximum zoom level used to export a 
     * JPEG image from world coordinates.
     * @param maximumZoomLevel the maximum zoom level.
     */
    public void setMaximumZoomLevel(double maximumZoomLevel) {
        // The key comes from the constant m.k, not a literal. The getter must keep using the same
        // constant.
        getPreferenceData().setOption(null, m.k, maximumZoomLevel);
    }
    
    /**
     * Gets the maximum zoom level used to export a
     * JPEG image from world coordinates.  
     * @return the maximum zoom level.
     */
     public double getMaximumZoomLevel() {
        return getPreferenceHelper().b(
                   getPreferenceData(),
                   null, m.k);
     }	
    
    /**
     * Sets the minimum zoom level used to export a 
     * JPEG image from world coordinates.
     * @param minimumZoomLevel the minimum zoom level.
     */
    public void setMinimumZoomLevel(double minimumZoomLevel) {
        // The key comes from the constant m.j. The getter must keep using the same constant.
        getPreferenceData().setOption(null, m.j, minimumZoomLevel);
    }
    
    /**
     * Gets the minimum zoom level used to export a
     * JPEG image from world coordinates.  
     * @return the minimum zoom level.
     */
     public double getMinimumZoomLevel() {
        return getPreferenceHelper().b(
                   getPreferenceData(),
                   null, m.j);
     } 
    
}
