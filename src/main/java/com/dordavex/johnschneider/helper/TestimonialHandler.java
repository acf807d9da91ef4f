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
	String currentValue;
	StringBuffer buff = null;
	boolean buffering = false;
	TestimonialGetterSetter testi = null;
	private final ArrayList<TestimonialGetterSetter> testiList = new ArrayList<TestimonialGetterSetter>();

	public ArrayList<TestimonialGetterSetter> getItemsList() {
		return testiList;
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
			testiUpdateStatus = attributes.getValue("status");
			testiUpdateDate = attributes.getValue("dateTime");
		}
		if (localName.equalsIgnoreCase("testimonialDetails")) {
			buff = new StringBuffer();
			buffering = true;
		}
		if (localName.equalsIgnoreCase("Testimonial")) {
			testi = new TestimonialGetterSetter();
			buff = new StringBuffer();
			buffering = true;
			testi.setTestimonialId(attributes.getValue("testimonialId"));
			testi.setName(attributes.getValue("name"));
			testi.setDescription(attributes.getValue("desc"));
			testi.setDate(attributes.getValue("date"));
			testi.setTestiDeleteStatus(attributes.getValue("testiDeleteStatus"));
			testi.setTestimonialActiveStatus(attributes.getValue("testimonialActiveStatus"));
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
		if (localName.equalsIgnoreCase("Testimonial")) {
			testiList.add(testi);
		}
	}

	@Override
	public void endDocument() throws SAXException {
	}

	@Override
	public void startDocument() throws SAXException {
	}
}
