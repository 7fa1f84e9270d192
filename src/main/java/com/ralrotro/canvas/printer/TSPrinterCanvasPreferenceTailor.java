package com.ralrotro.canvas.printer;

import com.ralrotro.canvas.multipage.TSMultipageCanvasPreferenceTailor;
import com.ralrotro.drawing.geometry.TSConstRect;
import com.ralrotro.graphicaldrawing.awt.TSEColor;
import com.ralrotro.util.preference.TSPreferenceData;
import com.ralrotro.util.preference.TSPreferenceTailor;

/**
 * This class is a preference tailor for a printer canvas.
 */
public class TSPrinterCanvasPreferenceTailor extends TSPreferenceTailor implements TSMultipageCanvasPreferenceTailor
{
    /**
     * Creates an instance of preference tailor for a printer canvas.
     *
     * @param preferenceData Preference data that this tailor will manage.
     */
    public TSPrinterCanvasPreferenceTailor(TSPreferenceData preferenceData)
    {
        // All settings live in the given preference data, not in this object, so several tailors
        // over the same data see the same values.
        super(preferenceData);
    }
    
    
    protected String getDescriptionFilePath()
    {
        // Resource path of the descriptor for the printerCanvas options. It sits in this class's
        // own package directory.
        return "/com/ralrotro/canvas/printer/preferences.xml";
    }
    
    
    /**
     * Sets whether the crop mark should be printed.
     *
     * @param printed <code>true</code> if the crop mark should be printed;
     *                <code>false</code> otherwise.
     */
    public void setCropMarkPrinted(boolean printed)
    {
        // Each setter and its getter must use the identical key string; a mismatch silently reads
        // a different option.
        getPreferenceData().setOption(null, "printerCanvas:cropMarkPrinted", printed);
    }
    
    /**
     * Indicates whether the crop mark is printed.
     *
     * @return <code>true</code> if the crop mark is printed;
     *         <code>false</code> otherwise.
     */
    public boolean isCropMarkPrinted()
    {
        return getPreferenceHelper().a(getPreferenceData(), null, "printerCanvas:cropMarkPrinted");
    }
    
    /**
     * Sets the length of the crop mark line.
     *
     * @param aLength The length of the crop mark line.
     * @see #getCropMarkLength
     */
    public void setCropMarkLength(double aLength)
    {
        getPreferenceData().setOption(null, "printerCanvas:cropMarkLength", aLength);
    }
    
    /**
     * Gets the length of the crop mark line.
     *
     * @return The length of the crop mark line.
     * @see #setCropMarkLength
     */
    public double getCropMarkLength()
    {
        return getPreferenceHelper().b(getPreferenceData(), null, "printerCanvas:cropMarkLength");
    }
    
    /**
     * Sets whether the border is printed.
     *
     * @param printed <code>true</code> if the border should be printed;
     *                <code>false</code> otherwise.
     */
    public void setBorderPrinted(boolean printed)
    {
        getPreferenceData().setOption(null, "printerCanvas:borderPrinted", printed);
    }
    
    /**
     * Indicates whether the border is printed.
     *
     * @return <code>true</code> if the border is printed;
     *         <code>false</code> otherwise.
     */
    public boolean isBorderPrinted()
    {
        return getPreferenceHelper().a(getPreferenceData(), null, "printerCanvas:borderPrinted");
    }
    
    /**
     * Sets the border color.
     *
     * @param color The border color.
     * @see #getBorderColor
     */
    public void setBorderColor(TSEColor color)
    {
        // This key is special-cased in TSPrinterCanvasPreferenceXMLHelper, so renaming it here
        // requires the same change there.
        getPreferenceData().setOption(null, "printerCanvas:borderColor", color);
    }
    
    /**
     * Gets the border color.
     *
     * @return The border color.
     * @see #setBorderColor
     */
    public TSEColor getBorderColor()
    {
        // The stored value is cast to TSEColor; any other type stored under this key throws
        // ClassCastException.
        TSEColor color = (TSEColor)getPreferenceHelper().e(getPreferenceData(), null, "printerCanvas:borderColor");
        // A missing color falls back to black, so this getter never returns null.
        if (color == null)
        {
            color = TSEColor.black;
        }
        return color;
    }
    
    /**
     * Sets whether the page number is printed.
     *
     * @param printed <code>true</code> if the page number is printed;
     *                <code>false</code> otherwise.
     */
    public void setPageNumberPrinted(boolean printed)
    {
        getPreferenceData().setOption(null, "printerCanvas:pageNumberPrinted", printed);
    }
    
