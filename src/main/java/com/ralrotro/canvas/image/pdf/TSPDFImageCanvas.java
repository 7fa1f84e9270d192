package com.ralrotro.canvas.image.pdf;

import com.lowagie.text.Document;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfTemplate;
import com.lowagie.text.pdf.PdfWriter;
import com.ralrotro.canvas.image.TSImageCanvas;
import com.ralrotro.canvas.image.TSImageCanvasPreferenceTailor;
import com.ralrotro.canvas.rendering.TSRenderingManager;
import com.ralrotro.canvas.rendering.awt.TSEDefaultGraphics;
import com.ralrotro.canvas.rendering.awt.u;
import com.ralrotro.graphicaldrawing.TSEGraphManager;
import com.ralrotro.graphicaldrawing.TSTransform;
import com.ralrotro.util.TSRuntimeException;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Image canvas that writes the graph drawing to a PDF document.
 */
public class TSPDFImageCanvas extends TSImageCanvas {
	
    String title = null;
    
    
    TSPDFImageCanvasPreferenceTailor imageCanvasPreferenceTailor = null;
    
	
	/**
	 * Constructor with the graph manager and the output stream specified.
	 */
	public TSPDFImageCanvas(TSEGraphManager gm, OutputStream os) {
		super(gm, os);
	}
	
	
	/**
	 * Override the method in the superclass to write the image to the output
	 * stream in the PDF format.
	 */
	protected void encodeImage(OutputStream os, BufferedImage bimg) {
	    // Checked failures are wrapped in an unchecked TSRuntimeException that keeps the original
	    // exception.
	    try {
	        writePDFFormat(os, bimg);
	    }
	    catch (Exception e) {
            TSRuntimeException ex = new TSRuntimeException(e.getMessage());
            ex.setOriginalException(e);
            throw ex;
	    }
	}
	
    
    /**
     * Returns an instance of TSPDFImageCanvasPreferenceTailor.
     */
    protected TSImageCanvasPreferenceTailor getImageCanvasPreferenceTailor() {
        // The tailor is created lazily on first use and reused afterwards. It binds to the
        // preference data present at that moment.
        if (imageCanvasPreferenceTailor == null) {
            imageCanvasPreferenceTailor =
                new TSPDFImageCanvasPreferenceTailor(getPreferenceData());
        }
        
        return imageCanvasPreferenceTailor;
    }
    
    
    /**
     * Write the image to the output stream in the PDF format.
     */
    private void writePDFFormat(OutputStream os, BufferedImage bimg)
        throws IOException
    {
        // The document is sized to imageWidth by imageHeight, so the PDF page matches the canvas
        // in size. A null document means nothing is written to the stream.
        Document document = createPDFDocument(imageWidth, imageHeight);
        
        if (document == null) {
            return;
        }
        
        // Any failure while opening, drawing or adding the template is rethrown as an IOException
        // carrying only the message, so the original stack trace is lost here.
        try {
            PdfWriter writer = PdfWriter.getInstance(document, os);
            // The creator and title reach the PDF only once the writer listens to the document.
            // The title is added only when one has been set.
            document.addCreator("Tom Sawyer Visualization");
            
            if (getTitle() != null) {
                document.addTitle(getTitle());
            }
            
            document.open();
            PdfContentByte cb = writer.getDirectContent();          
            // Drawing goes into a template of the same size, which is placed once at the origin
            // after rendering has finished.
            PdfTemplate tp = cb.createTemplate(imageWidth, imageHeight);
            Graphics2D tg = tp.createGraphics(imageWidth, imageHeight);
            
            TSTransform deviceTrans = getTransform();
            TSEDefaultGraphics graphics = new TSEDefaultGraphics(tg, deviceTrans);
            
            // The rendering manager draws through this Graphics2D, so the drawing lands in the PDF
            // as vector content. The bimg argument is never used.
            u rendering = new u(graphics);
            TSRenderingManager renderingManager = new TSRenderingManager(graphManager, rendering);
            
            // The device transform is the one given to the graphics wrapper, so rendering and
            // graphics agree on coordinates.
            renderingManager.setTransform(deviceTrans);
            renderingManager.setGrid(getGrid());
            renderingManager.setPreferenceData(getPreferenceData());
            renderingManager.setRenderableObjects(renderableObjects);
            
            // The graphics are disposed and the template placed also when drawing fails; else the
            // template's graphic states stay unbalanced, the page stays empty and closing fails.
            try {
                renderingManager.draw();
            }
            finally {
                graphics.dispose();
                
                // The template is added only after dispose, so the drawing in it is finished first.
                cb.addTemplate(tp, 0.0F, 0.0F);
            }
        }
        catch (Exception e) {
            throw new IOException(e.getMessage());
        }
        finally {
            // close finishes the PDF and closes the writer and the stream, also after a failed
            // write.
            document.close();
        }
    }
    
    
    /**
     * The page rectangle has the exact size in points, with no margins or paper format.
     */
    private Document createPDFDocument(int width, int height) {
        return new Document(new Rectangle(width, height));
    }
    
    
    /**
     * Sets the title of the PDF document.
     */
    public void setTitle(String title) {
        this.title = title;
    }
    
    
    /**
     * Returns the title of the PDF document.
     */
    public String getTitle() {
        return title;
    }
}
