/*
 * Plain holder for one incoming transfer row: date, points, id and recipient strings, each with a
 * getter and setter that do no checking.
 */
package com.dordavex.johnschneider;

public class TransferInGetterSetter {

	String transDate,transPoints,transId,transTo;

	public String gettransId() {
		return transId;
	}

	public void settransId(String transId) {
		this.transId = transId;
	}

	public String gettransTo() {
		return transTo;
	}

	public void settransTo(String transTo) {
		this.transTo = transTo;
	}

	public String gettransDate() {
		return transDate;
	}

	public void settransDate(String transDate) {
		this.transDate = transDate;
	}

	public String gettransPoints() {
		return transPoints;
	}

	public void settransPoints(String transPoints) {
		this.transPoints = transPoints;
	}
	
	

}
