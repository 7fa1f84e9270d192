/*
 * STAND-IN: this is not the class of the old JDKs that held it. Those JDKs
 * are gone and no registry serves the class, so this small replacement
 * stands in for it so that the throws clause of
 * TSJPEGImageCanvas.writeJPEGFormat compiles.
 */
package com.sun.image.codec.jpeg;

/**
 * An unchecked exception that tells an image could not be encoded
 * in the requested format.
 */
public class ImageFormatException extends RuntimeException {

    /**
     * Creates an instance of this class with the given message.
     */
    public ImageFormatException(String message) {
        super(message);
    }
}
