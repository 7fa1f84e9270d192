package com.ralrotro.canvas.multipage;

import com.ralrotro.drawing.geometry.TSConstRect;
import com.ralrotro.util.preference.TSPreferenceData;

/**
 * This interface defines additional methods for managing preferences
 * for a multipage canvas.
 */
public interface TSMultipageCanvasPreferenceTailor
{
    /**
     * Returns the preference data for this canvas.
     *
     * @return The instance of TSPreferenceData for this canvas.
     */
    public TSPreferenceData getPreferenceData();

    /**
     * Gets the code that defines the export range: <code>0</code> to export
     * all, <code>1</code> to export only selected graphs and <code>2</code>
     * to export only graphs within the export bounds.
     *
     * @return An integer code that defines the export range.
     */
    public int getExportRange();

    /**
     * Indicates whether the export range is set to all graphs you want to export.
     *
     * @return <code>true</code> if all graphs you want to export will be exported;
     * <code>false</code> otherwise.
     */
    public boolean isExportAll();

    /**
     * Indicates whether the export range is set to only the selected graphs you want to export.
     *
     * @return <code>true</code> if only the selected graphs you want to export will be exported;
     * <code>false</code> otherwise.
     */
    public boolean isExportOnlySelected();

    /**
     * Indicates whether the export range is set to only graphs within specified
     * bounds you want to export.
     *
     * @return <code>true</code> if only graphs within specified bounds you want to export will be exported;
     * <code>false</code> otherwise.
     */
    public boolean isExportOnlyInBounds();

    /**
     * Sets the export range to all graphs you want to export.
     */
    public void setExportAll();

    /**
     * Sets the export range to only the selected graphs you want to export.
     */
    public void setExportOnlySelected();

    /**
     * Sets the export range to only graphs within specified bounds you want
     * to export.
     */
    public void setExportOnlyInBounds();

    /**
     * Sets the setting for the bounds of the graphs to be exported.
     * The <code>TSConstRect</code> object will only include graphs that it encloses.
     *
     * @param exportBounds An instance of <code>TSConstRect</code> that contains
     *                     the graphs you want to export.
     * @see #getExportBounds
     */
    public void setExportBounds(TSConstRect exportBounds);

    /**
     * Gets the bounds of the graphs to be exported.  The <code>TSConstRect</code>
     * object will only include graphs that it encloses.
     *
     * @return An instance of <code>TSConstRect</code> that contains graphs you want
     *         to export.
     * @see #setExportBounds
     */
    public TSConstRect getExportBounds();

    /**
     * Gets the scaling the canvas should use when printing graphs:
     * <code>0</code> to scale by zoom level and <code>1</code> to scale by
     * printed pages.
     *
     * @return The print scaling.
     */
    public int getScaling();

    /**
     * Indicates whether the scaling of graphs is set to the number of printed
     * pages.
     *
     * @return <code>true</code> if the number of pages you want to print is used;
     * <code>false</code> otherwise.
     */
    public boolean isScaleByPages();

    /**
     * Indicates whether the scaling of graphs is set to the scale zoom level.
     *
     * @return <code>true</code> if the scale zoom level is used; <code>false</code>
     * otherwise.
     */
    public boolean isScaleByZoomLevel();

    /**
     * Sets the scaling of graphs to the number of printed pages.
     */
    public void setScaleByPages();

    /**
     * Sets the scaling of graphs to the scale zoom level.
     */
    public void setScaleByZoomLevel();

    /**
     * Sets the zoom level used for scaling when
     * <code>getScaling()</code> returns <code>0</code>
     * (scale by zoom level).
     */
    public void setScalingZoomLevel(double zoomLevel);

    /**
     * Gets the zoom level used for scaling when
     * <code>getScaling()</code> returns <code>0</code>
     * (scale by zoom level).
     */
    public double getScalingZoomLevel();
}
