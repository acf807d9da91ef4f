/*
 * Holds the ids and names of one outlet, country or state row as plain strings set one at a time.
 * Only the country and state names have getters, so code outside the package reads just those two.
 */
package com.dordavex.johnschneider;

/**
 * One outlet, country or state of the dropdown feed, filled by CountryStateHandler.
 */
public class CountryStateGetterSetter {

	String outletId;
	String outletName;
	String countryId;
	String countryName;
	String stateId;
	String stateName;

	public void setOutletId(String outletId) {
		this.outletId = outletId;
	}

	public void setOutletName(String outletName) {
		this.outletName = outletName;
	}

	public void setCountryId(String countryId) {
		this.countryId = countryId;
	}

	public String getCountryName() {
		return countryName;
	}

	public void setCountryName(String countryName) {
		this.countryName = countryName;
	}

	public void setStateId(String stateId) {
		this.stateId = stateId;
	}

	public String getStateName() {
		return stateName;
	}

	public void setStateName(String stateName) {
		this.stateName = stateName;
	}
}
