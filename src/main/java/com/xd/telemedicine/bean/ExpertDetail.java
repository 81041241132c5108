/*
 * Serializable holder of one doctor's profile: id, name, photo, hospital, department, position,
 * average grade, amount and favorite. Every field is a String, so any code that compares or
 * computes with the grade, amount or favorite must parse them first.
 */
package com.xd.telemedicine.bean;

import java.io.Serializable;

public class ExpertDetail implements Serializable {
	/**
	 * Fixed serialization version; keep it when adding fields so that instances written before a
	 * compatible change still read back.
	 */
	private static final long serialVersionUID = 4512300917264829105L;
	private String DoctorID;
	private String DoctorName;
	private String Photo;
	private String HospitalName;
	private String DepartmentName;
	private String Position;
	/**
	 * Stored as text; no parsing happens in this class.
	 */
	private String AVGGrade;
	private String Amt;
	private String Favorite;

	public String getDoctorID() {
		return DoctorID;
	}

	public void setDoctorID(String doctorID) {
		DoctorID = doctorID;
	}

	public String getDoctorName() {
		return DoctorName;
	}

	public void setDoctorName(String doctorName) {
		DoctorName = doctorName;
	}

	public String getPhoto() {
		return Photo;
	}

	public void setPhoto(String photo) {
		Photo = photo;
	}

	public String getHospitalName() {
		return HospitalName;
	}

	public void setHospitalName(String hospitalName) {
		HospitalName = hospitalName;
	}

	public String getDepartmentName() {
		return DepartmentName;
	}

	public void setDepartmentName(String departmentName) {
		DepartmentName = departmentName;
	}

	public String getPosition() {
		return Position;
	}

	public void setPosition(String position) {
		Position = position;
	}

	public String getAVGGrade() {
		return AVGGrade;
	}

	public void setAVGGrade(String aVGGrade) {
		AVGGrade = aVGGrade;
	}

	public String getAmt() {
		return Amt;
	}

	public void setAmt(String amt) {
		Amt = amt;
	}

	public String getFavorite() {
		return Favorite;
	}

	public void setFavorite(String favorite) {
		Favorite = favorite;
	}

}
