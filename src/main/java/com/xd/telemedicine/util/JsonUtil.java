package com.xd.telemedicine.util;

import com.alibaba.fastjson.JSON;

public class JsonUtil {

	private static JsonUtil instance;

	public static JsonUtil instance() {
		if (instance == null) {
			instance = new JsonUtil();
		}
		return instance;
	}

	public String toJson(Object object) {
		return JSON.toJSONString(object);
	}
}
