/*
 * Serializable record of a phone payment: patient and order ids, order amount and description,
 * plus the payer's ID card number, card name, bank address, account number and mobile number.
 * Every field is a String with a plain getter and setter, so the amount keeps whatever text form
 * it was given.
 */
package com.xd.telemedicine.bean;

import java.io.Serializable;

public class PhonePayMentInfo implements Serializable {
	private static final long serialVersionUID = 4512300917264829106L;
	private String PatientID;
	private String OrderId;
	/**
	 * Kept as text; this class does no rounding or currency handling, so format and precision are
	 * up to the caller.
	 */
	private String OrderAmt;
	private String Description;
	private String IDCardNo;
	private String IDCardName;
	private String BankAddress;
	private String AccountNo;
	private String MobileNo;

	public String getPatientID() {
		return PatientID;
	}

	public void setPatientID(String patientID) {
		PatientID = patientID;
	}

	public String getOrderId() {
		return OrderId;
	}

	public void setOrderId(String orderId) {
		OrderId = orderId;
	}

	public String getOrderAmt() {
		return OrderAmt;
	}

	public void setOrderAmt(String orderAmt) {
		OrderAmt = orderAmt;
	}

	public String getDescription() {
		return Description;
	}

	public void setDescription(String description) {
		Description = description;
	}

	public String getIDCardNo() {
		return IDCardNo;
	}

	public void setIDCardNo(String iDCardNo) {
		IDCardNo = iDCardNo;
	}

	public String getIDCardName() {
		return IDCardName;
	}

	public void setIDCardName(String iDCardName) {
		IDCardName = iDCardName;
	}

	public String getBankAddress() {
		return BankAddress;
	}

	public void setBankAddress(String bankAddress) {
		BankAddress = bankAddress;
	}

	public String getAccountNo() {
		return AccountNo;
	}

	public void setAccountNo(String accountNo) {
		AccountNo = accountNo;
	}

	public String getMobileNo() {
		return MobileNo;
	}

	public void setMobileNo(String mobileNo) {
		MobileNo = mobileNo;
	}

}
