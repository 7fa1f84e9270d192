package com.ralrotro.graphicaldrawing;

import com.ralrotro.graph.TSGraphObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A connector of a node: a place on it where edges attach, with labels
 * of its own.
 */
public class TSEConnector extends TSGraphObject {

    //
    // <<STATE>>
    
    private final List<TSEConnectorLabel> labels = new ArrayList<>();
    
    
    //
    // [[ACCESS METHODS]] -- Public
    
    public void addLabel(TSEConnectorLabel label) {
        labels.add(label);
    }
    
    public List<TSEConnectorLabel> getLabels() {
        // Returns the live list, so adding to it or removing from it changes the labels of the
        // connector.
        return labels;
    }
}
