package com.ralrotro.canvas.image.svg;

import com.ralrotro.graphicaldrawing.xml.TSEPreferenceXMLHelper;
import com.ralrotro.util.preference.xml.TSPreferenceXMLHelper;

import org.w3c.dom.Element;

/**
 * A helper class for reading and writing preferences to XML.
 */
public class TSSVGImageCanvasPreferenceXMLHelper extends
		TSPreferenceXMLHelper {
	/**
	 * Writes the preference with an XML element.
	 * 
	 * @param preferenceKey   The key that identifies the preference.
	 * @param preferenceValue The value of the preference to be written.
	 * @param xmlElement      The XML node that is to be the parent of the element
	 *                        being written.
	 * @return <code>true</code> for the bounds and view box preferences,
	 *         otherwise the result of the superclass.
	 */
	public boolean writePreference(String preferenceKey,
			Object preferenceValue, Element xmlElement) {
		// Rectangle-valued preferences are written by the graphical-drawing helper, which reports
		// success as true; every other key is left to the superclass.
		boolean wrote = true;

		if (preferenceKey.equals("SVGImageCanvas:exportRangeBounds")) {
			TSEPreferenceXMLHelper.createPreference(preferenceKey, preferenceValue,
					xmlElement);
		} else if (preferenceKey.equals("SVGImageCanvas:viewBox")) {
			TSEPreferenceXMLHelper.createPreference(preferenceKey, preferenceValue,
					xmlElement);
		} else {
			wrote = super.writePreference(preferenceKey, preferenceValue,
					xmlElement);
		}

		return wrote;
	}

	/**
	 * Parses the XML element and extracts an object for the specified preference.
	 * 
	 * @param element The XML element to parse.
	 * @param key     The key identifying a particular preference.
	 */
	public Object readObject(Element element, String key) {

		// All reads go through the graphical-drawing helper, so rectangle values written above can
		// be read back.
		return TSEPreferenceXMLHelper.readObject(element, key);
	}
}
