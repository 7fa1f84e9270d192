package com.ralrotro.canvas.image.svg;

import com.ralrotro.canvas.image.TSImageCanvas;
import com.ralrotro.canvas.image.TSImageCanvasPreferenceTailor;
import com.ralrotro.canvas.rendering.TSRenderingManager;
import com.ralrotro.canvas.rendering.awt.TSEDefaultGraphics;
import com.ralrotro.canvas.rendering.awt.u;
import com.ralrotro.canvas.rendering.svg.w;
import com.ralrotro.canvas.rendering.svg.x;
import com.ralrotro.drawing.geometry.TSConstRect;
import com.ralrotro.graphicaldrawing.TSEGraphManager;
import com.ralrotro.graphicaldrawing.TSTransform;
import com.ralrotro.graphicaldrawing.property.TSEInspectorPropertyManager;
import com.ralrotro.interactive.swing.TSSwingCanvas;
import com.ralrotro.util.TSRuntimeException;
import com.ralrotro.util.db;

import java.awt.image.BufferedImage;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.zip.GZIPOutputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.FactoryConfigurationError;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.batik.dom.GenericDOMImplementation;
import org.apache.batik.svggen.SVGGraphics2D;
import org.w3c.dom.DOMImplementation;
import org.w3c.dom.Document;

/**
 * Canvas for generating SVG images.
 */
public class TSSVGImageCanvas extends TSImageCanvas {
	/** Boolean flag indicating that this SVG is an overview image. */
	boolean isOverview;

	/**
	 * Boolean flag indicating that this SVG is being written for printing.
	 */
	boolean isPrintableView;

	/**
	 * Transform of the editor for which this SVG is being written.
	 */
	TSTransform transform;

	/**
	 * Boolean flag indicating that the generated image should use the structured
	 * SVG format.
	 */
	boolean structured = false;

	TSSVGImageCanvasPreferenceTailor imageCanvasPreferenceTailor = null;

	TSEInspectorPropertyManager propertyManager;

	/**
	 * Initializes the image canvas with the specified graph manager and output
	 * stream for rendering the SVG.
	 */
	public TSSVGImageCanvas(TSEGraphManager gm, OutputStream os) {
		super(gm, os);
	}

	/**
	 * Retrieves the image canvas preference tailor.
	 */
	protected TSImageCanvasPreferenceTailor getImageCanvasPreferenceTailor() {
		// The tailor is created once, on first request, so later calls share the same instance and
		// the same preference data.
		if (imageCanvasPreferenceTailor == null) {
			imageCanvasPreferenceTailor = new TSSVGImageCanvasPreferenceTailor(
					getPreferenceData());
		}

		return imageCanvasPreferenceTailor;
	}

	/**
	 * Encodes the image of SVG. Overridden <code>encodeImage()</code> to ensure it
	 * is not called.
	 */
	protected void encodeImage(OutputStream outputStream, BufferedImage image) {

	}

	/**
	 * Writes the SVG image using preferences specified by the user.
	 */
	public void paint() {
		// Unstructured output goes through the Batik SVG generator with index 0; structured output
		// builds its own DOM and writes it through a JAXP transformer.
		if (!structured) {
			// if unstructured just use the default paint method
			paint(outputStream, 0);
		} else {
			init();

			Document dom = createDocument();

			try {
				// Checked transformer failures are rethrown unchecked with the original exception
				// attached, so callers of paint() need no throws clause.
				writeSVGFormat(outputStream, dom);
			} catch (TransformerException ex) {
				TSRuntimeException e = new TSRuntimeException(ex.getMessage());
				e.setOriginalException(ex);
				throw e;

			} catch (FactoryConfigurationError fce) {
				throw new TSRuntimeException("Could not locate a factory class");
			}
		}
	}

	/**
	 * Writes the SVG image using the specified output stream.
	 */
	public void paint(OutputStream os, int index) {
		if (cl()) {
			if (db.e(db.b0) != 0) {
				if (getDisplayCanvas() != null
						&& getDisplayCanvas().isVisible()) {
					if (getDisplayCanvas() instanceof TSSwingCanvas) {
						if (os instanceof FileOutputStream) {
							db.a(db.a5);
						} else {
							db.a(db.b0);
						}
					} else {
						db.a(db.b0);
					}
				} else {
					db.a(db.b0);
				}
			}
		}

		// The stream is stored before writing so that later calls to paint() without arguments
		// write to the same target.
		this.outputStream = os;

		init();

		try {
			writeSVGFormat(os);
		} catch (IOException ex) {
			TSRuntimeException e = new TSRuntimeException(ex.getMessage());
			e.setOriginalException(ex);
			throw e;
		}
	}

