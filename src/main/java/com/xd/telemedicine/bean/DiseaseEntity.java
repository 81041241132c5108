/*
 * Serializable pair of a disease id and name, both kept as Strings, with plain getters and
 * setters.
 */
package com.xd.telemedicine.bean;

import java.io.Serializable;

public class DiseaseEntity implements Serializable {
	private static final long serialVersionUID = 4512300917264829104L;
	private String DiseaseID;
	private String DiseaseName;

	public String getDiseaseID() {
		return DiseaseID;
	}

	public void setDiseaseID(String diseaseID) {
		DiseaseID = diseaseID;
	}

	public String getDiseaseName() {
		return DiseaseName;
	}

	public void setDiseaseName(String diseaseName) {
		DiseaseName = diseaseName;
	}

}
