/*
 * Compound layout with two star ratings and text fields, one pair for the doctor and one for the
 * expert. The constructor inflates the layout and caches the four child views. setAlreadyCure and
 * bindData fill those views from two entity types, and setAssessData makes them read-only.
 */
package com.xd.telemedicine.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import com.xd.telemedicine.R;
import com.xd.telemedicine.bean.AssessListEntity;
import com.xd.telemedicine.bean.MyCureDetail;
import com.xd.telemedicine.util.StringUtils;

public class CustAssessView extends LinearLayout {

	private RatingBar doctorRb;
	private EditText doctorAssess;
	private RatingBar expertRb;
	private EditText expertAssess;

	public CustAssessView(Context context, AttributeSet attrs) {
		super(context, attrs);

		inflate(context, R.layout.cust_assess_view, this);

		doctorRb = (RatingBar) findViewById(R.id.doctor_assess_type);
		doctorAssess = (EditText) findViewById(R.id.doctor_assess_content);
		expertRb = (RatingBar) findViewById(R.id.expert_assess_type);
		expertAssess = (EditText) findViewById(R.id.expert_assess_content);
	}
	
	/**
	 * Makes both bars indicator-only, so touches no longer change the rating, and disables both
	 * text fields; their contents are left as they are.
	 */
	public void setAssessData(){
		
		doctorRb.setIsIndicator(true);
		expertRb.setIsIndicator(true);
		
		doctorAssess.setEnabled(false);
		expertAssess.setEnabled(false);
	}
	
	public void setAlreadyCure(MyCureDetail entity){
		// Grades arrive as strings, and Float.parseFloat throws on null or non-numeric text, so
		// each entity must carry both grades.
		doctorRb.setRating(Float.parseFloat(entity.getDoctorGrade()));
		doctorAssess.setText(entity.getDoctorEvaluate());
		
		expertRb.setRating(Float.parseFloat(entity.getExpertGrade()));
		expertAssess.setText(entity.getExpertEvaluate());
	}

	public void bindData(AssessListEntity entity) {
		
		doctorRb.setRating(Float.parseFloat(entity.getDoctorGrade()));
		doctorAssess.setText(entity.getDoctorEvaluate());
		// With no review text the box would show any hint from the layout; clearing the hint
		// leaves it blank instead.
		if(StringUtils.isEmpty(entity.getDoctorEvaluate())){
			doctorAssess.setHint("");
		}
		
		expertRb.setRating(Float.parseFloat(entity.getExpertGrade()));
		expertAssess.setText(entity.getExpertEvaluate());
		if(StringUtils.isEmpty(entity.getExpertEvaluate())){
			expertAssess.setHint("");
		}
	}
}
