/*
 * Holds one diagnosis order awaiting suggestions, joining the patient, the requesting doctor and
 * the serving expert with their names, ages, departments, photos and the planned and confirmed
 * times. Each field is written and read only through its own setter and getter, with no validation
 * or derived values, so a caller fills an instance and later reads the same values back. The class
 * is Serializable but declares no serialVersionUID, so the runtime derives one from the class
 * structure, and adding or changing a member makes instances serialized before the change
 * unreadable.
 */
package com.xd.telemedicine.bean;

import java.io.Serializable;

public class WaitSuggestionsEntity implements Serializable {

	/**
	 * The order ID is a String while the person IDs below are ints, so a caller comparing it with
	 * a numeric ID must convert one side first.
	 */
	private String ID;// ": 0, / /诊断单id
	/**
	 * Unset int fields such as this one read as 0 and unset String fields read as null, so a 0 age
	 * or ID cannot be told apart from a value that was never supplied.
	 */
	private int PatientID;// ": 0, / /患者Id
	private String PatientName;// ": "string", / /患者姓名
	private String PatientSex;// ": "string", / /患者性别
	private int PatientAge;// ": 0, / /患者年龄
	private String ExpertPosition;// ": "string", / /服务方医生智称
	private String ExpertHospitalName;// ": "string", / /服务方医疗机构名称
	private int ExpertAge;// ": 0, / /服务方医生年龄
	private int ExpertID;// ": 0, / /服务方医ID
	private String ExpertName;// ": "string", / /服务方医生姓名
	private String DoctorName;// ": "string", / /请求方医生姓名
	/**
	 * Both times are kept as raw strings; nothing here parses or orders them, so any date
	 * comparison has to parse them first.
	 */
	private String PlanTime;// ": "string", / /预约时间
	private String ConfirmTime;// ": "string", / /确认时间
	/**
	 * The three photo fields keep whatever string they are given; this class neither checks nor
	 * loads them.
	 */
	private String DoctorPhoto;// ": "string", / /请求方医生头像
	private String ExpertPhoto;// ": "string", / /服务方医生头像
	private String PatientPhoto;// ": "string" / /患者头像
	private String ExpertDepartmentName;// ": "string", / /服务方科室名称
	private String DoctorDepartmentName;// "DoctorDepartmentName": "string" / /请求方科室名称

	public String getID() {
		return ID;
	}

	/**
	 * The parameter iD differs from the field ID only in case, so the bare assignment reaches the
	 * field without needing this.
	 */
	public void setID(String iD) {
		ID = iD;
	}

	public int getPatientID() {
		return PatientID;
	}

	public void setPatientID(int patientID) {
		PatientID = patientID;
	}

	public String getPatientName() {
		return PatientName;
	}

	public void setPatientName(String patientName) {
		PatientName = patientName;
	}

	public String getPatientSex() {
		return PatientSex;
	}

	public void setPatientSex(String patientSex) {
		PatientSex = patientSex;
	}

	public int getPatientAge() {
		return PatientAge;
	}

	public void setPatientAge(int patientAge) {
		PatientAge = patientAge;
	}

	public String getExpertPosition() {
		return ExpertPosition;
	}

	public void setExpertPosition(String expertPosition) {
		ExpertPosition = expertPosition;
	}

	public String getExpertHospitalName() {
		return ExpertHospitalName;
	}

	public void setExpertHospitalName(String expertHospitalName) {
		ExpertHospitalName = expertHospitalName;
	}

	public int getExpertAge() {
		return ExpertAge;
	}

	public void setExpertAge(int expertAge) {
		ExpertAge = expertAge;
	}

	public int getExpertID() {
		return ExpertID;
	}

	public void setExpertID(int expertID) {
		ExpertID = expertID;
	}

	public String getExpertName() {
		return ExpertName;
	}

	public void setExpertName(String expertName) {
		ExpertName = expertName;
	}

	public String getDoctorName() {
		return DoctorName;
	}

	public void setDoctorName(String doctorName) {
		DoctorName = doctorName;
	}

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

	public String getExpertDepartmentName() {
		return ExpertDepartmentName;
	}

	public void setExpertDepartmentName(String expertDepartmentName) {
		ExpertDepartmentName = expertDepartmentName;
	}

	public String getDoctorDepartmentName() {
		return DoctorDepartmentName;
	}

	public void setDoctorDepartmentName(String doctorDepartmentName) {
		DoctorDepartmentName = doctorDepartmentName;
	}

}
