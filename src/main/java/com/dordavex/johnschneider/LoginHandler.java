/*
 * SAX handler that captures the attributes of User elements. Each User start copies a few
 * attributes into public static fields and every listed attribute into a per-instance map that
 * getLoginData returns. Repeated User elements overwrite both, so the last one read wins.
 */
package com.dordavex.johnschneider;

import java.util.HashMap;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class LoginHandler extends DefaultHandler {

	String currentValue = "";

	/**
	 * Static, so these values outlive the handler and stay readable from other classes after
	 * parsing.
	 */
	public static String  mobilevarificationrequire="";
	public static String outid="";
	public static String logintype ="";
	boolean buffering = false;
	StringBuffer buff = null;
	/**
	 * Keys are this code's own names and not always the attribute names: dob is stored as DOB and
	 * Phone as phone.
	 */
	HashMap<String, String> userRegisterData = new HashMap<String, String>();
	public static String userId = "", password = "", email = "", referralcode = "";

	public HashMap<String, String> getLoginData() {
		return userRegisterData;
	}

	public LoginHandler() {
		super();
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		currentValue = "";
		buffering = true;
		if (qName.equalsIgnoreCase("Denim")) {
			buff = new StringBuffer();
			buffering = true;
		}
		if (localName.equalsIgnoreCase("User")) {
			buff = new StringBuffer();
			buffering = true;
			userId = attributes.getValue("Id");
			logintype = attributes.getValue("logintype");
			mobilevarificationrequire = attributes.getValue("mobilevarificationrequire");
			email = attributes.getValue("emailAddress");
			password = attributes.getValue("Password");
			outid=attributes.getValue("outId");
			referralcode=attributes.getValue("referralcode");
			
			// HashMap accepts nulls, so an absent attribute is stored as a null value instead of
			// being skipped.
			userRegisterData.put("password", attributes.getValue("Password"));
			userRegisterData.put("firstName", attributes.getValue("firstName"));
			userRegisterData.put("lastName", attributes.getValue("lastName"));
			userRegisterData.put("emailAddress",attributes.getValue("emailAddress"));
			userRegisterData.put("ageGroup", attributes.getValue("ageGroup"));
			userRegisterData.put("DOB", attributes.getValue("dob"));
			userRegisterData.put("phone", attributes.getValue("Phone"));
			userRegisterData.put("address", attributes.getValue("Address"));
			userRegisterData.put("country", attributes.getValue("Country"));
			userRegisterData.put("state", attributes.getValue("State"));
			userRegisterData.put("referredBy", attributes.getValue("referredBy"));
			userRegisterData.put("referralCode", attributes.getValue("referralcode"));
			userRegisterData.put("cc", attributes.getValue("cc"));
			userRegisterData.put("tags", attributes.getValue("tags"));
			userRegisterData.put("loginType", attributes.getValue("logintype"));
			userRegisterData.put("outId", attributes.getValue("outId"));
			userRegisterData.put("mobilevarificationrequire", attributes.getValue("mobilevarificationrequire"));
			userRegisterData.put("zip", attributes.getValue("zip"));
			userRegisterData.put("city", attributes.getValue("city"));
			userRegisterData.put("gender", attributes.getValue("Gender"));
			// The same referralcode attribute is stored again under this lower-case key alongside
			// referralCode.
			userRegisterData.put("referralcode", attributes.getValue("referralcode"));
		}
	}

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		String chars = (new String(ch, start, length));

		if (buffering) {
			currentValue += new String(ch, start, length);
			// Cleared after the first chunk, so only the first characters() call after an element
			// start is appended; later chunks of the same text are dropped.
			buffering = false;
			buff.append(ch, start, length);
		}
	}

	@Override
	public void endDocument() throws SAXException {}

	@Override
	public void startDocument() throws SAXException {}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		buffering = false;
	}
}
