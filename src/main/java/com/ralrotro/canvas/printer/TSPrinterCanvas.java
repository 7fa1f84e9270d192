package com.ralrotro.canvas.printer;

import com.ralrotro.canvas.TSCanvas;
import com.ralrotro.canvas.multipage.TSEExportData;
import com.ralrotro.canvas.printer.page.TSPagePreferenceTailor;
import com.ralrotro.drawing.TSDLicenseManager;
import com.ralrotro.graphicaldrawing.TSEGraphManager;
import com.ralrotro.graphicaldrawing.grid.TSGrid;
import com.ralrotro.util.TSLicenseManager;
import com.ralrotro.util.TSRuntimeException;
import com.ralrotro.util.TSSystem;
import com.ralrotro.util.preference.TSPreferenceData;

import java.awt.Graphics;
import java.awt.print.PageFormat;
import java.awt.print.Pageable;
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;

/**
 * <p>This class is a dynamical (vector) canvas. It can handle tiling
 * (on a per page basis) and scaling for each printed page.</p>
 * <p> Use class
 * <code>com.ralrotro.canvas.multipage.TSEExportData</code>
 * and use its <code>renderGraphics</code> method directly
 * to print graphics.</p>
 */
public class TSPrinterCanvas implements TSCanvas
{
    /**
     * This variable stores export data object used to
     * export the data.
     */
    private TSEExportData printData;
    
    /**
     * This variable stores grid object.
     */
    private TSGrid grid;
    
    /**
     * This variable is the preference data for this canvas.
     */
    private TSPreferenceData preferenceData;
    
    /**
     * Manager of the graphs.
     */
    private TSEGraphManager graphManager;
    
    
    /**
     * Creates a new instance of this class for the specified manager.
     *
     * @param manager The manager of graphs this canvas will handle.
     */
    public TSPrinterCanvas(TSEGraphManager manager)
    {
        // The license check runs before any field is set.
        TSLicenseManager.checkLicenseException(TSDLicenseManager.SINGLE_PAGE_PRINT);

        // The manager must be non-null here, although setGraphManager accepts any value later.
        TSSystem.tsAssert(manager != null);
        graphManager = manager;
        
        // Each canvas starts with its own preference data; tailors created later wrap whichever
        // instance is current at that moment.
        setPreferenceData(new TSPreferenceData());       
    }
    
    
    /**
     * Creates and initializes an instance of the print data.
     *
     * @return an instance of <code>TSEExportData</code>
     */
    protected TSEExportData newPrintData()
    {
        // The tailor wraps this canvas's preference data, so print settings are read from the same
        // data that setPreferenceData installed.
        TSEExportData data = new TSEExportData(
            graphManager, 
            new TSPrinterCanvasPreferenceTailor(getPreferenceData()));
        // The grid is read only when the print data is created. Because getPrintData caches the
        // result, later calls to setGrid, setGraphManager or setPreferenceData do not reach
        // existing print data.
        data.setGrid(getGrid());
        return data;
    }
    
    
    /**
     * This method prints the canvas content. It gets
     * an instance of <code>java.awt.print.PrinterJob</code> and uses it to
     * set up printing.
     */
    public void print()
    {
        PrinterJob printerJob = null;
        // Set only after getPrinterJob returns, so printerJob is non-null whenever this flag is
        // true.
        boolean permissionGiven = false;
        
        try
        {
            // Try this within a try-catch block to verify permission.
            printerJob = PrinterJob.getPrinterJob();
            
            // If an exception wasn't thrown, permission was granted.
            permissionGiven = true;
        }
        catch (SecurityException e)
        {
            // Report the exception and skip printing.
            TSSystem.printException(e);
        }
        
        if (permissionGiven)
        {
            TSPagePreferenceTailor pageTailor = new TSPagePreferenceTailor(getPreferenceData());
            
            // Create and initialize the graphics print pagination object.
            Paper paper = new Paper();
            PageFormat pageFormat = new PageFormat();
            // Paper size comes from the page preferences, and the imageable area covers the whole
            // sheet with no margins.
            paper.setSize(pageTailor.getWidth(), pageTailor.getHeight());
            paper.setImageableArea(0, 0, paper.getWidth(), paper.getHeight());
            pageFormat.setOrientation(pageTailor.getOrientation());
            pageFormat.setPaper(paper);
            
            // A new pagination object is built for each call, but all of them share the cached
            // print data of this canvas.
            PrintPages printPages = new PrintPages(pageFormat);
            
            // Inform the printer job that this object is the one to use.
            printerJob.setPrintable(printPages, pageFormat);
            // The same object is registered both as Printable and as Pageable, so either path
            // renders through PrintPages.
            printerJob.setPageable(printPages);
            
            try
            {
                // Display the print dialog and print only if the user
                // confirms it.
                if (printerJob.printDialog())
                {
                    printerJob.print();
                }
            }
            catch (PrinterException e)
            {
                // The checked PrinterException is rethrown unchecked with a fixed message, so
                // print() declares no checked exceptions.
                throw new TSRuntimeException("Printer Exception Thrown");
            }
        }
    }
    
    
    /**
     * Set the graph manger for this canvas.
     *
     * @param newGraphManager graph manger.
     */
    public void setGraphManager(TSEGraphManager newGraphManager)
    {
        graphManager = newGraphManager;
    }
    
    
    /**
     * Return the graph manager for this canvas.
     *
     * @return graph manager for the canvas.
     */
    public TSEGraphManager getGraphManager()
    {
        return graphManager;
    }
    
    
    /**
     * Sets the preference data for this canvas.
     *
     * @param preferenceData The preference data to be set on this canvas.
     */
    public void setPreferenceData(TSPreferenceData preferenceData)
    {
        this.preferenceData = preferenceData;
    }
    
    
    /**
     * Gets the preference data for this canvas.
     *
     * @return The preference data of this canvas.
     */
    public TSPreferenceData getPreferenceData()
    {
        return preferenceData;
    }
    
    
    /**
     * Sets the grid that is passed to newly created print data.
     *
     * @param grid the grid
     */
    public void setGrid(TSGrid grid)
    {
        this.grid = grid;
    }
    
    
    /**
     * Gets the grid of this canvas.
     *
     * @return the grid
     */
    public TSGrid getGrid()
    {
        return grid;
    }
    
    
    // The following are nested classes for printing.
    

