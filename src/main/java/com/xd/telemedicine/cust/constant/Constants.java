/*
 * Interface holding shared string keys and one int value; its fields are implicitly public static
 * final, so the extra static modifiers add nothing.
 */
package com.xd.telemedicine.cust.constant;

public interface Constants {

	String PREFERENCES_NAME = "TELEMEDICINE_CUSTOMER";
	
	static String APP_LOGIN_USER = "APP_LOGIN_USER";
	static String APP_BILLMESSAGEENTIFY = "APP_BILLMESSAGEENTIFY";
	
	String DATA = "DATA";
	String TODAY_FIRST_LOGIN_DATE = "TODAY_FIRST_LOGIN_DATE";
	String TODAY_LOGIN_COUNT = "TODAY_LOGIN_COUNT";
	
	String LOGIN_COUNT = "LOGIN_COUNT";
	
	int ADDRESS_SELECT = 0;
	
}
