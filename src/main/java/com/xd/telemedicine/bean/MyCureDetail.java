/*
 * Flattens one consultation record into a single object: the patient, the doctor and the expert,
 * each with name, ID and photo, and the doctor and expert also with position, hospital,
 * department, evaluation and grade. It also holds two amounts, plan, begin, confirm and entry
 * times, and an expert average grade. Every field, amounts, ages, grades and times included, is a
 * String, so parsing and number formats fall to whoever reads them. Doctor and expert fields come
 * in matching pairs such as DoctorGrade and ExpertGrade, each set and read on its own. Fields stay
 * null until set, and no getter computes anything.
 */
package com.xd.telemedicine.bean;

import java.io.Serializable;

public class MyCureDetail implements Serializable {
	/**
	 * Explicit version number: adding fields keeps older serialized copies readable, while
	 * changing this number makes them fail with InvalidClassException.
	 */
	private static final long serialVersionUID = -6226921554481967325L;
	private String ID;
	private String PatientName;
	/**
	 * PatientSex and PatientAge are Strings here, unlike the int PatientSex and Age in
	 * MyVistEntity, so moving values between the two needs conversion.
	 */
	private String PatientSex;
	private String PatientAge;
	private String DoctorName;
	private String ExpertName;
	/**
	 * Amt and AgainAmt hold amounts as text; converting with new BigDecimal(getAmt()) throws
	 * NullPointerException when the field is unset and NumberFormatException on non-numeric text.
	 */
	private String Amt;
	private String PatientID;
	/**
	 * Photo fields hold strings exactly as given; the class neither decodes nor checks their
	 * contents.
	 */
	private String PatientPhoto;
	private String DoctorPosition;
	private String DoctorPhoto;
	private String ExpertPosition;
	private String DoctorHospitalName;
	private String ExpertPhoto;
	private String ExpertHospitalName;
	private String DoctorID;
	/**
	 * DoctorID and ExpertID are textual identifiers, so equality checks need equals rather than
	 * ==.
	 */
	private String ExpertID;
	/**
	 * PlanTime, BeginTime, ConfirmTime and InDate are unparsed text; nothing here orders, compares
	 * or validates them.
	 */
	private String PlanTime;
	private String BeginTime;
	private String AgainAmt;
	private String ConfirmTime;
	private String DoctorEvaluate;
	/**
	 * Grades are text, and ExpertAVGGrade is stored as given rather than computed from ExpertGrade
	 * or any other field.
	 */
	private String DoctorGrade;
	private String ExpertEvaluate;
	private String ExpertGrade;
	private String InDate;
	private String ExpertAVGGrade;
	private String DoctorDepartmentName;
	private String ExpertDepartmentName;

	/**
	 * Accessors are not in declaration order, but each one reads or writes only the field its name
	 * matches.
	 */
	public String getInDate() {
		return InDate;
	}

	public void setInDate(String inDate) {
		InDate = inDate;
	}

	public String getAgainAmt() {
		return AgainAmt;
	}

	public void setAgainAmt(String againAmt) {
		AgainAmt = againAmt;
	}

	public String getExpertAVGGrade() {
		return ExpertAVGGrade;
	}

	public void setExpertAVGGrade(String expertAVGGrade) {
		ExpertAVGGrade = expertAVGGrade;
	}

	public String getDoctorDepartmentName() {
		return DoctorDepartmentName;
	}

	public void setDoctorDepartmentName(String doctorDepartmentName) {
		DoctorDepartmentName = doctorDepartmentName;
	}

	public String getExpertDepartmentName() {
		return ExpertDepartmentName;
	}

	public void setExpertDepartmentName(String expertDepartmentName) {
		ExpertDepartmentName = expertDepartmentName;
	}

	public String getAmt() {
		return Amt;
	}

	public void setAmt(String amt) {
		Amt = amt;
	}

	public String getID() {
		return ID;
	}

	public void setID(String iD) {
		ID = iD;
	}

	public String getPatientID() {
		return PatientID;
	}

	public void setPatientID(String patientID) {
		PatientID = patientID;
	}

	public String getPatientSex() {
		return PatientSex;
	}

	public void setPatientSex(String patientSex) {
		PatientSex = patientSex;
	}

	public String getPatientAge() {
		return PatientAge;
	}

	public void setPatientAge(String patientAge) {
		PatientAge = patientAge;
	}

	public String getDoctorPosition() {
		return DoctorPosition;
	}

	public void setDoctorPosition(String doctorPosition) {
		DoctorPosition = doctorPosition;
	}

	public String getDoctorPhoto() {
		return DoctorPhoto;
	}

	public void setDoctorPhoto(String doctorPhoto) {
		DoctorPhoto = doctorPhoto;
	}

	public String getExpertPhoto() {
		return ExpertPhoto;
	}

	public void setExpertPhoto(String expertPhoto) {
		ExpertPhoto = expertPhoto;
	}

	public String getPatientPhoto() {
		return PatientPhoto;
	}

	public void setPatientPhoto(String patientPhoto) {
		PatientPhoto = patientPhoto;
	}

	public String getExpertPosition() {
		return ExpertPosition;
	}

	public void setExpertPosition(String expertPosition) {
		ExpertPosition = expertPosition;
	}

	public String getDoctorHospitalName() {
		return DoctorHospitalName;
	}

	public void setDoctorHospitalName(String doctorHospitalName) {
		DoctorHospitalName = doctorHospitalName;
	}

	public String getExpertHospitalName() {
		return ExpertHospitalName;
	}

	public void setExpertHospitalName(String expertHospitalName) {
		ExpertHospitalName = expertHospitalName;
	}

	public String getPatientName() {
		return PatientName;
	}

	public void setPatientName(String patientName) {
		PatientName = patientName;
	}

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

	public String getExpertID() {
		return ExpertID;
	}

	public void setExpertID(String expertID) {
		ExpertID = expertID;
	}

	public String getExpertName() {
		return ExpertName;
	}

	public void setExpertName(String expertName) {
		ExpertName = expertName;
	}

	public String getPlanTime() {
		return PlanTime;
	}

	public void setPlanTime(String planTime) {
		PlanTime = planTime;
	}

	public String getBeginTime() {
		return BeginTime;
	}

	public void setBeginTime(String beginTime) {
		BeginTime = beginTime;
	}

	public String getConfirmTime() {
		return ConfirmTime;
	}

	public void setConfirmTime(String confirmTime) {
		ConfirmTime = confirmTime;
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