	/**
	 * Sets the transform for the SVG image.
	 */
	public void setTransform(TSTransform t) {
		transform = t;
	}

	/**
	 * Sets whether the SVG image being generated is meant for printing.
	 * 
	 * @param printableView <code>true</code> if the SVG image is for printing,
	 *                      <code>false</code> otherwise.
	 */
	public void setPrintableView(boolean printableView) {
		isPrintableView = printableView;
	}

	/**
	 * Sets whether the SVG image should be structured.
	 * 
	 * @param structured <code>true</code> if the SVG image is to be structured,
	 *                   <code>false</code> otherwise.
	 * @param overview   <code>true</code> if SVG image being generated is for an
	 *                   overview image, <code>false</code> otherwise.
	 */
	public void setStructured(boolean structured, boolean overview) {
		this.structured = structured;
		isOverview = overview;
	}

	/**
	 * Indicates whether the generated SVG image is structured.
	 * 
	 * @return <code>true</code> if the generated SVG image is structured,
	 *         <code>false</code> otherwise.
	 */
	public boolean isStructured() {
		return structured;
	}

	/**
	 * Writes the SVG using the given OutputStream.
	 * 
	 */
	private void writeSVGFormat(OutputStream os) throws IOException {
		// Writer for the SVG output.
		Writer out = new OutputStreamWriter(os, "UTF-8");

		// Get a DOMImplementation and create an XML document
		DOMImplementation domImpl = GenericDOMImplementation
				.getDOMImplementation();
		// The document element must be "svg" because SVGGraphics2D builds its output beneath it.
		Document document = domImpl.createDocument(null, "svg", null);
		// Create an instance of the SVG Generator
		SVGGraphics2D svgGenerator = new SVGGraphics2D(document);
		// The canvas size comes from the image dimensions, not from the viewport width and height
		// preferences.
		svgGenerator.setSVGCanvasSize(new java.awt.Dimension(imageWidth,
				imageHeight));

		// Inline CSS styling is the default; only a "useCss" system property set to something
		// other than "true" turns it off.
		boolean useCSS = System.getProperty("useCss", "true")
				.equalsIgnoreCase("true");

		TSEDefaultGraphics gr = new TSEDefaultGraphics(svgGenerator,
				getTransform());
		u awtGraphics = new u(gr);

		// Use the class TSRenderingManager to paint the image
		TSRenderingManager rm = new TSRenderingManager(graphManager,
				awtGraphics);
		rm.setTransform(getTransform());

		rm.setGrid(getGrid());
		rm.setPreferenceData(getPreferenceData());

		rm.setRenderableObjects(renderableObjects);

		// Draw the image
		rm.draw();

		// The graphics are disposed after drawing and before streaming, so nothing more is added
		// to the generator once output starts.
		gr.dispose();

		// A new tailor is read here rather than the cached one, so compression follows the current
		// preference data.
		boolean isCompressed = new TSSVGImageCanvasPreferenceTailor(
				getPreferenceData()).isCompressed();

		if (isCompressed) {
			// The plain writer created earlier is replaced without being closed; closing the gzip
			// writer later finishes the gzip trailer and closes the underlying stream.
			out = new OutputStreamWriter(new GZIPOutputStream(os), "UTF-8");
		}

		if (out != null) {
			svgGenerator.stream(out, useCSS);
		}

		// Closing the writer also closes the caller's stream in both the plain and the compressed
		// case.
		out.close();
	}

