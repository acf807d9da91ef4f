/*
 * Holds the attributes of one Notification element as raw strings. NotificationHandler sets every
 * field from the attribute of the same name, so a missing attribute leaves its field null.
 */
package com.dordavex.johnschneider;

/**
 * One Notification element of the notification feed, filled by NotificationHandler and stored in notification.
 */
public class NotificationGetterSetter {

	/**
	 * The fields are package-private, so classes in this package can read them directly as well as
	 * through the getters.
	 */
	String notId;
	String notificationstatus;
	String notName;
	String shortDescription;
	String description;
	/**
	 * Dates stay in the feed's text form; nothing here parses them or checks their format.
	 */
	String startDate;
	String dimage;
	String expireDate;

	public String getNotId() {
		return notId;
	}

	public void setNotId(String notId) {
		this.notId = notId;
	}

	public String getNotificationstatus() {
		return notificationstatus;
	}

	public void setNotificationstatus(String notificationstatus) {
		this.notificationstatus = notificationstatus;
	}

	public String getNotName() {
		return notName;
	}

	public void setNotName(String notName) {
		this.notName = notName;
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

	public String getDimage() {
		return dimage;
	}

	public void setDimage(String dimage) {
		this.dimage = dimage;
	}

	public String getExpireDate() {
		return expireDate;
	}

	public void setExpireDate(String expireDate) {
		this.expireDate = expireDate;
	}
}
