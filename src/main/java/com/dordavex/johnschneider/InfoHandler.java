/*
 * SAX handler that builds InfoGetterSetter records. A Denim start tag creates a record, the
 * status, dateTime, about, terms and website end tags fill its fields, and the Denim end tag
 * appends it to the list returned by getItemsList. The last status text is also kept in the static
 * infoUpdateStatus, which is shared by every instance.
 */
package com.dordavex.johnschneider;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class InfoHandler extends DefaultHandler {

	String currentValue;
	StringBuffer buff = null;
	boolean buffering = false;

	InfoGetterSetter info = null;

	private final ArrayList<InfoGetterSetter> infoList = new ArrayList<InfoGetterSetter>();
	static String infoUpdateStatus;

	public ArrayList<InfoGetterSetter> getItemsList() {
		return infoList;
	}

	public void startDocument() throws SAXException {
	}

	public void endDocument() throws SAXException {

	}

	// Called when an element starts
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		// currentValue restarts at every start tag, and buff restarts at each tag listed below, so
		// each end tag only sees text since its own start. The AnyInfoUpdation and info tags open
		// a buffer, but nothing is stored when they end.
		buffering = true;
		currentValue = "";
		if (localName.equalsIgnoreCase("Denim")) {
			info = new InfoGetterSetter();
			buff = new StringBuffer();

		}
		if (localName.equalsIgnoreCase("AnyInfoUpdation")) {
			buffering = true;
			buff = new StringBuffer();

		}
		if (localName.equalsIgnoreCase("status")) {
			buffering = true;
			buff = new StringBuffer();

		}
		if (localName.equalsIgnoreCase("dateTime")) {
			buffering = true;
			buff = new StringBuffer();

		}
		if (localName.equalsIgnoreCase("info")) {
			buffering = true;
			buff = new StringBuffer();

		}
		if (localName.equalsIgnoreCase("about")) {
			buffering = true;
			buff = new StringBuffer();

		}
		if (localName.equalsIgnoreCase("terms")) {
			buffering = true;
			buff = new StringBuffer();

		}
		if (localName.equalsIgnoreCase("website")) {
			buffering = true;
			buff = new StringBuffer();

		}
	}

	// Called with the text between the tags
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		if (buffering) {
			currentValue = currentValue + new String(ch, start, length);
			buff.append(ch, start, length);

		}
	}

	// Called at the end of an element
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		// A Denim element must open before any status, dateTime, about, terms or website end tag,
		// because those write into info. about and terms read buff and double single quotes, so
		// don't becomes don''t. status, dateTime and website store currentValue unchanged.
		buffering = false;
		if (localName.equalsIgnoreCase("status")) {

			buffering = false;
			infoUpdateStatus = currentValue;
			info.setUpdatestatus(infoUpdateStatus);

		} else if (localName.equalsIgnoreCase("dateTime")) {

			buffering = false;
			info.setDateTime(currentValue);

		} else if (localName.equalsIgnoreCase("about")) {

			buffering = false;
			String about = buff.toString();
			String removesingapos = about.replace("'", "''");
			info.setinfo(removesingapos);

		} else if (localName.equalsIgnoreCase("terms")) {

			buffering = false;
			String terms = buff.toString();
			String removeterms = terms.replace("'", "''");
			info.setterms(removeterms);

		} else if (localName.equalsIgnoreCase("website")) {

			buffering = false;
			info.setwebsite(currentValue);

		} else if (localName.equalsIgnoreCase("Denim")) {

			infoList.add(info);
		}

	}

}
