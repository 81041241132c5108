/*
 * Holds a verification code and its expiry time as two strings, set and read back unchanged
 * through plain getters and setters.
 */
package com.xd.telemedicine.bean;

public class VerificationCodeEntify {
	private String ExpTime;// ": "string", / /过期时间
	private String VerifyCode;// ": "string" / /验证码信息
	public String getExpTime() {
		return ExpTime;
	}
	public void setExpTime(String expTime) {
		ExpTime = expTime;
	}
	public String getVerifyCode() {
		return VerifyCode;
	}
	public void setVerifyCode(String verifyCode) {
		VerifyCode = verifyCode;
	}
}
