/*
 * Holds loyalty-points update data as plain String fields in five groups: orders, referrals,
 * redemptions, outgoing transfers and incoming transfers. Each group starts with an update status
 * and a date-time, followed by that group's record fields. Every field has one getter and one
 * setter that read or assign it directly, with no parsing, trimming or checks. Nothing is computed
 * or shared between groups, so fields may be set in any order, and a field that was never set
 * reads as null.
 */
package com.dordavex.johnschneider;

/**
 * A mutable bean with no constructor logic. Numbers, dates and statuses all stay as the raw
 * strings the caller supplies, so work such as turning "120" into an int or validating a date
 * falls to whoever reads the values. The fields are package-private, so code in this package can
 * also read or write them without the accessors.
 */
public class PointsGetterSetter {
	
	/**
	 * Order group. Apart from the update status and date-time pair, the names Order, InvoiceNo,
	 * Amount, Points, Date and status match the attributes PointsHandler reads from an orders
	 * element.
	 */
	String OrderUpdationupdatestatus;
	String OrderUpdationdateTime;
	String OrderUpdationOrder;
	String OrderUpdationInvoiceNo;
	String OrderUpdationAmount;
	String OrderUpdationPoints;
	String OrderUpdationDate;
	String OrderUpdationordersstatus;
	
	/**
	 * Referral group: refId, refFrnd, refFrndEid, userId, outId, Points and refDate match the
	 * attributes PointsHandler reads from a ref element.
	 */
	String ReferralUpdationupdatestatus;
	String ReferralUpdationdateTime;
	String ReferralUpdationrefId;
	String ReferralUpdationrefFrnd;
	String ReferralUpdationrefFrndEid;
	String ReferralUpdationuserId;
	String ReferralUpdationoutId;
	String ReferralUpdationPoints;
	String ReferralUpdationrefDate;
	
	/**
	 * Redemption group: reId, rePoints, InvoiceNo, reCdate and the redeem status match the
	 * attributes PointsHandler reads from a redeem element.
	 */
	String RedeemUpdationupdatestatus;
	String RedeemUpdationdateTime;
    String RedeemUpdationreId;
    String RedeemUpdationrePoints;
    String RedeemUpdationInvoiceNo;
    String RedeemUpdationreCdate;
    String RedeemUpdationredeemstatus;
    
    /**
     * Outgoing-transfer group, keyed by a transfer id with transTo as the counterpart; this group
     * has no transFrm field.
     */
    String TransferOutUpdationupdatestatus;
    String TransferOutUpdationdateTime;
    String TransferOutUpdationtransId;
    String TransferOutUpdationtransTo;
    String TransferOutUpdationtransPoints;   
    String TransferOutUpdationtransDate;
    
    /**
     * Incoming-transfer group, shaped like the outgoing one but with transFrm in place of transTo.
     */
    String TransferInUpdationupdatestatus;
    String TransferInUpdationdateTime;
    String TransferInUpdationtransId;
    String TransferInUpdationtransFrm;
    String TransferInUpdationtransPoints;
    String TransferInUpdationtransDate;
    
    //Order Getters and Setters

	public String getOrderUpdationupdatestatus() {
		return OrderUpdationupdatestatus;
	}

	public void setOrderUpdationupdatestatus(String orderUpdationupdatestatus) {
		// The parameter starts lowercase and the field uppercase, so the two names differ and a
		// plain assignment reaches the field. Passing null puts the field back to its unset state.
		OrderUpdationupdatestatus = orderUpdationupdatestatus;
	}

	public String getOrderUpdationdateTime() {
		return OrderUpdationdateTime;
	}

	public void setOrderUpdationdateTime(String orderUpdationdateTime) {
		OrderUpdationdateTime = orderUpdationdateTime;
	}

	public String getOrderUpdationOrder() {
		return OrderUpdationOrder;
	}

	public void setOrderUpdationOrder(String orderUpdationOrder) {
		OrderUpdationOrder = orderUpdationOrder;
	}

	public String getOrderUpdationInvoiceNo() {
		return OrderUpdationInvoiceNo;
	}

	public void setOrderUpdationInvoiceNo(String orderUpdationInvoiceNo) {
		OrderUpdationInvoiceNo = orderUpdationInvoiceNo;
	}

	public String getOrderUpdationAmount() {
		return OrderUpdationAmount;
	}

	public void setOrderUpdationAmount(String orderUpdationAmount) {
		OrderUpdationAmount = orderUpdationAmount;
	}

