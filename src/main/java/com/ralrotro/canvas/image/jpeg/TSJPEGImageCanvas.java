package com.ralrotro.canvas.image.jpeg;

import com.sun.image.codec.jpeg.ImageFormatException;
import com.ralrotro.canvas.image.TSImageCanvas;
import com.ralrotro.canvas.image.TSImageCanvasPreferenceTailor;
import com.ralrotro.graphicaldrawing.TSEGraphManager;
import com.ralrotro.graphicaldrawing.image.ew;
import com.ralrotro.util.TSRuntimeException;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;

/**
 * An image canvas for the JPEG format.
 */
public class TSJPEGImageCanvas extends TSImageCanvas {

    // state variables
    double quality;
    
    //
    // <<CONSTRUCTORS>>
    
    /**
     * Constructor for TSJPEGImageCanvas.
     */
    public TSJPEGImageCanvas(TSEGraphManager manager, OutputStream out) {
        super(manager, out);
    }

    //
    // [[OPERATIONS]] -- Protected

    // field -- the TSJPEGImageCanvasPreferenceTailor
    TSJPEGImageCanvasPreferenceTailor imageCanvasPreferenceTailor = null;
    
    /**
     * @see com.ralrotro.canvas.image.TSImageCanvas#init()
     */
    protected void init() {
        super.init();        
        // A new tailor is built on each init, so quality is reread from the current preference
        // data and setQuality takes effect on the next paint.
        quality =  new TSJPEGImageCanvasPreferenceTailor(getPreferenceData()).getQuality();        
    }
    
    /**
     * Returns the image canvas preference tailor for this canvas.
     */
    protected TSImageCanvasPreferenceTailor getImageCanvasPreferenceTailor() {
        // Cached over the preference data present at the first call. A later setPreferenceData
        // does not reach this tailor.
        if (imageCanvasPreferenceTailor == null) {
            imageCanvasPreferenceTailor = new TSJPEGImageCanvasPreferenceTailor(
                getPreferenceData());
        }
        
        return imageCanvasPreferenceTailor;
    }
    
    /**
     * @see com.ralrotro.canvas.image.TSImageCanvas#encodeImage(java.io.OutputStream, java.awt.image.BufferedImage)
     */
    protected void encodeImage(OutputStream out, BufferedImage image) {
        // Every exception, checked or not, is rethrown as TSRuntimeException with the original
        // attached. The copied message may be null.
        try {
            writeJPEGFormat(out, image);
        } catch (Exception e) {
            // rethrow as a runtime exception
            TSRuntimeException ex = new TSRuntimeException(e.getMessage());
            ex.setOriginalException(e);
            throw ex;
        }
    }
    
    /**
     * Write out the image to jpeg format.
     */
    private void writeJPEGFormat(OutputStream out, BufferedImage image) throws IOException, ImageFormatException {
        // Quality is stored as a double and narrowed to float here.
        ew.a(out, image, (float)quality);
    }
}
