package com.ralrotro.canvas.multipage;

import com.ralrotro.canvas.image.TSImageCanvasPreferenceTailor;
import com.ralrotro.canvas.image.jpeg.TSJPEGImageCanvasPreferenceTailor;
import com.ralrotro.canvas.image.svg.TSSVGImageCanvasPreferenceTailor;
import com.ralrotro.canvas.printer.TSPrinterCanvasPreferenceTailor;
import com.ralrotro.canvas.printer.page.TSPagePreferenceTailor;
import com.ralrotro.canvas.rendering.TSRenderingManager;
import com.ralrotro.canvas.rendering.awt.TSEDefaultGraphics;
import com.ralrotro.canvas.rendering.awt.u;
import com.ralrotro.drawing.geometry.TSConstRect;
import com.ralrotro.graphicaldrawing.TSEGraph;
import com.ralrotro.graphicaldrawing.TSEGraphManager;
import com.ralrotro.graphicaldrawing.TSTransform;
import com.ralrotro.graphicaldrawing.grid.TSGrid;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;

/**
 * Lays the graph of a graph manager out on pages, as the preferences of
 * a multipage canvas say, and draws each page. The pages are the images
 * of an image canvas or the printed pages of a printer canvas.
 */
public class TSEExportData
{
    /**
     * Manager of the graphs.
     */
    private TSEGraphManager graphManager;
    
    /**
     * The preferences that lay the pages out.
     */
    private TSMultipageCanvasPreferenceTailor tailor;
    
    /**
     * The grid drawn behind the graph, if any.
     */
    private TSGrid grid;
    
    
    /**
     * Creates the export data of the given manager's graph, laid out by
     * the given tailor.
     */
    public TSEExportData(TSEGraphManager graphManager, TSMultipageCanvasPreferenceTailor tailor)
    {
        this.graphManager = graphManager;
        this.tailor = tailor;
    }
    
    
    /**
     * Sets the grid drawn behind the graph.
     */
    public void setGrid(TSGrid grid)
    {
        this.grid = grid;
    }
    
    
    /**
     * Returns the number of page columns that the export needs.
     */
    public int getActualPageColumns()
    {
        // Each call builds a new layout, so the result follows the current preferences and graph.
        return new Layout().columns;
    }
    
    
    /**
     * Returns the number of page rows that the export needs.
     */
    public int getActualPageRows()
    {
        return new Layout().rows;
    }
    
    
    /**
     * Returns the size of the area of one page that the graph is drawn
     * in: the width and height of an image, or the imageable area of a
     * printed page.
     */
    public Dimension getOutputImageableDimension()
    {
        if (tailor instanceof TSImageCanvasPreferenceTailor)
        {
            TSImageCanvasPreferenceTailor imageTailor = (TSImageCanvasPreferenceTailor) tailor;
            return new Dimension(imageTailor.getWidth(), imageTailor.getHeight());
        }
        
        // Any tailor that is not an image tailor is read as page preferences. The imageable size
        // is cut to whole device units.
        TSPagePreferenceTailor pageTailor = new TSPagePreferenceTailor(tailor.getPreferenceData());
        return new Dimension((int) pageTailor.getImageableWidth(), (int) pageTailor.getImageableHeight());
    }
    
    
    /**
     * Returns the world area drawn on the first page. Every page shows an
     * area of this size.
     */
    public TSConstRect getSourceImageableBounds()
    {
        // Page 0 is the top left page. All pages have the same world size, so its bounds give that
        // size.
        return new Layout().getPageBounds(0);
    }
    
    
    /**
     * Draws the given page on the given graphics, whose origin is the
     * top left corner of the page.
     *
     * @return <code>true</code> if the page was drawn; <code>false</code>
     *         if there is no such page.
     */
    public boolean renderGraphics(Graphics g, int page)
    {
        Layout layout = new Layout();
        
        // Pages are numbered row by row from 0. For example, 3 columns and 2 rows give pages 0 to
        // 5.
        if (page < 0 || page >= layout.columns * layout.rows)
        {
            return false;
        }
        
        Dimension size = layout.size;
        // This works on a copy, so the translation and clip below never reach the caller's
        // graphics or the page decorations.
        Graphics2D graphGraphics = (Graphics2D) g.create();
        TSPrinterCanvasPreferenceTailor printerTailor = null;
        TSPagePreferenceTailor pageTailor = null;
        
        if (tailor instanceof TSPrinterCanvasPreferenceTailor)
        {
            printerTailor = (TSPrinterCanvasPreferenceTailor) tailor;
            pageTailor = new TSPagePreferenceTailor(tailor.getPreferenceData());
            // On a printed page the origin moves to the imageable area and the graph is clipped to
            // it, which keeps the graph off the margins where the decorations go.
            graphGraphics.translate(pageTailor.getImageableX(), pageTailor.getImageableY());
            graphGraphics.clipRect(0, 0, size.width, size.height);
        }
        
        TSTransform transform = new TSTransform(size);
        // This maps the page's world area onto the whole device size of one page.
        transform.fitToDevice(layout.getPageBounds(page));
        
        TSEDefaultGraphics graphics = new TSEDefaultGraphics(graphGraphics, transform);
        TSRenderingManager manager = new TSRenderingManager(graphManager, new u(graphics));
        manager.setTransform(transform);
        manager.setPreferenceData(tailor.getPreferenceData());
        // Images always get the grid and background. Printed pages get them only when the printer
        // preferences ask.
        manager.setGrid(printerTailor == null || printerTailor.isGridPrinted() ? grid : null);
        manager.setDrawBackground(printerTailor == null || printerTailor.isBackgroundPrinted());
        manager.setDrawSelectedOnly(tailor.isExportOnlySelected());
        manager.draw();
        // This also disposes graphGraphics, because the wrapper disposes the graphics it holds.
        graphics.dispose();
        
        if (printerTailor != null)
        {
            // This is a fresh copy without the clip, because the border, crop marks and caption
            // lie outside the imageable area.
            Graphics2D pageGraphics = (Graphics2D) g.create();
            pageGraphics.translate(pageTailor.getImageableX(), pageTailor.getImageableY());
            drawPageDecorations(pageGraphics, printerTailor, pageTailor, size, page);
            pageGraphics.dispose();
        }
        
        return true;
    }
    
    
    /**
     * The layout of the pages: the zoom level, the numbers of columns and
     * rows, and the world point at the top left corner of the first page.
     * The pages are centered on the exported area.
     */
    private class Layout
    {
        /**
         * Field initializers run before the constructor body, so size is already set when the
         * constructor uses it.
         */
        final Dimension size = getOutputImageableDimension();
        final double zoom;
        final int columns;
        final int rows;
        final double left;
        final double top;
        
