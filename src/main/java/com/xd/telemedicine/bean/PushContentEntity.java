/*
 * Bundles the fields of one push message: content and its type, a video type, a target user ID,
 * and the doctor, expert and patient it concerns, with the doctor's and expert's push IDs. It
 * implements Serializable without a serialVersionUID, so the JVM derives the version from the
 * class structure. Any change to its fields or methods then makes earlier serialized copies
 * unreadable.
 */
package com.xd.telemedicine.bean;

import java.io.Serializable;

public class PushContentEntity implements Serializable {
	private String videoType;
	private String userId;
	private String contentType;

	private String doctorID;
	private String doctorName;
	private String expertID;
	private String expertName;
	private String patientID;
	/**
	 * Content is the only capitalized field here, yet its JavaBean property name, taken from
	 * getContent, is still content like the others.
	 */
	private String Content;

	/**
	 * Push IDs are kept apart from doctorID and expertID; setting one does not fill the other.
	 */
	private String doctorPushID;
	private String expertPushID;

	public String getContent() {
		return Content;
	}

	public void setContent(String content) {
		Content = content;
	}

	public String getVideoType() {
		return videoType;
	}

	public void setVideoType(String videoType) {
		this.videoType = videoType;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getContentType() {
		return contentType;
	}

	public void setContentType(String contentType) {
		this.contentType = contentType;
	}

	public String getDoctorID() {
		return doctorID;
	}

	public void setDoctorID(String doctorID) {
		this.doctorID = doctorID;
	}

	public String getExpertID() {
		return expertID;
	}

	public void setExpertID(String expertID) {
		this.expertID = expertID;
	}

	public String getDoctorName() {
		return doctorName;
	}

	public void setDoctorName(String doctorName) {
		this.doctorName = doctorName;
	}

	public String getExpertName() {
		return expertName;
	}

	public void setExpertName(String expertName) {
		this.expertName = expertName;
	}

	public String getPatientID() {
		return patientID;
	}

	public void setPatientID(String patientID) {
		this.patientID = patientID;
	}

	public String getDoctorPushID() {
		return doctorPushID;
	}

	public void setDoctorPushID(String doctorPushID) {
		this.doctorPushID = doctorPushID;
	}

	public String getExpertPushID() {
		return expertPushID;
	}

	public void setExpertPushID(String expertPushID) {
		this.expertPushID = expertPushID;
	}

}