	/**
	 * Points come back as a String, so adding two values without parsing concatenates them: "10" +
	 * "5" gives "105", not 15.
	 */
	public String getOrderUpdationPoints() {
		return OrderUpdationPoints;
	}

	public void setOrderUpdationPoints(String orderUpdationPoints) {
		OrderUpdationPoints = orderUpdationPoints;
	}

	public String getOrderUpdationDate() {
		return OrderUpdationDate;
	}

	public void setOrderUpdationDate(String orderUpdationDate) {
		OrderUpdationDate = orderUpdationDate;
	}

	public String getOrderUpdationordersstatus() {
		return OrderUpdationordersstatus;
	}

	public void setOrderUpdationordersstatus(String orderUpdationordersstatus) {
		OrderUpdationordersstatus = orderUpdationordersstatus;
	}

	//Getter Setters For Any Referral 
	public String getReferralUpdationupdatestatus() {
		return ReferralUpdationupdatestatus;
	}

	public void setReferralUpdationupdatestatus(
			String AnyReferralUpdationupdatestatus) {
		// The parameter name AnyReferralUpdationupdatestatus differs from the field name, so the
		// unqualified assignment writes the field.
		ReferralUpdationupdatestatus = AnyReferralUpdationupdatestatus;
	}

	public String getReferralUpdationdateTime() {
		return ReferralUpdationdateTime;
	}

	public void setReferralUpdationdateTime(String AnyReferralUpdationdateTime) {
		ReferralUpdationdateTime = AnyReferralUpdationdateTime;
	}

	/**
	 * From here on the referral accessor names carry an Any prefix that the fields lack. For
	 * example, getAnyReferralUpdationrefId reads ReferralUpdationrefId, so search by field name
	 * when tracing where a value goes.
	 */
	public String getAnyReferralUpdationrefId() {
		return ReferralUpdationrefId;
	}

	public void setAnyReferralUpdationrefId(String anyReferralUpdationrefId) {
		ReferralUpdationrefId = anyReferralUpdationrefId;
	}

	public String getAnyReferralUpdationrefFrnd() {
		return ReferralUpdationrefFrnd;
	}

	public void setAnyReferralUpdationrefFrnd(String anyReferralUpdationrefFrnd) {
		ReferralUpdationrefFrnd = anyReferralUpdationrefFrnd;
	}

	public String getAnyReferralUpdationrefFrndEid() {
		return ReferralUpdationrefFrndEid;
	}

	public void setAnyReferralUpdationrefFrndEid(
			String anyReferralUpdationrefFrndEid) {
		ReferralUpdationrefFrndEid = anyReferralUpdationrefFrndEid;
	}

	public String getAnyReferralUpdationuserId() {
		return ReferralUpdationuserId;
	}

	public void setAnyReferralUpdationuserId(String anyReferralUpdationuserId) {
		ReferralUpdationuserId = anyReferralUpdationuserId;
	}

	public String getAnyReferralUpdationoutId() {
		return ReferralUpdationoutId;
	}

	public void setAnyReferralUpdationoutId(String anyReferralUpdationoutId) {
		ReferralUpdationoutId = anyReferralUpdationoutId;
	}

	public String getAnyReferralUpdationPoints() {
		return ReferralUpdationPoints;
	}

	public void setAnyReferralUpdationPoints(String anyReferralUpdationPoints) {
		ReferralUpdationPoints = anyReferralUpdationPoints;
	}

	public String getAnyReferralUpdationrefDate() {
		return ReferralUpdationrefDate;
	}

	public void setAnyReferralUpdationrefDate(String anyReferralUpdationrefDate) {
		ReferralUpdationrefDate = anyReferralUpdationrefDate;
	}

	//Getter Setters for Redeem Updation 
	
	public String getRedeemUpdationupdatestatus() {
		return RedeemUpdationupdatestatus;
	}

	public void setRedeemUpdationupdatestatus(String redeemUpdationupdatestatus) {
		RedeemUpdationupdatestatus = redeemUpdationupdatestatus;
	}

	public String getRedeemUpdationdateTime() {
		return RedeemUpdationdateTime;
	}

	public void setRedeemUpdationdateTime(String RedeemUpdationdateTime) {
		// The parameter has exactly the field's name, so the this qualifier is what makes the
		// assignment reach the field. Without it the parameter would be assigned to itself and the
		// field would stay null.
		this.RedeemUpdationdateTime = RedeemUpdationdateTime;
	}

	public String getRedeemUpdationreId() {
		return RedeemUpdationreId;
	}

	public void setRedeemUpdationreId(String redeemUpdationreId) {
		RedeemUpdationreId = redeemUpdationreId;
	}