        Layout()
        {
            TSConstRect source = getSourceBounds();
            
            if (tailor.isScaleByPages())
            {
                // There is at least one column and one row, even if the preferences ask for zero
                // or fewer.
                columns = Math.max(1, getRequestedColumns());
                rows = Math.max(1, getRequestedRows());
                // The smaller ratio makes the source fit both ways. For example, 2 columns of 500
                // over a width of 2000 give 0.5, and 1 row of 400 over a height of 400 gives 1.0,
                // so the zoom is 0.5.
                zoom = boundZoom(Math.min(columns * size.width / source.getWidth(),
                                          rows * size.height / source.getHeight()));
            }
            else
            {
                zoom = boundZoom(tailor.getScalingZoomLevel());
                // For example, a world width of 1200 at zoom 1 with pages 500 wide gives ceil(2.4)
                // = 3 columns.
                columns = Math.max(1, (int) Math.ceil(source.getWidth() * zoom / size.width));
                rows = Math.max(1, (int) Math.ceil(source.getHeight() * zoom / size.height));
            }
            
            // The pages together span columns * width / zoom world units, centered on the source.
            // For example, 3 columns of 500 at zoom 1 span 1500, so a center of 600 gives a left
            // of -150.
            left = source.getCenterX() - columns * size.width / zoom / 2;
            top = source.getCenterY() - rows * size.height / zoom / 2;
        }
        
