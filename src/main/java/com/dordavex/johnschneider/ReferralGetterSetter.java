/*
 * A holder for one referral record, with a getter and setter for each field. Every value,
 * including points and the date, is kept as an unparsed String and starts as null.
 */
package com.dordavex.johnschneider;

public class ReferralGetterSetter
{
	String refId;
	String refFrnd;
	String refFrndEid;
	String userId;
	String outId;
	/**
	 * Unlike the other fields, this name starts with a capital letter; getPoints and setPoints are
	 * its accessors.
	 */
	String Points;
	String refDate;
	public String getrefId() {
		return refId;
	}
	public void setrefId(String refId) {
		this.refId = refId;
	}
	public String getrefFrnd() {
		return refFrnd;
	}
	public void setrefFrnd(String refFrnd) {
		this.refFrnd = refFrnd;
	}
	public String getrefFrndEid() {
		return refFrndEid;
	}
	public void setrefFrndEid(String refFrndEid) {
		this.refFrndEid = refFrndEid;
	}
	
	public String getuserId() {
		return userId;
	}
	public void setuserId(String userId) {
		this.userId= userId;
	}
	
	public String getoutId() {
		return outId;
	}
	public void setoutId(String outId) {
		this.outId= outId;
	}
	public String getPoints() {
		return Points;
	}
	public void setPoints(String Points) {
		this.Points= Points;
	}
	
	public String getrefDate() {
		return refDate;
	}
	public void setrefDate(String refDate) {
		this.refDate= refDate;
	}

}
