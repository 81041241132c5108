/*
 * Wraps one disclaimer text string, which stays null until setValue is called.
 */
package com.xd.telemedicine.bean;

public class LegalDisclaimer {

	private String Value;

	public String getValue() {
		return Value;
	}

	public void setValue(String value) {
		Value = value;
	}

}
