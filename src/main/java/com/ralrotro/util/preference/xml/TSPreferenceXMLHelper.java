package com.ralrotro.util.preference.xml;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Writes preferences of plain values (boolean, int, double and String)
 * to XML and reads them back. Each preference is an
 * <code>&lt;option name=".." type=".." value=".."/&gt;</code> element,
 * the same form that the description files of the tailors use.
 */
public class TSPreferenceXMLHelper {

    //
    // [[OPERATIONS]] -- Public
    
    /**
     * Appends an element holding the named preference to the given
     * parent.
     *
     * @return <code>true</code> if the value is a plain value and was
     *         written; <code>false</code> otherwise.
     */
    public boolean writePreference(String name, Object value, Element parent) {
        // Anything but Boolean, Integer, Double or String gets no type, and that includes null,
        // since instanceof is false for null. A Long or Float is refused too.
        String type = value instanceof Boolean ? "boolean" :
            value instanceof Integer ? "int" :
            value instanceof Double ? "double" :
            value instanceof String ? "string" : null;
        
        // A refused value leaves the parent without a new child.
        if (type == null) {
            return false;
        }
        
        // The text comes from toString, which the valueOf calls in parseValue read back. For
        // example, 0.5 is written as "0.5" and read back as Double 0.5.
        appendOption(parent, name, type, value.toString());
        return true;
    }
    
    /**
     * Reads back the named preference written into the given element, or
     * <code>null</code> if it holds none.
     */
    public Object readObject(Element element, String key) {
        Element option = findOption(element, key);
        return option == null ? null :
            parseValue(option.getAttribute("type"), option.getAttribute("value"));
    }
    
    
    //
    // [[HELPERS]] -- Public
    
    /**
     * Appends an option element of the given name, type and value text to
     * the parent and returns it.
     */
    public static Element appendOption(Element parent, String name, String type, String value) {
        // The element is created by the parent's owner document, so the parent must already belong
        // to a document.
        Element option = parent.getOwnerDocument().createElement("option");
        option.setAttribute("name", name);
        option.setAttribute("type", type);
        option.setAttribute("value", value);
        parent.appendChild(option);
        return option;
    }
    
    /**
     * Returns the option child of the given element that has the given
     * name, or <code>null</code>.
     */
    public static Element findOption(Element element, String name) {
        NodeList children = element.getChildNodes();
        
        // Only direct children are searched. With duplicate names, the first one wins.
        for (int i = 0; i < children.getLength(); i++) {
            Node child = children.item(i);
            
            if (child instanceof Element &&
                "option".equals(child.getNodeName()) &&
                name.equals(((Element) child).getAttribute("name"))) {
                return (Element) child;
            }
        }
        
        return null;
    }
    
    /**
     * Returns the plain value of the given type written as the given text,
     * or <code>null</code> for any other type.
     */
    public static Object parseValue(String type, String value) {
        // A missing attribute gives "" here, which falls to default. Text that does not parse
        // makes Integer.valueOf or Double.valueOf throw. Boolean.valueOf gives false for anything
        // but "true", ignoring case.
        switch (type) {
            case "boolean":
                return Boolean.valueOf(value);
            case "int":
                return Integer.valueOf(value);
            case "double":
                return Double.valueOf(value);
            case "string":
                return value;
            default:
                return null;
        }
    }
}
