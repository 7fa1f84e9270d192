package com.ralrotro.util;

/**
 * An unchecked exception of the library. It may keep the exception
 * that caused it.
 */
public class TSRuntimeException extends RuntimeException {

    //
    // <<STATE>>
    
    /**
     * The exception that caused this one, if any.
     */
    private Throwable originalException;
    
    
    //
    // <<CONSTRUCTORS>>
    
    /**
     * Creates an instance of this class with the given message.
     */
    public TSRuntimeException(String message) {
        super(message);
    }
    
    
    //
    // [[ACCESS METHODS]] -- Public
    
    /**
     * Sets the exception that caused this one.
     */
    public void setOriginalException(Throwable originalException) {
        // May be set at any time; the last value set wins.
        this.originalException = originalException;
    }
    
    /**
     * Returns the exception that caused this one, as set by
     * setOriginalException.
     */
    public Throwable getCause() {
        // Overriding getCause lets printStackTrace print a "Caused by" section for the exception
        // set here; it is null until then.
        return originalException;
    }
}
