/*
 * SAX handler that turns a search reply into a list of TransferUserGetterSetter entries. Each
 * "result" element, matched case-insensitively on its local name, creates one entry from its
 * memId, name and emailId attributes and appends it in document order. Element text is gathered
 * into currentValue and buff, but the entries are built from attributes alone. getItemsList
 * returns the live list, not a copy.
 */
package com.dordavex.johnschneider;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class TransferUserHandler extends DefaultHandler {

	String currentValue;
	StringBuffer buff = null;
	boolean buffering = false;

	private final ArrayList<TransferUserGetterSetter> userList = new ArrayList<>();
	TransferUserGetterSetter user = null;

	public ArrayList<TransferUserGetterSetter> getItemsList() {

		return userList;
	}

	@Override
	public void startElement(String uri, String localName, String qName,
							 Attributes attributes) throws SAXException {

		buffering = true;
		currentValue = "";
		if (localName.equalsIgnoreCase("Denim")) {

			buff = new StringBuffer();

			buffering = true;
		}

		if (localName.equalsIgnoreCase("result")) {
			buff = new StringBuffer();
			buffering = true;
			user = new TransferUserGetterSetter();
			System.out.println("Member Id" + attributes.getValue("memId"));
			// A missing attribute gives null, which is stored as is.
			user.setmemId(attributes.getValue("memId"));
			user.setname(attributes.getValue("name"));
			user.setemailId(attributes.getValue("emailId"));

			userList.add(user);

		}

	}

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {

		if (buffering) {
			currentValue = currentValue + new String(ch, start, length);
			buff.append(ch, start, length);
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		buffering = false;
	}

	@Override
	public void startDocument() throws SAXException {

	}

	@Override
	public void endDocument() throws SAXException {

	}

}
