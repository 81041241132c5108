/*
 * Serializable record of one follow-up visit outcome, tied to a diagnosis order by its ID, with
 * the visit result and visit time both held as plain strings.
 */
package com.xd.telemedicine.cust.bean;

import java.io.Serializable;

public class VistResult implements Serializable{

	private static final long serialVersionUID = 2552044026908782550L;

	private String DiagnoseOrderID;
	private String VisitResult;
	private String VisitTime;
	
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
