/*
 * Builds a list of TestimonialGetterSetter items from a SAX parse of the review feed. startElement
 * makes an item from each Testimonial element's attributes and endElement appends it, so the list
 * follows document order. The update element's status and dateTime go into static fields, so each
 * later parse overwrites them for every reader. Read getItemsList once the parse has ended.
 */
package com.dordavex.johnschneider.helper;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX handler for the review feed: one item for each Testimonial element, and the update
 * attributes in static fields.
 */
public class TestimonialHandler extends DefaultHandler {

	public static String testiUpdateStatus;
	public static String testiUpdateDate;
	TestimonialGetterSetter testi = null;
	private final ArrayList<TestimonialGetterSetter> testiList = new ArrayList<TestimonialGetterSetter>();

	public ArrayList<TestimonialGetterSetter> getItemsList() {
		return testiList;
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		if (localName.equalsIgnoreCase("update")) {
			testiUpdateStatus = attributes.getValue("status");
			testiUpdateDate = attributes.getValue("dateTime");
		}
		if (localName.equalsIgnoreCase("Testimonial")) {
			// Every attribute is stored as given, with no parsing, so a missing attribute becomes
			// null and does not fail the parse.
			testi = new TestimonialGetterSetter();
			testi.setTestimonialId(attributes.getValue("testimonialId"));
			testi.setName(attributes.getValue("name"));
			// The feed attribute is named desc, but it is stored as description.
			testi.setDescription(attributes.getValue("desc"));
			testi.setDate(attributes.getValue("date"));
			testi.setTestiDeleteStatus(attributes.getValue("testiDeleteStatus"));
			testi.setTestimonialActiveStatus(attributes.getValue("testimonialActiveStatus"));
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		if (localName.equalsIgnoreCase("Testimonial")) {
			testiList.add(testi);
		}
	}
}
