/*
 * Carries one order's values as the feed's raw strings; amount, points and date are not parsed
 * here, so callers convert them where they need numbers or dates.
 */
package com.dordavex.johnschneider;

/**
 * One orders element of the points feed, filled by PointsHandler; all values are kept as strings.
 */
public class OrderGetterSetter {

	String order;
	String invoiceNo;
	String amount;
	String points;
	String date;
	String status;

	public String getOrder() {
		return order;
	}

	public void setOrder(String order) {
		this.order = order;
	}

	public String getInvoiceNo() {
		return invoiceNo;
	}

	public void setInvoiceNo(String invoiceNo) {
		this.invoiceNo = invoiceNo;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getPoints() {
		return points;
	}

	public void setPoints(String points) {
		this.points = points;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
