/*
 * Holds a single invoice type string with a plain getter and setter.
 */
package com.xd.telemedicine.bean;

/**
 * 发票类型实体类
 */
public class BillTypeEntify {
	
	private String BillType;

	public String getBillType() {
		return BillType;
	}

	public void setBillType(String billType) {
		BillType = billType;
	}
}
