/*
 * Adapter that shows each pending-assessment record as a row with a doctor thumbnail and an expert
 * thumbnail, both filled from the same entity. Rows are recycled through a ViewHolder kept in each
 * row's tag. The data comes either from MyAssessManager's shared list through upData or from a
 * list handed to setData.
 */
package com.xd.telemedicine.cust.activity.assess.business;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.xd.telemedicine.activity.DoctorListThumItemView;
import com.xd.telemedicine.activity.ExpertListThumItemView;
import com.xd.telemedicine.bean.AssessListEntity;
import com.xd.telemedicine.cust.R;

import java.util.ArrayList;
import java.util.List;

public class AssessListAdapter extends BaseAdapter {

	private List<AssessListEntity> listAssess;
	private Context context;

	public AssessListAdapter(Context context) {
		this.context = context;
		listAssess = new ArrayList<AssessListEntity>();
	}

	/**
	 * Holds the manager's list object itself, so later load-more appends to it show up after the
	 * next notifyDataSetChanged.
	 */
	public void upData() {
		listAssess = MyAssessManager.instance().getWaitAssessList();
		AssessListAdapter.this.notifyDataSetChanged();
	}

	/**
	 * The list must not be null, because getCount calls size on it.
	 */
	public void setData(List<AssessListEntity> listAssess) {
		this.listAssess = listAssess;
		AssessListAdapter.this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return listAssess.size();
	}

	@Override
	public Object getItem(int position) {
		return listAssess.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Item IDs are the row positions, so they change whenever the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		AssessListEntity entity = (AssessListEntity) getItem(position);
		// A null convertView means there is no row to recycle, so one is inflated and its two
		// child views are cached in the tag; later reuse then skips findViewById.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.assess_list_item_layout, null);
			holder.expertView = (ExpertListThumItemView) convertView.findViewById(R.id.expert_view);
			holder.doctorView = (DoctorListThumItemView) convertView.findViewById(R.id.doctor_view);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		setData(position, holder, entity);

		return convertView;
	}

	private void setData(int position, ViewHolder holder, AssessListEntity entity) {

		holder.doctorView.setData(entity);
		holder.expertView.setData(entity);
	}

	private static class ViewHolder {
		private DoctorListThumItemView doctorView;
		private ExpertListThumItemView expertView;
	}
}