    /**
     * This class is used to implement methods related to the Pageable and
     * Printable interfaces.
     *
     */
    class PrintPages implements Printable, Pageable
    {
        PageFormat pageFormat;

        public PrintPages(PageFormat pf)
        {
            pageFormat = pf;
        }

        /**
         * Prints the specified page to the specified graphics context.
         *
         * @param g The specfied graphics context to be printed to.
         * @param pf The page format.
         * @param pageIndex The specified page index that is to be printed to.
         * @return PAGE_EXISTS if the specified page was printed;
         *         NO_SUCH_PAGE otherwise.
         */
        public int print(Graphics g, PageFormat pf, int pageIndex)
        {
            // Under the Printable contract, NO_SUCH_PAGE tells the job the document has ended, so
            // a false result from renderGraphics stops further pages.
            if (getPrintData().renderGraphics(g, pageIndex))
            {
                return Printable.PAGE_EXISTS;
            }
            else
            {
                return Printable.NO_SUCH_PAGE;
            }
        }

        /**
         * Returns the number of pages in this pageable.
         *
         * @return The number of pages in this pageable.
         */
        public int getNumberOfPages()
        {
            // The page count is columns times rows. For example, 3 columns by 2 rows gives 6
            // pages, indices 0 to 5.
            return getPrintData().getActualPageColumns() * (getPrintData().getActualPageRows());
        }

        /**
         * Returns the PageFormat of the page specified by
         * <code>pageIndex</code>.
         *
         * @param pageIndex The specfied page index.
         * @return The PageFormat of the page specified by <code>pageIndex</code>.
         */
        public PageFormat getPageFormat(int pageIndex)
        {
            // Every page uses the same format, and pageIndex is ignored.
            return pageFormat;
        }

        /**
         * Returns the Printable instance responsible for rendering the
         * page specified by <code>pageIndex</code>.
         */
        public Printable getPrintable(int pageIndex)
        {
            return this;
        }
        
        
        /**
         * The print data is created lazily on first use and stored in the outer canvas field. It
         * is then reused by every PrintPages instance and every later print() call.
         */
        private TSEExportData getPrintData()
        {
            if (printData == null)
            {
                printData = newPrintData();
            }
            return printData;
        }
    }
}
