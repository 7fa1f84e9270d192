package com.ralrotro.canvas.image.svg;

import com.ralrotro.canvas.image.TSImageCanvasPreferenceTailor;
import com.ralrotro.drawing.geometry.TSConstRect;
import com.ralrotro.util.option.a9;
import com.ralrotro.util.preference.TSPreferenceData;

/**
 * A tailor for getting and setting the values of the image canvas preferences.
 */
public class TSSVGImageCanvasPreferenceTailor extends
		TSImageCanvasPreferenceTailor {

	/**
	 * Creates a new instance with the specified preference data.
	 * 
	 * @param data The preference data object that the tailor uses for
	 *             reading and writing preference values.
	 */
	public TSSVGImageCanvasPreferenceTailor(TSPreferenceData data) {
		super(data);
	}

	protected String getDescriptionFilePath() {
		// Preference defaults and descriptions for this tailor are loaded from this resource on
		// the classpath.
		return "/com/ralrotro/canvas/image/svg/preferences.xml";
	}

	/**
	 * Gets the range option for exporting.
	 * 
	 * @return The range for exporting.
	 */

	public int getExportRange() {
		a9 helper = getPreferenceHelper();

		// The export range is stored as an int: 0 means all objects, 1 only selected objects, 2
		// only objects within the export bounds.
		return helper.c(getPreferenceData(),
				null, "SVGImageCanvas:exportRange");
	}

	/**
	 * Gets whether the range option to include all objects for exporting is set.
	 * 
	 * @return <code>true</code> if the range option for exporting is all,
	 *         <code>false</code> otherwise.
	 */
	public boolean isExportAll() {
		// Any stored value other than 0, 1 or 2 makes all three range checks return false.
		return (getExportRange() == 0);
	}

	/**
	 * Gets whether the range option to include only the selected objects is set.
	 * 
	 * @return <code>true</code> if the range option to include only the selected
	 *         objects is set, <code>false</code> otherwise.
	 */
	public boolean isExportOnlySelected() {
		return (getExportRange() == 1);
	}

	/**
	 * Gets whether the range option to include all objects within the bounds is
	 * set.
	 * 
	 * @return <code>true</code> if the range option to include all objects within
	 *         the bounds is set, <code>false</code> otherwise.
	 */
	public boolean isExportOnlyInBounds() {
		return (getExportRange() == 2);
	}

	/**
	 * Sets whether to include all objects for exporting.
	 */
	public void setExportAll() {
		getPreferenceData().setOption(null,
				"SVGImageCanvas:exportRange", 0);
	}

	/**
	 * Sets whether to include only the selected objects for exporting.
	 */
	public void setExportOnlySelected() {
		getPreferenceData().setOption(null,
				"SVGImageCanvas:exportRange", 1);
	}

	/**
	 * Sets whether to include all objects within the specified bounds for
	 * exporting.
	 */
	public void setExportOnlyInBounds() {
		getPreferenceData().setOption(null,
				"SVGImageCanvas:exportRange", 2);
	}

	/**
	 * Sets the bounds of the objects that you want to export.
	 * 
	 * @param exportBounds The bounds of the objects that you want to export.
	 */
	public void setExportBounds(TSConstRect exportBounds) {
		// The bounds are read only when the export range is 2, in bounds.
		getPreferenceData().setOption(null,
				"SVGImageCanvas:exportRangeBounds", exportBounds);
	}

	/**
	 * Gets the bounds of the objects that you want to export.
	 * 
	 * @return rect The bounds of the objects that you want to export.
	 */
	public TSConstRect getExportBounds() {
		a9 helper = getPreferenceHelper();
		return (TSConstRect) helper.e(
				getPreferenceData(), null,
				"SVGImageCanvas:exportRangeBounds");
	}

	/**
	 * Gets the scaling mode that is used for exporting.
	 * 
	 * @return The scaling mode used for exporting.
	 */
	public int getScaling() {
		a9 helper = getPreferenceHelper();

		// Scaling is stored as an int: 0 scales by zoom level, 1 scales by pages.
		return helper.c(getPreferenceData(),
				null, "SVGImageCanvas:scaling");

	}

	/**
	 * Gets whether the mode for exporting is set to scale by pages.
	 * 
	 * @return <code>true</code> if the mode for exporting is scale by pages,
	 *         <code>false</code> otherwise.
	 */
	public boolean isScaleByPages() {
		// Any other stored scaling value makes both scaling checks return false.
		return (getScaling() == 1);
	}

	/**
	 * Gets whether the mode for exporting is set to scale by zoom level.
	 * 
	 * @return <code>true</code> if the mode for exporting is scale by zoom level,
	 *         <code>false</code> otherwise.
	 */
	public boolean isScaleByZoomLevel() {
		return (getScaling() == 0);
	}

	/**
	 * Sets whether to scale by pages for exporting.
	 */
	public void setScaleByPages() {
		getPreferenceData().setOption(null,
				"SVGImageCanvas:scaling", 1);
	}

	/**
	 * Sets whether to scale by zoom level for exporting.
	 */

	public void setScaleByZoomLevel() {
		getPreferenceData().setOption(null,
				"SVGImageCanvas:scaling", 0);
	}

	/**
	 * Sets the zoom level by which the objects are to be scaled for exporting.
	 * 
	 * @param scalingZoomLevel The zoom level by which the objects are to be scaled
	 *                         for exporting.
	 */
	public void setScalingZoomLevel(double scalingZoomLevel) {
		// The zoom level applies when scaling is 0, by zoom level.
		getPreferenceData().setOption(null,
				"SVGImageCanvas:scalingZoomLevel", scalingZoomLevel);
	}

	/**
	 * Gets the zoom level by which the objects are to be scaled for exporting.
	 * 
	 * @return The zoom level by which the objects are to be scaled for exporting.
	 */
	public double getScalingZoomLevel() {
		a9 helper = getPreferenceHelper();

		return helper.b(getPreferenceData(),
				null, "SVGImageCanvas:scalingZoomLevel");
	}

	/**
	 * Gets the number of rows specified for printing the SVG images.
	 * 
	 * @return The number of rows specified for printing the SVG images.
	 */
	public int getImageRows() {
		a9 helper = getPreferenceHelper();

		// Rows and columns apply when scaling is 1, by pages.
		return (helper.c(getPreferenceData(), null,
				"SVGImageCanvas:imageRows"));
	}

	/**
	 * Sets the number of rows specified for printing the SVG images.
	 * 
	 * @param imageRows The number of rows specified for printing the SVG images.
	 */
	public void setImageRows(int imageRows) {
		getPreferenceData().setOption(null,
				"SVGImageCanvas:imageRows", imageRows);
	}

	/**
	 * Gets the number of columns specified for printing the SVG images.
	 * 
	 * @return The number of columns specified for printing the SVG images.
	 */
	public int getImageColumns() {
		a9 helper = getPreferenceHelper();
		return helper.c(
				getPreferenceData(), null, "SVGImageCanvas:imageColumns");
	}

	/**
	 * Sets the number of columns specified for printing the SVG image.
	 * 
	 * @param imageColumns The number of columns specified for printing the SVG
	 *                     image.
	 */
	public void setImageColumns(int imageColumns) {
		getPreferenceData().setOption(null,
				"SVGImageCanvas:imageColumns", imageColumns);
	}

	/**
	 * Sets the width of the SVG viewport.
	 * 
	 * @param width
	 */
	public void setWidth(int width) {
		// Width and height form the viewport rectangle at origin 0,0 that the canvas passes to the
		// SVG renderer.
		getPreferenceData().setOption(null,
				"SVGImageCanvas:width", width);
	}

	/**
	 * Gets the width of the SVG viewport.
	 */
	public int getWidth() {
		a9 helper = getPreferenceHelper();
		return helper.c(
				getPreferenceData(), null, "SVGImageCanvas:width");
	}

	/**
	 * Sets the height of the SVG viewport.
	 * 
	 * @param height
	 */
	public void setHeight(int height) {
		getPreferenceData().setOption(null,
				"SVGImageCanvas:height", height);
	}

	/**
	 * Gets the height of the SVG viewport.
	 */
	public int getHeight() {
		a9 helper = getPreferenceHelper();
		return helper.c(
				getPreferenceData(), null, "SVGImageCanvas:height");
	}

	/**
	 * Sets whether the SVG image being generated is compressed.
	 * 
	 * @param isCompressed <code>true</code> if the generated SVG image is
	 *                     compressed.
	 */
	public void setCompressed(boolean isCompressed) {
		getPreferenceData().setOption(null,
				"SVGImageCanvas:compressed", isCompressed);
	}

	/**
	 * Gets whether the generated SVG image is compressed.
	 * 
	 * @return <code>true</code> if the generated SVG image is compressed,
	 *         <code>false</code> otherwise.
	 */
	public boolean isCompressed() {
		a9 helper = getPreferenceHelper();
		// This flag is read again on every write, so changing it between exports changes whether
		// the next export is gzip-compressed.
		return helper.a(getPreferenceData(),
				null, "SVGImageCanvas:compressed");
	}

	/**
	 * Sets whether the generated SVG image uses JavaScript to achieve zooming and
	 * panning of images within the SVG viewer.
	 * 
	 * @param isContainsJavaScript <code>true</code> if the generated SVG image uses
	 *                             JavaScript to achieve zooming and panning within
	 *                             the SVG viewer, <code>false</code> otherwise.
	 */
	public void setContainsJavaScript(boolean isContainsJavaScript) {
		getPreferenceData().setOption(null,
				"SVGImageCanvas:containsJavaScript", isContainsJavaScript);
	}

	/**
	 * Gets whether the generated SVG image uses JavaScript to achieve zooming and
	 * panning of images within the SVG viewer.
	 * 
	 * @return <code>true</code> if the generated SVG image uses
	 *         JavaScript to achieve zooming and panning within
	 *         the SVG viewer, <code>false</code> otherwise.
	 */
	public boolean containsJavaScript() {
		a9 helper = getPreferenceHelper();
		// The canvas passes this flag to the SVG renderer in structured mode only.
		return helper.a(getPreferenceData(),
				null, "SVGImageCanvas:containsJavaScript");
	}

	/**
	 * Sets the view box of the SVG
	 * 
	 * @param rect The bounds of the SVG
	 */
	public void setViewBox(TSConstRect rect) {
		// A null view box makes the canvas fall back to the device bounds of its transform.
		getPreferenceData().setOption(null,
				"SVGImageCanvas:viewBox", rect);
	}

	/**
	 * Gets the bounds of the view box to be used for rendering the SVG image.
	 * 
	 * @return The view box of the SVG image.
	 */
	public TSConstRect getViewBox() {
		a9 helper = getPreferenceHelper();
		return (TSConstRect) helper.e(getPreferenceData(),
				null, "SVGImageCanvas:viewBox");
	}

	/**
	 * Sets the node properties filter.
	 * 
	 * @param filter The node properties filter.
	 */
	public void setNodePropertiesFilter(String filter) {
		getPreferenceData().setOption(null,
				"SVGImageCanvas:nodePropertiesFilter", filter);
	}

	/**
	 * Gets the node properties filter.
	 * 
	 * @return The node properties filter, or <code>null</code> if none is set.
	 */
	public String getNodePropertiesFilter() {
		String filter = null;

		// Any stored non-string value is converted with toString(); a missing value gives null.
		Object value = getPreferenceHelper().e(
				getPreferenceData(), null,
				"SVGImageCanvas:nodePropertiesFilter");

		if (value != null)
			filter = value.toString();

		return filter;

	}

	/**
	 * Sets the edge properties filter.
	 * 
	 * @param edgeProperties The edge properties filter.
	 */
	public void setEdgePropertiesFilter(String edgeProperties) {
		getPreferenceData().setOption(null,
				"SVGImageCanvas:edgePropertiesFilter", edgeProperties);
	}

	/**
	 * Gets the edge properties filter.
	 * 
	 * @return The edge properties filter, or <code>null</code> if none is set.
	 */
	public String getEdgePropertiesFilter() {
		String filter = null;

		Object value = getPreferenceHelper().e(
				getPreferenceData(), null,
				"SVGImageCanvas:edgePropertiesFilter");

		if (value != null)
			filter = value.toString();

		return filter;
	}

	/**
	 * Sets the maximum zoom level.
	 * 
	 * @param maximumZoomLevel The maximum zoom level.
	 */
	public void setMaximumZoomLevel(double maximumZoomLevel) {
		// The zoom limits are stored under keys from q rather than "SVGImageCanvas:" string keys.
		getPreferenceData().setOption(null,
				q.o, maximumZoomLevel);

	}

	/**
	 * Gets the maximum zoom level.
	 * 
	 * @return The maximum zoom level.
	 */
	public double getMaximumZoomLevel() {
		a9 helper = getPreferenceHelper();
		return helper.b(
				getPreferenceData(), null, q.o);
	}

	/**
	 * Sets the minimum zoom level.
	 * 
	 * @param minimumZoomLevel The minimum zoom level.
	 */
	public void setMinimumZoomLevel(double minimumZoomLevel) {
		getPreferenceData().setOption(null,
				q.n, minimumZoomLevel);
	}

	/**
	 * Gets the minimum zoom level.
	 * 
	 * @return The minimum zoom level.
	 */
	public double getMinimumZoomLevel() {
		a9 helper = getPreferenceHelper();
		return helper.b(
				getPreferenceData(), null, q.n);
	}
}
