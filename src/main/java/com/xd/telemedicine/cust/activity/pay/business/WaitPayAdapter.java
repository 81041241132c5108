/*
 * List adapter for items awaiting payment, where each AssessListEntity fills one row that holds
 * both an expert view and a doctor view. Data arrives either through setData with a given list or
 * through upData, which pulls the list WaitPayManager currently holds. Both paths notify the
 * ListView so it redraws.
 */
package com.xd.telemedicine.cust.activity.pay.business;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.xd.telemedicine.activity.DoctorListThumItemView;
import com.xd.telemedicine.activity.ExpertListThumItemView;
import com.xd.telemedicine.bean.AssessListEntity;
import com.xd.telemedicine.cust.R;
import com.xd.telemedicine.util.AppConfig;

import java.util.ArrayList;
import java.util.List;

public class WaitPayAdapter extends BaseAdapter {

	/**
	 * Starts empty so getCount is zero before any data arrives.
	 */
	private List<AssessListEntity> payList = new ArrayList<AssessListEntity>();
	
	public void upData(){
		// Shares the manager's list object rather than copying it. A refresh in the manager swaps
		// that object for a new one, so upData must be called again to see the new list.
		payList = WaitPayManager.instance().getWaitPayList();
		notifyDataSetChanged();
	}
	
	public void setData(List<AssessListEntity> payList){
		this.payList = payList;
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return payList.size();
	}

	@Override
	public Object getItem(int position) {
		return payList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ViewHolder holder = null;
		
		AssessListEntity data = (AssessListEntity)getItem(position);
		
		if(convertView == null){
			holder = new ViewHolder();
			convertView = View.inflate(AppConfig.getContext(), R.layout.wait_pay_item_layout, null);
		
			holder.expertView = (ExpertListThumItemView)convertView.findViewById(R.id.expert_view);
			holder.doctorView = (DoctorListThumItemView)convertView.findViewById(R.id.doctor_view);
			
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder)convertView.getTag();
		}
		
		setData(position, holder, data);
		
		return convertView;
	}
	
	/**
	 * Overload of the public setData that binds a single row, passing the same entity to both
	 * child views.
	 */
	private void setData(int position,ViewHolder holder,AssessListEntity data){
		
		holder.doctorView.setWaitPayData(data);
		holder.expertView.setWaitPay(data);
	}
	
	private static class ViewHolder{
		private ExpertListThumItemView expertView;
		
		private DoctorListThumItemView doctorView;
	}
}
