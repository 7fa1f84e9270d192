package com.ralrotro.canvas.rendering;

import com.ralrotro.canvas.TSERenderableObject;
import com.ralrotro.drawing.geometry.TSConstRect;
import com.ralrotro.graph.TSGraphObject;
import com.ralrotro.graphicaldrawing.TSEConnector;
import com.ralrotro.graphicaldrawing.TSEConnectorLabel;
import com.ralrotro.graphicaldrawing.TSEEdge;
import com.ralrotro.graphicaldrawing.TSEEdgeLabel;
import com.ralrotro.graphicaldrawing.TSEGraph;
import com.ralrotro.graphicaldrawing.TSENode;
import com.ralrotro.graphicaldrawing.TSENodeLabel;
import com.ralrotro.graphicaldrawing.TSEPNode;
import com.ralrotro.graphicaldrawing.TSTransform;
import com.ralrotro.graphicaldrawing.grid.TSGrid;
import com.ralrotro.util.preference.TSPreferenceData;

/**
 * Renders graph content (graphical and non-graphical elements) into
 * a graphics context.
 */
public interface TSRenderingContext
{
	/**
	 * Performs additional steps to initialize the rendering.
	 * 
	 * @param dirty_rect The dirty rectangle that needs to be rendered.
	 *            
	 */
	public void init( TSConstRect dirty_rect );

	/**
	 * Performs additional steps to de-initialize the rendering.
	 */
	public void end();

	/**
	 * Draws the graph.
	 *
	 * @param graph The graph to render.
	 */
	public void drawGraphUI( TSEGraph graph );

	/**
	 * Draws the node.
	 *
	 * @param node The node to render.
	 */
	public void drawNodeUI( TSENode node );

	/**
	 * Draws node visual cues.
	 *
	 * @param node The node view.
	 */
	public void drawNodeUIVisualCues( TSENode node );

	/**
	 * Draws the edge.
	 *
	 * @param edge The edge to render.
	 */
	public void drawEdgeUI( TSEEdge edge );

	/**
	 * Draws the node label.
	 *
	 * @param label The node label to render.
	 */
	public void drawNodeLabelUI( TSENodeLabel label );

	/**
	 * Draws the edge label.
	 *
	 * @param label The edge label to render.
	 */
	public void drawEdgeLabelUI( TSEEdgeLabel label );

	/**
	 * Draws the connector label.
	 *
	 * @param label The connector label to render.
	 */
	public void drawConnectorLabelUI( TSEConnectorLabel label );

	/**
	 * Draws a connector.
	 *
	 * @param connector The connector to render.
	 */
	public void drawConnectorUI( TSEConnector connector );

	/**
	 * Draws the path node.
	 *
	 * @param path_node The path node.
	 */
	public void drawPathNodeUI( TSEPNode path_node );

	/**
	 * Draws a renderable object.
	 *
	 * @param renderable_object The renderable object to render.
	 */
	public void drawRenderableObject( TSERenderableObject renderable_object );

	/**
	 * Draws the grid.
	 *
	 * @param grid The grid to render.
	 */
	public void drawGrid( TSGrid grid );

	/**
	 * Gets the clip bounds.
	 *
	 * @return TSConstRect The clip bounds.
	 */
	public TSConstRect getClipBounds();

	/**
	 * Sets the clip bounds.
	 * 
	 * @param bounds The clip bounds to set.
	 */
	public void setClipBounds( TSConstRect bounds );

	/**
	 * Gets the graph-to-UI transform.
	 * 
	 * @return The graph-to-UI transform.
	 */
	public TSTransform getTransform();

	/**
	 * Sets the graph-to-UI transform.
	 *
	 * @param transform The transform to set.
	 */
	public void setTransform( TSTransform transform );

	/**
	 * Gets the preference data.
	 * 
	 * @return The preference data.
	 */
	public TSPreferenceData getPreferenceData();
	
	/**
	 * Sets the preference data.
	 * 
	 * @param preference_data The preference data to set.
	 */
	public void setPreferenceData( TSPreferenceData preference_data );
	
	/**
	 * Starts drawing items in a group.
	 *   
	 * @param group_item The graph item whose rendered items are grouped.
	 */
	public void startGroup( TSGraphObject group_item );
	
	/**
	 * Ends drawing a group of group item previously started.
	 */
	public void endGroup();
	
}
