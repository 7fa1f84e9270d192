package com.ralrotro.util;

/**
 * System services of the library: assertions and the reporting of
 * exceptions that are not rethrown.
 */
public final class TSSystem {

    //
    // <<CONSTRUCTORS>>
    
    private TSSystem() {
    }
    
    
    //
    // [[OPERATIONS]] -- Public
    
    /**
     * Fails with an AssertionError when the condition is false.
     */
    public static void tsAssert(boolean condition) {
        if (!condition) {
            // Thrown whether or not the JVM runs with assertions enabled, unlike the assert
            // statement.
            throw new AssertionError("assertion failed");
        }
    }
    
    /**
     * Reports the given exception on the standard error stream.
     */
    public static void printException(Throwable e) {
        // Goes to System.err, with the cause chain.
        e.printStackTrace();
    }
}
