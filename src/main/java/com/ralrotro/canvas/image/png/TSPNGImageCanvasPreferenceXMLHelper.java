/*
 * Routes XML reading and writing of PNG image canvas preferences: the export-bounds key is written
 * by TSEPreferenceXMLHelper, other keys by the inherited writer, and each object read is delegated
 * to TSEPreferenceXMLHelper.
 */
package com.ralrotro.canvas.image.png;

import com.ralrotro.graphicaldrawing.xml.TSEPreferenceXMLHelper;
import com.ralrotro.util.preference.xml.TSPreferenceXMLHelper;

import org.w3c.dom.Element;

/**
 * A helper class for an XML file for preference data.
 */
public class TSPNGImageCanvasPreferenceXMLHelper extends TSPreferenceXMLHelper {
	
	
    public boolean writePreference(String key, Object prefObject,
            Element prefElem) {
        
        // Stays true for the bounds key; only other keys report what the superclass writer
        // returns.
        boolean isWritten = true;
        
        if (key.equals("PNGImageCanvas:exportRangeBounds")) {
            TSEPreferenceXMLHelper.createPreference(key, prefObject, prefElem);
        }
        else {
            isWritten = super.writePreference(key, prefObject, prefElem);
        }
        
        return isWritten;
    }
    
    
    public Object readObject(Element element, String key) {
        return TSEPreferenceXMLHelper.readObject(element, key);
    }
	
}
