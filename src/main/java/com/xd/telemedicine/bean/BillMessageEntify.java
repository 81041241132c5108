/*
 * Plain holder for invoice details: title, postage, recipient name, phone, type and address as
 * strings, plus an int ID. It does not implement Serializable, unlike most classes here, so it
 * cannot go through Java serialization.
 */
package com.xd.telemedicine.bean;

/**
 * 实体bean(发票信息)
 */
public class BillMessageEntify {

	private String BillTitle;
	private String Postage;
	private String BillName;
	private String BillPhone;
	private String BillType;
	private String BillAddress;
	/**
	 * A primitive int, so the ID reads 0 until setID is called.
	 */
	private int ID;
	public String getBillTitle() {
		return BillTitle;
	}
	public void setBillTitle(String billTitle) {
		BillTitle = billTitle;
	}
	public String getPostage() {
		return Postage;
	}
	public void setPostage(String postage) {
		Postage = postage;
	}
	public String getBillName() {
		return BillName;
	}
	public void setBillName(String billName) {
		BillName = billName;
	}
	public String getBillPhone() {
		return BillPhone;
	}
	public void setBillPhone(String billPhone) {
		BillPhone = billPhone;
	}
	public String getBillType() {
		return BillType;
	}
	public void setBillType(String billType) {
		BillType = billType;
	}
	public String getBillAddress() {
		return BillAddress;
	}
	public void setBillAddress(String billAddress) {
		BillAddress = billAddress;
	}
	public int getID() {
		return ID;
	}
	public void setID(int iD) {
		ID = iD;
	}
}
