/*
 * Holds one device IMEI string, which stays null until setMobileIMEI is called.
 */
package com.xd.telemedicine.bean;

public class MobileIMEIEntity {

	private String MobileIMEI;

	public String getMobileIMEI() {
		return MobileIMEI;
	}

	public void setMobileIMEI(String mobileIMEI) {
		MobileIMEI = mobileIMEI;
	}

}
