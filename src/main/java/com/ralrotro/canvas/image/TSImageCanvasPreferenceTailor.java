package com.ralrotro.canvas.image;

import com.ralrotro.canvas.multipage.TSMultipageCanvasPreferenceTailor;
import com.ralrotro.drawing.geometry.TSConstRect;
import com.ralrotro.util.preference.TSPreferenceData;
import com.ralrotro.util.preference.TSPreferenceTailor;

/**
 * This class defines set and get methods
 * for image properties. 
 */
public abstract class TSImageCanvasPreferenceTailor extends TSPreferenceTailor 
    implements TSMultipageCanvasPreferenceTailor {
        
    //
    // [[CONSTRUCTORS]] -- Java
    
    /**
     * Creates a new instance of this class.
     */
    public TSImageCanvasPreferenceTailor(TSPreferenceData data) {
        // The tailor reads and writes its settings through the given preference data and holds no
        // values of its own. Tailors built over the same TSPreferenceData therefore see each
        // other's settings; the JPEG canvas relies on this when it reads quality through a new
        // tailor. Implementations must keep the setExportOnlyInBounds and setExportBounds pair
        // consistent.
        super(data);
    }
    
    
    //
    // [[ACCESS METHODS]] -- Public
    
    /**
     * Sets the number of image columns to be set when the user chooses 
     * a manual scale.
     */
    public abstract void setImageColumns(int columns);

    /**
     * Gets the number of manual image columns.
     */
    public abstract int getImageColumns();

    /**
     * Sets the number of image rows to be set when the user chooses 
     * a manual scale.
     */
    public abstract void setImageRows(int rows);

    /**
     * Gets the number of manual image rows.
     */    
    public abstract int getImageRows();   
    
    /**
     * Sets the image width.
     */
    public abstract void setWidth(int width);
    
    /**
     * Gets the image width.
     */
    public abstract int getWidth();
    
    /**
     * Sets the image height.
     */
    public abstract void setHeight(int height);
    
    /**
     * Gets the image height.
     */
    public abstract int getHeight();
    
    /**
     * Sets the export range to the bounds of the graph drawing.
     */
    public abstract void setExportOnlyInBounds();
    
    /**
     * Sets the export bounds, assuming 
     * setExportOnlyInBounds() has been set.
     */
    public abstract void setExportBounds(TSConstRect bounds);
    
    /**
     * Sets the scale for multipage export 
     * as scale by zoom level.
     */
    public abstract void setScaleByZoomLevel();
    
    /**
     * Sets the scaling zoom level value 
     * for multipage export.
     */
    public abstract void setScalingZoomLevel(double zoomLevel);
    
    /**
     * Sets the scale for multipage export 
     * as scale by pages.
     */
    public abstract void setScaleByPages();
    
    /**
     * Sets the export range to the selected items.
     */    
    public abstract void setExportOnlySelected();
    
    
    
}
