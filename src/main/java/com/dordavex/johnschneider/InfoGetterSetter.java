/*
 * Plain holder for one info record filled by InfoHandler. getinfo and setinfo carry the about
 * text, terms and about arrive with single quotes already doubled, and updatestatus and dateTime
 * hold the raw element text.
 */
package com.dordavex.johnschneider;

public class InfoGetterSetter {
	String info;
	String website;
	String dateTime;
	String updatestatus;
	String terms;

	public String getUpdatestatus() {
		return updatestatus;
	}

	public void setUpdatestatus(String updatestatus) {
		this.updatestatus = updatestatus;
	}

	public String getDateTime() {
		return dateTime;
	}

	public void setDateTime(String dateTime) {
		this.dateTime = dateTime;
	}

	public String getinfo() {
		return info;
	}

	public void setinfo(String info) {
		this.info = info;

	}

	public String getterms() {
		return terms;
	}

	public void setterms(String terms) {
		this.terms = terms;

	}

	public String getwebsite() {
		return website;
	}

	public void setwebsite(String website) {
		this.website = website;

	}
}
