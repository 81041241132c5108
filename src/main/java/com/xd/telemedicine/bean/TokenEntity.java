/*
 * Holds a token with its push type and expiry time, all as Strings.
 */
package com.xd.telemedicine.bean;

public class TokenEntity {
	private String PushType;
	private String Token;
	/**
	 * ExpiredTime is text; nothing here compares it with the current time to decide expiry.
	 */
	private String ExpiredTime;
	
	public String getPushType() {
		return PushType;
	}

	public void setPushType(String pushType) {
		PushType = pushType;
	}

	public String getToken() {
		return Token;
	}

	public void setToken(String token) {
		Token = token;
	}

	public String getExpiredTime() {
		return ExpiredTime;
	}

	public void setExpiredTime(String expiredTime) {
		ExpiredTime = expiredTime;
	}
}
