package com.ralrotro.canvas.rendering;

import com.ralrotro.util.preference.TSPreferenceData;
import com.ralrotro.util.preference.TSPreferenceTailor;

/**
 * Tailor class to simplify preference data manipulation
 * pertaining to the rendering preference tab.
 */
public class TSRenderingPreferenceTailor
	extends TSPreferenceTailor
{
	/**
	 * Constructor.
	 * 
	 * @param preference_data
	 *            the preference data on which this tailor operates.
	 */
	public TSRenderingPreferenceTailor( TSPreferenceData preference_data )
	{
		super( preference_data );
	}

	/**
	 * Returns the preference description file.
	 * 
	 * @return java.lang.String the preference description file.
	 */
	protected String getDescriptionFilePath()
	{
		return "/com/ralrotro/canvas/rendering/preferences.xml";
	}


	/**
	 * Sets whether or not the graph's background color is drawn.
	 * 
	 * @param draw_graph_background_color <code>true</code> if the graph's
	 *            background color will be drawn; <code>false</code>
	 *            otherwise.
	 */
	public void setDrawGraphBackgroundColor( boolean draw_graph_background_color )
	{
		getPreferenceData().setOption( 
				null, 
				"rendering:drawGraphBackgroundColor",
				draw_graph_background_color );
	}

	/**
	 * Gets whether or not the graph's background color is drawn.
	 * 
	 * @return Whether or not the graph's background color is drawn.
	 */
	public boolean isDrawGraphBackgroundColor()
	{
		// Boolean options are read through helper method a; the key must match the one written by
		// the setter above and the name in the description file.
		return getPreferenceHelper().a( getPreferenceData(), null, "rendering:drawGraphBackgroundColor" );
	}

	/**
	 * Sets whether or not the graph's background image is drawn.
	 * 
	 * @param draw_graph_background_image <code>true</code> if the graph's
	 *            background image will be drawn; <code>false</code>
	 *            otherwise.
	 */
	public void setDrawGraphBackgroundImage( boolean draw_graph_background_image )
	{
		getPreferenceData().setOption( 
				null, 
				"rendering:drawGraphBackgroundImage",
				draw_graph_background_image );
	}

	/**
	 * Gets whether or not the graph's background image is drawn.
	 * 
	 * @return Whether or not the graph's background image is drawn.
	 */
	public boolean isDrawGraphBackgroundImage()
	{
		// This key must stay the same as the one passed to setDrawGraphBackgroundImage, or the
		// value set there is never read back here.
		return getPreferenceHelper().a( getPreferenceData(), null, "rendering:drawGraphBackgroundImage" );
	}

	/**
	 * Sets whether or not the grid is drawn.
	 * 
	 * @param draw_grid <code>true</code> if the grid is drawn; <code>false</code>
	 *            otherwise.
	 */
	public void setDrawGrid( boolean draw_grid )
	{
		getPreferenceData().setOption( 
				null, 
				"rendering:drawGrid",
				draw_grid );
	}

	/**
	 * Gets whether or not the grid is drawn.
	 * 
	 * @return <code>true</code> if the grid is drawn; <code>false</code>
	 *         otherwise.
	 */
	public boolean isDrawGrid()
	{
		// The key string is repeated in the setter and the getter; both must be changed together
		// if it is ever renamed.
		return getPreferenceHelper().a( getPreferenceData(), null, "rendering:drawGrid" );
	}

	/**
	 * Sets whether or not the nodes are drawn before the edges.
	 * 
	 * @param draw_nodes_before_edges <code>true</code> if the  nodes are 
	 * drawn before the edges; <code>false</code> otherwise.
	 */
	public void setDrawNodesBeforeEdges(
			boolean draw_nodes_before_edges )
	{
		getPreferenceData().setOption( 
				null, 
				"rendering:drawNodesBeforeEdges",
				draw_nodes_before_edges );
	}

	/**
	 * Gets whether or not the nodes are drawn before the edges.
	 * 
	 * @return the nodes are drawn before the edges if <code>true</code>; otherwise <code>false</code>.
	 */
	public boolean isDrawNodesBeforeEdges()
	{
		// This flag only controls the order in which nodes and edges are drawn. It does not decide
		// whether either of them is drawn.
		return getPreferenceHelper().a( getPreferenceData(), null, "rendering:drawNodesBeforeEdges" );
	}

	/**
	 * Sets whether or not only the selected objects are drawn.
	 * 
	 * @param draw_selected_only <code>true</code> if only selected objects are to be drawn;
	 *            <code>false</code> otherwise.
	 */
	public void setDrawSelectedOnly(
			boolean draw_selected_only )
	{
		getPreferenceData().setOption( 
				null, 
				"rendering:drawSelectedOnly",
				draw_selected_only );
	}

	/**
	 * Gets whether or not only the selected objects are drawn.
	 * 
	 * @return <code>true</code> if only selected objects are drawn; <code>false</code> otherwise.
	 */
	public boolean isDrawSelectedOnly()
	{
		// This flag and rendering:drawSelectionState are stored under separate keys, so each can
		// be set without changing the other.
		return getPreferenceHelper().a( getPreferenceData(), null, "rendering:drawSelectedOnly" );
	}

	/**
	 * Sets whether or not the objects' selection state is drawn.
	 * 
	 * @param draw_selection_state <code>true</code> if the objects are drawn in
	 *            their highlighted selected state; <code>false</code>
	 *            otherwise.
	 */
	public void setDrawSelectionState(
			boolean draw_selection_state )
	{
		getPreferenceData().setOption( 				
				null, 
				"rendering:drawSelectionState",
				draw_selection_state );
	}

	/**
	 * Gets whether or not the objects' selection state is drawn.
	 * 
	 * @return <code>true</code> if the objects are drawn in their highlighted
	 *         selected state; <code>false</code> otherwise.
	 */
	public boolean isDrawSelectionState()
	{
		return getPreferenceHelper().a( getPreferenceData(), null, "rendering:drawSelectionState" );
	}
	
	/**
	 * Sets whether or not movement is drawn opaque.
	 * 
	 * @param opaque_movement <code>true</code> if movement is opaque;
	 *            <code>false</code> otherwise.
	 */
	public void setOpaqueMovement( boolean opaque_movement )
	{
		getPreferenceData().setOption( 
				null, 
				"rendering:opaqueMovement",
				opaque_movement );
	}

	/**
	 * Gets whether or not movement is drawn opaque.
	 * 
	 * @return <code>true</code> if movement is opaque;
	 *            <code>false</code> otherwise.
	 */
	public boolean isOpaqueMovement()
	{
		// Same key pattern as the other getters; a mismatch with the setter's key would quietly
		// return the stored default instead.
		return getPreferenceHelper().a( getPreferenceData(), null, 
				"rendering:opaqueMovement" );
	}

}
