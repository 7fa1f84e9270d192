/*
 * Writes and reads printer canvas preferences as XML. The border color and print range bounds keys
 * are written by TSEPreferenceXMLHelper, other keys by the inherited writer; every key is read
 * back through TSEPreferenceXMLHelper.
 */
package com.ralrotro.canvas.printer;

import com.ralrotro.graphicaldrawing.xml.TSEPreferenceXMLHelper;
import com.ralrotro.util.preference.xml.TSPreferenceXMLHelper;

import org.w3c.dom.Element;

public class TSPrinterCanvasPreferenceXMLHelper extends TSPreferenceXMLHelper
{
    public boolean writePreference(String key, Object value, Element parent)
    {
        // Stays true for the color and rectangle keys, so only the inherited writer can report
        // false.
        boolean result = true;
        if (key.equals("printerCanvas:borderColor"))
        {
            TSEPreferenceXMLHelper.createPreference(key, value, parent);
        }
        else
            if (key.equals("printerCanvas:printRangeBounds"))
        {
                TSEPreferenceXMLHelper.createPreference(key, value, parent);
        }
        else
        {
            result = super.writePreference(key, value, parent);
        }
        return result;
    }
   
    public Object readObject(Element preferenceElement, String key)
    {
        return TSEPreferenceXMLHelper.readObject(preferenceElement, key);
    }
}
