/*
 * Backs a list of already-treated entries, with rows filled from the list that upData pulls via
 * MyCureManager.getAlreadyCureData or that a caller passes to setData. Each row inflates the
 * shared wait_cure_item_layout, caches its expert and doctor views in a ViewHolder tag, and binds
 * the AssessListEntity at that position to both. Both loaders replace the list reference and call
 * notifyDataSetChanged so the ListView asks for the rows again.
 */
package com.xd.telemedicine.cust.activity.cure.business;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.xd.telemedicine.activity.DoctorListThumItemView;
import com.xd.telemedicine.activity.ExpertListThumItemView;
import com.xd.telemedicine.activity.cure.business.MyCureManager;
import com.xd.telemedicine.bean.AssessListEntity;
import com.xd.telemedicine.cust.R;
import com.xd.telemedicine.util.AppConfig;

import java.util.ArrayList;
import java.util.List;

public class AlreadyCureAdapter extends BaseAdapter {
	/**
	 * Starts as an empty list so getCount returns 0 before any data arrives.
	 */
	private List<AssessListEntity> cureList = new ArrayList<AssessListEntity>();

	public void setData(List<AssessListEntity> list) {
		// Keeps the caller's list by reference, so later edits to it only show after another
		// notifyDataSetChanged.
		this.cureList = list;
		notifyDataSetChanged();
	}

	public void upData() {
		this.cureList = MyCureManager.instance().getAlreadyCureData();
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return cureList.size();
	}

	@Override
	public Object getItem(int position) {
		return cureList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is just the position, so ids stay the same for a position while the data
		// under it changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AssessListEntity assessListEntity = (AssessListEntity) getItem(position);
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(AppConfig.getContext(), R.layout.wait_cure_item_layout, null);
			holder.expertView = (ExpertListThumItemView) convertView.findViewById(R.id.expert_view);
			holder.doctorView = (DoctorListThumItemView) convertView.findViewById(R.id.doctor_view);
			convertView.setTag(holder);
		} else {
			// Only rows inflated by this adapter carry a ViewHolder tag, so recycled views must
			// come from this adapter.
			holder = (ViewHolder) convertView.getTag();
		}
		setData(position, holder, assessListEntity);
		return convertView;
	}

	private void setData(int position, ViewHolder viewHolder, AssessListEntity assessListEntity) {
		// The doctor view is bound with setData here, while WaitCureAdapter binds it with
		// setWaitCureData; the expert view uses setWaitCure in both.
		viewHolder.doctorView.setData(assessListEntity);
		viewHolder.expertView.setWaitCure(assessListEntity);
	}

	private static class ViewHolder {
		private ExpertListThumItemView expertView;
		private DoctorListThumItemView doctorView;
	}
}
