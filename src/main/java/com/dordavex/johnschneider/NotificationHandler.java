/*
 * Collects notification items during a SAX parse. startElement builds an item from a Notification
 * element's attributes, and endElement appends that item to the list. An update element's status
 * and dateTime go into static fields, which any later parse overwrites.
 */
package com.dordavex.johnschneider;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX handler for the notification feed: one item for each Notification element, and the update
 * attributes in static fields.
 */
public class NotificationHandler extends DefaultHandler {

	/**
	 * These are static, so every instance shares them, and they hold the values from the most
	 * recently parsed update element.
	 */
	public static String notiUpdateStatus;
	public static String notiUpdatedDate;
	/**
	 * The item under construction between a Notification start tag and its end tag.
	 */
	NotificationGetterSetter noti = null;
	private final ArrayList<NotificationGetterSetter> notiList = new ArrayList<NotificationGetterSetter>();

	/**
	 * Returns the handler's own list, not a copy, so items added by a further parse with this
	 * handler appear in it too.
	 */
	public ArrayList<NotificationGetterSetter> getItemsList() {
		return notiList;
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		// Element names are matched on localName, which SAX fills only when the parser is
		// namespace aware; the match ignores case.
		if (localName.equalsIgnoreCase("update")) {
			notiUpdateStatus = attributes.getValue("status");
			notiUpdatedDate = attributes.getValue("dateTime");
		}
		if (localName.equalsIgnoreCase("Notification")) {
			noti = new NotificationGetterSetter();
			noti.setNotId(attributes.getValue("notId"));
			noti.setNotificationstatus(attributes.getValue("notificationstatus"));
			noti.setNotName(attributes.getValue("notName"));
			noti.setShortDescription(attributes.getValue("shortDescription"));
			noti.setDescription(attributes.getValue("description"));
			noti.setStartDate(attributes.getValue("startDate"));
			noti.setDimage(attributes.getValue("dimage"));
			noti.setExpireDate(attributes.getValue("expireDate"));
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		if (localName.equalsIgnoreCase("Notification")) {
			notiList.add(noti);
		}
	}
}
