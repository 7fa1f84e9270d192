package com.ralrotro.canvas.rendering;

import com.ralrotro.canvas.TSERenderableObject;
import com.ralrotro.graphicaldrawing.TSEConnector;
import com.ralrotro.graphicaldrawing.TSEConnectorLabel;
import com.ralrotro.graphicaldrawing.TSEEdge;
import com.ralrotro.graphicaldrawing.TSEEdgeLabel;
import com.ralrotro.graphicaldrawing.TSEGraph;
import com.ralrotro.graphicaldrawing.TSEGraphManager;
import com.ralrotro.graphicaldrawing.TSENode;
import com.ralrotro.graphicaldrawing.TSENodeLabel;
import com.ralrotro.graphicaldrawing.TSEPNode;
import com.ralrotro.graphicaldrawing.TSTransform;
import com.ralrotro.graphicaldrawing.grid.TSGrid;
import com.ralrotro.util.preference.TSPreferenceData;

import java.util.List;

/**
 * Draws the main display graph of a graph manager through a rendering
 * context: the graph, the grid, the edges and the nodes with their
 * labels, connectors and bends, then the renderable objects. The
 * rendering preferences decide what is drawn and in which order.
 */
public class TSRenderingManager
{
	private TSEGraphManager graph_manager;
	private TSRenderingContext rendering_context;
	private TSTransform transform;
	private TSGrid grid;
	private TSPreferenceData preference_data;
	private List renderable_objects;
	private boolean draw_background = true;
	private boolean draw_selected_only = false;

	/**
	 * Constructor.
	 *
	 * @param graph_manager The manager whose main display graph is drawn.
	 * @param rendering_context The context that draws each part.
	 */
	public TSRenderingManager( TSEGraphManager graph_manager, TSRenderingContext rendering_context )
	{
		this.graph_manager = graph_manager;
		this.rendering_context = rendering_context;
	}

	/**
	 * Sets the graph-to-device transform handed to the context.
	 */
	public void setTransform( TSTransform transform )
	{
		this.transform = transform;
	}

	/**
	 * Sets the grid to draw, or <code>null</code> for none.
	 */
	public void setGrid( TSGrid grid )
	{
		this.grid = grid;
	}

	/**
	 * Sets the preference data that holds the rendering preferences.
	 */
	public void setPreferenceData( TSPreferenceData preference_data )
	{
		this.preference_data = preference_data;
	}

	/**
	 * Sets the renderable objects drawn over the graph.
	 */
	public void setRenderableObjects( List renderable_objects )
	{
		this.renderable_objects = renderable_objects;
	}

	/**
	 * Sets whether the graph's background is drawn at all; the rendering
	 * preferences decide the rest. It is drawn by default.
	 */
	public void setDrawBackground( boolean draw_background )
	{
		this.draw_background = draw_background;
	}

	/**
	 * Sets whether only the selected objects are drawn, whatever the
	 * rendering preferences say.
	 */
	public void setDrawSelectedOnly( boolean draw_selected_only )
	{
		this.draw_selected_only = draw_selected_only;
	}

	/**
	 * Draws the graph through the rendering context.
	 */
	public void draw()
	{
		TSRenderingPreferenceTailor tailor = new TSRenderingPreferenceTailor( preference_data );
		// Either flag alone limits the drawing to selected objects.
		boolean selected_only = draw_selected_only || tailor.isDrawSelectedOnly();
		boolean selection_state = tailor.isDrawSelectionState();
		TSEGraph graph = graph_manager.getMainDisplayGraph();

		rendering_context.setTransform( transform );
		rendering_context.setPreferenceData( preference_data );
		// The clip is the transform's whole world area, so the background and grid cover the whole
		// page.
		rendering_context.init( transform.getWorldBounds() );

		// The graph's group is always opened and closed, even when no background is drawn.
		rendering_context.startGroup( graph );
		if( draw_background )
		{
			rendering_context.drawGraphUI( graph );
		}
		rendering_context.endGroup();

		// The grid is drawn only when one is set and the preferences ask for it.
		if( grid != null && tailor.isDrawGrid() )
		{
			rendering_context.drawGrid( grid );
		}

		// Whatever is drawn later lies on top. This preference decides whether edges cover nodes
		// or nodes cover edges.
		if( tailor.isDrawNodesBeforeEdges() )
		{
			drawNodes( graph, selected_only, selection_state );
			drawEdges( graph, selected_only );
		}
		else
		{
			drawEdges( graph, selected_only );
			drawNodes( graph, selected_only, selection_state );
		}

		// Renderable objects come last, so they lie over the graph. Every element must be a
		// TSERenderableObject, or the cast fails.
		if( renderable_objects != null )
		{
			for( Object renderable_object : renderable_objects )
			{
				rendering_context.drawRenderableObject( (TSERenderableObject) renderable_object );
			}
		}

		// end is called once, after everything is drawn.
		rendering_context.end();
	}

	/**
	 * Draws the nodes with their labels and connectors.
	 */
	private void drawNodes( TSEGraph graph, boolean selected_only, boolean selection_state )
	{
		for( TSENode node : graph.getNodes() )
		{
			// Skipping an unselected node also skips its connectors and labels. A selected node
			// draws all of them, whatever their own selection.
			if( selected_only && !node.isSelected() )
			{
				continue;
			}

			// Every startGroup is matched by an endGroup, nested as node, connector, then label.
			rendering_context.startGroup( node );
			rendering_context.drawNodeUI( node );
			// Cues are drawn only for selected nodes, and only when the preferences ask. Edges
			// never get cues.
			if( selection_state && node.isSelected() )
			{
				rendering_context.drawNodeUIVisualCues( node );
			}

			for( TSEConnector connector : node.getConnectors() )
			{
				rendering_context.startGroup( connector );
				rendering_context.drawConnectorUI( connector );
				for( TSEConnectorLabel label : connector.getLabels() )
				{
					rendering_context.startGroup( label );
					rendering_context.drawConnectorLabelUI( label );
					rendering_context.endGroup();
				}
				rendering_context.endGroup();
			}

			for( TSENodeLabel label : node.getLabels() )
			{
				rendering_context.startGroup( label );
				rendering_context.drawNodeLabelUI( label );
				rendering_context.endGroup();
			}
			rendering_context.endGroup();
		}
	}

	/**
	 * Draws the edges with their bends and labels.
	 */
	private void drawEdges( TSEGraph graph, boolean selected_only )
	{
		for( TSEEdge edge : graph.getEdges() )
		{
			if( selected_only && !edge.isSelected() )
			{
				continue;
			}

			rendering_context.startGroup( edge );
			rendering_context.drawEdgeUI( edge );

			for( TSEPNode bend : edge.getBends() )
			{
				rendering_context.startGroup( bend );
				rendering_context.drawPathNodeUI( bend );
				rendering_context.endGroup();
			}

			for( TSEEdgeLabel label : edge.getLabels() )
			{
				rendering_context.startGroup( label );
				rendering_context.drawEdgeLabelUI( label );
				rendering_context.endGroup();
			}
			rendering_context.endGroup();
		}
	}
}
