package com.ralrotro.canvas.rendering.svg;

import com.ralrotro.canvas.TSERenderableObject;
import com.ralrotro.canvas.image.svg.TSSVGImageCanvasPreferenceTailor;
import com.ralrotro.canvas.rendering.TSRenderingContext;
import com.ralrotro.canvas.rendering.TSRenderingPreferenceTailor;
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
import com.ralrotro.graphicaldrawing.property.TSEInspectorPropertyManager;
import com.ralrotro.util.preference.TSPreferenceData;

import java.awt.Color;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;
import java.util.Map;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The rendering context that writes structured SVG: under the root of
 * the document, a <code>&lt;g&gt;</code> per graph object holding its
 * shapes, its text and the inspector properties of nodes and edges.
 */
public class x
	implements TSRenderingContext
{
	/**
	 * The script that zooms the view with the mouse wheel and pans it by
	 * dragging, by changing the root's view box.
	 */
	static final String ZOOM_AND_PAN_SCRIPT = """
		var svg = document.documentElement, drag = null;
		function box() { return svg.getAttribute('viewBox').split(' ').map(Number); }
		svg.addEventListener('wheel', function (e) {
			var b = box(), f = e.deltaY < 0 ? 0.8 : 1.25;
			svg.setAttribute('viewBox', [b[0] + b[2] * (1 - f) / 2, b[1] + b[3] * (1 - f) / 2, b[2] * f, b[3] * f].join(' '));
			e.preventDefault();
		});
		svg.addEventListener('mousedown', function (e) { drag = [e.clientX, e.clientY]; });
		svg.addEventListener('mouseup', function () { drag = null; });
		svg.addEventListener('mousemove', function (e) {
			if (!drag) return;
			var b = box(), s = b[2] / svg.getBoundingClientRect().width;
			svg.setAttribute('viewBox', [b[0] - (e.clientX - drag[0]) * s, b[1] - (e.clientY - drag[1]) * s, b[2], b[3]].join(' '));
			drag = [e.clientX, e.clientY];
		});
		""";

	private w svg_transform;
	private Document document;
	/**
	 * The open groups. The root stays at the bottom, so shapes drawn outside any group go under
	 * it. Each endGroup must match one startGroup.
	 */
	private Deque<Element> groups = new ArrayDeque<>();
	private boolean overview;
	private boolean printable_view;
	private boolean java_script;
	private TSEInspectorPropertyManager property_manager;
	private TSTransform transform;
	private TSPreferenceData preference_data;
	private TSConstRect clip_bounds;

	/**
	 * Constructor.
	 *
	 * @param svg_transform The mapping from world to SVG units.
	 * @param document The document whose root element is written under.
	 */
	public x( w svg_transform, Document document )
	{
		this.svg_transform = svg_transform;
		this.document = document;
		// Pushed here so that peek has a parent before the first startGroup.
		groups.push( document.getDocumentElement() );
	}

	/**
	 * Sets whether the document is an overview image.
	 */
	public void a( boolean overview )
	{
		this.overview = overview;
	}

	/**
	 * Sets whether the document is written for printing.
	 */
	public void b( boolean printable_view )
	{
		this.printable_view = printable_view;
	}

	/**
	 * Sets whether the document holds the zoom and pan script; it is
	 * written only for a view that is neither an overview nor printable.
	 */
	public void c( boolean java_script )
	{
		// Read only in init, so this must be set before init, like the other two flags.
		this.java_script = java_script;
	}

	/**
	 * Sets the manager of the inspector properties written for nodes and
	 * edges, or <code>null</code> for none.
	 */
	public void a( TSEInspectorPropertyManager property_manager )
	{
		this.property_manager = property_manager;
	}

	/**
	 * Sets the view box and the size of the root element.
	 *
	 * @param view_box The area shown, in SVG units.
	 * @param frame_bounds The bounds of the graph, in world units; the
	 *            view box is what decides the area shown.
	 * @param viewport The size of the SVG at its origin.
	 */
	public void a( TSConstRect view_box, TSConstRect frame_bounds, TSConstRect viewport )
	{
		Element root = document.getDocumentElement();
		// The values are written as Java doubles: a box at 0,0 of 840 by 280 gives "0.0 0.0 840.0
		// 280.0". The zoom and pan script reads and rewrites this attribute.
		root.setAttribute( "viewBox", view_box.getLeft() + " " + view_box.getTop() + " " +
			view_box.getWidth() + " " + view_box.getHeight() );
		root.setAttribute( "width", String.valueOf( viewport.getWidth() ) );
		root.setAttribute( "height", String.valueOf( viewport.getHeight() ) );
	}

	public void init( TSConstRect dirty_rect )
	{
		clip_bounds = dirty_rect;
		Element root = document.getDocumentElement();
		root.setAttribute( "xmlns", "http://www.w3.org/2000/svg" );
		root.setAttribute( "version", "1.1" );

		// The script zooms about the center of the box. With the wheel forward f is 0.8, so a box
		// 0 0 100 100 becomes 10 10 80 80.
		if( java_script && !overview && !printable_view )
		{
			Element script = document.createElement( "script" );
			script.setAttribute( "type", "text/ecmascript" );
			// CDATA, because the script holds '<', which would otherwise be read as markup.
			script.appendChild( document.createCDATASection( ZOOM_AND_PAN_SCRIPT ) );
			root.appendChild( script );
		}
	}

	public void end()
	{
		// The document is written by the canvas.
	}

	public void drawGraphUI( TSEGraph graph )
	{
		// The background covers the clip bounds, so init or setClipBounds must come first.
		if( new TSRenderingPreferenceTailor( preference_data ).isDrawGraphBackgroundColor() &&
			graph.getBackgroundColor() != null )
		{
			// Unstroked, so no outline shows at the clip edge.
			append( svg_transform.createRect( clip_bounds ), toSVG( graph.getBackgroundColor().getColor() ), "none" );
		}
	}

	public void drawNodeUI( TSENode node )
	{
		append( svg_transform.createRect( node.getBounds() ), "#ffffcc", "black" );
		drawText( node.getName(), node.getBounds() );
	}

	public void drawNodeUIVisualCues( TSENode node )
	{
		// Unfilled, so the node drawn under it shows through; the cue is only a thick blue
		// outline.
		append( svg_transform.createRect( node.getBounds() ), "none", "blue" ).setAttribute( "stroke-width", "3" );
	}

	public void drawEdgeUI( TSEEdge edge )
	{
		append( svg_transform.createPolyline( edge.getPoints() ), "none", "black" );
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
		append( svg_transform.createRect( connector.getBounds() ), "darkgray", "none" );
	}

	public void drawPathNodeUI( TSEPNode path_node )
	{
		// The edge's line already passes through its bends.
	}

	public void drawRenderableObject( TSERenderableObject renderable_object )
	{
		// Renderable objects draw on AWT graphics, which structured SVG has not.
	}

	public void drawGrid( TSGrid grid )
	{
		double spacing = grid.getSpacing();
		StringBuilder path = new StringBuilder();

		// Starts at the first multiple of the spacing at or past the clip edge: a left of -30 with
		// spacing 20 gives -20. Both ends are included.
		for( double x = Math.ceil( clip_bounds.getLeft() / spacing ) * spacing; x <= clip_bounds.getRight(); x += spacing )
		{
			for( double y = Math.ceil( clip_bounds.getTop() / spacing ) * spacing; y <= clip_bounds.getBottom(); y += spacing )
			{
				// Each grid point is a move followed by a one-unit horizontal line, so the path
				// draws dots, not lines.
				path.append( 'M' ).append( transform.xToDevice( x ) ).append( ',' )
					.append( transform.yToDevice( y ) ).append( "h1" );
			}
		}

		Element element = document.createElement( "path" );
		element.setAttribute( "class", "grid" );
		element.setAttribute( "d", path.toString() );
		// Stroked rather than filled, because the dots are lines with no area.
		append( element, "none", toSVG( grid.getColor().getColor() ) );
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

	/**
	 * Starts the <code>&lt;g&gt;</code> of the given object, classed by its
	 * kind, with the inspector properties of a node or an edge that the
	 * property filters keep.
	 */
	public void startGroup( TSGraphObject group_item )
	{
		// The class is the simple class name after its first three characters, with the first
		// letter lowered: TSENode gives "node" and TSEEdgeLabel gives "edgeLabel".
		String kind = group_item.getClass().getSimpleName().substring( 3 );
		Element group = document.createElement( "g" );
		group.setAttribute( "class", Character.toLowerCase( kind.charAt( 0 ) ) + kind.substring( 1 ) );

		if( property_manager != null && (group_item instanceof TSENode || group_item instanceof TSEEdge) )
		{
			TSSVGImageCanvasPreferenceTailor tailor = new TSSVGImageCanvasPreferenceTailor( preference_data );
			// A null filter keeps every property.
			String filter = group_item instanceof TSENode ?
				tailor.getNodePropertiesFilter() : tailor.getEdgePropertiesFilter();
			Element metadata = document.createElement( "metadata" );

			for( Map.Entry<String, String> property : property_manager.getProperties( group_item ).entrySet() )
			{
				// The filter is a comma list and spaces around commas are ignored, so "name,
				// color" keeps the keys name and color. Keys must match exactly.
				if( filter == null || Arrays.asList( filter.split( "\\s*,\\s*" ) ).contains( property.getKey() ) )
				{
					Element element = document.createElement( "property" );
					element.setAttribute( "name", property.getKey() );
					element.setAttribute( "value", property.getValue() );
					metadata.appendChild( element );
				}
			}
			group.appendChild( metadata );
		}

		// The group is appended to the current group before it is pushed, so groups nest as the
		// startGroup calls nest.
		groups.peek().appendChild( group );
		groups.push( group );
	}

	public void endGroup()
	{
		// Pops only; the group stays in the document.
		groups.pop();
	}

	/**
	 * Appends the given shape to the current group, filled and stroked in
	 * the given SVG colors.
	 */
	private Element append( Element shape, String fill, String stroke )
	{
		shape.setAttribute( "fill", fill );
		shape.setAttribute( "stroke", stroke );
		groups.peek().appendChild( shape );
		return shape;
	}

	private void drawText( String text, TSConstRect bounds )
	{
		if( text != null )
		{
			groups.peek().appendChild( svg_transform.createText( text, bounds ) );
		}
	}

	private static String toSVG( Color color )
	{
		// Alpha is dropped, and 200, 200, 200 gives #c8c8c8.
		return String.format( "#%02x%02x%02x", color.getRed(), color.getGreen(), color.getBlue() );
	}
}
