/*
 * Serializable holder for one string of an expert's fields of skill, with a plain getter and
 * setter.
 */
package com.xd.telemedicine.bean;

import java.io.Serializable;

public class ExpertGoodField implements Serializable{
	
	private static final long serialVersionUID = 4443265608980815185L;
	
	private String GoodField;

	public String getGoodField() {
		return GoodField;
	}

	public void setGoodField(String goodField) {
		GoodField = goodField;
	}
}
