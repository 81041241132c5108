package com.soltetra.util;

import com.xd.telemedicine.bean.AssessListEntity;
import com.xd.telemedicine.bean.CureApplyEntity;

/**
 * State of the current consultation call, shared by the call screen and its pages: the booking
 * being consulted (null when there is none), the patient's medical record once loaded, and
 * whether the call is a video call (else an audio call).
 */
public class AnychatConfig {
	private static AnychatConfig instance;
	private AssessListEntity data;
	private CureApplyEntity cureApply;
	private boolean video = true;

	public static AnychatConfig instance() {
		if (instance == null) {
			instance = new AnychatConfig();
		}
		return instance;
	}

	public AssessListEntity getData() {
		return data;
	}

	public void setData(AssessListEntity data) {
		this.data = data;
	}

	public CureApplyEntity getCureApply() {
		return cureApply;
	}

	public void setCureApply(CureApplyEntity cureApply) {
		this.cureApply = cureApply;
	}

	public boolean isVideo() {
		return video;
	}

	public void setVideo(boolean video) {
		this.video = video;
	}
}
