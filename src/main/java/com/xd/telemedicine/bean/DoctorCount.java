/*
 * Holds four counts as strings (DiagnoseNum, VisitNum, Case, Diagnosing) behind plain accessors.
 * The class is not Serializable.
 */
package com.xd.telemedicine.bean;

/**
 * 远程门诊中 今日就诊 和 待就诊以及总数
 */
public class DoctorCount {
	
	private String DiagnoseNum;
	private String VisitNum;
	/**
	 * Case is legal as a field name because Java keywords are lowercase and case-sensitive.
	 */
	private String Case;
	private String Diagnosing;
	
	
	public String getDiagnoseNum() {
		return DiagnoseNum;
	}
	public void setDiagnoseNum(String diagnoseNum) {
		DiagnoseNum = diagnoseNum;
	}
	public String getVisitNum() {
		return VisitNum;
	}
	public void setVisitNum(String visitNum) {
		VisitNum = visitNum;
	}
	public String getCase() {
		return Case;
	}
	/**
	 * The parameter is called caseValue because case is a reserved word and cannot name a
	 * parameter.
	 */
	public void setCase(String caseValue) {
		Case = caseValue;
	}
	public String getDiagnosing() {
		return Diagnosing;
	}
	public void setDiagnosing(String diagnosing) {
		Diagnosing = diagnosing;
	}
}
