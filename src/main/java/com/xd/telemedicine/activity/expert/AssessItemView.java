/*
 * Compound row view that shows one patient evaluation of an expert: the constructor inflates
 * assess_item_view into itself and caches its four child views, and setAssessData copies an
 * AssessListEntity's patient name, time, text and grade into them.
 */
package com.xd.telemedicine.activity.expert;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.xd.telemedicine.R;
import com.xd.telemedicine.bean.AssessListEntity;

public class AssessItemView extends LinearLayout {
	private TextView name;
	private TextView time;
	private TextView content;
	private RatingBar stars;
	public AssessItemView(Context context, AttributeSet attrs) {
		super(context,attrs);
		inflate(context,R.layout.assess_item_view,this);
		name = (TextView) findViewById(R.id.name);
		time = (TextView) findViewById(R.id.time);
		content = (TextView) findViewById(R.id.content);
		stars =  (RatingBar) findViewById(R.id.assess_type);
	}
	public void setAssessData(AssessListEntity entity){
		name.setText(entity.getPatientName());
		time.setText(entity.getExpertEvaluateTime());
		content.setText(entity.getExpertEvaluate());
		
		// The grade arrives as a string; it must parse as a float or this call throws.
		stars.setRating(Float.parseFloat(entity.getExpertGrade()));
	}

}
