/*
 * Serializable record of one photo with its type and date, all strings, behind plain accessors.
 */
package com.xd.telemedicine.bean;

import java.io.Serializable;

public class CurePhoto implements Serializable {
	
	private static final long serialVersionUID = 2304151172615654909L;

	private String Photo;
	
	private String PhotoType;
	
	/**
	 * The field is spelled PhtotDate while the accessors say PhotoDate, so anything that reads
	 * fields by name sees PhtotDate.
	 */
	private String PhtotDate;
	
	
	public String getPhotoDate() {
		return PhtotDate;
	}


	public void setPhotoDate(String photoDate) {
		PhtotDate = photoDate;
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
