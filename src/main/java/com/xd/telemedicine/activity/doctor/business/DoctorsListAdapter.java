package com.xd.telemedicine.activity.doctor.business;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.xd.telemedicine.activity.ExpertsReserveView;
import com.xd.telemedicine.bean.ExpertListEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 主管医生列表：每行是选择模式的 ExpertsReserveView，点“选择”把医生带回预约页
 */
public class DoctorsListAdapter extends BaseAdapter {

	private Activity activity;
	private List<ExpertListEntity> list = new ArrayList<ExpertListEntity>();

	public DoctorsListAdapter(Activity activity) {
		this.activity = activity;
	}

	public void setData(List<ExpertListEntity> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ExpertsReserveView view = convertView == null ? new ExpertsReserveView(activity, null)
				: (ExpertsReserveView) convertView;
		view.setActivity(activity);
		view.setDoctorList(list.get(position), 1);
		return view;
	}
}
