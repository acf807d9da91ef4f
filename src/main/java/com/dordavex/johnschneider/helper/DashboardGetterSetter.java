/*
 * Plain string holder for one tab. Each getter and setter reads or writes its field without
 * checks, so every value stays text and any unset field stays null.
 */
package com.dordavex.johnschneider.helper;

/**
 * One tab of the template feed (a tab element), filled by TemplateHandler and stored in
 * dashboard_table by MainActivity.
 */
public class DashboardGetterSetter {
	/**
	 * The fields are package-private, so classes in this package can also set them directly.
	 */
	String cName;
	String label;
	String activeStatus;
	/**
	 * Kept as text, so a numeric order has to be parsed before comparing; as strings, "10" sorts
	 * before "9".
	 */
	String order;
	String TabUrl;
	String TabImgName;

	public String getcName() {
		return cName;
	}

	public void setcName(String cName) {
		this.cName = cName;
	}

	public String getlabel() {
		return label;
	}

	public void setlabel(String label) {
		this.label = label;
	}

	public String getactiveStatus() {
		return activeStatus;
	}

	public void setactiveStatus(String activeStatus) {
		this.activeStatus = activeStatus;
	}

	public String getorder() {
		return order;
	}

	public void setorder(String order) {
		this.order = order;
	}

	public String getTabUrl() {
		return TabUrl;
	}

	public void setTabUrl(String tabUrl) {
		this.TabUrl = tabUrl;
	}

	public String getTabImgName() {
		return TabImgName;
	}

	public void setTabImgName(String tabImgName) {
		this.TabImgName = tabImgName;
	}
}
