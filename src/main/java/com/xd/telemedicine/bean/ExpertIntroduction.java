/*
 * Serializable holder for an expert's description text, with a plain getter and setter.
 */
package com.xd.telemedicine.bean;

import java.io.Serializable;

public class ExpertIntroduction implements Serializable{
	
	private static final long serialVersionUID = 285222671835466254L;
	
	private String Description;
	
	public String getDescription() {
		return Description;
	}
	public void setDescription(String description) {
		Description = description;
	}
}
