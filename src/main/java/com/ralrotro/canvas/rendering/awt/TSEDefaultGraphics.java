/*
 * Adapts a Graphics2D to the plain Graphics type while carrying a world-to-device TSTransform
 * beside it. Each drawing and state method passes its arguments unchanged to the wrapped
 * Graphics2D and returns that object's result. The transform is never applied here; callers such
 * as the rendering context u read it through getTSTransform, convert world coordinates to device
 * units themselves, then call the drawing methods. In the export path, a Graphics2D copy of the
 * page is wrapped, drawn on by the rendering manager through u, then disposed through this
 * wrapper.
 */
package com.ralrotro.canvas.rendering.awt;

import com.ralrotro.graphicaldrawing.TSTransform;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.image.ImageObserver;
import java.text.AttributedCharacterIterator;

/**
 * A Graphics that draws on a given Graphics2D, such as the one of an
 * image, of a PDF template or of an SVG generator, together with the
 * transform from world to device coordinates of the drawing.
 */
public class TSEDefaultGraphics
	extends Graphics
{
	/**
	 * Every call forwards to this object, so color, font, clip and translation live only here, not
	 * in this wrapper.
	 */
	private Graphics2D graphics;
	/**
	 * Held only to be handed out; no method of this class uses it, so coordinates given to the
	 * drawing methods must already be device units.
	 */
	private TSTransform transform;

	/**
	 * Constructor.
	 *
	 * @param graphics The Graphics2D drawn on.
	 * @param transform The transform from world to device coordinates.
	 */
	public TSEDefaultGraphics( Graphics2D graphics, TSTransform transform )
	{
		this.graphics = graphics;
		this.transform = transform;
	}

	/**
	 * Gets the transform from world to device coordinates.
	 *
	 * @return The transform of the drawing.
	 */
	public TSTransform getTSTransform()
	{
		// The context u reads this in its constructor, so it starts from the same transform as
		// this graphics.
		return transform;
	}

	public Graphics create()
	{
		// The copy wraps a new Graphics2D from the wrapped one, so its color, font, clip and
		// translation change apart from this one's, while both hold the same transform object.
		return new TSEDefaultGraphics( (Graphics2D) graphics.create(), transform );
	}

	public void translate( int x, int y )
	{
		// Only the Graphics2D is shifted; the transform is left as it was, so device points
		// computed from it land offset by x and y after this call.
		graphics.translate( x, y );
	}

	public Color getColor()
	{
		return graphics.getColor();
	}

	public void setColor( Color color )
	{
		graphics.setColor( color );
	}

	public void setPaintMode()
	{
		graphics.setPaintMode();
	}

	public void setXORMode( Color color )
	{
		graphics.setXORMode( color );
	}

	public Font getFont()
	{
		return graphics.getFont();
	}

	public void setFont( Font font )
	{
		graphics.setFont( font );
	}

	public FontMetrics getFontMetrics( Font font )
	{
		return graphics.getFontMetrics( font );
	}

	public Rectangle getClipBounds()
	{
		// The clip is in device units of the wrapped graphics, unlike the world clip bounds that
		// the rendering context keeps.
		return graphics.getClipBounds();
	}

	public void clipRect( int x, int y, int width, int height )
	{
		graphics.clipRect( x, y, width, height );
	}

	public void setClip( int x, int y, int width, int height )
	{
		graphics.setClip( x, y, width, height );
	}

	public Shape getClip()
	{
		return graphics.getClip();
	}

	public void setClip( Shape clip )
	{
		graphics.setClip( clip );
	}

	public void copyArea( int x, int y, int width, int height, int dx, int dy )
	{
		graphics.copyArea( x, y, width, height, dx, dy );
	}

	public void drawLine( int x1, int y1, int x2, int y2 )
	{
		graphics.drawLine( x1, y1, x2, y2 );
	}

	public void fillRect( int x, int y, int width, int height )
	{
		graphics.fillRect( x, y, width, height );
	}

	public void clearRect( int x, int y, int width, int height )
	{
		graphics.clearRect( x, y, width, height );
	}

	public void drawRoundRect( int x, int y, int width, int height, int arc_width, int arc_height )
	{
		graphics.drawRoundRect( x, y, width, height, arc_width, arc_height );
	}

	public void fillRoundRect( int x, int y, int width, int height, int arc_width, int arc_height )
	{
		graphics.fillRoundRect( x, y, width, height, arc_width, arc_height );
	}

	public void drawOval( int x, int y, int width, int height )
	{
		graphics.drawOval( x, y, width, height );
	}

	public void fillOval( int x, int y, int width, int height )
	{
		graphics.fillOval( x, y, width, height );
	}

	public void drawArc( int x, int y, int width, int height, int start_angle, int arc_angle )
	{
		graphics.drawArc( x, y, width, height, start_angle, arc_angle );
	}

	public void fillArc( int x, int y, int width, int height, int start_angle, int arc_angle )
	{
		graphics.fillArc( x, y, width, height, start_angle, arc_angle );
	}

	public void drawPolyline( int[] x_points, int[] y_points, int count )
	{
		graphics.drawPolyline( x_points, y_points, count );
	}

	public void drawPolygon( int[] x_points, int[] y_points, int count )
	{
		graphics.drawPolygon( x_points, y_points, count );
	}

	public void fillPolygon( int[] x_points, int[] y_points, int count )
	{
		graphics.fillPolygon( x_points, y_points, count );
	}

	public void drawString( String text, int x, int y )
	{
		graphics.drawString( text, x, y );
	}

	public void drawString( AttributedCharacterIterator iterator, int x, int y )
	{
		graphics.drawString( iterator, x, y );
	}

	public boolean drawImage( Image image, int x, int y, ImageObserver observer )
	{
		return graphics.drawImage( image, x, y, observer );
	}

	public boolean drawImage( Image image, int x, int y, int width, int height, ImageObserver observer )
	{
		return graphics.drawImage( image, x, y, width, height, observer );
	}

	public boolean drawImage( Image image, int x, int y, Color background, ImageObserver observer )
	{
		return graphics.drawImage( image, x, y, background, observer );
	}

	public boolean drawImage( Image image, int x, int y, int width, int height, Color background, ImageObserver observer )
	{
		return graphics.drawImage( image, x, y, width, height, background, observer );
	}

	public boolean drawImage( Image image, int dx1, int dy1, int dx2, int dy2, int sx1, int sy1, int sx2, int sy2, ImageObserver observer )
	{
		return graphics.drawImage( image, dx1, dy1, dx2, dy2, sx1, sy1, sx2, sy2, observer );
	}

	public boolean drawImage( Image image, int dx1, int dy1, int dx2, int dy2, int sx1, int sy1, int sx2, int sy2, Color background, ImageObserver observer )
	{
		return graphics.drawImage( image, dx1, dy1, dx2, dy2, sx1, sy1, sx2, sy2, background, observer );
	}

	public void dispose()
	{
		// This disposes the wrapped Graphics2D itself; in the export path that is a copy from
		// g.create(), so the page graphics passed in stays usable, but later calls on this wrapper
		// reach a disposed object.
		graphics.dispose();
	}
}
