/*
 * Plain holder of one coupon's attributes, all stored as the raw strings of the feed. Latitude,
 * longitude, range and expiry are not parsed or checked, and an attribute missing from the element
 * leaves its field null. The fields are package-private, so code in this package can read or set
 * them without the getters.
 */
package com.dordavex.johnschneider.helper;

/**
 * One Coupon element of the GPS coupon feed, filled by GPRSCouponHandler and stored in gprsCoupons.
 */
public class GPRSCouponGetterSetter {

	String cId;
	String name;
	String shortDescription;
	/**
	 * Text as received; it must be parsed before any distance math, and a value that is not
	 * numeric is stored unchecked here.
	 */
	String latitude;
	String longitude;
	/**
	 * Also kept as text and not checked for being a number.
	 */
	String gprsrange;
	/**
	 * The date string is stored as it comes, with no format check.
	 */
	String expireDate;
	String gprsImageName;
	String gprsImageUrl;
	String status;

	public String getcId() {
		return cId;
	}

	public void setcId(String cId) {
		this.cId = cId;
	}

	public String getname() {
		return name;
	}

	public void setname(String name) {
		this.name = name;
	}

	public String getshortDescription() {
		return shortDescription;
	}

	public void setshortDescription(String shortDescription) {
		this.shortDescription = shortDescription;
	}

	public String getlatitude() {
		return latitude;
	}

	public void setlatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getlongitude() {
		return longitude;
	}

	public void setlongitude(String longitude) {
		this.longitude = longitude;
	}

	public String getgprsrange() {
		return gprsrange;
	}

	public void setgprsrange(String gprsrange) {
		this.gprsrange = gprsrange;
	}

	public String getexpireDate() {
		return expireDate;
	}

	public void setexpireDate(String expireDate) {
		this.expireDate = expireDate;
	}

	public String getgprsImageName() {
		return gprsImageName;
	}

	public void setgprsImageName(String gprsImageName) {
		this.gprsImageName = gprsImageName;
	}

	public String getgprsImageUrl() {
		return gprsImageUrl;
	}

	public void setgprsImageUrl(String gprsImageUrl) {
		this.gprsImageUrl = gprsImageUrl;
	}

	public String getstatus() {
		return status;
	}

	public void setstatus(String status) {
		this.status = status;
	}
}
