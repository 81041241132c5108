/*
 * Holds one notice: title, content, a type string, and the creating and last-editing user by both
 * ID and name, with their dates. All values are Strings with no checks. The ID and name for the
 * same user are set separately, so nothing keeps them in agreement.
 */
package com.xd.telemedicine.bean;

import java.io.Serializable;

public class NoticeEntity implements Serializable {
	private static final long serialVersionUID = 862884473245092178L;
	private String ID;
	private String Title;
	private String Content;
	private String InUserID;
	private String InUserName;
	private String InDate;
	/**
	 * EditDate, EditUserID and EditUserName stay null until a caller sets them.
	 */
	private String EditDate;
	private String EditUserID;
	private String EditUserName;
	/**
	 * NewType is kept as free text; the class defines no set of allowed values.
	 */
	private String NewType;

	public String getID() {
		return ID;
	}

	public void setID(String iD) {
		ID = iD;
	}

	public String getInUserID() {
		return InUserID;
	}

	public void setInUserID(String inUserID) {
		InUserID = inUserID;
	}

	public String getInUserName() {
		return InUserName;
	}

	public void setInUserName(String inUserName) {
		InUserName = inUserName;
	}

	public String getInDate() {
		return InDate;
	}

	public void setInDate(String inDate) {
		InDate = inDate;
	}

	public String getEditDate() {
		return EditDate;
	}

	public void setEditDate(String editDate) {
		EditDate = editDate;
	}

	public String getEditUserID() {
		return EditUserID;
	}

	public void setEditUserID(String editUserID) {
		EditUserID = editUserID;
	}

	public String getContent() {
		return Content;
	}

	public void setContent(String content) {
		Content = content;
	}

	public String getNewType() {
		return NewType;
	}

	public void setNewType(String newType) {
		NewType = newType;
	}

	public String getTitle() {
		return Title;
	}

	public void setTitle(String title) {
		Title = title;
	}

	public String getEditUserName() {
		return EditUserName;
	}

	public void setEditUserName(String editUserName) {
		EditUserName = editUserName;
	}
}
