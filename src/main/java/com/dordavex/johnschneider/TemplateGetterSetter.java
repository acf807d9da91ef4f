/*
 * Plain holder for one template record: ids, names, logo and background URLs, colour strings,
 * status, date and other settings, read and written through matching getters and setters with no
 * checks or conversion. Fields are package-visible strings that start as null, so code in the same
 * package can also read or set them directly without the accessors.
 */
package com.dordavex.johnschneider;

/**
 * Accessor names mix lower-case forms such as getstatus and gettempId with camel case such as
 * getOutletHomeLogoName and getFont, so callers must use each exact spelling.
 */
public class TemplateGetterSetter {
	String tempId;
	String tempName;
	String outletName;
	String outletLogoUrl;
	String outletLogoName;
	String bgPhoneUrl;
	String bgTabletUrl;

	/**
	 * Colours are kept as text exactly as set; nothing here checks their format, so whoever parses
	 * them gets any bad value as is.
	 */
	String nav_top_hex;
	String nav_bot_hex;
	String nav_title_hex;
	String background_hex;
	String title_hex;
	String title_value_hex;
	String point_head_hex;
	String point_subhead_hex;
	String point_headtitle_hex;
	String bg;
	String icon;
	/**
	 * Distance is stored as text; any numeric use needs the caller to parse it.
	 */
	String distance;
	String status;
	/**
	 * Kept as text in whatever form the setter received; no date parsing happens here.
	 */
	String dateTime;
	String socialStatus;
	String pointSystem;
	String outletHomeLogoName;
	String outletHomeLogoUrl;

	/**
	 * Like the other colour fields, left null until set.
	 */
	String gallery_text_hex;
	String font;
	
	
	public String getstatus() {
		return status;
	}

	/**
	 * Stores the value as given, including null or empty text.
	 */
	public void setstatus(String status) {
		this.status = status;
	}

	public String getdateTime() {
		return dateTime;
	}

	public void setdateTime(String dateTime) {
		this.dateTime = dateTime;
	}

	public String gettempId() {
		return tempId;
	}

	public void settempId(String tempId) {
		this.tempId = tempId;
	}

	public String gettempName() {
		return tempName;
	}

	public void settempName(String tempName) {
		this.tempName = tempName;
	}

	public String getoutletName() {
		return outletName;
	}

	public void setoutletName(String outletName) {
		this.outletName = outletName;
	}

	public String getoutletLogoUrl() {
		return outletLogoUrl;
	}

	public void setoutletLogoUrl(String outletLogoUrl) {
		this.outletLogoUrl = outletLogoUrl;
	}

	public String getoutletLogoName() {
		return outletLogoName;
	}

	public void setoutletLogoName(String outletLogoName) {
		this.outletLogoName = outletLogoName;
	}
	
	
	public String getOutletHomeLogoName() {
		return outletHomeLogoName;
	}

	public void setOutletHomeLogoName(String outletHomeLogoName) {
		this.outletHomeLogoName = outletHomeLogoName;
	}

	public String getOutletHomeLogoUrl() {
		return outletHomeLogoUrl;
	}

	public void setOutletHomeLogoUrl(String outletHomeLogoUrl) {
		this.outletHomeLogoUrl = outletHomeLogoUrl;
	}

	public String getpointSystem() {
		return pointSystem;
	}

	public void setpointSystem(String pointSystem) {
		this.pointSystem = pointSystem;
	}
	
	public String getsocialStatus() {
		return socialStatus;
	}

	public void setsocialStatus(String socialStatus) {
		this.socialStatus = socialStatus;
	}

	public String getbg() {
		return bg;
	}

	public void setbg(String bg) {
		this.bg = bg;
	}

	public String getbgPhoneUrl() {
		return bgPhoneUrl;
	}

	public void setbgPhoneUrl(String bgPhoneUrl) {
		this.bgPhoneUrl = bgPhoneUrl;
	}

	public String getbgTabletUrl() {
		return bgTabletUrl;
	}

	public void setbgTabletUrl(String bgTabletUrl) {
		this.bgTabletUrl = bgTabletUrl;
	}

	public String getnav_top_hex() {
		return nav_top_hex;
	}

	public void setnav_top_hex(String nav_top_hex) {
		this.nav_top_hex = nav_top_hex;
	}

	public String getnav_bot_hex() {
		return nav_bot_hex;
	}

	public void setnav_bot_hex(String nav_bot_hex) {
		this.nav_bot_hex = nav_bot_hex;
	}

	public String getnav_title_hex() {
		return nav_title_hex;
	}

	public void setnav_title_hex(String nav_title_hex) {
		this.nav_title_hex = nav_title_hex;
	}

	public String getbackground_hex() {
		return background_hex;
	}

	public void setbackground_hex(String background_hex) {
		this.background_hex = background_hex;
	}

	public String gettitle_hex() {
		return title_hex;
	}

	public void settitle_hex(String title_hex) {
		this.title_hex = title_hex;
	}

	public String gettitle_value_hex() {
		return title_value_hex;
	}

	public void settitle_value_hex(String title_value_hex) {
		this.title_value_hex = title_value_hex;
	}

	public String getpoint_head_hex() {
		return point_head_hex;
	}

	public void setpoint_head_hex(String point_head_hex) {
		this.point_head_hex = point_head_hex;
	}

	public String getpoint_subhead_hex() {
		return point_subhead_hex;
	}

	public void setpoint_subhead_hex(String point_subhead_hex) {
		this.point_subhead_hex = point_subhead_hex;
	}

	public String getpoint_headtitle_hex() {
		return point_headtitle_hex;
	}

	public void setpoint_headtitle_hex(String point_headtitle_hex) {
		this.point_headtitle_hex = point_headtitle_hex;
	}

	public String getgallery_text_hex() {
		return gallery_text_hex;
	}

	public void setgallery_text_hex(String gallery_text_hex) {
		this.gallery_text_hex = gallery_text_hex;
	}

	/**
	 * Stores the value as given; no range or unit check happens.
	 */
	public void setDistance(String distance) {
		this.distance = distance;

	}

	public String getDistance() {

		return distance;
	}

	public void setIcon(String icon) {
		this.icon = icon;

	}

	public String getIcon() {

		return icon;
	}

	public String getFont() {
		return font;
	}

	/**
	 * The font is kept as text; nothing here loads or checks it.
	 */
	public void setFont(String font) {
		this.font = font;
	}
	

}
