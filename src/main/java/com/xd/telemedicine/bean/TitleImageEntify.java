package com.xd.telemedicine.bean;

import java.io.Serializable;

public class TitleImageEntify implements Serializable {
	private static final long serialVersionUID = 4512300917264829108L;
	private String ID;
	private String Title;
	private String ImageUrl;
	private String LinkUrl;

	public String getID() {
		return ID;
	}

	public void setID(String iD) {
		ID = iD;
	}

	public String getTitle() {
		return Title;
	}

	public void setTitle(String title) {
		Title = title;
	}

	public String getImageUrl() {
		return ImageUrl;
	}

	public void setImageUrl(String imageUrl) {
		ImageUrl = imageUrl;
	}

	public String getLinkUrl() {
		return LinkUrl;
	}

	public void setLinkUrl(String linkUrl) {
		LinkUrl = linkUrl;
	}

}
