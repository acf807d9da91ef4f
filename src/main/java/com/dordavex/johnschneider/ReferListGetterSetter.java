package com.dordavex.johnschneider;

/**
 * One RegisterdUser element of the dropdown feed (a member to pick as referrer), filled by CountryStateHandler.
 */
public class ReferListGetterSetter {

	String id;
	String userName;
	String emailAddress;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	/**
	 * Accessor names continue in lowercase after get and set, and callers must use them exactly as
	 * spelled.
	 */
	public String getuserName() {
		return userName;
	}

	public void setuserName(String userName) {
		this.userName = userName;
	}

	public String getemailAddress() {
		return emailAddress;
	}

	public void setemailAddress(String emailAddress) {
		this.emailAddress = emailAddress;
	}
}
