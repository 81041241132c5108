/*
 * Plain holder for an expert's area of expertise and description text; unlike the sibling beans it
 * is not Serializable.
 */
package com.xd.telemedicine.cust.bean;

public class ExpertIntroductionEntify {

	private String GoodField;
	private String Description;
	
	public String getGoodField() {
		return GoodField;
	}
	public void setGoodField(String goodField) {
		GoodField = goodField;
	}
	public String getDescription() {
		return Description;
	}
	public void setDescription(String description) {
		Description = description;
	}
	
	
}
