/*
 * Serializable pair of ints whose names match the keys of the QR text built in
 * ExpertQRDecodeFragment; both default to 0 when unset.
 */
package com.xd.telemedicine.bean;

import java.io.Serializable;

public class TelemedicineQREntity implements Serializable {
	private static final long serialVersionUID = 4512300917264829107L;
	private int IsDoctor;
	private int UserId;

	public int getIsDoctor() {
		return IsDoctor;
	}

	public void setIsDoctor(int isDoctor) {
		IsDoctor = isDoctor;
	}

	public int getUserId() {
		return UserId;
	}

	public void setUserId(int userId) {
		UserId = userId;
	}

}
