/*
 * Holds the new-message count as a String, so callers must parse it before doing arithmetic.
 */
package com.xd.telemedicine.bean;

public class MessageCount {

	private String NewMessageCount;

	public String getNewMessageCount() {
		return NewMessageCount;
	}

	public void setNewMessageCount(String newMessageCount) {
		NewMessageCount = newMessageCount;
	}
}
