/*
 * SAX content handler that turns Deal elements into DealGetterSetter objects collected in a list,
 * and copies the status and dateTime attributes of an update element into static fields that
 * callers read after parsing. All deal fields come from attributes in startElement, and endElement
 * appends the finished object. Text between tags is gathered into buffers, but the deal objects
 * take nothing from it.
 */
package com.dordavex.johnschneider;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class DealHandler extends DefaultHandler {
	
	/**
	 * Recreated for each recognised tag; characters appends to whichever buffer was created last.
	 */
	StringBuffer buff = null;
	 String currentValue;
	     boolean buffering = false;
	     DealGetterSetter deal= null;
	private final ArrayList<DealGetterSetter> dealList;
	
	/**
	 * Static, so these hold the values from the latest update element parsed by any instance, and
	 * stay null until one appears.
	 */
	public static String dealUpdateDateTime;
	 public static String dealUpdateStatus;

	public DealHandler() {
		super();
		 dealList = new ArrayList<DealGetterSetter>();
	}

	public ArrayList<DealGetterSetter> getItemsList(){
		return this.dealList;
	}
	
	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		super.startElement(uri, localName, qName, attributes);
		
		// buffering turns on at every start tag and off at every end tag, so only text that
		// follows an opening tag is gathered, not whitespace after a closing one.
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
			// getValue returns null for an absent attribute, so a missing status or dateTime
			// leaves these fields null.
			DealHandler.dealUpdateStatus = attributes.getValue("status");
			DealHandler.dealUpdateDateTime = attributes.getValue("dateTime");
		}
	 if (localName.equalsIgnoreCase("dealDetails")) {
		 buff = new StringBuffer();
	     buffering = true;
	 }
	 
	 if (localName.equalsIgnoreCase("Deal"))
     {
         // A fresh object for each Deal element, so each list entry is a separate instance.
         deal = new DealGetterSetter();
         buff = new StringBuffer();
         buffering = true;
         deal.setDealId(attributes.getValue("dealId"));
         deal.setName(attributes.getValue("Name"));
         // shortDescription must be present, since replace on null throws and aborts the parse;
         // single quotes are doubled, so it's becomes it''s, as in SQL string literals.
         deal.setShortDescription(attributes.getValue("shortDescription").replace("'", "''"));
         deal.setDescription(attributes.getValue("Description"));
         deal.setStartDate(attributes.getValue("startDate"));
         deal.setExpireDate(attributes.getValue("expireDate"));
         deal.setDealImageUrl(attributes.getValue("dealImageUrl"));
         deal.setDealImageName(attributes.getValue("dealImageName"));
         deal.setDealstatus(attributes.getValue("status"));
     }
	 
	}

	
	 /** Called on the following structure: <tag>characters</tag> */
    public void characters(final char[] ch, final int start, final int length)
            throws SAXException
    {
        // currentValue is reset at each start tag, so it holds only the current element's text,
        // which SAX may deliver over several calls that this concatenation joins.
        if (buffering)
        {
            currentValue += new String(ch, start, length);
            buff.append(ch, start, length);
        }
    }	
	
    @Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		super.endElement(uri, localName, qName);
		
		buffering = false;
		
		// When we hit the item endtag, we add the current object to the list
		if (!localName.equalsIgnoreCase("Denim") && localName.equalsIgnoreCase("Deal"))
        {
            // The object added is the one created at the matching Deal start tag.
            dealList.add(deal);
        }
	}

	@Override
	public void endDocument() throws SAXException {
		super.endDocument();
	}

	@Override
	public void startDocument() throws SAXException {
		super.startDocument();
	}


}
