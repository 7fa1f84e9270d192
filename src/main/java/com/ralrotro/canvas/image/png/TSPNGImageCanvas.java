package com.ralrotro.canvas.image.png;

import com.keypoint.PngEncoder;
import com.ralrotro.canvas.image.TSImageCanvas;
import com.ralrotro.canvas.image.TSImageCanvasPreferenceTailor;
import com.ralrotro.graphicaldrawing.TSEGraphManager;
import com.ralrotro.util.TSRuntimeException;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Image canvas that encodes the rendered graph image in the PNG format
 * using com.keypoint.PngEncoder.
 */
public class TSPNGImageCanvas extends TSImageCanvas {

	
	// Alpha component flag of the PNG image
	boolean useAlpha;

	// Filter depth passed to the PNG encoder.
	int filterDepth;

    // Compression level passed to the PNG encoder.
	int compressionLevel;


	TSPNGImageCanvasPreferenceTailor imageCanvasPreferenceTailor = null;
	
	
	/**
	 * Constructor with the graph manager and the output stream specified.
	 */
	public TSPNGImageCanvas(TSEGraphManager gm, OutputStream os) {
		super(gm, os);
	}

	
	/**
	 * Initializes the PNG image canvas with the preference setting.
	 */
	protected void init() {
		// super.init runs first, so the preference data exists before the encoder options are
		// read. The options are copied once, and later changes to preferences need another init.
		super.init();

	    TSPNGImageCanvasPreferenceTailor tailor = 
	    	new TSPNGImageCanvasPreferenceTailor(getPreferenceData());
        
        useAlpha = tailor.isUseAlpha();
		
		filterDepth = tailor.getFilterDepth();
		
		compressionLevel = tailor.getCompressionLevel();
	}
    
    
    /**
     * Returns an instance of TSPNGImageCanvasPreferenceTailor.
     */
    protected TSImageCanvasPreferenceTailor getImageCanvasPreferenceTailor() {
        // The tailor is created lazily on first use and reused afterwards. It is a separate
        // instance from the one that init creates.
        if (imageCanvasPreferenceTailor == null) {
            imageCanvasPreferenceTailor =
                new TSPNGImageCanvasPreferenceTailor(getPreferenceData());
        }
        
        return imageCanvasPreferenceTailor;
    }
    
	

	/**
	 * Encode the image to the PNG format using PngEncoder.
	 */
	protected void encodeImage(OutputStream os, BufferedImage bimg) {
		try {
			writePNGFormat(os, bimg);
		}
		catch (Exception e) {
			TSRuntimeException ex = new TSRuntimeException(e.getMessage());
			ex.setOriginalException(e);
			throw ex;
		}
	}

	
	/**
     * Encode the image to the PNG format using PngEncoder.
	 */
	private void writePNGFormat(OutputStream os, BufferedImage bimg)
		throws IOException {
		byte [] pngbytes = null;
		
		try {
			// Encoder failures are wrapped in a TSRuntimeException that keeps the original
			// exception.
			PngEncoder encoder =
                        new PngEncoder(
                        bimg, useAlpha, filterDepth, compressionLevel);
			pngbytes = encoder.pngEncode();
		}
		catch (Exception e) {
			TSRuntimeException ex = new TSRuntimeException(e.getMessage());
			ex.setOriginalException(e);
			throw ex;
		}
		
		// The stream is closed after writing, so the caller cannot append to it. A null result
		// from the encoder is treated as a failure.
		if (pngbytes != null) {
			os.write(pngbytes);
			os.flush();
			os.close();
		}
		else {
			throw new TSRuntimeException("PNG Image encoding failed");
		}
	}
}
