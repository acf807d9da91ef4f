package com.dordavex.johnschneider.helper;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX handler for the GPS coupon feed: one item for each Coupon element, and the update time in a
 * static field.
 */
public class GPRSCouponHandler extends DefaultHandler {

	public static String gprsUpdateDateTime;
	String currentValue;
	StringBuffer buff = null;
	boolean buffering = false;
	GPRSCouponGetterSetter coupon = null;
	private final ArrayList<GPRSCouponGetterSetter> couponList = new ArrayList<GPRSCouponGetterSetter>();

	public ArrayList<GPRSCouponGetterSetter> getItemsList() {
		return couponList;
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
			gprsUpdateDateTime = attributes.getValue("dateTime");
		}
		if (localName.equalsIgnoreCase("gprsDetails")) {
			buff = new StringBuffer();
			buffering = true;
		}
		if (localName.equalsIgnoreCase("Coupon")) {
			coupon = new GPRSCouponGetterSetter();
			buff = new StringBuffer();
			buffering = true;
			coupon.setcId(attributes.getValue("cId"));
			coupon.setname(attributes.getValue("name"));
			coupon.setshortDescription(attributes.getValue("shortDescription"));
			coupon.setlatitude(attributes.getValue("latitude"));
			coupon.setlongitude(attributes.getValue("longitude"));
			coupon.setgprsrange(attributes.getValue("gprsrange"));
			coupon.setexpireDate(attributes.getValue("expireDate"));
			coupon.setgprsImageName(attributes.getValue("gprsImageName"));
			coupon.setgprsImageUrl(attributes.getValue("gprsImageUrl"));
			coupon.setstatus(attributes.getValue("status"));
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
		if (localName.equalsIgnoreCase("Coupon")) {
			couponList.add(coupon);
		}
	}

	@Override
	public void endDocument() throws SAXException {
	}

	@Override
	public void startDocument() throws SAXException {
	}
}
