package com.ralrotro.util;

/**
 * Checks that a feature of the library is licensed. This build holds
 * no licence, so every feature is refused.
 */
public final class TSLicenseManager {

    //
    // <<CONSTRUCTORS>>
    
    private TSLicenseManager() {
    }
    
    
    //
    // [[OPERATIONS]] -- Public
    
    /**
     * Returns whether the given feature is licensed. No licence is held,
     * so no feature is.
     */
    public static boolean isLicensed(String feature) {
        // checkLicenseException and db both rest on this value.
        return false;
    }
    
    /**
     * Throws a TSRuntimeException naming the given feature when it is
     * not licensed.
     */
    public static void checkLicenseException(String feature) {
        if (!isLicensed(feature)) {
            // E.g. "image export is not licensed".
            throw new TSRuntimeException(feature + " is not licensed");
        }
    }
}
