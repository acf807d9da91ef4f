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

	public static String geoUpdateStatus;
	public static String geoDateTime;
	String currentValue;
	StringBuffer buff = null;
	boolean buffering = false;
	GeofenceGetterSetter geo = null;
	private final ArrayList<GeofenceGetterSetter> geoList = new ArrayList<GeofenceGetterSetter>();

	public ArrayList<GeofenceGetterSetter> getGeoList() {
		return geoList;
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		buffering = true;
		currentValue = "";
		if (localName.equalsIgnoreCase("Denim")) {
			buff = new StringBuffer();
		}
		if (localName.equalsIgnoreCase("AnyUpdation")) {
			buff = new StringBuffer();
			buffering = true;
		}
		if (localName.equalsIgnoreCase("update")) {
			buff = new StringBuffer();
			buffering = true;
			geoUpdateStatus = attributes.getValue("status");
			geoDateTime = attributes.getValue("dateTime");
		}
		if (localName.equalsIgnoreCase("geoDetails")) {
			buff = new StringBuffer();
			buffering = true;
		}
		if (localName.equalsIgnoreCase("Geo")) {
			geo = new GeofenceGetterSetter();
			buff = new StringBuffer();
			buffering = true;
			geo.setGeoId(attributes.getValue("geoId"));
			geo.setName(attributes.getValue("name"));
			geo.setMessage(attributes.getValue("message"));
			geo.setLatitude(attributes.getValue("latitude"));
			geo.setLongitude(attributes.getValue("longitude"));
			geo.setRadius(attributes.getValue("radius"));
			geo.setDelStatus(Integer.parseInt(attributes.getValue("delStatus")));
		}
	}

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		if (buffering) {
			currentValue += new String(ch, start, length);
			buff.append(ch, start, length);
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		buffering = false;
		if (localName.equalsIgnoreCase("Geo")) {
			geoList.add(geo);
		}
	}

	@Override
	public void endDocument() throws SAXException {
	}

	@Override
	public void startDocument() throws SAXException {
	}
}
