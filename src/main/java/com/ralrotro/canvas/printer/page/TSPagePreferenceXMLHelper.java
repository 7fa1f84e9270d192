package com.ralrotro.canvas.printer.page;

import com.ralrotro.graphicaldrawing.xml.TSEPreferenceXMLHelper;
import com.ralrotro.util.preference.xml.TSPreferenceXMLHelper;

import org.w3c.dom.Element;

/**
 * Constructs an XML document out of the page preference settings.
 *
 */
public class TSPagePreferenceXMLHelper
    extends TSPreferenceXMLHelper
{


    /**
     * Writes the specified preference leaf node to an XML document.
     *
     * @param preference_path_name   the preference path name.
     * @param value                  the preference value.
     * @param node                   the node to write the preference value to.
     * @return <code><b>true</b></code> if the preference value is supported;
     *         <code><b>false</b></code> otherwise.
     */
    public boolean writePreference( String preference_path_name, Object value, Element node )
    {
        boolean result = true;

            // The caption font is not a plain value, so it is written by the graphical helper;
            // every other key goes to the base class.
            if( preference_path_name.equals( "page:captionFont" ) )
            {
                TSEPreferenceXMLHelper.createPreference( preference_path_name, value, node );
            }
            else
            {
                result = super.writePreference( preference_path_name, value, node );
            }

        return result;
    }


    /**
     * Reads XML node data to construct a object.
     *
     * @param node        the node to read the object value from.
     * @param dataType    the datatype of class name for
     *                    the object to construct.
     *
     * @return the constructed object.
     */
    public Object readObject( Element node, String dataType )
    {
        // All reads go to the graphical helper, so font values written above can be read back.
        return TSEPreferenceXMLHelper.readObject( node, dataType );
    }

}
