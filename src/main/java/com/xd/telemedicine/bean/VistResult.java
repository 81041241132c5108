/*
 * Carries one follow-up visit record for a diagnosis order: the order ID, the result text and the
 * visit time, all kept as strings and passed through getters and setters without checks.
 */
package com.xd.telemedicine.bean;

import java.io.Serializable;

public class VistResult implements Serializable {
	/**
	 * A fixed version number lets serialized instances stay readable after compatible edits;
	 * changing it makes data written earlier fail to load.
	 */
	private static final long serialVersionUID = 2552044026908782550L;
	
	private String DiagnoseOrderID;// 诊断单ID
	private String VisitResult;// 回访结果
	private String VisitTime;// 回访时间
	
	public String getDiagnoseOrderID() {
		return DiagnoseOrderID;
	}

	public void setDiagnoseOrderID(String diagnoseOrderID) {
		DiagnoseOrderID = diagnoseOrderID;
	}

	public String getVisitResult() {
		return VisitResult;
	}

	public void setVisitResult(String visitResult) {
		VisitResult = visitResult;
	}

	public String getVisitTime() {
		return VisitTime;
	}

	public void setVisitTime(String visitTime) {
		VisitTime = visitTime;
	}

}