        /**
         * Returns the world area of the given page.
         */
        TSConstRect getPageBounds(int page)
        {
            double width = size.width / zoom;
            double height = size.height / zoom;
            // The column is page % columns and the row is page / columns. For example, with 3
            // columns, page 4 is column 1, row 1.
            double pageLeft = left + (page % columns) * width;
            double pageTop = top + (page / columns) * height;
            
            return new TSConstRect(pageLeft, pageTop, pageLeft + width, pageTop + height);
        }
    }
    
    
    /**
     * Returns the world area to export, as the export range says.
     */
    private TSConstRect getSourceBounds()
    {
        TSEGraph graph = graphManager.getMainDisplayGraph();
        TSConstRect bounds = null;
        
        if (tailor.isExportOnlySelected())
        {
            bounds = graph.getSelectedBounds();
        }
        else if (tailor.isExportOnlyInBounds())
        {
            bounds = tailor.getExportBounds();
        }
        
        // The frame bounds are used when no range applies or the chosen range gives null.
        return bounds != null ? bounds : graph.getFrameBounds();
    }
    
    
    /**
     * Bounds the given zoom level by the minimum and maximum zoom levels
     * of the JPEG and SVG preferences. A zoom level that the area does not
     * give, as for an empty graph, is taken as 1.
     */
    private double boundZoom(double zoom)
    {
        // Other tailors, such as PNG and printer, get no zoom bounds here.
        if (tailor instanceof TSJPEGImageCanvasPreferenceTailor)
        {
            TSJPEGImageCanvasPreferenceTailor jpegTailor = (TSJPEGImageCanvasPreferenceTailor) tailor;
            zoom = Math.max(jpegTailor.getMinimumZoomLevel(), Math.min(jpegTailor.getMaximumZoomLevel(), zoom));
        }
        else if (tailor instanceof TSSVGImageCanvasPreferenceTailor)
        {
            TSSVGImageCanvasPreferenceTailor svgTailor = (TSSVGImageCanvasPreferenceTailor) tailor;
            zoom = Math.max(svgTailor.getMinimumZoomLevel(), Math.min(svgTailor.getMaximumZoomLevel(), zoom));
        }
        
        // A zero, negative, NaN or infinite zoom, as from a source of width or height 0, becomes
        // 1.
        return zoom > 0 && !Double.isInfinite(zoom) ? zoom : 1.0;
    }
    
    
    /**
     * The tailor must be an image or a printer tailor. Any other kind fails the cast.
     */
    private int getRequestedColumns()
    {
        return tailor instanceof TSImageCanvasPreferenceTailor ?
            ((TSImageCanvasPreferenceTailor) tailor).getImageColumns() :
            ((TSPrinterCanvasPreferenceTailor) tailor).getPageColumns();
    }
    
    
    private int getRequestedRows()
    {
        return tailor instanceof TSImageCanvasPreferenceTailor ?
            ((TSImageCanvasPreferenceTailor) tailor).getImageRows() :
            ((TSPrinterCanvasPreferenceTailor) tailor).getPageRows();
    }
    
    
    /**
     * Draws the border, crop marks, page number and caption of a printed
     * page around its imageable area, at the origin of the given graphics.
     */
    private void drawPageDecorations(Graphics2D g,
                                     TSPrinterCanvasPreferenceTailor printerTailor,
                                     TSPagePreferenceTailor pageTailor,
                                     Dimension size,
                                     int page)
    {
        Font font = pageTailor.getCaptionFont().getFont();
        FontMetrics metrics = g.getFontMetrics(font);
        int lines = pageTailor.numberOfCaptionLines();
        // The band is each line's font size plus a gap of 5. For example, 2 lines of a 10-point
        // font give 25.
        int band = lines > 0 ? lines * font.getSize() + 5 : 0;
        boolean captionOnTop = pageTailor.isCaptionPositionTopLeft() || pageTailor.isCaptionPositionTopRight();
        
        g.setFont(font);
        
        if (printerTailor.isBorderPrinted())
        {
            g.setColor(printerTailor.getBorderColor().getColor());
            g.drawRect(0, 0, size.width, size.height);
        }
        
        g.setColor(java.awt.Color.black);
        
        if (printerTailor.isCropMarkPrinted())
        {
            int length = (int) Math.round(printerTailor.getCropMarkLength());
            
            // Each corner gets a horizontal and a vertical mark that point away from the area. A
            // mark runs from length units out to 1 unit out, so it never touches the corner. For
            // example, a length of 10 at the left edge runs from x = -10 to x = -1.
            for (int x : new int[] {0, size.width})
            {
                for (int y : new int[] {0, size.height})
                {
                    int outX = x == 0 ? -length : length;
                    int outY = y == 0 ? -length : length;
                    g.drawLine(x + outX, y, x + Integer.signum(outX), y);
                    g.drawLine(x, y + outY, x, y + Integer.signum(outY));
                }
            }
        }
        
        if (printerTailor.isPageNumberPrinted())
        {
            String number = String.valueOf(page + 1);
            // The number is centered just below the area, and below the caption band when the
            // caption is at the bottom.
            g.drawString(number, (size.width - metrics.stringWidth(number)) / 2,
                         size.height + (captionOnTop ? 0 : band) + metrics.getAscent());
        }
        
        if (lines > 0)
        {
            // The limit -1 keeps trailing empty lines, so blank last lines still take their place.
            String[] captionLines = pageTailor.getCaption().split("\n", -1);
            // A top caption sits one band above the area. A bottom caption starts 5 units below
            // it.
            int top = captionOnTop ? -band : size.height + 5;
            
            for (int i = 0; i < captionLines.length; i++)
            {
                // Left positions start at 0. Right positions end at the area's right edge.
                int x = pageTailor.isCaptionPositionTopLeft() || pageTailor.isCaptionPositionBottomLeft() ?
                    0 : size.width - metrics.stringWidth(captionLines[i]);
                g.drawString(captionLines[i], x, top + i * font.getSize() + metrics.getAscent());
            }
        }
    }
}
