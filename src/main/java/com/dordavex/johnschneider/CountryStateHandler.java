/*
 * Parses XML through SAX callbacks into three results. Outlets and registered users become objects
 * in lists owned by this handler; countries and their states go into a static map keyed by country
 * name and id. startElement reads every value from attributes and creates the target object, and
 * endElement files finished outlets and users. A Country element must come before its State
 * elements, because it sets the name, id and state map those entries use.
 */
package com.dordavex.johnschneider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class CountryStateHandler extends DefaultHandler {

    private final ArrayList<CountryStateGetterSetter> outletList;
    private final ArrayList<ReferListGetterSetter> referList;
    private StringBuffer buff = null;
    private boolean buffering = false;
    private String currentValue;
    private CountryStateGetterSetter outlet = null;
    private ReferListGetterSetter refer = null;
    /**
     * Static, shared across handler instances, and cleared at the first Country of each parse.
     */
    public static Map<String, LinkedHashMap<String, String>> countyStateList = new LinkedHashMap<String, LinkedHashMap<String, String>>();
    public static ArrayList<HashMap<String, String>> refList = new ArrayList<HashMap<String, String>>();

    /**
     * Holds the state map of the most recent Country. It stays null until this handler's first
     * Country, which is how that first Country knows to clear the shared map.
     */
    private LinkedHashMap<String, String> stateData;
    private String cName;
    private String cId;

    public CountryStateHandler() {
        super();
        outletList = new ArrayList<CountryStateGetterSetter>();
        referList = new ArrayList<ReferListGetterSetter>();
    }

    /**
     * Outlet list.
     *
     * @return returns array list
     */
    public ArrayList<CountryStateGetterSetter> getItemsList() {
        return outletList;
    }

    public ArrayList<ReferListGetterSetter> getReferList() {
        return referList;
    }

    public Map<String, LinkedHashMap<String, String>> getCountryStateList() {

        return countyStateList;
    }

    /**
     * This will be called when the tags of the XML starts.
     */
    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        System.out.println("test parse name " + localName);
        // Every start tag, known or not, turns buffering on and resets currentValue, so text is
        // collected for whichever element opened last.
        buffering = true;
        currentValue = "";
        /**
         * Creating the StringBuffer object while the values starts.
         */
        if (localName.equalsIgnoreCase("Denim")) {
            /**
             * Inner node
             */
            buff = new StringBuffer();
            buffering = true;

        } else if (localName.equalsIgnoreCase("Outlet")) {
            /**
             * New Instance of Outlet
             */
            outlet = new CountryStateGetterSetter();
            /**
             * Creating the String Buffer object buffers characters at a point of
             * time.
             */
            buff = new StringBuffer();
            buffering = true;
            // The outlet's id and name come from attributes only; text inside the element is not
            // stored on the outlet.
            String oId = attributes.getValue("Id");
            outlet.setOutletId(oId);
            String name = attributes.getValue("Name");
            outlet.setOutletName(name);

        } else if (localName.equalsIgnoreCase("Country")) {

            CountryStateGetterSetter outlet2 = new CountryStateGetterSetter();
            buff = new StringBuffer();
            buffering = true;

            String cId = attributes.getValue("Id");
            outlet2.setCountryId(cId);
            String Name2 = attributes.getValue("Name");
            outlet2.setCountryName(Name2);

            System.out.println("test parse country name  " + outlet2.getCountryName());
            cName = attributes.getValue("Name");
            this.cId = attributes.getValue("Id");
            if (stateData == null) {
                countyStateList.clear();
            }
            // Each Country gets a fresh map, so the states of one country never mix with
            // another's.
            stateData = new LinkedHashMap<String, String>();
        } else if (localName.equalsIgnoreCase("State")) {

            CountryStateGetterSetter state = new CountryStateGetterSetter();
            buff = new StringBuffer();
            buffering = true;

            String sId = attributes.getValue("Id");
            state.setStateId(sId);
            String sname = attributes.getValue("Name");
            state.setStateName(sname);
            System.out.println("test parse state name  " + state.getStateName());
            // A duplicate state id within a country keeps the last name. The map is put again on
            // every State, so a country appears only once it has at least one State. For example,
            // Country Name="Canada" Id="2" followed by a State yields the key "Canada<#@#>2". A
            // later Country with the same name and id replaces the earlier map at its first State.
            stateData.put(attributes.getValue("Id"), attributes.getValue("Name"));
            countyStateList.put(cName + "<#@#>" + cId, stateData);
        } else if (localName.equalsIgnoreCase("RegisterdUser")) {
            // The registered user's Id, userName and emailAddress are likewise taken from
            // attributes.
            refer = new ReferListGetterSetter();
            buff = new StringBuffer();
            buffering = true;

            String id = attributes.getValue("Id");
            refer.setId(id);
            String userName = attributes.getValue("userName");
            refer.setuserName(userName);
            String emailAddress = attributes.getValue("emailAddress");
            refer.setemailAddress(emailAddress);
        }
    }

    /**
     * End of the document.
     */
    @Override
    public void endDocument() throws SAXException {
        super.endDocument();
    }

    /**
     * Characters are appended by buff object.
     */
    @Override
    public void characters(char[] ch, int start, int length)
            throws SAXException {
        super.characters(ch, start, length);
        if (buffering) {
            // SAX may deliver one text node in several chunks, so each chunk is appended rather
            // than assigned.
            currentValue += new String(ch, start, length);
            buff.append(ch, start, length);
        }

    }

    /**
     * Adds the finished outlet or referred user to its list.
     */
    @Override
    public void endElement(String uri, String localName, String qName)
            throws SAXException {

        // Turning buffering off here stops text between sibling elements from being added to the
        // element that just closed.
        buffering = false;

        if (localName.equalsIgnoreCase("Outlet")) {
            // The outlet is filed only at its end tag, using the object created and filled at its
            // start tag.
            outletList.add(outlet);

        } else if (localName.equalsIgnoreCase("RegisterdUser")) {
            referList.add(refer);

        }


    }

    /**
     * Starting of the XML document.
     */
    @Override
    public void startDocument() throws SAXException {
        super.startDocument();
    }
}
