/*
 * Backs the waiting-for-treatment list, filled either from a caller's list through setData or by
 * upData, which pulls MyCureManager.getWaitCureData. Each row inflates wait_cure_item_layout,
 * keeps its expert and doctor views in a ViewHolder tag, and binds the AssessListEntity at that
 * position to both. Either loader swaps the list reference and calls notifyDataSetChanged.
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

public class WaitCureAdapter extends BaseAdapter {
	/**
	 * Empty at first so getCount returns 0 before the first load.
	 */
	private List<AssessListEntity> cureList = new ArrayList<AssessListEntity>();

	public void setData(List<AssessListEntity> list) {
		this.cureList = list;
		notifyDataSetChanged();
	}

	public void upData() {
		this.cureList = MyCureManager.instance().getWaitCureData();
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
		// Ids are positions, so they follow the row index, not the entity.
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
			// A recycled row is assumed to carry the ViewHolder set when this adapter inflated it.
			holder = (ViewHolder) convertView.getTag();
		}
		setData(position, holder, assessListEntity);
		return convertView;
	}

	private void setData(int position, ViewHolder viewHolder, AssessListEntity assessListEntity) {
		// Uses setWaitCureData on the doctor view, unlike AlreadyCureAdapter, which calls setData.
		viewHolder.doctorView.setWaitCureData(assessListEntity);
		viewHolder.expertView.setWaitCure(assessListEntity);
	}

	private static class ViewHolder {
		private ExpertListThumItemView expertView;
		private DoctorListThumItemView doctorView;
	}
}
