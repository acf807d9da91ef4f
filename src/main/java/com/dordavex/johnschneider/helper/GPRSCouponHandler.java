/*
 * SAX calls startElement and endElement in document order. A Coupon start builds a new item from
 * its attributes, and the matching end appends it, so getItemsList returns coupons in feed order.
 * The update element's dateTime goes into a static field shared by every instance, so the most
 * recently parsed feed sets it.
 */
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
	/**
	 * The coupon between its start and end tags; it is replaced at each Coupon start.
	 */
	GPRSCouponGetterSetter coupon = null;
	private final ArrayList<GPRSCouponGetterSetter> couponList = new ArrayList<GPRSCouponGetterSetter>();

	public ArrayList<GPRSCouponGetterSetter> getItemsList() {
		return couponList;
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		// Compares localName, not qName, and ignores case, so "Update" and "UPDATE" also match.
		if (localName.equalsIgnoreCase("update")) {
			// Null when the attribute is absent, which overwrites any earlier value.
			gprsUpdateDateTime = attributes.getValue("dateTime");
		}
		if (localName.equalsIgnoreCase("Coupon")) {
			coupon = new GPRSCouponGetterSetter();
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
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		if (localName.equalsIgnoreCase("Coupon")) {
			// Appends the object built at the matching start; a Coupon element without attributes
			// still adds an item whose fields are all null.
			couponList.add(coupon);
		}
	}
}
