package com.ralrotro.util.preference;

import com.ralrotro.util.option.TSOptionKey;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds option values by scope key and option name. Tailors read and
 * write their settings through an instance of this class.
 */
public class TSPreferenceData {

    //
    // <<STATE>>
    
    /**
     * The option values of each scope; the <code>null</code> key is the
     * global scope.
     */
    private final Map<TSOptionKey, Map<String, Object>> options = new HashMap<>();
    
    
    //
    // [[ACCESS METHODS]] -- Public
    
    /**
     * Sets the value of the named option in the given scope. Primitive
     * values are held boxed; a <code>null</code> value clears the option.
     */
    public void setOption(TSOptionKey key, String name, Object value) {
        // Scopes match by identity, since TSOptionKey does not override equals; HashMap accepts
        // the null global key.
        options.computeIfAbsent(key, k -> new HashMap<>()).put(name, value);
    }
    
    /**
     * Returns the value of the named option in the given scope, or
     * <code>null</code> when none is set.
     */
    public Object getOption(TSOptionKey key, String name) {
        Map<String, Object> scope = options.get(key);
        // An unknown scope or name gives null, the same as a cleared option.
        return scope == null ? null : scope.get(name);
    }
}
