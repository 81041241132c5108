/*
 * Serializable menu model pairing a string array of item names with an int array of icon resource
 * IDs, plus a new-message count kept as a string.
 */
package com.xd.telemedicine.cust.bean;

import java.io.Serializable;

public class MianItemEntity implements Serializable{
	
	private static final long serialVersionUID = 3844982355120170999L;
	private String[] name;
	private String NewMessageCount;
	private int[] icos;
	
	public MianItemEntity() {
	}
	/**
	 * Both array references are stored as given, not copied, so later changes to the caller's
	 * arrays show through here.
	 */
	public MianItemEntity(String[] name, int[] icos) {
		this.name = name;
		this.icos = icos;
	}
	public String getNewMessageCount() {
		return NewMessageCount;
	}
	public void setNewMessageCount(String newMessageCount) {
		NewMessageCount = newMessageCount;
	}
	public String[] getName() {
		return name;
	}
	public void setName(String[] name) {
		this.name = name;
	}
	public int[] getIcos() {
		return icos;
	}
	public void setIcos(int[] icos) {
		this.icos = icos;
	}
	
	
}
