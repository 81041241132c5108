/*
 * Supplies a list of hospitals to a spinner, showing each hospital name in a one-text row. setData
 * replaces the list and redraws. getView reuses rows through a ViewHolder kept in the view tag and
 * fills them with upData.
 */
package com.xd.telemedicine.activity.business;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.xd.telemedicine.R;
import com.xd.telemedicine.bean.HospitalEntity;
import com.xd.telemedicine.widget.spinner.SpinnerAdapter;

import java.util.ArrayList;
import java.util.List;

public class HospitalAdapter extends SpinnerAdapter {
	private List<HospitalEntity> listHospital;
	private Context context;

	public HospitalAdapter(Context context) {
		super(context);
		this.context = context;
		// Starting with an empty list lets getCount return 0 before setData is called.
		listHospital = new ArrayList<HospitalEntity>();
	}
	
	@Override
	public int getSelectorPosition() {
		// Only delegates to SpinnerAdapter.
		return super.getSelectorPosition();
	}

	public void setData(List<HospitalEntity> listHospital) {
		// The given reference is kept; a null list would make getCount throw.
		this.listHospital = listHospital;
		notifyDataSetChanged();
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
		ViewHolder holder = null;
		HospitalEntity entity = (HospitalEntity) getItem(position);
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.spinner_item_layout, null);
			holder.name = (TextView) convertView.findViewById(R.id.name);
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		upData(holder, position, entity);

		return convertView;
	}
	/**
	 * Public, so a subclass can change how a row's text is filled.
	 */
	public void upData(ViewHolder holder, int position, HospitalEntity entity){
		holder.name.setText(entity.getHospitalName());
	}
	
	public static class ViewHolder {
		public TextView name;
	}

}
