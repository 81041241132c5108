/*
 * Summarises one visit for listing. It holds the patient's name, photo, sex and age; the expert's
 * name and photo with a position and a hospital name; the diagnose order and patient IDs; and
 * plan, begin, confirm and entry times. Sex and age are ints that read 0 until set, so an unset
 * value cannot be told apart from a real 0. Every other field is a String that reads null until
 * set.
 */
package com.xd.telemedicine.bean;

import java.io.Serializable;

public class MyVistEntity implements Serializable {
	private static final long serialVersionUID = -5876710270175843151L;
	private String PatientName;
	private String PatientPhoto;
	private String ExpertName;
	private String ExpertPhoto;
	private String Position;
	private String HospitalName;
	/**
	 * Sex is coded as an int; the code here gives no mapping from numbers to meanings.
	 */
	private int PatientSex;
	private String InDate;
	/**
	 * DiagnoseOrderID and PatientID are identifiers stored as text, so comparisons must use
	 * equals, not ==.
	 */
	private String DiagnoseOrderID;
	private String PatientID;
	private String BeginTime;
	private String ConfirmTime;
	private String PlanTime;
	private int Age;

	public String getPlanTime() {
		return PlanTime;
	}

	public void setPlanTime(String planTime) {
		PlanTime = planTime;
	}

	public String getConfirmTime() {
		return ConfirmTime;
	}

	public void setConfirmTime(String confirmTime) {
		ConfirmTime = confirmTime;
	}

	public String getInDate() {
		return InDate;
	}

	public void setInDate(String inDate) {
		InDate = inDate;
	}

	public String getPatientID() {
		return PatientID;
	}

	public void setPatientID(String patientID) {
		PatientID = patientID;
	}

	public String getDiagnoseOrderID() {
		return DiagnoseOrderID;
	}

	public void setDiagnoseOrderID(String diagnoseOrderID) {
		DiagnoseOrderID = diagnoseOrderID;
	}

	public String getBeginTime() {
		return BeginTime;
	}

	public void setBeginTime(String beginTime) {
		BeginTime = beginTime;
	}

	public String getPatientName() {
		return PatientName;
	}

	public void setPatientName(String patientName) {
		PatientName = patientName;
	}

	public String getPatientPhoto() {
		return PatientPhoto;
	}

	public void setPatientPhoto(String patientPhoto) {
		PatientPhoto = patientPhoto;
	}

	public int getPatientSex() {
		return PatientSex;
	}

	public void setPatientSex(int patientSex) {
		PatientSex = patientSex;
	}

	public String getExpertName() {
		return ExpertName;
	}

	public void setExpertName(String expertName) {
		ExpertName = expertName;
	}

	public String getExpertPhoto() {
		return ExpertPhoto;
	}

	public void setExpertPhoto(String expertPhoto) {
		ExpertPhoto = expertPhoto;
	}

	public String getPosition() {
		return Position;
	}

	public void setPosition(String position) {
		Position = position;
	}

	public String getHospitalName() {
		return HospitalName;
	}

	public void setHospitalName(String hospitalName) {
		HospitalName = hospitalName;
	}

	public int getAge() {
		return Age;
	}

	public void setAge(int age) {
		Age = age;
	}

}
