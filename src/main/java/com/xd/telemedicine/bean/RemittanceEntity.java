/*
 * Records a remittance against an order: order ID, date and info, bank name, a name and Tel, a
 * memo and an amount, plus optional text for a date string, a photo string, a file string and a
 * service phone. It implements Serializable without a serialVersionUID, so the JVM derives one
 * from the class structure, and any change to fields or methods breaks reading earlier serialized
 * copies.
 */
package com.xd.telemedicine.bean;

import java.io.Serializable;

public class RemittanceEntity implements Serializable {
	private String OrderID;
	private String RemittanceDate;
	private String Remittanceinfo;
	/**
	 * These explicit null initializers match Java's default, so the three fields behave like the
	 * rest until set.
	 */
	private String RemittanceDateStr = null;
	private String PhotoStr = null;
	private String ServicePhone = null;

	public String getRemittanceDateStr() {
		return RemittanceDateStr;
	}

	public void setRemittanceDateStr(String remittanceDateStr) {
		RemittanceDateStr = remittanceDateStr;
	}

	public String getPhotoStr() {
		return PhotoStr;
	}

	public void setPhotoStr(String photoStr) {
		PhotoStr = photoStr;
	}

	public String getServicePhone() {
		return ServicePhone;
	}

	public void setServicePhone(String servicePhone) {
		ServicePhone = servicePhone;
	}

	public String getRemittanceinfo() {
		return Remittanceinfo;
	}

	public void setRemittanceinfo(String remittanceinfo) {
		Remittanceinfo = remittanceinfo;
	}

	public String getRemittanceDate() {
		return RemittanceDate;
	}

	public void setRemittanceDate(String remittanceDate) {
		RemittanceDate = remittanceDate;
	}

	public String getOrderID() {
		return OrderID;
	}

	public void setOrderID(String orderID) {
		OrderID = orderID;
	}

	/**
	 * Fields declared after the methods are ordinary instance fields; their placement does not
	 * change behaviour.
	 */
	private String BankName;
	private String Name;
	private String Tel;
	private String FileString;
	private String Memo;
	/**
	 * OrderAmt is a boxed Double that is null until set, so unboxing getOrderAmt() into a double
	 * then throws NullPointerException. Binary floating point cannot hold most decimal amounts
	 * exactly: 0.1 + 0.2 gives 0.30000000000000004.
	 */
	private Double OrderAmt;

	public String getMemo() {
		return Memo;
	}

	public void setMemo(String memo) {
		Memo = memo;
	}

	public Double getOrderAmt() {
		return OrderAmt;
	}

	public void setOrderAmt(Double orderAmt) {
		OrderAmt = orderAmt;
	}

	public String getBankName() {
		return BankName;
	}

	public void setBankName(String bankName) {
		BankName = bankName;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public String getTel() {
		return Tel;
	}

	public void setTel(String tel) {
		Tel = tel;
	}

	public String getFileString() {
		return FileString;
	}

	public void setFileString(String fileString) {
		FileString = fileString;
	}
}
