/*
 * Serializable record for booking an expert: fee, expert name, ID and photo, hospital, department,
 * position, average grade, begin and planned times, and a registration ID. Every value is a String
 * and the accessors only read and assign.
 */
package com.xd.telemedicine.bean;

import java.io.Serializable;

/**
 * 预约专家实体bean
 */
public class BookCure implements Serializable{
	
	/**
	 * A fixed serialVersionUID keeps serialized instances readable after recompiling, as long as
	 * the fields stay compatible.
	 */
	private static final long serialVersionUID = -4376443554818709252L;
	
	/**
	 * The fee and the grade are text, so they must be parsed before any sum or comparison.
	 */
	private String Amt,//费用
				   ExpertName,//姓名
				   ExpertID,//专家ID
				   HospitalName,//医院名字
				   DepartmentName,//科室名称
				   Position,
				   ExpertAVGGrade,//平均评分
				   BeginTime,//开始时间
				   PlanTime,//预约时间
				   DiagonseID,//挂号ID
				   ExpertPhoto;//专家头像
	
	
	public String getExpertPhoto() {
		return ExpertPhoto;
	}
	public void setExpertPhoto(String expertPhoto) {
		ExpertPhoto = expertPhoto;
	}
	/**
	 * The accessor names keep the field's spelling DiagonseID, so callers must use exactly
	 * getDiagonseID and setDiagonseID.
	 */
	public String getDiagonseID() {
		return DiagonseID;
	}
	public void setDiagonseID(String diagonseID) {
		DiagonseID = diagonseID;
	}
	public String getPlanTime() {
		return PlanTime;
	}
	public void setPlanTime(String planTime) {
		PlanTime = planTime;
	}
	/**
	 * Both times are free text with no format checked, so their order or validity is never
	 * compared here.
	 */
	public String getBeginTime() {
		return BeginTime;
	}
	public void setBeginTime(String beginTime) {
		BeginTime = beginTime;
	}
	public String getAmt() {
		return Amt;
	}
	public void setAmt(String amt) {
		Amt = amt;
	}
	public String getExpertName() {
		return ExpertName;
	}
	public void setExpertName(String expertName) {
		ExpertName = expertName;
	}
	public String getExpertID() {
		return ExpertID;
	}
	public void setExpertID(String expertID) {
		ExpertID = expertID;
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
	public String getExpertAVGGrade() {
		return ExpertAVGGrade;
	}
	public void setExpertAVGGrade(String expertAVGGrade) {
		ExpertAVGGrade = expertAVGGrade;
	}
}
