/*
 * Holds one HttpPath string with a plain getter and setter.
 */
package com.xd.telemedicine.bean;

public class HeadPhotoEntity {
	
	private String HttpPath;

	public String getHttpPath() {
		return HttpPath;
	}

	public void setHttpPath(String httpPath) {
		HttpPath = httpPath;
	}
}
