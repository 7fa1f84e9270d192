package com.ralrotro.util.option;

import com.ralrotro.util.TSRuntimeException;
import com.ralrotro.util.preference.TSPreferenceData;
import com.ralrotro.util.preference.xml.TSPreferenceXMLHelper;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Reads option values from preference data. A value that is not set
 * there is read from the defaults of a description file.
 */
public class a9 {

    //
    // <<STATE>>
    
    /**
     * The default values of the description file, by option name.
     */
    private final Map<String, Object> defaults = new HashMap<>();
    
    
    //
    // <<CONSTRUCTORS>>
    
    /**
     * Creates a helper with the defaults of the description file at the
     * given class path.
     */
    public a9(String descriptionFilePath) {
        // A path without a leading "/" is resolved relative to this class's package.
        InputStream in = a9.class.getResourceAsStream(descriptionFilePath);
        
        if (in == null) {
            throw new TSRuntimeException("No description file " + descriptionFilePath);
        }
        
        // The stream is closed once parsing ends, whether or not it fails.
        try (in) {
            // Finds option elements at any depth, in document order.
            NodeList options = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(in).getDocumentElement().getElementsByTagName("option");
            
            for (int i = 0; i < options.getLength(); i++) {
                Element option = (Element) options.item(i);
                // On a duplicate name the later option replaces the earlier.
                defaults.put(option.getAttribute("name"),
                    TSPreferenceXMLHelper.parseValue(option.getAttribute("type"),
                                                     option.getAttribute("value")));
            }
        } catch (Exception e) {
            // Any parse or read failure is rethrown unchecked, keeping e as its cause.
            TSRuntimeException ex = new TSRuntimeException(e.getMessage());
            ex.setOriginalException(e);
            throw ex;
        }
    }
    
    
    //
    // [[ACCESS METHODS]] -- Public
    
    /**
     * Returns the named boolean option.
     */
    public boolean a(TSPreferenceData data, TSOptionKey key, String name) {
        // A missing value with no default unboxes null and throws NullPointerException; a value of
        // another type throws ClassCastException.
        return (Boolean) e(data, key, name);
    }
    
    /**
     * Returns the named double option.
     */
    public double b(TSPreferenceData data, TSOptionKey key, String name) {
        // Any Number works, so an Integer reads as a double here and 2.9 reads as int 2 below.
        return ((Number) e(data, key, name)).doubleValue();
    }
    
    /**
     * Returns the named int option.
     */
    public int c(TSPreferenceData data, TSOptionKey key, String name) {
        return ((Number) e(data, key, name)).intValue();
    }
    
    /**
     * Returns the named String option.
     */
    public String d(TSPreferenceData data, TSOptionKey key, String name) {
        return (String) e(data, key, name);
    }
    
    /**
     * Returns the named option: the value set in the preference data, else
     * the default of the description file, else <code>null</code>.
     */
    public Object e(TSPreferenceData data, TSOptionKey key, String name) {
        Object value = data.getOption(key, name);
        // Defaults are by name only, shared by every scope key.
        return value != null ? value : defaults.get(name);
    }
}
