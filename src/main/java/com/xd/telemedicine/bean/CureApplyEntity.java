/*
 * Serializable holder pairing a text content with two photo lists, one of CurePhoto and one of
 * DisposeCurePhoto. The lists are stored and returned as given and stay null until set.
 */
package com.xd.telemedicine.bean;

import java.io.Serializable;
import java.util.List;

public class CureApplyEntity implements Serializable{
	
	private static final long serialVersionUID = 2009927401941442510L;

	private String Content;
	
	List<CurePhoto> Photo;
	
	/**
	 * Package-private like Photo, so other classes in this package can read it without the
	 * accessors.
	 */
	List<DisposeCurePhoto> V_Photo;
	
	
	/**
	 * The accessor pair is named DisposePhoto but reads and writes V_Photo, so the property name
	 * differs from the field name.
	 */
	public List<DisposeCurePhoto> getDisposePhoto() {
		return V_Photo;
	}


	public void setDisposePhoto(List<DisposeCurePhoto> v_Photo) {
		V_Photo = v_Photo;
	}


	public List<CurePhoto> getPhoto() {
		return Photo;
	}


	public void setPhoto(List<CurePhoto> photo) {
		Photo = photo;
	}


	public String getContent() {
		return Content;
	}


	public void setContent(String content) {
		Content = content;
	}
}
