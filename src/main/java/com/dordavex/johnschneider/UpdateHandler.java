/*
 * Parses the profile update reply with SAX. When a User element starts, its Id attribute goes to
 * userId. Its profile attributes are copied into profileData under the keys the app stores the
 * profile by, with a few renamed, such as State to province and dob to DOB. Element text between a
 * start and the next end is gathered into currentValue and buff.
 */
package com.dordavex.johnschneider;

import java.util.HashMap;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX handler for the updateProfile reply: the User element's attributes as a profile map, keyed as
 * CommonUtilities.saveUserProfileInfo reads them, and the member id.
 */
public class UpdateHandler extends DefaultHandler {

	/**
	 * Reset at every element start, so it only ever holds text from the latest element.
	 */
	String currentValue = "";
	boolean buffering = false;
	StringBuffer buff = null;
	/**
	 * Attributes.getValue returns null for a missing attribute, so absent fields are stored as
	 * null values, not left out.
	 */
	HashMap<String, String> profileData = new HashMap<String, String>();
	public String userId = "";

	public HashMap<String, String> getProfileData() {
		return profileData;
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		currentValue = "";
		buffering = true;
		if (localName.equalsIgnoreCase("Denim")) {
			buff = new StringBuffer();
			buffering = true;
		}
		if (localName.equalsIgnoreCase("User")) {
			buff = new StringBuffer();
			buffering = true;
			// A repeated User element overwrites userId and every profile key with its own values.
			userId = attributes.getValue("Id");

			// Attribute names do not match the keys one to one, e.g. Password becomes password,
			// Gender becomes gender and State becomes province.
			profileData.put("password", attributes.getValue("Password"));
			profileData.put("firstName", attributes.getValue("firstName"));
			profileData.put("lastName", attributes.getValue("lastName"));
			profileData.put("emailAddress", attributes.getValue("emailAddress"));
			profileData.put("gender", attributes.getValue("Gender"));
			profileData.put("DOB", attributes.getValue("dob"));
			profileData.put("phone", attributes.getValue("Phone"));
			profileData.put("address", attributes.getValue("Address"));
			profileData.put("country", attributes.getValue("Country"));
			profileData.put("province", attributes.getValue("State"));
			profileData.put("referredBy", attributes.getValue("referredBy"));
			profileData.put("referralcode", attributes.getValue("referralcode"));
			profileData.put("cc", attributes.getValue("cc"));
			profileData.put("tags", attributes.getValue("tags"));
			profileData.put("zip", attributes.getValue("zip"));
			profileData.put("city", attributes.getValue("city"));
		}
	}

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		// Text is collected only from an element start up to the next end, so text after a nested
		// element closes is not gathered.
		if (buffering) {
			currentValue += new String(ch, start, length);
			buff.append(ch, start, length);
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		buffering = false;
	}

	@Override
	public void endDocument() throws SAXException {
	}

	@Override
	public void startDocument() throws SAXException {
	}
}
