/*
 * Serializable row of an expert list: photo, ID, name, hospital, department, position, average
 * grade, fee, queue and plan numbers, a count, diseases, a plan date and online status. Every
 * field is a String, so numbers and flags must be parsed or compared with equals. The accessors
 * only read and assign.
 */
package com.xd.telemedicine.bean;

import java.io.Serializable;

/**
 * 专家列表
 */
public class ExpertListEntity implements Serializable {
	
	private static final long serialVersionUID = 8845684409079371298L;
	private String Photo;//头像图片
	/**
	 * A String here, while ExpertCollectEntity keeps its ID as an int.
	 */
	private String ID;//CaseType：0-专家；1-医生  专家列表ID
	private String DoctorName;//姓名
	private String HospitalName;//单位
	private String DepartmentName;//科室名
	private String Position;//职位
	private String AVGGrade;//评分
	/**
	 * Text, unlike ExpertCollectEntity's int Amt, so it must be parsed before any price
	 * arithmetic.
	 */
	private String Amt;//费用
	private String QueuingNum;//排队号
	private String PlanNum;//预约号
	private String SumCount; //专家当前在线病例数
	private String Disease; //专家患过的病种
	private String PlanDate;//打开预约日程表时间
	/**
	 * Holds "0" or "1" as text, so a check must use equals("1") rather than a numeric test.
	 */
	private String OnlineStatus;//专家在线状态0离线1在线

	public String getPlanDate() {
		return PlanDate;
	}

	public void setPlanDate(String planDate) {
		PlanDate = planDate;
	}

	public String getDisease() {
		return Disease;
	}

	public void setDisease(String disease) {
		Disease = disease;
	}

	public String getSumCount() {
		return SumCount;
	}

	public void setSumCount(String sumCount) {
		SumCount = sumCount;
	}

	public String getPosition() {
		return Position;
	}
	public void setPosition(String position) {
		Position = position;
	}
	public String getID() {
		return ID;
	}
	public void setID(String iD) {
		ID = iD;
	}
	public String getDoctorName() {
		return DoctorName;
	}
	public void setDoctorName(String doctorName) {
		DoctorName = doctorName;
	}
	public String getHospitalName() {
		return HospitalName;
	}
	public void setHospitalName(String hospitalName) {
		HospitalName = hospitalName;
	}
	public String getOnlineStatus() {
		return OnlineStatus;
	}
	public void setOnlineStatus(String onlineStatus) {
		OnlineStatus = onlineStatus;
	}
	public String getAmt() {
		return Amt;
	}
	public void setAmt(String amt) {
		Amt = amt;
	}
	public String getDepartmentName() {
		return DepartmentName;
	}
	public void setDepartmentName(String departmentName) {
		DepartmentName = departmentName;
	}
	public String getPlanNum() {
		return PlanNum;
	}
	public void setPlanNum(String planNum) {
		PlanNum = planNum;
	}
	public String getQueuingNum() {
		return QueuingNum;
	}
	public void setQueuingNum(String queuingNum) {
		QueuingNum = queuingNum;
	}
	public String getAVGGrade() {
		return AVGGrade;
	}
	public void setAVGGrade(String aVGGrade) {
		AVGGrade = aVGGrade;
	}
	/**
	 * Static, so it is not an instance property; it returns the same fixed serialVersionUID for
	 * every caller.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	public String getPhoto() {
		return Photo;
	}
	public void setPhoto(String photo) {
		Photo = photo;
	}

}
