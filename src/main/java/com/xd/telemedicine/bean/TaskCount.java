/*
 * Holds three counts, of unpaid, undiagnosed and unevaluated items, each as a String that must be
 * parsed before use.
 */
package com.xd.telemedicine.bean;

import java.io.Serializable;

public class TaskCount implements Serializable {
	private static final long serialVersionUID = 1916249324924003213L;
	/**
	 * Each count reads null until set, so a parser such as Integer.parseInt fails on an unset
	 * count rather than returning 0.
	 */
	private String UnPayCount;
	private String UnDiagnoseCount;
	private String UnEvaluateCount;
	
	public String getUnPayCount() {
		return UnPayCount;
	}

	public void setUnPayCount(String unPayCount) {
		UnPayCount = unPayCount;
	}
	
	public String getUnDiagnoseCount() {
		return UnDiagnoseCount;
	}

	public void setUnDiagnoseCount(String unDiagnoseCount) {
		UnDiagnoseCount = unDiagnoseCount;
	}

	public String getUnEvaluateCount() {
		return UnEvaluateCount;
	}

	public void setUnEvaluateCount(String unEvaluateCount) {
		UnEvaluateCount = unEvaluateCount;
	}
}
