/*
 * Carries the nine string fields of one deal, each with a getter and setter that store and return
 * the value unchanged. Nothing is checked or defaulted, so a field never set reads as null.
 */
package com.dordavex.johnschneider;

/**
 * One Deal element of the deal feed, filled by DealHandler and stored in special_deal.
 */
public class DealGetterSetter {

	String dealId;
	String name;
	String shortDescription;
	String description;
	/**
	 * Start and expiry dates stay as the feed's text; nothing here parses or compares them.
	 */
	String startDate;
	String expireDate;
	/**
	 * The image address and the image file name are separate fields; nothing here derives one from
	 * the other.
	 */
	String dealImageUrl;
	String dealImageName;
	/**
	 * Status is free text as well, and no set of values is enforced.
	 */
	String dealstatus;

	public String getDealId() {
		return dealId;
	}

	public void setDealId(String dealId) {
		this.dealId = dealId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getShortDescription() {
		return shortDescription;
	}

	public void setShortDescription(String shortDescription) {
		this.shortDescription = shortDescription;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public String getExpireDate() {
		return expireDate;
	}

	public void setExpireDate(String expireDate) {
		this.expireDate = expireDate;
	}

	public String getDealImageUrl() {
		return dealImageUrl;
	}

	public void setDealImageUrl(String dealImageUrl) {
		this.dealImageUrl = dealImageUrl;
	}

	public String getDealImageName() {
		return dealImageName;
	}

	public void setDealImageName(String dealImageName) {
		this.dealImageName = dealImageName;
	}

	public String getDealstatus() {
		return dealstatus;
	}

	public void setDealstatus(String dealstatus) {
		this.dealstatus = dealstatus;
	}
}
