/*
 * Stores one record attached to a diagnose order: an item type, text content, a photo with its
 * type, and who created and last edited it and when. Every value, dates included, is a String with
 * no parsing or checks, so formats are whatever the setter was given. Fields start null until set.
 */
package com.xd.telemedicine.bean;

import java.io.Serializable;

public class MedicalHistoryForm implements Serializable {
	private static final long serialVersionUID = -3714110157607727110L;
	private String ID;
	private String ItemType;
	/**
	 * Links the record to its order; nothing here checks that it has been set.
	 */
	private String DiagnoseOrderID;
	private String InUser;
	private String InDate;
	private String EditUser;
	private String EditDate;
	private String Content;
	/**
	 * Photo and PhotoType are set independently, so nothing keeps the two consistent.
	 */
	private String Photo;
	private String PhotoType;

	public String getID() {
		return ID;
	}

	public void setID(String iD) {
		ID = iD;
	}

	public String getItemType() {
		return ItemType;
	}

	public void setItemType(String itemType) {
		ItemType = itemType;
	}

	public String getDiagnoseOrderID() {
		return DiagnoseOrderID;
	}

	public void setDiagnoseOrderID(String diagnoseOrderID) {
		DiagnoseOrderID = diagnoseOrderID;
	}

	public String getInUser() {
		return InUser;
	}

	public void setInUser(String inUser) {
		InUser = inUser;
	}

	public String getInDate() {
		return InDate;
	}

	public void setInDate(String inDate) {
		InDate = inDate;
	}

	public String getEditUser() {
		return EditUser;
	}

	public void setEditUser(String editUser) {
		EditUser = editUser;
	}

	public String getEditDate() {
		return EditDate;
	}

	public void setEditDate(String editDate) {
		EditDate = editDate;
	}

	public String getContent() {
		return Content;
	}

	public void setContent(String content) {
		Content = content;
	}

	public String getPhoto() {
		return Photo;
	}

	public void setPhoto(String photo) {
		Photo = photo;
	}

	public String getPhotoType() {
		return PhotoType;
	}

	public void setPhotoType(String photoType) {
		PhotoType = photoType;
	}

}
