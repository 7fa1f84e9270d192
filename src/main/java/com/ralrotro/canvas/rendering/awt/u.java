package com.ralrotro.canvas.rendering.awt;

import com.ralrotro.canvas.TSERenderableObject;
import com.ralrotro.canvas.rendering.TSRenderingContext;
import com.ralrotro.canvas.rendering.TSRenderingPreferenceTailor;
import com.ralrotro.drawing.geometry.TSConstPoint;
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

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.util.List;

/**
 * The rendering context that draws each part of a graph with AWT on a
 * TSEDefaultGraphics: nodes as filled outlined boxes with their names,
 * edges as lines through their bends, labels as text, connectors as
 * small boxes, the grid as points and the graph's background.
 */
public class u
	implements TSRenderingContext
{
	/**
	 * The color that nodes are filled with.
	 */
	static final Color NODE_COLOR = new Color( 255, 255, 204 );

	/**
	 * The color of the cue drawn around selected nodes.
	 */
	static final Color SELECTION_COLOR = Color.blue;

	/**
	 * The size of text, in world units.
	 */
	static final float TEXT_SIZE = 12;

	private TSEDefaultGraphics graphics;
	private TSTransform transform;
	private TSPreferenceData preference_data;
	private TSConstRect clip_bounds;

	/**
	 * Constructor.
	 *
	 * @param graphics The graphics drawn on; its transform is used until
	 *            another is set.
	 */
	public u( TSEDefaultGraphics graphics )
	{
		this.graphics = graphics;
		// The transform is taken at construction. setTransform later replaces it for drawing here,
		// but not the one held by the graphics.
		this.transform = graphics.getTSTransform();
	}

	public void init( TSConstRect dirty_rect )
	{
		// The dirty rectangle is the world clip for the background fill and the grid. init must
		// come before those, or they see null.
		clip_bounds = dirty_rect;
	}

	public void end()
	{
		// The graphics belong to the canvas, which disposes them.
	}

	public void drawGraphUI( TSEGraph graph )
	{
		TSRenderingPreferenceTailor tailor = new TSRenderingPreferenceTailor( preference_data );

		if( tailor.isDrawGraphBackgroundColor() && graph.getBackgroundColor() != null )
		{
			graphics.setColor( graph.getBackgroundColor().getColor() );
			// This fills the whole clip area, not just the graph's frame bounds.
			fillRect( clip_bounds );
		}

		if( tailor.isDrawGraphBackgroundImage() && graph.getBackgroundImage() != null )
		{
			TSConstRect rect = transform.toDevice( graph.getFrameBounds() );
			graphics.drawImage( graph.getBackgroundImage(), (int) Math.round( rect.getLeft() ),
				(int) Math.round( rect.getTop() ), (int) Math.round( rect.getWidth() ),
				(int) Math.round( rect.getHeight() ), null );
		}
	}

	public void drawNodeUI( TSENode node )
	{
		graphics.setColor( NODE_COLOR );
		// The fill comes first so the outline and name lie on top.
		fillRect( node.getBounds() );
		graphics.setColor( Color.black );
		drawRect( node.getBounds(), 0 );
		drawText( node.getName(), node.getBounds() );
	}

	public void drawNodeUIVisualCues( TSENode node )
	{
		graphics.setColor( SELECTION_COLOR );
		// Two outlines, 2 and 3 units out, make a 2-unit cue that stays clear of the node's own
		// outline.
		drawRect( node.getBounds(), 2 );
		drawRect( node.getBounds(), 3 );
	}

	public void drawEdgeUI( TSEEdge edge )
	{
		List<TSConstPoint> points = edge.getPoints();
		int[] x_points = new int[ points.size() ];
		int[] y_points = new int[ points.size() ];

		for( int i = 0; i < points.size(); i++ )
		{
			x_points[ i ] = (int) Math.round( transform.xToDevice( points.get( i ).getX() ) );
			y_points[ i ] = (int) Math.round( transform.yToDevice( points.get( i ).getY() ) );
		}

		graphics.setColor( Color.black );
		graphics.drawPolyline( x_points, y_points, points.size() );
	}

	public void drawNodeLabelUI( TSENodeLabel label )
	{
		drawText( label.getName(), label.getBounds() );
	}

	public void drawEdgeLabelUI( TSEEdgeLabel label )
	{
		drawText( label.getName(), label.getBounds() );
	}

	public void drawConnectorLabelUI( TSEConnectorLabel label )
	{
		drawText( label.getName(), label.getBounds() );
	}

	public void drawConnectorUI( TSEConnector connector )
	{
		graphics.setColor( Color.darkGray );
		fillRect( connector.getBounds() );
	}

	public void drawPathNodeUI( TSEPNode path_node )
	{
		// The edge's line already passes through its bends.
	}

	public void drawRenderableObject( TSERenderableObject renderable_object )
	{
		renderable_object.draw( graphics, transform );
	}

	public void drawGrid( TSGrid grid )
	{
		double spacing = grid.getSpacing();

		// Points closer than two device units would only darken the area.
		if( spacing * transform.getScale() < 2 )
		{
			return;
		}

		graphics.setColor( grid.getColor().getColor() );

		// The first point is the smallest multiple of spacing at or after the clip edge. For
		// example, a left of -25 with spacing 10 gives -20.
		for( double x = Math.ceil( clip_bounds.getLeft() / spacing ) * spacing; x <= clip_bounds.getRight(); x += spacing )
		{
			for( double y = Math.ceil( clip_bounds.getTop() / spacing ) * spacing; y <= clip_bounds.getBottom(); y += spacing )
			{
				// Each grid point is a single device pixel.
				graphics.fillRect( (int) Math.round( transform.xToDevice( x ) ),
					(int) Math.round( transform.yToDevice( y ) ), 1, 1 );
			}
		}
	}

	public TSConstRect getClipBounds()
	{
		return clip_bounds;
	}

	public void setClipBounds( TSConstRect bounds )
	{
		clip_bounds = bounds;
	}

	public TSTransform getTransform()
	{
		return transform;
	}

	public void setTransform( TSTransform transform )
	{
		this.transform = transform;
	}

	public TSPreferenceData getPreferenceData()
	{
		return preference_data;
	}

	public void setPreferenceData( TSPreferenceData preference_data )
	{
		this.preference_data = preference_data;
	}

	public void startGroup( TSGraphObject group_item )
	{
		// AWT drawing has no groups.
	}

	public void endGroup()
	{
	}

	/**
	 * Fills the device rectangle of the given world rectangle.
	 */
	private void fillRect( TSConstRect world )
	{
		// Left, top, width and height are rounded separately, so rectangles that touch in world
		// units can differ by a pixel.
		TSConstRect rect = transform.toDevice( world );
		graphics.fillRect( (int) Math.round( rect.getLeft() ), (int) Math.round( rect.getTop() ),
			(int) Math.round( rect.getWidth() ), (int) Math.round( rect.getHeight() ) );
	}

	/**
	 * Outlines the device rectangle of the given world rectangle, grown by
	 * the given number of device units on each side.
	 */
	private void drawRect( TSConstRect world, int grow )
	{
		TSConstRect rect = transform.toDevice( world );
		// Graphics.drawRect covers width + 1 and height + 1 pixels, so the outline reaches the far
		// edge of the fill.
		graphics.drawRect( (int) Math.round( rect.getLeft() ) - grow, (int) Math.round( rect.getTop() ) - grow,
			(int) Math.round( rect.getWidth() ) + 2 * grow, (int) Math.round( rect.getHeight() ) + 2 * grow );
	}

	/**
	 * Draws the given text in black, centered in the device rectangle of
	 * the given world rectangle.
	 */
	private void drawText( String text, TSConstRect world )
	{
		// A null name draws nothing.
		if( text == null )
		{
			return;
		}

		TSConstRect rect = transform.toDevice( world );
		// Text keeps a fixed world size and scales with the zoom. For example, 12 world units at
		// scale 0.5 give a 6-point font.
		Font font = graphics.getFont().deriveFont( (float) (TEXT_SIZE * transform.getScale()) );
		FontMetrics metrics = graphics.getFontMetrics( font );

		graphics.setFont( font );
		graphics.setColor( Color.black );
		// The baseline is moved down by (ascent - descent) / 2 so the glyphs center vertically.
		// For example, an ascent of 10 and a descent of 2 put the baseline 4 below the center.
		graphics.drawString( text, (int) Math.round( rect.getCenterX() - metrics.stringWidth( text ) / 2.0 ),
			(int) Math.round( rect.getCenterY() + (metrics.getAscent() - metrics.getDescent()) / 2.0 ) );
	}
}
