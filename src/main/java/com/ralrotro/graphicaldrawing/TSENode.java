package com.ralrotro.graphicaldrawing;

import com.ralrotro.graph.TSGraphObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A node of a graph: a box in its bounds, with labels and connectors.
 */
public class TSENode extends TSGraphObject {

    //
    // <<STATE>>
    
    private final List<TSENodeLabel> labels = new ArrayList<>();
    private final List<TSEConnector> connectors = new ArrayList<>();
    
    
    //
    // [[ACCESS METHODS]] -- Public
    
    public void addLabel(TSENodeLabel label) {
        labels.add(label);
    }
    
    /**
     * The list itself is returned, not a copy, so TSEGraph bounds include anything added through
     * it.
     */
    public List<TSENodeLabel> getLabels() {
        return labels;
    }
    
    public void addConnector(TSEConnector connector) {
        connectors.add(connector);
    }
    
    /**
     * Also the live list, as with getLabels.
     */
    public List<TSEConnector> getConnectors() {
        return connectors;
    }
}
