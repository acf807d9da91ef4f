/*
 * Builds a list of GeofenceGetterSetter items from a SAX parse of the geofence feed. startElement
 * makes one item from each Geo element's attributes and endElement appends it, so the list follows
 * document order. The update element's status and dateTime go into static fields shared by every
 * handler, so each later parse overwrites them. Read getGeoList once the parse has ended.
 */
package com.dordavex.johnschneider.helper;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX handler for the geofence feed: one item for each Geo element, and the update attributes in
 * static fields.
 */
public class GeofenceHandler extends DefaultHandler {

	/**
	 * Static, so the values are the same for all instances and hold whatever the last parse set.
	 */
	public static String geoUpdateStatus;
	public static String geoDateTime;
	GeofenceGetterSetter geo = null;
	private final ArrayList<GeofenceGetterSetter> geoList = new ArrayList<GeofenceGetterSetter>();

	public ArrayList<GeofenceGetterSetter> getGeoList() {
		return geoList;
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		if (localName.equalsIgnoreCase("update")) {
			geoUpdateStatus = attributes.getValue("status");
			geoDateTime = attributes.getValue("dateTime");
		}
		if (localName.equalsIgnoreCase("Geo")) {
			geo = new GeofenceGetterSetter();
			geo.setGeoId(attributes.getValue("geoId"));
			geo.setName(attributes.getValue("name"));
			geo.setMessage(attributes.getValue("message"));
			geo.setLatitude(attributes.getValue("latitude"));
			geo.setLongitude(attributes.getValue("longitude"));
			geo.setRadius(attributes.getValue("radius"));
			// Integer.parseInt throws NumberFormatException when delStatus is missing or not a
			// whole number, and that ends the parse.
			geo.setDelStatus(Integer.parseInt(attributes.getValue("delStatus")));
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		if (localName.equalsIgnoreCase("Geo")) {
			geoList.add(geo);
		}
	}
}
