/*
 * Describes one schedule slot: its date and weekday, begin and end times, a count and a delay,
 * each stored as an unparsed String.
 */
package com.xd.telemedicine.bean;

import java.io.Serializable;

public class PlanListEntity implements Serializable {
	private static final long serialVersionUID = 5529765782958171778L;
	private String ID;
	private String Delay;
	/**
	 * PlanCount and Delay are numbers in text form; Integer.parseInt on them throws
	 * NumberFormatException for null or non-numeric text.
	 */
	private String PlanCount;
	private String BeginTime;
	private String EndTime;
	private String PlanDate;
	/**
	 * WeekDay is stored separately from PlanDate, so it is not derived from the date and can
	 * disagree with it.
	 */
	private String WeekDay;

	public String getID() {
		return ID;
	}

	public void setID(String iD) {
		ID = iD;
	}

	public String getDelay() {
		return Delay;
	}

	public void setDelay(String delay) {
		Delay = delay;
	}

	public String getPlanCount() {
		return PlanCount;
	}

	public void setPlanCount(String planCount) {
		PlanCount = planCount;
	}

	public String getBeginTime() {
		return BeginTime;
	}

	public void setBeginTime(String beginTime) {
		BeginTime = beginTime;
	}

	public String getEndTime() {
		return EndTime;
	}

	public void setEndTime(String endTime) {
		EndTime = endTime;
	}

	public String getPlanDate() {
		return PlanDate;
	}

	public void setPlanDate(String planDate) {
		PlanDate = planDate;
	}

	public String getWeekDay() {
		return WeekDay;
	}

	public void setWeekDay(String weekDay) {
		WeekDay = weekDay;
	}

}
