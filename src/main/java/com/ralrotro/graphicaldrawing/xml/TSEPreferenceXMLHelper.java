package com.ralrotro.graphicaldrawing.xml;

import com.ralrotro.drawing.geometry.TSConstRect;
import com.ralrotro.graphicaldrawing.awt.TSEColor;
import com.ralrotro.graphicaldrawing.awt.TSEFont;
import com.ralrotro.util.preference.xml.TSPreferenceXMLHelper;

import java.awt.Color;
import java.awt.Font;

import org.w3c.dom.Element;

/**
 * Writes preferences to XML and reads them back, the values of the
 * graphical drawing (TSConstRect, TSEColor and TSEFont) as well as the
 * plain values that TSPreferenceXMLHelper writes.
 */
public final class TSEPreferenceXMLHelper {

    //
    // <<CONSTRUCTORS>>
    
    private TSEPreferenceXMLHelper() {
    }
    
    
    //
    // [[OPERATIONS]] -- Public
    
    /**
     * Appends an element holding the named preference to the given
     * parent.
     *
     * @return <code>true</code> if the value was written;
     *         <code>false</code> if it is of no supported type.
     */
    public static boolean createPreference(String name, Object value, Element parent) {
        if (value instanceof TSConstRect) {
            TSConstRect rect = (TSConstRect) value;
            // Comma-joined as left, top, right, bottom, the order in which readObject reads them
            // back.
            TSPreferenceXMLHelper.appendOption(parent, name, "rect", rect.getLeft() + "," +
                rect.getTop() + "," + rect.getRight() + "," + rect.getBottom());
        } else if (value instanceof TSEColor) {
            Color color = ((TSEColor) value).getColor();
            // Alpha is not written; TSEColor is always built opaque.
            TSPreferenceXMLHelper.appendOption(parent, name, "color",
                color.getRed() + "," + color.getGreen() + "," + color.getBlue());
        } else if (value instanceof TSEFont) {
            Font font = ((TSEFont) value).getFont();
            // Style is the AWT style int and size is in points, e.g. "Dialog,0,12" for a plain 12
            // point Dialog.
            TSPreferenceXMLHelper.appendOption(parent, name, "font",
                font.getName() + "," + font.getStyle() + "," + font.getSize());
        } else {
            // Any other value goes to TSPreferenceXMLHelper, whose result is returned as is.
            return new TSPreferenceXMLHelper().writePreference(name, value, parent);
        }
        
        return true;
    }
    
    /**
     * Reads back the named preference written into the given element, or
     * <code>null</code> if it holds none.
     */
    public static Object readObject(Element element, String key) {
        Element option = TSPreferenceXMLHelper.findOption(element, key);
        
        if (option == null) {
            return null;
        }
        
        String type = option.getAttribute("type");
        // A malformed value throws NumberFormatException or ArrayIndexOutOfBoundsException below;
        // nothing is caught here.
        String[] parts = option.getAttribute("value").split(",");
        
        switch (type) {
            case "rect":
                return new TSConstRect(Double.parseDouble(parts[0]), Double.parseDouble(parts[1]),
                                       Double.parseDouble(parts[2]), Double.parseDouble(parts[3]));
            case "color":
                return new TSEColor(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]),
                                    Integer.parseInt(parts[2]));
            case "font":
                return new TSEFont(new Font(parts[0], Integer.parseInt(parts[1]),
                                            Integer.parseInt(parts[2])));
            default:
                // Other types get the whole value string, unsplit.
                return TSPreferenceXMLHelper.parseValue(type, option.getAttribute("value"));
        }
    }
}
