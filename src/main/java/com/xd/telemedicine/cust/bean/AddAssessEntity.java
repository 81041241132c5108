/*
 * Serializable holder for one assessment submission: a record ID plus evaluation text and a grade
 * for the doctor and for the expert. MyAssessService.submitAssess copies all five fields into its
 * request map under the same key names.
 */
package com.xd.telemedicine.cust.bean;

import java.io.Serializable;

public class AddAssessEntity implements Serializable{

	private static final long serialVersionUID = 5417817457487489208L;

	private String ID;
	
	private String DoctorEvaluate;
	/**
	 * Grades are kept as strings and passed on unchanged; nothing here checks their range.
	 */
	private String DoctorGrade;
	private String ExpertEvaluate;
	private String ExpertGrade;
	
	public String getID() {
		return ID;
	}
	public void setID(String iD) {
		ID = iD;
	}
	public String getDoctorEvaluate() {
		return DoctorEvaluate;
	}
	public void setDoctorEvaluate(String doctorEvaluate) {
		DoctorEvaluate = doctorEvaluate;
	}
	public String getDoctorGrade() {
		return DoctorGrade;
	}
	public void setDoctorGrade(String doctorGrade) {
		DoctorGrade = doctorGrade;
	}
	public String getExpertEvaluate() {
		return ExpertEvaluate;
	}
	public void setExpertEvaluate(String expertEvaluate) {
		ExpertEvaluate = expertEvaluate;
	}
	public String getExpertGrade() {
		return ExpertGrade;
	}
	public void setExpertGrade(String expertGrade) {
		ExpertGrade = expertGrade;
	}
	
	
}
