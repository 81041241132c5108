/*
 * Serializable pair of a department id and name, both Strings; EntityToMap in WebService would use
 * the capitalized field names as keys.
 */
package com.xd.telemedicine.bean;

import java.io.Serializable;

public class DepartmentEntity implements Serializable {
	private static final long serialVersionUID = 4512300917264829103L;
	private String DepartmentID;
	private String DepartmentName;

	public String getDepartmentID() {
		return DepartmentID;
	}

	public void setDepartmentID(String departmentID) {
		DepartmentID = departmentID;
	}

	public String getDepartmentName() {
		return DepartmentName;
	}

	public void setDepartmentName(String departmentName) {
		DepartmentName = departmentName;
	}

}
