package com.dordavex.johnschneider;

/**
 * One locationItem of the location feed (a store for the receipt form), filled by LocationHandler.
 */
public class StoreGetterSetter {

	/**
	 * mapId is sent to the detail screen as "xtra"; place is the listed name.
	 */
	String mapId;
	String place;

	public String getMapId() {
		return mapId;
	}

	public void setMapId(String mapId) {
		this.mapId = mapId;
	}

	public String getPlace() {
		return place;
	}

	public void setPlace(String place) {
		this.place = place;
	}
}
