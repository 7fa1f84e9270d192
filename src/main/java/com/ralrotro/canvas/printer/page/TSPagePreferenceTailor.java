package com.ralrotro.canvas.printer.page;

import com.ralrotro.canvas.printer.TSPrinterCanvasPreferenceTailor;
import com.ralrotro.graphicaldrawing.awt.TSEFont;
import com.ralrotro.util.preference.TSPreferenceData;
import com.ralrotro.util.preference.TSPreferenceTailor;

import java.awt.Font;
import java.awt.font.FontRenderContext;
import java.awt.print.PageFormat;

/**
 * Tailor class to simplify preference data manipulation
 * pertaining to the page preference tab.
 */
public class TSPagePreferenceTailor
    extends TSPreferenceTailor
{


    /**
     * Constructor.
     *
     * @param preferenceData   the preference data
     *                         on which this tailor operates.
     */
    public TSPagePreferenceTailor( TSPreferenceData preferenceData )
    {
        super( preferenceData );
    }


    /**
     * Returns the preference description file.
     *
     * @return the preference description file.
     */
    protected String getDescriptionFilePath()
    {
        return "/com/ralrotro/canvas/printer/page/preferences.xml";
    }


    // Page Tab


    /**
     * Sets the width of the paper used.
     *
     * @param width   the width of the paper used.
     */
    public void setWidth( double width )
    {
        getPreferenceData().setOption( null, "page:width", width );
    }

    /**
     * Returns the width of the paper used.
     *
     * @return the width of the paper used.
     */
    public double getWidth()
    {
        return getPreferenceHelper().b( getPreferenceData(), null, "page:width" );
    }

    /**
     * Sets the height of the paper used.
     *
     * @param height   the height of the paper used.
     */
    public void setHeight( double height )
    {
        getPreferenceData().setOption( null, "page:height", height );
    }

    /**
     * Returns the height of the paper used.
     *
     * @return the height of the paper used.
     */
    public double getHeight()
    {
        return getPreferenceHelper().b( getPreferenceData(), null, "page:height" );
    }

    /**
     * Sets the top margin.
     *
     * @param margin   the top margin.
     */
    public void setTopMargin( double margin )
    {
        getPreferenceData().setOption( null, "page:topMargin", margin );
    }

    /**
     * Returns the top margin.
     *
     * @return the top margin.
     */
    public double getTopMargin()
    {
        return getPreferenceHelper().b( getPreferenceData(), null, "page:topMargin" );
    }

    /**
     * Sets the bottom margin.
     *
     * @param margin   the bottom margin.
     */
    public void setBottomMargin( double margin )
    {
        getPreferenceData().setOption( null, "page:bottomMargin", margin );
    }

    /**
     * Returns the bottom margin.
     *
     * @return the bottom margin.
     */
    public double getBottomMargin()
    {
        return getPreferenceHelper().b( getPreferenceData(), null, "page:bottomMargin" );
    }

    /**
     * Sets the right margin.
     *
     * @param margin   the right margin.
     */
    public void setRightMargin( double margin )
    {
        getPreferenceData().setOption( null, "page:rightMargin", margin );
    }

    /**
     * Returns the right margin.
     *
     * @return the right margin.
     */
    public double getRightMargin()
    {
        return getPreferenceHelper().b( getPreferenceData(), null, "page:rightMargin" );
    }

    /**
     * Sets the left margin.
     *
     * @param the_left_margin   the left margin.
     */
    public void setLeftMargin( double the_left_margin )
    {
        getPreferenceData().setOption( null, "page:leftMargin", the_left_margin );
    }

    /**
     * Returns the left margin.
     *
     * @return the left margin.
     */
    public double getLeftMargin()
    {
        return getPreferenceHelper().b( getPreferenceData(), null, "page:leftMargin" );
    }

    /**
     * Sets the caption.
     *
     * @param caption   the caption.
     */
    public void setCaption( String caption )
    {
        getPreferenceData().setOption( null, "page:caption", caption );
    }

    /**
     * Returns the caption.
     *
     * @return the caption.
     */
    public String getCaption()
    {
        return getPreferenceHelper().d( getPreferenceData(), null, "page:caption" );
    }

    /**
     * Returns the caption position.
     *
     * @return the caption position. Either 7 (top left), 8 (top right),
     *         9 (bottom left), or 10 (bottom right).
     */
    public int getCaptionPosition()
    {
        return getPreferenceHelper().c( getPreferenceData(), null, "page:captionPosition" );
    }

    /**
     * Checks whether the caption position is top left.
     *
     * @return <code><b>true</b></code> if the caption position is top left;
     *         <code><b>false</b></code> otherwise.
     */
    public boolean isCaptionPositionTopLeft()
    {
        // The position values 7 to 10 must agree with those written by the setCaptionPositionTo
        // methods below.
        return getCaptionPosition() == 7;
    }

    /**
     * Checks whether the caption position is top right.
     *
     * @return <code><b>true</b></code> if the caption position is top right;
     *         <code><b>false</b></code> otherwise.
     */
    public boolean isCaptionPositionTopRight()
    {
        return getCaptionPosition() == 8;
    }

    /**
     * Checks whether the caption position is bottom left.
     *
     * @return <code><b>true</b></code> if the caption position is bottom left;
     *         <code><b>false</b></code> otherwise.
     */
    public boolean isCaptionPositionBottomLeft()
    {
        return getCaptionPosition() == 9;
    }

    /**
     * Checks whether the caption position is bottom right.
     *
     * @return <code><b>true</b></code> if the caption position is bottom right;
     *         <code><b>false</b></code> otherwise.
     */
    public boolean isCaptionPositionBottomRight()
    {
        return getCaptionPosition() == 10;
    }

    /**
     * Sets the caption position to the top left.
     */
    public void setCaptionPositionToTopLeft()
    {
        getPreferenceData().setOption( null, "page:captionPosition", 7 );
    }

    /**
     * Sets the caption position to the top right.
     */
    public void setCaptionPositionToTopRight()
    {
        getPreferenceData().setOption( null, "page:captionPosition", 8 );
    }

    /**
     * Sets the caption position to the bottom left.
     */
    public void setCaptionPositionToBottomLeft()
    {
        getPreferenceData().setOption( null, "page:captionPosition", 9 );
    }

    /**
     * Sets the caption position to the bottom right.
     */
    public void setCaptionPositionToBottomRight()
    {
        getPreferenceData().setOption( null, "page:captionPosition", 10 );
    }

    /**
     * Sets the caption font.
     *
     * @param font   the caption font.
     */
    public void setCaptionFont( TSEFont font )
    {
        getPreferenceData().setOption( null, "page:captionFont", font );
    }

    /**
     * Returns the caption font.
     *
     * @return the caption font.
     */
    public TSEFont getCaptionFont()
    {
        TSEFont font = (TSEFont) getPreferenceHelper().e( getPreferenceData(), null, "page:captionFont" );

        // The default font is only returned and never stored, so a caller keeps getting a new
        // instance until a font is set.
        if( font == null )
        {
            font = new TSEFont( "Arial" );
        }

        return font;
    }

    /**
     * Returns the page orientation.
     *
     * @return the page orientation. Either 0 (landscape), 1 (portrait),
     *         or 2 (reverse landscape).
     */
    public int getOrientation()
    {
        return getPreferenceHelper().c( getPreferenceData(), null, "page:orientation" );
    }

    /**
     * Checks whether the page orientation is landscape.
     *
     * @return <code><b>true</b></code> if the page orientation is landscape;
     *         <code><b>false</b></code> otherwise.
     */
    public boolean isOrientationLandscape()
    {
        // The orientation values 0, 1 and 2 must agree with those written by the setOrientationTo
        // methods below.
        return getOrientation() == PageFormat.LANDSCAPE;
    }

    /**
     * Checks whether the page orientation is portrait.
     *
     * @return <code><b>true</b></code> if the page orientation is portrait;
     *         <code><b>false</b></code> otherwise.
     */
    public boolean isOrientationPortrait()
    {
        return getOrientation() == PageFormat.PORTRAIT;
    }

    /**
     * Checks whether the page orientation is reverse landscape.
     *
     * @return <code><b>true</b></code> if the page orientation is reverse landscape;
     *         <code><b>false</b></code> otherwise.
     */
    public boolean isOrientationReverseLandscape()
    {
        return getOrientation() == PageFormat.REVERSE_LANDSCAPE;
    }

    /**
     * Sets the page orientation to landscape.
     */
    public void setOrientationToLandscape()
    {
        getPreferenceData().setOption( null, "page:orientation", PageFormat.LANDSCAPE );
    }

    /**
     * Sets the page orientation to portrait.
     */
    public void setOrientationToPortrait()
    {
        getPreferenceData().setOption( null, "page:orientation", PageFormat.PORTRAIT );
    }

    /**
     * Sets the page orientation to reverse landscape.
     */
    public void setOrientationToReverseLandscape()
    {
        getPreferenceData().setOption( null, "page:orientation", PageFormat.REVERSE_LANDSCAPE );
    }

    /**
     * Returns the imageable width.
     *
     * @return the imageable width.
     */
    public double getImageableWidth()
    {
        // in portrait the page width is used, otherwise the page is turned
        return getOrientation() == PageFormat.PORTRAIT ?
            getWidth() - (getLeftMargin() + getRightMargin()) :
            getHeight() - (getTopMargin() + getBottomMargin());
    }

    /**
     * Returns the imageable height.
     *
     * @return the imageable height.
     */
    public double getImageableHeight()
    {
        double imageable_height;

        // Only portrait (1) keeps the paper's height as the imageable height; landscape (0) and
        // reverse landscape (2) both turn the page, so the paper width minus the left and right
        // margins is used instead.
        if( getOrientation() == PageFormat.PORTRAIT )
        {
            imageable_height = getHeight() - (getTopMargin() + getBottomMargin());
        }
        else
        {
            imageable_height = getWidth() - (getLeftMargin() + getRightMargin());
        }
        // No band is subtracted when the caption is not printed or is empty, because
        // numberOfCaptionLines then returns 0.
        if( numberOfCaptionLines() > 0 )
        {
        	Font font = getCaptionFont().getFont();
        	FontRenderContext frc = new FontRenderContext(null, true, true);
        	// Line metrics are taken once for the whole caption string; since every line is given
        	// this single height, a multi-line caption is reserved for evenly.
        	int fheight = Math.round(font.getLineMetrics(getCaption(), frc).getHeight());
            // The caption band is the line count times the rounded line height of the full caption
            // text, plus a fixed gap of 5. For example, 3 lines at a height of 14 remove 47 from
            // the height.
            imageable_height -= (numberOfCaptionLines() * fheight) + 5;
        }
        return imageable_height;
    }

    /**
     * Returns the imageable x.
     *
     * @return the imageable x.
     */
    public double getImageableX()
    {
        // Landscape (0) takes x from the bottom margin, portrait (1) from the left, and any other
        // value from the top, which matches how the page is turned for each orientation.
        return getOrientation() == PageFormat.LANDSCAPE ? getBottomMargin() :
            getOrientation() == PageFormat.PORTRAIT ? getLeftMargin() : getTopMargin();
    }

    /**
     * Returns the imageable y.
     *
     * @return the imageable y.
     */
    public double getImageableY()
    {
        double imageable_y;

        // Each orientation takes y from a different margin: landscape (0) uses the left margin,
        // portrait (1) the top, and any other value the right.
        if( getOrientation() == PageFormat.LANDSCAPE )
        {
            imageable_y = getLeftMargin();
        }
        else if( getOrientation() == PageFormat.PORTRAIT )
        {
            imageable_y = getTopMargin();
        }
        else
        {
            imageable_y = getRightMargin();
        }
        // a caption at the top shifts the imageable area down
        if((getCaptionPosition() == 7)
           || (getCaptionPosition() == 8))
        {
            if(numberOfCaptionLines() > 0)
            {
            	Font font = getCaptionFont().getFont();
                int caption_size = font.getSize();
                // The offset uses the font's point size, not the line-metrics height used in
                // getImageableHeight, so the two can differ by a little for the same caption. For
                // example, 2 lines of a 12 point font give an offset of 29.
                imageable_y += (numberOfCaptionLines() * caption_size) + 5;
            }
        }

        return imageable_y;
    }

    /**
     * Returns number of lines in the caption.
     *
     * @return Number of lines in the caption.
     */
    public int numberOfCaptionLines()
    {
        // Whether the caption is printed at all is read from the printer canvas preferences that
        // share this same preference data. If it is not printed, the count is 0 whatever the
        // caption text holds.
        TSPrinterCanvasPreferenceTailor printer_canvas_preference_tailor =
            new TSPrinterCanvasPreferenceTailor( getPreferenceData() );

        int lines = 0;
        String caption = getCaption();
        if( printer_canvas_preference_tailor.isCaptionPrinted() )
        {
            // Null or empty captions count as zero lines, so nothing is reserved for them.
            if((caption != null) && !caption.equals( "" ))
            {
                lines += 1;

                char[] chars = caption.toCharArray();

                // Every newline adds one line, so a trailing newline counts as an extra, empty
                // line and blank lines are counted too.
                for( int i = 0; i < chars.length; i++ )
                {
                    if( chars[ i ] == '\n' )
                    {
                        lines += 1;
                    }
                }
            }
        }

        return lines;
    }
}
