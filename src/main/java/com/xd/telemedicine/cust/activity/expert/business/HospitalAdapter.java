/*
 * Spinner adapter that lists hospitals by name. Each row is inflated from one layout, its TextView
 * is cached in a ViewHolder stored as the view's tag, and it is filled from the HospitalEntity at
 * that position. The list starts empty, so the spinner shows no rows until setData supplies one.
 */
package com.xd.telemedicine.cust.activity.expert.business;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.xd.telemedicine.bean.HospitalEntity;
import com.xd.telemedicine.cust.R;
import com.xd.telemedicine.widget.spinner.SpinnerAdapter;

import java.util.ArrayList;
import java.util.List;

public class HospitalAdapter extends SpinnerAdapter {
	
	private Context context;
	
	private List<HospitalEntity> listHospital;
	
	public HospitalAdapter(Context context){
		super(context);
		this.context = context;
		
		// Starting with an empty list keeps getCount at zero before setData is called.
		listHospital = new ArrayList<HospitalEntity>();
	}

	@Override
	public int getSelectorPosition() {
		return super.getSelectorPosition();
	}
	
	/**
	 * Replaces the list reference only; no change notification is sent here.
	 */
	public void setData(List<HospitalEntity> list){
		listHospital = list;
	}
	
	@Override
	public int getCount() {
		return listHospital.size();
	}

	@Override
	public Object getItem(int position) {
		return listHospital.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ViewHolder viewHolder = null;
		
		HospitalEntity hospital = (HospitalEntity)getItem(position);
		
		// Recycled rows keep their holder in the tag, so only new rows pay for inflation and
		// lookup.
		if(convertView == null){
			viewHolder = new ViewHolder();
			
			convertView =  View.inflate(context, R.layout.spinner_item_layout, null);
			
			viewHolder.name = (TextView)convertView.findViewById(R.id.name);
			
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder)convertView.getTag();
		}
		
		upData(viewHolder, position, hospital);
		
		return convertView;
	}

	public void upData(ViewHolder holder,int position,HospitalEntity hospital){
		holder.name.setText(hospital.getHospitalName());
	}
	
	public static class ViewHolder{
		public TextView name;
	}
}
