/*
 * Serializable record of one expert entry: photo, logo, name, hospital, department and position,
 * an int fee, a float AssessType, plan and queue numbers, average grade, online status, a count,
 * diseases, a plan date and an int ID. The accessors only read and assign. No serialVersionUID is
 * declared, so Java derives one from the class's members, and adding or changing members stops
 * earlier serialized instances from being read back.
 */
package com.xd.telemedicine.bean;

import java.io.Serializable;

public class ExpertCollectEntity implements Serializable {
	
	private String Photo;
	
	private String ExpertLogo;
	private String ExpertName;
	private String HospitalName;
	private String DepartmentName;
	private String Position;
	
	/**
	 * An int here, while ExpertListEntity and BookCure keep Amt as a String, so copying between
	 * them needs a conversion.
	 */
	private int	   Amt;
	/**
	 * A primitive float, so it reads 0.0 until set.
	 */
	private float  AssessType;
	
	private String PlanNum;//预约号
	private	String QueuingNum;//排队号
	private	String ExpertAVGGrade;//专家评价
	/**
	 * Kept as the text "0" or "1" from its comment, so test it with equals.
	 */
	private String OnlineStatus;//专家在线状态0离线1在线
	private String SumCount;//专家当前信息条数

	/**
	 * A single string; nothing here splits it into separate diseases.
	 */
	private String Disease;//专家患过的病种
	
	private String PlanDate;//打开预约日程表时间
	
	/**
	 * A primitive int, unlike the String IDs of the other expert classes, and it reads 0 until
	 * set.
	 */
	private int	  ID;
	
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

	public String getOnlineStatus() {
		return OnlineStatus;
	}

	public void setOnlineStatus(String onlineStatus) {
		OnlineStatus = onlineStatus;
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

	public String getExpertAVGGrade() {
		return ExpertAVGGrade;
	}

	public void setExpertAVGGrade(String expertAVGGrade) {
		ExpertAVGGrade = expertAVGGrade;
	}

	public String getPhoto() {
		return Photo;
	}

	public void setPhoto(String photo) {
		Photo = photo;
	}

	public String getExpertLogo() {
		return ExpertLogo;
	}

	public void setExpertLogo(String expertLogo) {
		ExpertLogo = expertLogo;
	}

	public String getExpertName() {
		return ExpertName;
	}

	public void setExpertName(String expertName) {
		ExpertName = expertName;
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

	public int getAmt() {
		return Amt;
	}

	public void setAmt(int amt) {
		Amt = amt;
	}

	public float getAssessType() {
		return AssessType;
	}

	public void setAssessType(float assessType) {
		AssessType = assessType;
	}

	public int getID() {
		return ID;
	}
	
	public void setID(int iD) {
		ID = iD;
	}
}