    /**
     * Indicates whether the page number is printed.
     *
     * @return <code>true</code> if the page number is printed;
     *         <code>false</code> otherwise.
     */
    public boolean isPageNumberPrinted()
    {
        return getPreferenceHelper().a(getPreferenceData(), null, "printerCanvas:pageNumberPrinted");
    }
    
    /**
     * Sets the number of page columns.
     *
     * @param pageColumns The number of page columns.
     * @see #getPageColumns
     */
    public void setPageColumns(int pageColumns)
    {
        // No range check is made; zero or negative column counts are stored as given.
        getPreferenceData().setOption(null, "printerCanvas:pageColumns", pageColumns);
    }
    
    /**
     * Gets the number of page columns.
     *
     * @return The number of page columns.
     * @see #setPageColumns
     */
    public int getPageColumns()
    {
        return getPreferenceHelper().c(getPreferenceData(), null, "printerCanvas:pageColumns");
    }
    
    /**
     * Sets the number of page rows.
     *
     * @param pageRows The the number of page rows.
     * @see #getPageRows
     */
    public void setPageRows(int pageRows)
    {
        // No range check is made; zero or negative row counts are stored as given.
        getPreferenceData().setOption(null, "printerCanvas:pageRows", pageRows);
    }
    
    /**
     * Gets the number of page rows.
     *
     * @return The the number of page rows.
     * @see #setPageRows
     */
    public int getPageRows()
    {
        return getPreferenceHelper().c(getPreferenceData(), null, "printerCanvas:pageRows");
    }
    
    /**
     * Gets the code that defines the export range: <code>0</code> to export
     * all, <code>1</code> to export only selected graphs and <code>2</code>
     * to export only graphs within the export bounds.
     *
     * @return An integer code that defines the export range.
     */
    public int getExportRange()
    {
        // The key is named printRange even though the methods say export. Codes are 0 all, 1
        // selected, 2 in bounds; any other stored value makes all three is-methods return false.
        return getPreferenceHelper().c(getPreferenceData(), null, "printerCanvas:printRange");
    }
    
    /**
     * Indicates whether the export range is set to all graphs you want to export.
     *
     * @return <code>true</code> if all graphs you want to export will be exported;
     * <code>false</code> otherwise.
     */
    public boolean isExportAll()
    {
        return getExportRange() == 0;
    }
    
    /**
     * Indicates whether the export range is set to only the selected graphs you want to export.
     *
     * @return <code>true</code> if only the selected graphs you want to export will be exported;
     * <code>false</code> otherwise.
     */
    public boolean isExportOnlySelected()
    {
        return getExportRange() == 1;
    }
    
    /**
     * Indicates whether the export range is set to only graphs within specified
     * bounds you want to export.
     *
     * @return <code>true</code> if only graphs within specified bounds you want to export will be exported;
     * <code>false</code> otherwise.
     */
    public boolean isExportOnlyInBounds()
    {
        return getExportRange() == 2;
    }
    
    /**
     * Sets the export range to all graphs you want to export.
     */
    public void setExportAll()
    {
        // The codes written by these setters must match the values tested in isExportAll,
        // isExportOnlySelected and isExportOnlyInBounds.
        getPreferenceData().setOption(null, "printerCanvas:printRange", 0);
    }
    
    /**
     * Sets the export range to only the selected graphs you want to export.
     */
    public void setExportOnlySelected()
    {
        getPreferenceData().setOption(null, "printerCanvas:printRange", 1);
    }
    
    /**
     * Sets the export range to only graphs within specified bounds you want
     * to export.
     */
    public void setExportOnlyInBounds()
    {
        getPreferenceData().setOption(null, "printerCanvas:printRange", 2);
    }
    
    /**
     * Sets the setting for the bounds of the graphs to be exported.
     * The <code>TSConstRect</code> object will only include graphs that it encloses.
     *
     * @param exportBounds An instance of <code>TSConstRect</code> that contains
     *                     the graphs you want to export.
     * @see #getExportBounds
     */
    public void setExportBounds(TSConstRect exportBounds)
    {
        // This key is also special-cased in TSPrinterCanvasPreferenceXMLHelper, so both places
        // must use the same string.
        getPreferenceData().setOption(null, "printerCanvas:printRangeBounds", exportBounds);
    }
    
