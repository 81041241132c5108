/*
 * Grid adapter with no list of its own. The count and items are read live from
 * ExpertsListManager's department list on each call, so after that list changes upData only has to
 * ask the view to redraw.
 */
package com.xd.telemedicine.activity.business;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.xd.telemedicine.R;
import com.xd.telemedicine.activity.expert.business.ExpertsListManager;
import com.xd.telemedicine.bean.DepartmentEntity;
import com.xd.telemedicine.util.AppConfig;

/**
 * 首页科室表格：按 ExpertsListManager 的科室列表顺序显示，与 IndexActivity 的 diseaseList 一致
 */
public class IndexAdapter extends BaseAdapter {

	public void upData() {
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return ExpertsListManager.instance().getDepartmentList().size();
	}

	@Override
	public Object getItem(int position) {
		return ExpertsListManager.instance().getDepartmentList().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflated from AppConfig's context with no parent. A recycled row skips this and only
			// gets its text replaced.
			convertView = View.inflate(AppConfig.getContext(), R.layout.index_item, null);
		}
		((TextView) convertView.findViewById(R.id.name))
				.setText(((DepartmentEntity) getItem(position)).getDepartmentName());
		return convertView;
	}
}
