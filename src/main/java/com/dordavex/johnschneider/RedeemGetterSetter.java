/*
 * Plain holder for one redeem record's id, points, invoice number, creation date and status
 * strings, each read and written through a matching getter and setter with no checks or
 * conversion.
 */
package com.dordavex.johnschneider;

public class RedeemGetterSetter {

	String reId, rePoints;
	String InvoiceNo;
	String reCdate;
	String status;
	
	public String getreId() {
		return reId;
	}

	public void setreId(String reId) {
		this.reId = reId;
	}

	public String getrePoints() {
		return rePoints;
	}

	public void setrePoints(String rePoints) {
		this.rePoints = rePoints;
	}
	
	public String getInvoiceNo() {
		return InvoiceNo;
	}

	public void setInvoiceNo(String invoiceNo) {
		InvoiceNo = invoiceNo;
	}

	public String getreCdate() {
		return reCdate;
	}

	public void setreCdate(String reCdate) {
		this.reCdate = reCdate;
	}

	public String getstatus() {
		return status;
	}

	public void setstatus(String status) {
		this.status = status;
	}
	
}
