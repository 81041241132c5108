/*
 * Spinner adapter that shows each DiseaseEntity's name in a row with one TextView, reusing
 * recycled rows through a ViewHolder kept in the view's tag. getCount, getItem and getView read
 * the list given by setData directly, so it must be set before the spinner asks for rows.
 */
package com.xd.telemedicine.cust.activity.expert.business;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.xd.telemedicine.bean.DiseaseEntity;
import com.xd.telemedicine.cust.R;
import com.xd.telemedicine.widget.spinner.SpinnerAdapter;

import java.util.List;

public class DiseaseAdapter extends  SpinnerAdapter{
	
	private List<DiseaseEntity> listDisease;
	
	private Context context;
	
	public DiseaseAdapter(Context context){
		super(context);
		this.context = context;
	}

	/**
	 * Keeps the caller's list reference and sends no change notification, so the caller must
	 * refresh the spinner itself.
	 */
	public void setData(List<DiseaseEntity> listdisease){
		listDisease = listdisease;
	}
	
	@Override
	public int getCount() {
		return listDisease.size();
	}

	@Override
	public Object getItem(int position) {
		return listDisease.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	/**
	 * Exposes selectorPosition, a field inherited from SpinnerAdapter.
	 */
	public int getSelectorPosition() {
       	return selectorPosition;
    }
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ViewHolder viewHolder = null;
		
		DiseaseEntity disease = (DiseaseEntity)getItem(position);
		
		// A row is inflated only when no recycled view is given. Otherwise its cached holder is
		// reused, which skips findViewById.
		if(convertView == null){
			viewHolder = new ViewHolder();
			
			convertView =  View.inflate(context, R.layout.spinner_item_layout, null);
			
			viewHolder.name = (TextView)convertView.findViewById(R.id.name);
			
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder)convertView.getTag();
		}
		
		upData(viewHolder, position, disease);
		
		return convertView;
	}
	
	public void upData(ViewHolder holder,int position,DiseaseEntity disease){
		holder.name.setText(disease.getDiseaseName());
	}
	
	public static class ViewHolder{
		public TextView name;
	}

}
