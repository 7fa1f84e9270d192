package com.ralrotro.canvas.rendering.svg;

import com.ralrotro.drawing.geometry.TSConstPoint;
import com.ralrotro.drawing.geometry.TSConstRect;
import com.ralrotro.graphicaldrawing.TSTransform;

import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Maps world coordinates to the units of an SVG document, through the
 * transform of the drawing, and makes the document's shape elements in
 * those units.
 */
public class w
{
	/**
	 * The size of text, in world units.
	 */
	static final double TEXT_SIZE = 12;

	private Document document;
	private TSTransform transform;

	/**
	 * Constructor.
	 *
	 * @param document The SVG document whose elements are made.
	 */
	public w( Document document )
	{
		this.document = document;
	}

	/**
	 * Sets the transform from world to SVG units.
	 *
	 * @param transform The transform of the drawing.
	 */
	public void setTSTransform( TSTransform transform )
	{
		// Must be called before any create method, as they all go through the transform.
		this.transform = transform;
	}

	/**
	 * Makes a <code>&lt;rect&gt;</code> of the given world rectangle.
	 */
	public Element createRect( TSConstRect world )
	{
		// The corners are taken after the transform, so width and height are in SVG units.
		TSConstRect rect = transform.toDevice( world );
		Element element = document.createElement( "rect" );
		element.setAttribute( "x", String.valueOf( rect.getLeft() ) );
		element.setAttribute( "y", String.valueOf( rect.getTop() ) );
		element.setAttribute( "width", String.valueOf( rect.getWidth() ) );
		element.setAttribute( "height", String.valueOf( rect.getHeight() ) );
		return element;
	}

	/**
	 * Makes a <code>&lt;polyline&gt;</code> through the given world
	 * points.
	 */
	public Element createPolyline( List<TSConstPoint> points )
	{
		StringBuilder value = new StringBuilder();

		for( TSConstPoint point : points )
		{
			// Points are separated by spaces and each is written x,y: two points give "10.0,20.0
			// 30.0,40.0".
			value.append( value.length() > 0 ? " " : "" ).append( transform.xToDevice( point.getX() ) )
				.append( ',' ).append( transform.yToDevice( point.getY() ) );
		}

		Element element = document.createElement( "polyline" );
		element.setAttribute( "points", value.toString() );
		return element;
	}

	/**
	 * Makes a <code>&lt;text&gt;</code> of the given text, centered in
	 * the given world rectangle.
	 */
	public Element createText( String text, TSConstRect world )
	{
		TSConstRect rect = transform.toDevice( world );
		Element element = document.createElement( "text" );
		element.setAttribute( "x", String.valueOf( rect.getCenterX() ) );
		element.setAttribute( "y", String.valueOf( rect.getCenterY() ) );
		// Text scales with the drawing: at scale 0.5 the size is 6.0.
		element.setAttribute( "font-size", String.valueOf( TEXT_SIZE * transform.getScale() ) );
		// With the baseline below, x and y give the center of the text in both directions.
		element.setAttribute( "text-anchor", "middle" );
		element.setAttribute( "dominant-baseline", "central" );
		element.setTextContent( text );
		return element;
	}
}
