/*
 * Shows assessments in a list, one row each with an ID, patient name, evaluation text, time and
 * star rating. Which evaluation fields fill the row depends on the logged-in user's type, read
 * from AppConfig each time a row is bound. Rows are recycled through a ViewHolder kept in the view
 * tag.
 */
package com.xd.telemedicine.activity.business;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import com.xd.telemedicine.R;
import com.xd.telemedicine.bean.AssessListEntity;
import com.xd.telemedicine.util.AppConfig;

import java.util.ArrayList;
import java.util.List;

public class DoctorAssAdapter extends BaseAdapter {
	
	/**
	 * Starts empty so getCount returns 0 before setData; setData keeps the given reference, and a
	 * null list would make getCount throw.
	 */
	private List<AssessListEntity> assessList=new ArrayList<AssessListEntity>();
	
	public void setData(List<AssessListEntity> assessList) {
		this.assessList = assessList;
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return assessList.size();
	}
	
	@Override
	public Object getItem(int position) {
		return assessList.get(position);

	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder=null;
		AssessListEntity entity=(AssessListEntity) getItem(position);
		if (convertView == null) {
			holder=new ViewHolder();
			// Rows are inflated with the application context from AppConfig, not from the parent
			// view.
			convertView=LayoutInflater.from(AppConfig.getContext()).inflate(R.layout.doctor_ass_item, null);
			holder.number=(TextView) convertView.findViewById(R.id.number);
			holder.name=(TextView) convertView.findViewById(R.id.name);
			holder.content=(TextView) convertView.findViewById(R.id.content);
			holder.time=(TextView) convertView.findViewById(R.id.time);
			holder.assess_type=(RatingBar) convertView.findViewById(R.id.assess_type);
			convertView.setTag(holder);
		}else {
			holder=(ViewHolder) convertView.getTag();
		}
		bindData(holder, entity);
		return convertView;
	}
	
	private void bindData(ViewHolder holder,AssessListEntity entity){
		// User type 0 shows the doctor's evaluation, time and grade, and every other type shows
		// the expert's; ID and patient name are the same either way.
		if (AppConfig.getLoginUser().getType()==0) {
			holder.number.setText(entity.getID());
			holder.name.setText(entity.getPatientName());
			// A leading tab indents the evaluation text.
			holder.content.setText("\t"+entity.getDoctorEvaluate());
			holder.time.setText(entity.getDoctorEvaluateTime());
			// The grade string is parsed as a float, so "4.5" gives four and a half stars; a null
			// or non-numeric grade throws.
			holder.assess_type.setRating(Float.parseFloat(entity.getDoctorGrade()));
		}else {
			holder.number.setText(entity.getID());
			holder.name.setText(entity.getPatientName());
			holder.content.setText("\t"+entity.getExpertEvaluate());
			holder.time.setText(entity.getExpertEvaluateTime());
			holder.assess_type.setRating(Float.parseFloat(entity.getExpertGrade()));
		}
		
	}
	
	private static class ViewHolder{
		private TextView number;
		private TextView name;
		private TextView content;
		private TextView time;
		private RatingBar assess_type;
	}
}
