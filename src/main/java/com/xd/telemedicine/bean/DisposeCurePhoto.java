/*
 * Serializable photo record with the same photo, type and date strings as CurePhoto, declared as a
 * separate type.
 */
package com.xd.telemedicine.bean;

import java.io.Serializable;

public class DisposeCurePhoto implements Serializable{

	private static final long serialVersionUID = 2211806491670355620L;

	private String Photo;
	
	private String PhotoType;
	
	/**
	 * Spelled PhtotDate like CurePhoto's field while the accessors say PhotoDate, so reading by
	 * field name sees PhtotDate.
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
