/*
 * Serializable record of one assessment, with the patient's, doctor's and expert's IDs, names,
 * ages, photos, hospitals, departments and positions, plus scores, grades, fee, times and a
 * finished flag. Almost every value is held as a String, even the grades and the fee. Only
 * PatientAge, PatientSex and Finish are ints. Accessors only read and assign, with no parsing or
 * checks, so the ranges in the field comments are not enforced.
 */
package com.xd.telemedicine.bean;

import java.io.Serializable;

public class AssessListEntity implements Serializable{
	
	/**
	 * A fixed serialVersionUID keeps Java serialization treating instances as the same class
	 * across recompiles, as long as the fields stay compatible.
	 */
	private static final long serialVersionUID = 1132885485142481328L;
	/**
	 * All of these stay text as assigned; for example the 0-3 grades and the fee need parsing
	 * before any arithmetic or range check.
	 */
	private String ID,//评估单ID
				   PatientID,//病人ID
				   ExpertID,//专家ID
				   ExpertEvaluate,//专家评估分数
				   ExpertEvaluateTime,//专家评估时间
				   DoctorEvaluate,//医生评估分数
				   DoctorEvaluateTime,//医生评估分数评估时间
				   DoctorID,//医生ID
				   DoctorPosition,//医生职位
				   ExpertPosition,//专家职位
				   DoctorHospitalName,//医生医院名称
				   ExpertHospitalName,//专家医院名称
				   PatientName,//病人姓名
				   DoctorAge,//医生年龄
				   ExpertAge,//专家年龄
				   DoctorName,//医生姓名
				   ExpertName,//专家姓名
				   PlanTime,//预约时间
				   DoctorPhoto,//医生头像
				   ExpertPhoto,//专家头像
				   ExpertDepartmentName,//专家科室名称
				   DoctorDepartmentName,//医生科室名称
				   ExpertGrade,//专家综合评价分值0-3分
				   DoctorGrade,//医生综合评价分值0-3分
				   ExpertAmt,//专家费用
				   Online,//1-预约、2-远程
				   ConfirmTime;//支付时间
	
	/**
	 * Averages are kept as strings like the individual scores, so any formatting or rounding is
	 * whatever the setter was given.
	 */
	private String ExpertAVGGrade;    //专家平均分
	private String DoctorAVGGrade;    //医生平均分
	private String EvaluateNum;    	  //信函评价
	private String InDate;			  //使用时间
	/**
	 * A String like the other flags, so callers compare it with equals rather than as a number.
	 */
	private String IsOver;
	
	public String getIsOver() {
		return IsOver;
	}
	public void setIsOver(String isOver) {
		IsOver = isOver;
	}
	public String getInDate() {
		return InDate;
	}
	public void setInDate(String inDate) {
		InDate = inDate;
	}
	public String getEvaluateNum() {
		return EvaluateNum;
	}
	public void setEvaluateNum(String evaluateNum) {
		EvaluateNum = evaluateNum;
	}
	public String getExpertAVGGrade() {
		return ExpertAVGGrade;
	}
	public void setExpertAVGGrade(String expertAVGGrade) {
		ExpertAVGGrade = expertAVGGrade;
	}
	public String getDoctorAVGGrade() {
		return DoctorAVGGrade;
	}
	public void setDoctorAVGGrade(String doctorAVGGrade) {
		DoctorAVGGrade = doctorAVGGrade;
	}
	public String getConfirmTime() {
		return ConfirmTime;
	}
	public void setConfirmTime(String confirmTime) {
		ConfirmTime = confirmTime;
	}
	public String getExpertAmt() {
		return ExpertAmt;
	}
	public void setExpertAmt(String expertAmt) {
		ExpertAmt = expertAmt;
	}
	/**
	 * The values from the field comment arrive as strings such as "1" or "2", so compare with
	 * equals, not ==.
	 */
	public String getOnline() {
		return Online;
	}
	public void setOnline(String online) {
		Online = online;
	}
	public String getExpertEvaluateTime() {
		return ExpertEvaluateTime;
	}
	public void setExpertEvaluateTime(String expertEvaluateTime) {
		ExpertEvaluateTime = expertEvaluateTime;
	}
	public String getDoctorEvaluateTime() {
		return DoctorEvaluateTime;
	}
	public void setDoctorEvaluateTime(String doctorEvaluateTime) {
		DoctorEvaluateTime = doctorEvaluateTime;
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
	public String getDoctorPosition() {
		return DoctorPosition;
	}
	public void setDoctorPosition(String doctorPosition) {
		DoctorPosition = doctorPosition;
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
	public String getDoctorAge() {
		return DoctorAge;
	}
	public void setDoctorAge(String doctorAge) {
		DoctorAge = doctorAge;
	}
	public String getExpertAge() {
		return ExpertAge;
	}
	public void setExpertAge(String expertAge) {
		ExpertAge = expertAge;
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
	/**
	 * These accessors use fields declared further down, which Java allows anywhere in the class
	 * body.
	 */
	public String getPatientPhoto() {
		return PatientPhoto;
	}
	public void setPatientPhoto(String patientPhoto) {
		PatientPhoto = patientPhoto;
	}
	/**
	 * Returns a primitive, so an age that was never set reads as 0 and cannot be told apart from a
	 * real 0.
	 */
	public int getPatientAge() {
		return PatientAge;
	}
	public void setPatientAge(int patientAge) {
		PatientAge = patientAge;
	}
	public int getPatientSex() {
		return PatientSex;
	}
	public void setPatientSex(int patientSex) {
		PatientSex = patientSex;
	}
	private String PatientPhoto;
	/**
	 * Finish starts at -1 while PatientAge and PatientSex start at 0, so a record whose Finish was
	 * never set reads -1 rather than a value a setter could have given.
	 */
	private int PatientAge,
				PatientSex,
				Finish = -1;
	/**
	 * Held as text, so leading zeros in the value are kept as given.
	 */
	private String MobileIMEI;
	public int getFinish() {
		return Finish;
	}
	public void setFinish(int finish) {
		Finish = finish;
	}
	public String getMobileIMEI() {
		return MobileIMEI;
	}
	public void setMobileIMEI(String mobileIMEI) {
		MobileIMEI = mobileIMEI;
	}
}
