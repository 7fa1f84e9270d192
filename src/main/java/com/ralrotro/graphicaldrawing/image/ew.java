package com.ralrotro.graphicaldrawing.image;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.stream.ImageOutputStream;

/**
 * Writes images in the JPEG format.
 */
public final class ew {

    //
    // <<CONSTRUCTORS>>
    
    private ew() {
    }
    
    
    //
    // [[OPERATIONS]] -- Public
    
    /**
     * Writes the given image to the given stream as a JPEG of the given
     * quality, from 0 (smallest) to 1 (best). The stream is left open.
     */
    public static void a(OutputStream out, BufferedImage image, float quality) throws IOException {
        // next() throws NoSuchElementException when no JPEG writer is registered.
        ImageWriter writer = ImageIO.getImageWritersByFormatName("jpeg").next();
        ImageWriteParam param = writer.getDefaultWriteParam();
        // Explicit mode is required; setCompressionQuality throws IllegalStateException in any
        // other mode.
        param.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
        param.setCompressionQuality(quality);
        
        try (ImageOutputStream imageOut = ImageIO.createImageOutputStream(out)) {
            writer.setOutput(imageOut);
            writer.write(null, new IIOImage(image, null, null), param);
        } finally {
            // Disposed in finally so the writer is released even when writing fails.
            writer.dispose();
        }
    }
}
