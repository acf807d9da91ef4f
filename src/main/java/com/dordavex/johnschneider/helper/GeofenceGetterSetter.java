package com.dordavex.johnschneider.helper;

/**
 * One Geo element of the geofence feed, filled by GeofenceHandler and stored in geoDetailTable.
 * delStatus 1 means the geofence is to be deleted.
 */
public class GeofenceGetterSetter {

	/**
	 * Every field is a raw attribute string. It is null when the attribute is absent from the Geo
	 * element.
	 */
	String geoId;
	String name;
	String message;
	/**
	 * Coordinates and radius stay as text, so whoever builds a geofence must parse them first.
	 */
	String latitude;
	String longitude;
	String radius;
	/**
	 * The only numeric field. GeofenceHandler parses it when the Geo element starts.
	 */
	int delStatus;

	public String getGeoId() {
		return geoId;
	}

	public void setGeoId(String geoId) {
		this.geoId = geoId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public String getRadius() {
		return radius;
	}

	public void setRadius(String radius) {
		this.radius = radius;
	}

	public int getDelStatus() {
		return delStatus;
	}

	public void setDelStatus(int delStatus) {
		this.delStatus = delStatus;
	}
}
