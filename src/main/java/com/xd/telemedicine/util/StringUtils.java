package com.xd.telemedicine.util;

public class StringUtils {

	/**
	 * null、空串或全为空白
	 */
	public static boolean isEmpty(String str) {
		return str == null || str.trim().length() == 0;
	}
}
