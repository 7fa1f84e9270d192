/*
 * Writes JPEG canvas preferences to XML, sending the export-bounds entry to the graph-drawing
 * preference helper and every other key to the inherited writer; reading goes to that same helper.
 */
package com.ralrotro.canvas.image.jpeg;

import com.ralrotro.graphicaldrawing.xml.TSEPreferenceXMLHelper;
import com.ralrotro.util.preference.xml.TSPreferenceXMLHelper;

import org.w3c.dom.Element;

/**
 * An XML helper class for TSJPEGImageCanvasPreferenceTailor.
 */
public class TSJPEGImageCanvasPreferenceXMLHelper extends TSPreferenceXMLHelper {
    
    /**
     * Writes the entry of the data into the given element.
     */
    public boolean writePreference(String name, Object data, Element result) {
        boolean flag = true;
        // The bounds entry holds a rectangle, so the graph-drawing helper writes it, and flag
        // stays true whatever that call does.
        if (name.equals("JPEGImageCanvas:exportRangeBounds")) {
            TSEPreferenceXMLHelper.createPreference(name, data, result);
        } else {
            flag = super.writePreference(name, data, result);
        }
        
        return flag;
    }
    
    public Object readObject(Element preference, String key) {    
       return TSEPreferenceXMLHelper.readObject(preference, key);
    }
}