	public String getRedeemUpdationrePoints() {
		return RedeemUpdationrePoints;
	}

	public void setRedeemUpdationrePoints(String redeemUpdationrePoints) {
		RedeemUpdationrePoints = redeemUpdationrePoints;
	}

	public String getRedeemUpdationInvoiceNo() {
		return RedeemUpdationInvoiceNo;
	}

	public void setRedeemUpdationInvoiceNo(String redeemUpdationInvoiceNo) {
		RedeemUpdationInvoiceNo = redeemUpdationInvoiceNo;
	}

	public String getRedeemUpdationreCdate() {
		return RedeemUpdationreCdate;
	}

	public void setRedeemUpdationreCdate(String redeemUpdationreCdate) {
		RedeemUpdationreCdate = redeemUpdationreCdate;
	}

	public String getRedeemUpdationredeemstatus() {
		return RedeemUpdationredeemstatus;
	}

	public void setRedeemUpdationredeemstatus(String redeemUpdationredeemstatus) {
		RedeemUpdationredeemstatus = redeemUpdationredeemstatus;
	}
	
	//Getter Setter for Transfer Out
	
	public String getTransferOutUpdationupdatestatus() {
		return TransferOutUpdationupdatestatus;
	}

	public void setTransferOutUpdationupdatestatus(
			String transferOutUpdationupdatestatus) {
		TransferOutUpdationupdatestatus = transferOutUpdationupdatestatus;
	}

	public String getTransferOutUpdationdateTime() {
		return TransferOutUpdationdateTime;
	}

	public void setTransferOutUpdationdateTime(String transferOutUpdationdateTime) {
		TransferOutUpdationdateTime = transferOutUpdationdateTime;
	}

	public String getTransferOutUpdationtransId() {
		return TransferOutUpdationtransId;
	}

	public void setTransferOutUpdationtransId(String transferOutUpdationtransId) {
		TransferOutUpdationtransId = transferOutUpdationtransId;
	}

	public String getTransferOutUpdationtransTo() {
		return TransferOutUpdationtransTo;
	}

	public void setTransferOutUpdationtransTo(String transferOutUpdationtransTo) {
		TransferOutUpdationtransTo = transferOutUpdationtransTo;
	}

	public String getTransferOutUpdationtransPoints() {
		return TransferOutUpdationtransPoints;
	}

	public void setTransferOutUpdationtransPoints(
			String transferOutUpdationtransPoints) {
		TransferOutUpdationtransPoints = transferOutUpdationtransPoints;
	}

	public String getTransferOutUpdationtransDate() {
		return TransferOutUpdationtransDate;
	}

	public void setTransferOutUpdationtransDate(String transferOutUpdationtransDate) {
		TransferOutUpdationtransDate = transferOutUpdationtransDate;
	}

	
	//Getter and Setters For Transfer In
	
	public String getTransferInUpdationupdatestatus() {
		return TransferInUpdationupdatestatus;
	}

	public void setTransferInUpdationupdatestatus(
			String TransferInUpdationupdatestatus) {
		// The parameter shadows the field here as well, so this is needed for the value to be
		// stored.
		this.TransferInUpdationupdatestatus = TransferInUpdationupdatestatus;
	}

	public String getTransferInUpdationdateTime() {
		return TransferInUpdationdateTime;
	}

	public void setTransferInUpdationdateTime(String TransferInUpdationdateTime) {
		// Same shadowing: the this qualifier is what stores the value in the field.
		this.TransferInUpdationdateTime = TransferInUpdationdateTime;
	}

	public String getTransferInUpdationtransId() {
		return TransferInUpdationtransId;
	}

	public void setTransferInUpdationtransId(String transferInUpdationtransId) {
		TransferInUpdationtransId = transferInUpdationtransId;
	}

	public String getTransferInUpdationtransFrm() {
		return TransferInUpdationtransFrm;
	}

	public void setTransferInUpdationtransFrm(String transferInUpdationtransFrm) {
		TransferInUpdationtransFrm = transferInUpdationtransFrm;
	}

	public String getTransferInUpdationtransPoints() {
		return TransferInUpdationtransPoints;
	}

	public void setTransferInUpdationtransPoints(
			String transferInUpdationtransPoints) {
		TransferInUpdationtransPoints = transferInUpdationtransPoints;
	}

	public String getTransferInUpdationtransDate() {
		return TransferInUpdationtransDate;
	}

	public void setTransferInUpdationtransDate(String transferInUpdationtransDate) {
		TransferInUpdationtransDate = transferInUpdationtransDate;
	}

}
