package com.ralrotro.canvas.image.png;

import com.ralrotro.canvas.image.TSImageCanvasPreferenceTailor;
import com.ralrotro.drawing.geometry.TSConstRect;
import com.ralrotro.util.preference.TSPreferenceData;

/**
 * Tailors the preference data for PNG.
 */
public class TSPNGImageCanvasPreferenceTailor extends
        TSImageCanvasPreferenceTailor {

    
    /**
     * Initializes the instance with the preference object.
     */
	public TSPNGImageCanvasPreferenceTailor(TSPreferenceData preferenceData) {
        super(preferenceData);
    }
	
	
	protected String getDescriptionFilePath() {
		return "/com/ralrotro/canvas/image/png/preferences.xml";
	}
	
	
	/**
	 * Sets the flag to use the alpha component. Setting this flag as true will
     * cause the PNG Image Canvas to include the transparency color information.
	 * If the flag is false, the transparency information will be ignored.
	 */
	public void setUseAlpha(boolean alpha) {
		// The keys p.a, p.b and p.c are defined outside this class, unlike the string keys used
		// below.
		getPreferenceData().setOption(null,p.a, alpha);
	}
	
	
	/**
	 * Gets the flag to use the alpha component.
	 */
	public boolean isUseAlpha() {
		// Whatever is read here is copied by TSPNGImageCanvas.init into the PngEncoder arguments.
		return getPreferenceHelper().a(
			getPreferenceData(), null, p.a);
	}
	
    
	/**
	 * Sets the filter depth used by the PNG encoder.
	 */
	public void setFilterDepth(int depth) {
		getPreferenceData().setOption(null, p.b, depth);
	}
	
    
	/**
	 * Gets the filter depth.
	 */
	public int getFilterDepth() {
		return getPreferenceHelper().c(
			getPreferenceData(), null, p.b);
	}
	
	
	/**
	 * Sets the desired compression level.
	 */
	public void setCompressionLevel(int compressionlevel) {
		// The value is passed to PngEncoder unchanged, with no range check here.
		getPreferenceData().setOption(null, p.c, compressionlevel);
	}
	
    
	/**
	 * Gets the compression level.
	 */
	public int getCompressionLevel() {
		return getPreferenceHelper().c(
			getPreferenceData(), null, p.c);
	}
	
	
	/**
	 * Returns the range to export.
	 * 
	 * @return 0 for all, 1 for only selected, 2 for only within the bounds.
	 */
    public int getExportRange() {
        // Export range is stored as an int: 0 means all, 1 means selected, 2 means within bounds.
        // Any other value makes all three isExport methods return false.
        return getPreferenceHelper().c(
			getPreferenceData(), null, "PNGImageCanvas:exportRange");
    }
    
    
    /**
	 * Returns the status of whether all range is set
	 * to export.  True if export range is set to all.
	 * In other words, returns true if getExportRange will return 0.
	 * 
	 * @return True if all range is to be exported.
	 */
	public boolean isExportAll() {
		return getExportRange() == 0;
	}
	
    
	/**
	 * Returns the status of whether only selected range is set
	 * to export.  True if export range is set to only selected.
	 * In other words, returns true if getExportRange will return 1.
	 * 
	 * @return True if only selected range is to be exported.
	 */
	public boolean isExportOnlySelected() {
		return getExportRange() == 1;
	}
	
	
	/**
	 * Returns the status of whether only some range within the bounds is set
	 * to export.  True if export range is set to only some range within
	 * the bounds.  In other words, returns true if getExportRange will return 2.
	 * 
	 * @return True if only some range within the bounds is to be exported.
	 */
	public boolean isExportOnlyInBounds() {
		return getExportRange() == 2;
	}
	
	
	/**
	 * Sets the status of whether all range is set
	 * to export.  
	 */
	public void setExportAll() {
		// These setters write the same key, so the last call wins.
		getPreferenceData().setOption(null, "PNGImageCanvas:exportRange", 0);
	}
	
    
	/**
	 * Sets the status of whether only selected range is set
	 * to export.  
	 */
	public void setExportOnlySelected() {
		getPreferenceData().setOption(null, "PNGImageCanvas:exportRange", 1);
	}
	
	
	/**
	 * Sets the status of whether only some range within the bounds is set
	 * to export.  
	 */
	public void setExportOnlyInBounds() {
		getPreferenceData().setOption(null, "PNGImageCanvas:exportRange", 2);
	}
	
	
	/**
	 * Sets the bounds containing the exported image when setExportOnlyInBounds is called.
	 */
	public void setExportBounds(TSConstRect bounds) {
		// The bounds are used when the export range is 2. The XML helper writes this key in its
		// own way.
		getPreferenceData().setOption(null, "PNGImageCanvas:exportRangeBounds",
									  bounds);
	}
	
	
	/**
	 * Retrieves the bounds containing the exported image when setExportOnlyInBounds is called.
	 */
	public TSConstRect getExportBounds() {
		return (TSConstRect)getPreferenceHelper().e(
			getPreferenceData(), null, "PNGImageCanvas:exportRangeBounds");
	}
	
	
	/**
	 * Retrieves the type of scaling to do to an image.
	 */
	public int getScaling() {
		// Scaling is stored as an int: 0 means by zoom level, 1 means by pages. Other values match
		// neither test.
		return getPreferenceHelper().c(
			getPreferenceData(), null, "PNGImageCanvas:scaling");	
	}
	
    
	/**
	 * Returns true if scaling should be done by number of pages.
	 */
	public boolean isScaleByPages() {
		return getScaling() == 1;
	}
	
	
	/**
	 * Returns true if scaling should be done by zoom level.
	 */
	public boolean isScaleByZoomLevel() {
		return getScaling() == 0;
	}
	
	
	/**
	 * Sets 'Scale By Pages' to the scaling option.
	 */
	public void setScaleByPages() {
		getPreferenceData().setOption(
			null, "PNGImageCanvas:scaling", 1);
	}
    
	
	/**
	 * Sets 'Scale By Zoom Level' to the scaling option.
	 */
	public void setScaleByZoomLevel() {
		getPreferenceData().setOption(
			null, "PNGImageCanvas:scaling", 0);
	}
	
	
	/**
	 * Sets the Zoom Level to use for scaling the image when ScaleByZoomLevel is set.
	 * 
	 * @param zoomLevel	The zoom level.
	 */
	public void setScalingZoomLevel(double zoomLevel) {
		// The zoom level applies only when scaling is 0.
		getPreferenceData().setOption(
			null, "PNGImageCanvas:scalingZoomLevel", zoomLevel);
	}
	
	
	/**
	 * Retrieves the Zoom Level to use for scaling the image when ScaleByZoomLevel is set.
	 * 
	 * @return The zoom level.
	 */
	public double getScalingZoomLevel() {
		return getPreferenceHelper().b(
			getPreferenceData(), null, "PNGImageCanvas:scalingZoomLevel");	
	}
	
    
	/**
	 * Gets the number of rows of images set.
	 */
	public int getImageRows() {
        	// Rows and columns are stored as given, with no range check here.
        	return getPreferenceHelper().c(
				getPreferenceData(), null, "PNGImageCanvas:imageRows");
	}
	
	
	/**
	 * Sets the number of rows of images set.
	 */
	public void setImageRows(int rows) {
		getPreferenceData().setOption(null, "PNGImageCanvas:imageRows", rows);
	}
	
	
	/**
	 * Retrieves the number of columns.  
	 */
	public int getImageColumns() {
		return getPreferenceHelper().c(
			getPreferenceData(), null, "PNGImageCanvas:imageColumns");
	}
	

	/**
	 * Sets the number of columns.  
	 */
	public void setImageColumns(int columns) {
			getPreferenceData().setOption(null, "PNGImageCanvas:imageColumns", columns);
	}

	
	/**
	 * Sets the width of the image.
	 */
	public void setWidth(int width) {
		// Width and height are stored as given, with no range check here.
		getPreferenceData().setOption(null, "PNGImageCanvas:width", width);
	}


	/**
	 * Gets the width of the image.
	 */
	public int getWidth() {
		return getPreferenceHelper().c(
			getPreferenceData(), null, "PNGImageCanvas:width");
	}


	/**
	 * Sets the height of the image.
	 */
	public void setHeight(int height) {
		getPreferenceData().setOption(null, "PNGImageCanvas:height", height);
	}


	/**
	 * Gets the height of the image.
	 */
	public int getHeight() {
		return getPreferenceHelper().c(
			getPreferenceData(), null, "PNGImageCanvas:height");
	}
	
}
