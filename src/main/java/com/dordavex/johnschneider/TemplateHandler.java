/*
 * Collects app configuration from a SAX parse: as startElement meets each recognized tag by local
 * name, ignoring case, it copies that tag's attributes into the current template, the shared
 * screen settings, the privacy text, the handler's own login and sign-up fields, or a new
 * dashboard tab. A Denim element opens a fresh template, which endElement appends to the item list
 * when Denim closes, while each tab is listed as soon as it starts. Callers run the parse with
 * this handler, then read getItemsList, getTabList, getScreenSetting and the getters.
 */
package com.dordavex.johnschneider;

import com.dordavex.johnschneider.helper.DashboardGetterSetter;
import com.dordavex.johnschneider.model.PrivacyText;
import com.dordavex.johnschneider.model.ScreenSetting;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class TemplateHandler extends DefaultHandler {

	/**
	 * Gathers element text while buffering is true; many recognized start tags replace it, so it
	 * only holds text since the latest of those.
	 */
	StringBuffer buff = null;
	/**
	 * Every start tag sets this and every end tag clears it, so text after a closing tag is not
	 * collected until the next opening tag.
	 */
	boolean buffering = false;
	public static String webUrl;
	public static String appLang = "";

	String currentValue;
	/**
	 * Null until the first Denim start; update and Outlet write into it, so those elements must
	 * come after a Denim element has started.
	 */
	TemplateGetterSetter temp = null;
	DashboardGetterSetter tab = null;
	ScreenSetting screenSetting = new ScreenSetting();
	PrivacyText privacyText = new PrivacyText();
	String login, groupofapps, homelistorderby, signUp;

	public ScreenSetting getScreenSetting() {
		return screenSetting;
	}

	public void setScreenSetting(ScreenSetting screenSetting) {
		this.screenSetting = screenSetting;
	}

	/**
	 * Returns the live list, not a copy, so the caller sees any later additions and its own
	 * changes reach the handler.
	 */
	public ArrayList<TemplateGetterSetter> getItemsList() {
		return tempList;
	}

	public ArrayList<DashboardGetterSetter> getTabList() {
		return tabList;
	}

	private final ArrayList<TemplateGetterSetter> tempList = new ArrayList<TemplateGetterSetter>();
	private final ArrayList<DashboardGetterSetter> tabList = new ArrayList<DashboardGetterSetter>();

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		buffering = true;
		currentValue = "";

		// Each Denim start replaces temp with a new object, so attributes from later update and
		// Outlet tags land on the most recent Denim template.
		if (localName.equalsIgnoreCase("Denim")) {
			temp = new TemplateGetterSetter();
			buff = new StringBuffer();
		}

		// /// --------------------------------Screen1TagVariables------ ///

		if (localName.equalsIgnoreCase("information")) {
			buff = new StringBuffer();
			buffering = true;
			// Attributes.getValue returns null for an absent attribute, so missing attributes
			// leave null in the models here and in the blocks below instead of failing.
			privacyText.setPrivacypolicy(attributes.getValue("privacypolicy"));
			privacyText.setUseragreement(attributes.getValue("useragreement"));
		}

		if (localName.equalsIgnoreCase("screen1setting")) {
			buff = new StringBuffer();
			buffering = true;
		}

		if (localName.equalsIgnoreCase("colors")) {
			buff = new StringBuffer();
			buffering = true;
			screenSetting.setUserurl(attributes.getValue("userurl"));
			screenSetting.setFieldtexthex(attributes.getValue("fieldtexthex"));
			screenSetting.setFieldbghex(attributes.getValue("fieldbghex"));
			screenSetting
					.setButtontexthex(attributes.getValue("buttontexthex"));
			screenSetting.setButtonbghex(attributes.getValue("buttonbghex"));
			screenSetting.setLabeltexthex(attributes.getValue("labeltexthex"));

			screenSetting.setBackgroundhex(attributes
					.getValue("backgroundhex"));
			screenSetting.setTopbackgroundhex(attributes
					.getValue("topbackgroundhex"));

			screenSetting.setBoxcolorhex(attributes.getValue("boxcolorhex"));

			screenSetting.setPointpurchaseurl(attributes
					.getValue("pointpurchaseurl"));

		}

		if (localName.equalsIgnoreCase("settings")) {
			buff = new StringBuffer();
			buffering = true;
		}

		if (localName.equalsIgnoreCase("items")) {
			buff = new StringBuffer();
			buffering = true;
			setSignUp(attributes.getValue("signup"));

			// Static and overwritten by each items element, so only the last applanguage parsed
			// survives, and every handler instance sees it.
			appLang = attributes.getValue("applanguage");
			setLogin(attributes.getValue("login"));
			setGroupofapps(attributes.getValue("groupofapps"));
			setHomelistorderby(attributes.getValue("homelistorderby"));
		}

		if (localName.equalsIgnoreCase("AnyTemplateUpdation")) {
			buff = new StringBuffer();
			buffering = true;
		}

		if (localName.equalsIgnoreCase("update")) {
			buff = new StringBuffer();
			buffering = true;
			temp.setstatus(attributes.getValue("status"));
			temp.setdateTime(attributes.getValue("dateTime"));

		}

		if (localName.equalsIgnoreCase("Outlet")) {
			buff = new StringBuffer();
			buffering = true;

			// Also static; each Outlet replaces it, so it holds the website of the last outlet
			// parsed by any handler.
			webUrl = attributes.getValue("website");

			System.out.println("webUrl----------W" + webUrl);

			temp.settempId(attributes.getValue("tempId"));
			temp.settempName(attributes.getValue("tempName"));
			temp.setoutletName(attributes.getValue("outletName"));
			temp.setoutletLogoUrl(attributes.getValue("outletLogoUrl"));
			temp.setoutletLogoName(attributes.getValue("outletLogoName"));
			temp.setOutletHomeLogoName(attributes
					.getValue("outletHomeLogoName"));
			temp.setOutletHomeLogoUrl(attributes.getValue("outletHomeLogoUrl"));
			temp.setpointSystem(attributes.getValue("pointSystem"));

			temp.setDistance(attributes.getValue("distance"));

			temp.setIcon(attributes.getValue("icon"));
			temp.setbg(attributes.getValue("bg"));
			temp.setbgPhoneUrl(attributes.getValue("bgPhoneUrl"));
			temp.setbgTabletUrl(attributes.getValue("bgTabletUrl"));

			temp.setnav_top_hex(attributes.getValue("nav_top_hex"));
			temp.setnav_bot_hex(attributes.getValue("nav_bot_hex"));
			temp.setnav_title_hex(attributes.getValue("nav_title_hex"));
			temp.setbackground_hex(attributes.getValue("background_hex"));
			temp.settitle_hex(attributes.getValue("title_hex"));
			temp.settitle_value_hex(attributes.getValue("title_value_hex"));
			temp.setpoint_head_hex(attributes.getValue("point_head_hex"));
			temp.setpoint_subhead_hex(attributes.getValue("point_subhead_hex"));
			temp.setpoint_headtitle_hex(attributes
					.getValue("point_headtitle_hex"));
			temp.setgallery_text_hex(attributes.getValue("gallery_text_hex"));

			temp.setFont(attributes.getValue("fonts"));

		}

		// Unlike templates, a tab is added to tabList at its start tag and is filled only from
		// attributes, so a tab with no attributes still yields an entry whose fields are null.
		if (localName.equalsIgnoreCase("tab")) {
			tab = new DashboardGetterSetter();

			buff = new StringBuffer();
			buffering = true;
			tab.setcName(attributes.getValue("cName"));
			tab.setlabel(attributes.getValue("label"));
			tab.setactiveStatus(attributes.getValue("activeStatus"));
			tab.setorder(attributes.getValue("order"));
			tab.setTabUrl(attributes.getValue("tabUrl"));
			tab.setTabImgName(attributes.getValue("tabImgName"));
			tabList.add(tab);
		}

	}

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		if (buffering) {
			// SAX may split one text run across several calls, so both stores append rather than
			// assign; startElement resets currentValue.
			currentValue += new String(ch, start, length);
			buff.append(ch, start, length);
		}

	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		buffering = false;
		// The template enters the list only here, when Denim closes, so a Denim element that never
		// closes leaves its template out.
		if (localName.equalsIgnoreCase("Denim")) {
			tempList.add(temp);
		}

	}

	public String getLogin() {
		return login;
	}

	public void setLogin(String login) {
		System.out.println("test responseBody setLogin " + login);
		this.login = login;
	}

	public String getGroupofapps() {
		return groupofapps;
	}

	public void setGroupofapps(String groupofapps) {
		this.groupofapps = groupofapps;
	}

	public String getHomelistorderby() {
		return homelistorderby;
	}

	public void setHomelistorderby(String homelistorderby) {
		this.homelistorderby = homelistorderby;
	}

	public void setSignUp(String signUp) {
		this.signUp = signUp;
	}

	public String getSignUp() {
		return signUp;
	}

	/**
	 * Both document callbacks are empty, so the lists and settings are never cleared between
	 * parses; reusing one handler adds to its earlier results.
	 */
	@Override
	public void endDocument() throws SAXException {
	}

	@Override
	public void startDocument() throws SAXException {
	}
}
