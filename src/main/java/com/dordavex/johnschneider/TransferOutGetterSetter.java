/*
 * Plain holder for one outgoing transfer row: date, points, sender and id strings, each with a
 * getter and setter that do no checking.
 */
package com.dordavex.johnschneider;

public class TransferOutGetterSetter {

	String transDate,transPoints,transFrm,transId;

	public String gettransId() {
		return transId;
	}

	public void settransId(String transId) {
		this.transId = transId;
	}

	public String gettransFrm() {
		return transFrm;
	}

	public void settransFrm(String transFrm) {
		this.transFrm = transFrm;
	}

	public String gettransPoints() {
		return transPoints;
	}

	public void settransPoints(String transPoints) {
		this.transPoints = transPoints;
	}

	public String gettransDate() {
		return transDate;
	}

	public void settransDate(String transDate) {
		this.transDate = transDate;
	}
	
	
	
}
