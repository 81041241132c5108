/*
 * One picture entry with a path, an optional date and a checked flag. Three constructors decide
 * which fields are set; unset Strings stay null and both flags start false.
 */
package com.xd.telemedicine.bean;

import java.io.Serializable;

/**
 * 图片：本地路径或网络地址、拍摄日期、是否选中；isAdd 为“添加”占位格
 */
public class PhotoEntity implements Serializable {
	private static final long serialVersionUID = 4512300917264829109L;
	private String path;
	private String photeDate;
	private boolean checked;
	private boolean isAdd;

	public PhotoEntity(String path) {
		this.path = path;
	}

	public PhotoEntity(String path, String photeDate) {
		this.path = path;
		this.photeDate = photeDate;
	}

	/**
	 * A placeholder built here has a null path and date, so callers must test isAdd before using
	 * the path. The flag has no setter and is fixed at construction.
	 */
	public PhotoEntity(boolean isAdd) {
		this.isAdd = isAdd;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getPhoteDate() {
		return photeDate;
	}

	public void setPhoteDate(String photeDate) {
		this.photeDate = photeDate;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	public boolean isAdd() {
		return isAdd;
	}

}
