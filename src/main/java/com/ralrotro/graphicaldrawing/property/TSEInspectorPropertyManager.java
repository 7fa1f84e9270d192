package com.ralrotro.graphicaldrawing.property;

import com.ralrotro.drawing.geometry.TSConstRect;
import com.ralrotro.graph.TSGraphObject;
import com.ralrotro.graphicaldrawing.TSEEdge;
import com.ralrotro.graphicaldrawing.TSENode;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Gives the properties that an inspector shows for a graph object.
 */
public class TSEInspectorPropertyManager {

    //
    // [[OPERATIONS]] -- Public
    
    /**
     * Returns the properties of the given object, by name, in the order
     * an inspector shows them: its name; a node's position and size; an
     * edge's source and target.
     */
    public Map<String, String> getProperties(TSGraphObject object) {
        // LinkedHashMap keeps insertion order, which is the order an inspector shows.
        Map<String, String> properties = new LinkedHashMap<>();
        
        // A null name leaves the key out rather than storing null.
        if (object.getName() != null) {
            properties.put("name", object.getName());
        }
        
        if (object instanceof TSENode) {
            TSConstRect bounds = object.getBounds();
            // x and y are the center of the node, not its top left.
            properties.put("x", String.valueOf(bounds.getCenterX()));
            properties.put("y", String.valueOf(bounds.getCenterY()));
            properties.put("width", String.valueOf(bounds.getWidth()));
            properties.put("height", String.valueOf(bounds.getHeight()));
        } else if (object instanceof TSEEdge) {
            // String.valueOf turns a null node name into the text "null".
            properties.put("source", String.valueOf(((TSEEdge) object).getSourceNode().getName()));
            properties.put("target", String.valueOf(((TSEEdge) object).getTargetNode().getName()));
        }
        
        return properties;
    }
}
