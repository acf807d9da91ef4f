/*
 * SAX handler that collects location entries from an XML document into a list. Each locationItem
 * start creates a StoreGetterSetter filled from its mapId and Name attributes, and the matching
 * end appends it, so getItemsList yields entries in document order once parsing finishes.
 */
package com.dordavex.johnschneider;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class LocationHandler extends DefaultHandler {

	String currentValue;
	  StringBuffer buff = null;
	  boolean buffering = false;
	  StoreGetterSetter store = null;
	 
	  /**
	   * Returns the live list rather than a copy, so callers see any later additions made by this
	   * handler.
	   */
	  public ArrayList<StoreGetterSetter> getItemsList() {
	    return storeList;
	  }

	  private final ArrayList<StoreGetterSetter> storeList = new ArrayList<StoreGetterSetter>();
	 
	  @Override
	  public void startDocument() throws SAXException {}
	 
	  @Override
	  public void endDocument() throws SAXException {}
	 
	  @Override
	  public void startElement(String uri, String localName, String qName,
	      Attributes attributes) throws SAXException {
	    buffering = true;
	    currentValue = "";
	    if (localName.equalsIgnoreCase("Denim")) {
	      buff = new StringBuffer();
	    }
	      if (localName.equalsIgnoreCase("locationItem")) {
	    	  // A missing attribute makes getValue return null, which is passed to the setter
	    	  // unchanged.
	    	  store = new StoreGetterSetter();
	    	  buff = new StringBuffer();
	    	  buffering = true;
	    	  store.setMapId(attributes.getValue("mapId"));
	    	  store.setPlace(attributes.getValue("Name"));
	        
	      }
	  }
	 
	  @Override
	  public void characters(char[] ch, int start, int length) throws SAXException {
		    if (buffering) {
		      // Text can arrive in several chunks, so it is appended rather than assigned.
		      currentValue += new String(ch, start, length);
		      buff.append(ch, start, length);
		    }
		  }
	 
	  @Override
	  public void endElement(String uri, String localName, String qName)
	      throws SAXException {
	      buffering = false;
	      if (localName.equalsIgnoreCase("Denim")) {
	      
	      }
	      else if (localName.equalsIgnoreCase("locationItem")) {
	    	  storeList.add(store);
	      }
	          
	  }
	  
}
