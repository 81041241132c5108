/*
 * Serializable holder of contact details: name, address, web site, phone number and email, each a
 * String with a plain getter and setter.
 */
package com.xd.telemedicine.bean;

import java.io.Serializable;

public class ContactUs implements Serializable {
	/**
	 * Fixed so that a serialized instance still reads back after compatible changes to the class;
	 * changing the value breaks that.
	 */
	private static final long serialVersionUID = 4512300917264829101L;
	private String Name;
	private String Address;
	private String WebSite;
	private String PhoneNum;
	private String Email;

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public String getAddress() {
		return Address;
	}

	public void setAddress(String address) {
		Address = address;
	}

	public String getWebSite() {
		return WebSite;
	}

	public void setWebSite(String webSite) {
		WebSite = webSite;
	}

	public String getPhoneNum() {
		return PhoneNum;
	}

	public void setPhoneNum(String phoneNum) {
		PhoneNum = phoneNum;
	}

	public String getEmail() {
		return Email;
	}

	public void setEmail(String email) {
		Email = email;
	}

}
