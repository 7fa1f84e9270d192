package com.ralrotro.util;

/**
 * The licence levels of image work.
 */
public final class db {

    /**
     * The level of exporting images.
     */
    public static final String b0 = "image export";

    /**
     * The level of saving a visible display canvas to a file.
     */
    public static final String a5 = "display canvas image export";

    //
    // <<CONSTRUCTORS>>
    
    private db() {
    }
    
    
    //
    // [[OPERATIONS]] -- Public
    
    /**
     * Checks the given level; a TSRuntimeException naming it is thrown
     * when it is not licensed.
     */
    public static void a(String level) {
        // Throws for every level, since TSLicenseManager licenses none.
        TSLicenseManager.checkLicenseException(level);
    }
    
    /**
     * Returns a non-zero value while the given level is not licensed.
     */
    public static int e(String level) {
        // 0 when licensed, 1 when not; with no licence held it is always 1.
        return TSLicenseManager.isLicensed(level) ? 0 : 1;
    }
}
