package com.dordavex.johnschneider;

/**
 * One member found by the transfer search (a result element), filled by TransferUserHandler.
 */
public class TransferUserGetterSetter {

	/**
	 * Set by TransferUserHandler; a field it never sets stays null.
	 */
	String memId;
	String name;
	String emailId;

	public String getmemId() {
		return memId;
	}

	public void setmemId(String memId) {
		this.memId = memId;
	}

	public String getname() {
		return name;
	}

	public void setname(String name) {
		this.name = name;
	}

	public String getemailId() {
		return emailId;
	}

	public void setemailId(String emailId) {
		this.emailId = emailId;
	}
}