    /**
     * Gets the bounds of the graphs to be exported.  The <code>TSConstRect</code>
     * object will only include graphs that it encloses.
     *
     * @return An instance of <code>TSConstRect</code> that contains graphs you want
     *         to export.
     * @see #setExportBounds
     */
    public TSConstRect getExportBounds()
    {
        // The stored value is cast to TSConstRect; any other type stored under this key throws
        // ClassCastException.
        return (TSConstRect)getPreferenceHelper().e(getPreferenceData(), null, "printerCanvas:printRangeBounds");
    }
    
    /**
     * Gets the scaling the canvas should use when printing graphs:
     * <code>0</code> to scale by zoom level and <code>1</code> to scale by
     * printed pages.
     *
     * @return The print scaling.
     */
    public int getScaling()
    {
        // Codes are 0 for zoom level and 1 for pages; any other stored value makes both isScaleBy
        // methods return false.
        return getPreferenceHelper().c(getPreferenceData(), null, "printerCanvas:scaling");
    }
    
    /**
     * Indicates whether the scaling of graphs is set to the number of printed
     * pages.
     *
     * @return <code>true</code> if the number of pages you want to print is used;
     * <code>false</code> otherwise.
     */
    public boolean isScaleByPages()
    {
        return getScaling() == 1;
    }
    
    /**
     * Indicates whether the scaling of graphs is set to the scale zoom level.
     *
     * @return <code>true</code> if the scale zoom level is used; <code>false</code>
     * otherwise.
     */
    public boolean isScaleByZoomLevel()
    {
        return getScaling() == 0;
    }
    
    /**
     * Sets the scaling of graphs to the number of printed pages.
     */
    public void setScaleByPages()
    {
        // The codes written here must match those tested in isScaleByPages and isScaleByZoomLevel.
        getPreferenceData().setOption(null, "printerCanvas:scaling", 1);
    }
    
    /**
     * Sets the scaling of graphs to the scale zoom level.
     */
    public void setScaleByZoomLevel()
    {
        getPreferenceData().setOption(null, "printerCanvas:scaling", 0);
    }
    
    /**
     * Sets the zoom level used for scaling when
     * <code>getScaling()</code> returns <code>0</code>
     * (scale by zoom level).
     */
    public void setScalingZoomLevel(double zoomLevel)
    {
        // The value is stored without a range check; per the interface it applies only while
        // scaling is 0.
        getPreferenceData().setOption(null, "printerCanvas:scalingZoomLevel", zoomLevel);
    }
    
    /**
     * Gets the zoom level used for scaling when
     * <code>getScaling()</code> returns <code>0</code>
     * (scale by zoom level).
     */
    public double getScalingZoomLevel()
    {
        return getPreferenceHelper().b(getPreferenceData(), null, "printerCanvas:scalingZoomLevel");
    }
    
    /**
     * Sets whether background should be printed.
     *
     * @param printed <code>true</code> if background is printed;
     *                <code>false</code> otherwise.
     */
    public void setBackgroundPrinted(boolean printed)
    {
        getPreferenceData().setOption(null, "printerCanvas:backgroundPrinted", printed);
    }
    
    /**
     * Indicates whether background is printed.
     *
     * @return <code>true</code> if background is printed;
     *         <code>false</code> otherwise.
     */
    public boolean isBackgroundPrinted()
    {
        return getPreferenceHelper().a(getPreferenceData(), null, "printerCanvas:backgroundPrinted");
    }
    
    /**
     * Sets whether captions are printed.
     *
     * @param printed <code>true</code> if captions are printed;
     *                <code>false</code> otherwise.
     */
    public void setCaptionPrinted(boolean printed)
    {
        getPreferenceData().setOption(null, "printerCanvas:captionPrinted", printed);
    }
    
    /**
     * Indicates whether captions are printed.
     *
     * @return <code>true</code> if captions are printed;
     *         <code>false</code> otherwise.
     */
    public boolean isCaptionPrinted()
    {
        return getPreferenceHelper().a(getPreferenceData(), null, "printerCanvas:captionPrinted");
    }
    
    /**
     * Sets whether a grid is printed.
     *
     * @param ifPrinted <code>true</code> if the grid is printed;
     *                  <code>false</code> otherwise.
     */
    public void setGridPrinted(boolean ifPrinted)
    {
        getPreferenceData().setOption(null, "printerCanvas:gridPrinted", ifPrinted);
    }
    
    /**
     * Indicates whether a grid is printed.
     *
     * @return <code>true</code> if the grid is printed;
     *         <code>false</code> otherwise.
     */
    public boolean isGridPrinted()
    {
        return getPreferenceHelper().a(getPreferenceData(), null, "printerCanvas:gridPrinted");
    }
}
