package com.ralrotro.util.preference;

import com.ralrotro.util.option.a9;

import java.util.HashMap;
import java.util.Map;

/**
 * The base of the classes that read and write a group of preferences
 * in a TSPreferenceData. Each tailor names a description file that gives
 * the defaults of its options.
 */
public abstract class TSPreferenceTailor {

    //
    // <<STATE>>
    
    /**
     * The helpers of the description files loaded so far, by path.
     */
    private static final Map<String, a9> helpers = new HashMap<>();
    
    /**
     * The preference data on which this tailor operates.
     */
    private final TSPreferenceData preferenceData;
    
    
    //
    // <<CONSTRUCTORS>>
    
    /**
     * Creates a tailor that operates on the given preference data.
     */
    public TSPreferenceTailor(TSPreferenceData preferenceData) {
        // Held by reference, so changes made by this tailor are seen by every holder of the data.
        this.preferenceData = preferenceData;
    }
    
    
    //
    // [[ACCESS METHODS]] -- Public
    
    /**
     * Returns the preference data on which this tailor operates.
     */
    public TSPreferenceData getPreferenceData() {
        return preferenceData;
    }
    
    /**
     * Returns the class path of the file that describes the options of
     * this tailor and their defaults.
     */
    protected abstract String getDescriptionFilePath();
    
    /**
     * Returns the helper that reads the options of this tailor, with the
     * defaults of its description file.
     */
    protected a9 getPreferenceHelper() {
        // The map is static and shared across threads, so access is locked, and each description
        // file is parsed once. If the a9 constructor throws, nothing is stored and the next call
        // tries again.
        synchronized (helpers) {
            return helpers.computeIfAbsent(getDescriptionFilePath(), a9::new);
        }
    }
}
