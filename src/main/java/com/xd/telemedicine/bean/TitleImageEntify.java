/*
 * Serializable pair of a title and an image URL, both Strings, with plain getters and setters.
 */
package com.xd.telemedicine.bean;

import java.io.Serializable;

public class TitleImageEntify implements Serializable {
	private static final long serialVersionUID = 4512300917264829108L;
	private String Title;
	private String ImageUrl;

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

}