	/**
	 * Writes the SVG using the given OutputStream.
	 * 
	 */
	private void writeSVGFormat(OutputStream outStream, Document dom)
			throws TransformerException, FactoryConfigurationError {
		// Use a Transformer for output
		TransformerFactory tFactory = TransformerFactory.newInstance();

		Transformer transformer = tFactory.newTransformer();

		transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
		// The SVG 1.0 public and system identifiers are written as the document type of every
		// structured export.
		transformer
				.setOutputProperty(
						OutputKeys.DOCTYPE_SYSTEM,
						"http://www.w3.org/TR/2001/REC-SVG-20010904/DTD/svg10.dtd");
		transformer.setOutputProperty(OutputKeys.DOCTYPE_PUBLIC,
				"-//W3C//DTD SVG 1.0//EN");
		transformer.setOutputProperty(OutputKeys.INDENT, "yes");

		// The custom indent amount is optional, and an IllegalArgumentException from a transformer
		// that rejects it is ignored so output still succeeds.
		try {
			// Not every transformer supports the indent-amount property.
			transformer.setOutputProperty(
					"{http://xml.apache.org/xslt}indent-amount", "4");
		} catch (IllegalArgumentException ex) {
		}

		dom.normalize();

		DOMSource source = new DOMSource();

		source.setNode(dom);

		boolean isCompressed = new TSSVGImageCanvasPreferenceTailor(
				getPreferenceData()).isCompressed();

		if (isCompressed) {
			// Closing the gzip writer is needed to flush the compressed data and write the gzip
			// trailer; without it the file is truncated. It is closed also when the transformer fails.
			try (OutputStreamWriter ow = new OutputStreamWriter(
						new GZIPOutputStream(outStream), "UTF-8")) {

				transformer.transform(source, new StreamResult(ow));
			} catch (IOException ex) {
				TSRuntimeException e = new TSRuntimeException(ex.getMessage());
				e.setOriginalException(ex);
				throw e;
			}
		} else {
			// Uncompressed output leaves the caller's stream open, unlike the compressed branch.
			transformer.transform(source, new StreamResult(outStream));
		}
	}

	/**
	 * Creates a document object model for the SVG image.
	 * 
	 */
	private Document createDocument() {
		Document document = null;

		try {
			// Create an XML document with a document element of
			// type "svg" (so the necessary structure for all
			// other elements is present from the beginning)
			DocumentBuilder builder = DocumentBuilderFactory.newInstance()
					.newDocumentBuilder();
			document = builder.newDocument();
			// If the parser configuration fails, document stays null and is passed on as null to
			// the renderer below.
			document.appendChild(document.createElement("svg"));
		} catch (ParserConfigurationException pce) {
		}

		// Create an SVG transform object to handle the drawing transform
		// for this image
		w svgTransform = new w(document);
		svgTransform.setTSTransform(transform);

		TSSVGImageCanvasPreferenceTailor svgPreferenceTailor = new TSSVGImageCanvasPreferenceTailor(
				getPreferenceData());

		// Create the custom SVG renderer
		x renderer = new x(svgTransform,
				document);
		renderer.a(isOverview);
		renderer.b(isPrintableView);

		renderer.c(svgPreferenceTailor.containsJavaScript());

		renderer.a(getPropertyManager());

		TSConstRect viewingBounds = svgPreferenceTailor.getViewBox();

		// An overview always uses the full device bounds of the transform, ignoring any stored
		// view box; transform must be set beforehand or this throws.
		if (viewingBounds == null || isOverview) {
			viewingBounds = new TSConstRect(0, 0, transform.getDeviceBounds()
					.getWidth(), transform.getDeviceBounds().getHeight());
		}

		// Each call passes three rectangles in this order: viewing bounds, the frame bounds of the
		// main display graph, and a viewport of the preference width by height.
		renderer.a(viewingBounds, graphManager.getMainDisplayGraph().getFrameBounds(), new TSConstRect(0, 0,
				svgPreferenceTailor.getWidth(), svgPreferenceTailor.getHeight()));

		// for overview and printing the views bounds need not be used ...
		if (!isOverview && !isPrintableView) {
			// The stored view box is cleared after use for ordinary views, so it applies to one
			// export only; overview and printable exports keep it.
			svgPreferenceTailor.setViewBox(null);
		}

		// Rendering here uses the custom SVG renderer instead of AWT graphics, so the DOM is
		// filled with structured elements.
		TSRenderingManager rm = new TSRenderingManager(graphManager, renderer);

		rm.setGrid(getGrid());

		rm.setTransform(transform);
		rm.setPreferenceData(getPreferenceData());
		rm.draw();

		return document;
	}

	public TSEInspectorPropertyManager getPropertyManager() {
		return propertyManager;
	}

	public void setPropertyManager(TSEInspectorPropertyManager propertyManager) {
		this.propertyManager = propertyManager;
	}
}
