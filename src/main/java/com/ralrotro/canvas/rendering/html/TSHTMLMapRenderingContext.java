package com.ralrotro.canvas.rendering.html;

import com.ralrotro.canvas.TSERenderableObject;
import com.ralrotro.canvas.rendering.TSRenderingContext;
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
import com.ralrotro.util.TSRuntimeException;
import com.ralrotro.util.preference.TSPreferenceData;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

/**
 * The rendering context that writes an HTML image map: a
 * <code>&lt;map&gt;</code> element with one rectangular
 * <code>&lt;area&gt;</code> per node and label, in the pixels of the
 * image through the transform, titled with the object's name.
 */
public class TSHTMLMapRenderingContext
	implements TSRenderingContext
{
	/**
	 * The writer buffers, so output may stay in it until end flushes it.
	 */
	private Writer writer;
	private boolean unicode;
	private String map_name;
	private TSTransform transform;
	private TSPreferenceData preference_data;
	private TSConstRect clip_bounds;

	/**
	 * Constructor.
	 *
	 * @param output_stream The stream the map is written to.
	 * @param unicode <code>true</code> to write UTF-8; <code>false</code>
	 *            to write ASCII, with numeric character references for
	 *            other characters.
	 * @param map_name The name of the map, or <code>null</code> for none.
	 */
	public TSHTMLMapRenderingContext( OutputStream output_stream, boolean unicode, String map_name )
	{
		// An ASCII encoder would replace any other character, so every text written goes through
		// escape, which turns such characters into references first.
		this.writer = new OutputStreamWriter( output_stream,
			unicode ? StandardCharsets.UTF_8 : StandardCharsets.US_ASCII );
		this.unicode = unicode;
		this.map_name = map_name;
	}

	public void init( TSConstRect dirty_rect )
	{
		clip_bounds = dirty_rect;
		// init must come before any area and end after the last one, so that every area sits
		// inside the map element.
		write( map_name == null ? "<map>\n" : "<map name=\"" + escape( map_name ) + "\">\n" );
	}

	public void end()
	{
		// Flushes but does not close the stream; the caller keeps it.
		write( "</map>\n" );
		try
		{
			writer.flush();
		}
		catch( IOException e )
		{
			throw wrap( e );
		}
	}

	public void drawNodeUI( TSENode node )
	{
		writeArea( node );
	}

	public void drawNodeLabelUI( TSENodeLabel label )
	{
		writeArea( label );
	}

	public void drawEdgeLabelUI( TSEEdgeLabel label )
	{
		writeArea( label );
	}

	public void drawConnectorLabelUI( TSEConnectorLabel label )
	{
		writeArea( label );
	}

	// The other parts have no hot spot.

	public void drawGraphUI( TSEGraph graph )
	{
	}

	public void drawNodeUIVisualCues( TSENode node )
	{
	}

	public void drawEdgeUI( TSEEdge edge )
	{
	}

	public void drawConnectorUI( TSEConnector connector )
	{
	}

	public void drawPathNodeUI( TSEPNode path_node )
	{
	}

	public void drawRenderableObject( TSERenderableObject renderable_object )
	{
	}

	public void drawGrid( TSGrid grid )
	{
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
	}

	public void endGroup()
	{
	}

	/**
	 * Writes the area of the given object's bounds in image pixels.
	 */
	private void writeArea( TSGraphObject object )
	{
		// The transform must be set before drawing, as the area is given in device pixels, the
		// same as the image.
		TSConstRect rect = transform.toDevice( object.getBounds() );
		// A null name gives an empty title and alt.
		String title = object.getName() == null ? "" : escape( object.getName() );

		// The order is left, top, right, bottom, in whole pixels. Math.round takes halves up, so
		// 10.5 gives 11 and -10.5 gives -10.
		write( "<area shape=\"rect\" coords=\"" + Math.round( rect.getLeft() ) + "," +
			Math.round( rect.getTop() ) + "," + Math.round( rect.getRight() ) + "," +
			Math.round( rect.getBottom() ) + "\" title=\"" + title + "\" alt=\"" + title + "\">\n" );
	}

	/**
	 * Escapes the HTML markup characters of the given text and, when not
	 * writing Unicode, every character outside ASCII.
	 */
	private String escape( String text )
	{
		StringBuilder result = new StringBuilder();

		// Steps by code point, so a character held as two chars becomes one reference: U+1F600
		// gives &#128512;.
		for( int i = 0; i < text.length(); i = text.offsetByCodePoints( i, 1 ) )
		{
			int c = text.codePointAt( i );

			// The markup characters are always written as references, so & becomes &#38; and a
			// quote cannot end the attribute.
			if( c == '&' || c == '<' || c == '>' || c == '"' || (!unicode && c > 127) )
			{
				result.append( "&#" ).append( c ).append( ';' );
			}
			else
			{
				result.appendCodePoint( c );
			}
		}

		return result.toString();
	}

	private void write( String text )
	{
		try
		{
			writer.write( text );
		}
		catch( IOException e )
		{
			throw wrap( e );
		}
	}

	private TSRuntimeException wrap( IOException e )
	{
		// Keeps the IOException as the original, so its cause is not lost.
		TSRuntimeException ex = new TSRuntimeException( e.getMessage() );
		ex.setOriginalException( e );
		return ex;
	}
}
