/*
 * Wraps one message string with a plain getter and setter.
 */
package com.xd.telemedicine.bean;

public class CallBackMessage {
	private String Message;

	public String getMessage() {
		return Message;
	}

	public void setMessage(String message) {
		Message = message;
	}
	
	
}
