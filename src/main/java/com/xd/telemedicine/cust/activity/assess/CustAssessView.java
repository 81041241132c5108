/*
 * Compound view with a rating bar and a text box for the doctor and another pair for the expert.
 * It collects a new assessment and can also show an existing one read-only. getData copies the
 * current input into one AddAssessEntity, while setAssessData and setAlreadyCure turn the same
 * widgets into a display of saved grades and comments.
 */
package com.xd.telemedicine.cust.activity.assess;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import com.xd.telemedicine.bean.MyCureDetail;
import com.xd.telemedicine.cust.R;
import com.xd.telemedicine.cust.bean.AddAssessEntity;
import com.xd.telemedicine.util.StringUtils;

public class CustAssessView extends LinearLayout {

	private RatingBar doctorRb;
	private EditText doctorAssess;
	private RatingBar expertRb;
	private EditText expertAssess;
	private AddAssessEntity entity;

	public CustAssessView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.inflate(context, R.layout.cust_assess_view, this);
		entity = new AddAssessEntity();
		doctorRb = (RatingBar) findViewById(R.id.doctor_assess_type);
		doctorAssess = (EditText) findViewById(R.id.doctor_assess_content);
		expertRb = (RatingBar) findViewById(R.id.expert_assess_type);
		expertAssess = (EditText) findViewById(R.id.expert_assess_content);
	}

	/**
	 * @方法描述：设置为查看评价
	 */
	public void setAssessData() {
		doctorRb.setIsIndicator(true);
		expertRb.setIsIndicator(true);
		doctorAssess.setEnabled(false);
		expertAssess.setEnabled(false);
	}

	/**
	 * Returns the same entity object on every call and overwrites its four fields. Ratings are
	 * cast to int before becoming strings, so 3.5 stars is sent as "3" and a zero rating as "0".
	 */
	public AddAssessEntity getData() {
		entity.setDoctorGrade(String.valueOf((int) doctorRb.getRating()));
		entity.setDoctorEvaluate(doctorAssess.getText().toString());
		entity.setExpertGrade(String.valueOf((int) expertRb.getRating()));
		entity.setExpertEvaluate(expertAssess.getText().toString());

		return entity;
	}

	/**
	 * 设置已经评价
	 */
	public void setAlreadyCure(MyCureDetail cureDetail) {
		// Saved grades must parse as floats, so "4" shows four stars. An empty comment also clears
		// the hint, so the read-only box shows nothing.
		doctorRb.setRating(Float.parseFloat(cureDetail.getDoctorGrade()));
		doctorAssess.setText(cureDetail.getDoctorEvaluate());
		if (StringUtils.isEmpty(cureDetail.getDoctorEvaluate())) {
			doctorAssess.setHint("");
		}

		expertRb.setRating(Float.parseFloat(cureDetail.getExpertGrade()));
		expertAssess.setText(cureDetail.getExpertEvaluate());
		if (StringUtils.isEmpty(cureDetail.getExpertEvaluate())) {
			expertAssess.setHint("");
		}
	}
}
