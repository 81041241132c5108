/*
 * Pairs an array of names with an array of int icon values, plus a new-message count kept as a
 * String.
 */
package com.xd.telemedicine.bean;

import java.io.Serializable;

public class MianItemEntity implements Serializable {

	private static final long serialVersionUID = 3844982355120170999L;

	private String NewMessageCount;

	public String getNewMessageCount() {
		return NewMessageCount;
	}

	public void setNewMessageCount(String newMessageCount) {
		NewMessageCount = newMessageCount;
	}

	private String[] name;

	private int[] icos;

	public MianItemEntity() {
	}

	/**
	 * Stores both arrays by reference without copying or checking their lengths, so later changes
	 * to the caller's arrays show through here.
	 */
	public MianItemEntity(String[] name, int[] icos) {
		this.name = name;
		this.icos = icos;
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
