/*
 * SAX handler that turns gallery XML into a list of GalleryGetterSetter records. Each Gallery
 * start tag builds a record from its attributes, and the matching end tag appends it to the list
 * returned by getItemsList. The galtab and update tags fill static fields, so those values are
 * shared by every handler instance and hold whatever the last parsed document set. Tags are
 * matched case-insensitively on localName, which SAX fills only when the parser is
 * namespace-aware.
 */
package com.dordavex.johnschneider;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class GalleryHandler extends DefaultHandler {

    /**
     * Raw text of the galItems attribute; it is not converted to a number.
     */
    public static String galleryItems;
    public static String galleryUpdateStatus;
    public static String galleryUpdateDateTime;
    String currentValue;
    StringBuffer buff = null;
    boolean buffering = false;
    GalleryGetterSetter gallery = null;
    /**
     * Records are kept in document order, and getItemsList returns this same list rather than a
     * copy.
     */
    private final ArrayList<GalleryGetterSetter> galleryList = new ArrayList<GalleryGetterSetter>();

    public ArrayList<GalleryGetterSetter> getItemsList() {
        return galleryList;
    }
    @Override
    public void startElement(String uri, String localName, String qName,
                             Attributes attributes) throws SAXException {
        // currentValue restarts at every start tag, so it only holds text seen since the latest
        // one.
        buffering = true;
        currentValue = "";
        if (localName.equalsIgnoreCase("Denim")) {

            buff = new StringBuffer();

        }
        if (localName.equalsIgnoreCase("galtabname")) {

            buff = new StringBuffer();
            buffering = true;
        }
        if (localName.equalsIgnoreCase("galtab")) {

            buff = new StringBuffer();
            buffering = true;
            galleryItems = attributes.getValue("galItems");
        }

        if (localName.equalsIgnoreCase("AnyUpdation")) {
            buff = new StringBuffer();
            buffering = true;
        }
        if (localName.equalsIgnoreCase("update")) {

            buff = new StringBuffer();
            buffering = true;
            galleryUpdateStatus = attributes.getValue("status");
            galleryUpdateDateTime = attributes.getValue("dateTime");
        }

        if (localName.equalsIgnoreCase("galleryDetails")) {
            gallery = new GalleryGetterSetter();
            buff = new StringBuffer();
            buffering = true;

        }
        if (localName.equalsIgnoreCase("Gallery")) {
            gallery = new GalleryGetterSetter();
            buff = new StringBuffer();
            buffering = true;
            // The name, title and description attributes must be present, because getValue returns
            // null for a missing attribute and replace would then throw. Each single quote is
            // doubled, so it's is stored as it''s.
            gallery.setImageId(attributes.getValue("imageId"));
            gallery.setImage(attributes.getValue("image"));
            String galleryName = attributes.getValue("name");
            String removesingapos=galleryName.replace("'", "''");
            gallery.setName(removesingapos);

            String galleryTitle = attributes.getValue("title");
            String removegalleryTitle=galleryTitle.replace("'", "''");
            gallery.setTitle(removegalleryTitle);

            String galleryDescription = attributes.getValue("description");
            String removegalleryDescription=galleryDescription.replace("'", "''");
            gallery.setDescription(removegalleryDescription);

            gallery.setGallerystatus(attributes.getValue("status"));
            gallery.setOrder(attributes.getValue("imageOrder"));

        }
    }

    // Called with the text between the tags
    @Override
    public void characters(char[] ch, int start, int length)
            throws SAXException {
        // buffering is on from any start tag until the next end tag, so only text between those
        // two events is collected.
        if (buffering) {
            currentValue = currentValue + new String(ch, start, length);
            buff.append(ch, start, length);
        }
    }
    // Called at the end of an element
    @Override
    public void endElement(String uri, String localName, String qName)
            throws SAXException {
        buffering = false;
        // A record joins the list only when its Gallery element closes. A record created for
        // galleryDetails is never added and is replaced by the next Gallery.
        if (localName.equalsIgnoreCase("Gallery")) {
            galleryList.add(gallery);
        }
    }
    @Override
    public void endDocument() throws SAXException {
    }
    @Override
    public void startDocument() throws SAXException {
    }
}
