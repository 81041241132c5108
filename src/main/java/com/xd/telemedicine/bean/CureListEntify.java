package com.xd.telemedicine.bean;

import java.io.Serializable;

public class CureListEntify implements Serializable {
	private static final long serialVersionUID = 4512300917264829102L;
	private String ID;
	private String DoctorName;
	private String OnlineStatus;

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

	public String getOnlineStatus() {
		return OnlineStatus;
	}

	public void setOnlineStatus(String onlineStatus) {
		OnlineStatus = onlineStatus;
	}

}
