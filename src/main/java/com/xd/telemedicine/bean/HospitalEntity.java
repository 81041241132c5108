/*
 * Carries a hospital's ID and name as unchecked strings through getters and setters.
 */
package com.xd.telemedicine.bean;

import java.io.Serializable;

public class HospitalEntity implements Serializable {
	/**
	 * Changing this value stops earlier serialized copies from deserializing.
	 */
	private static final long serialVersionUID = -8393803270804872528L;
	private String ID;
	private String HospitalName;

	public String getHospitalName() {
		return HospitalName;
	}

	public void setHospitalName(String hospitalName) {
		HospitalName = hospitalName;
	}

	public String getID() {
		return ID;
	}

	public void setID(String iD) {
		ID = iD;
	}

}
