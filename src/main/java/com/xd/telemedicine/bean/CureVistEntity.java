/*
 * Serializable record of one visit: its ID, the doctor's ID, type and name, and the visit result
 * and time, all strings. The accessors only read and assign.
 */
package com.xd.telemedicine.bean;

import java.io.Serializable;

public class CureVistEntity implements Serializable{
	
	/**
	 * With serialVersionUID fixed at 1L, serialized forms stay compatible only while the fields
	 * are kept compatible, since the number itself never changes.
	 */
	private static final long serialVersionUID = 1L;
	
	private String ID,
				   DoctorID,
				   DoctorType,
				   VisitResult,
				   VisitTime,
				   DoctorName;

	public String getID() {
		return ID;
	}

	public void setID(String iD) {
		ID = iD;
	}

	public String getDoctorID() {
		return DoctorID;
	}

	public void setDoctorID(String doctorID) {
		DoctorID = doctorID;
	}

	public String getDoctorType() {
		return DoctorType;
	}

	public void setDoctorType(String doctorType) {
		DoctorType = doctorType;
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

	public String getDoctorName() {
		return DoctorName;
	}

	public void setDoctorName(String doctorName) {
		DoctorName = doctorName;
	}
}
