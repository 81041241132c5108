package com.xd.telemedicine.activity.collect.business;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.xd.telemedicine.activity.ExpertsReserveView;
import com.xd.telemedicine.bean.ExpertCollectEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏的专家：每行一个 ExpertsReserveView
 */
public class ExpertCollectAdapter extends BaseAdapter {
	private Activity activity;
	private List<ExpertCollectEntity> list = new ArrayList<ExpertCollectEntity>();

	public ExpertCollectAdapter(Activity activity) {
		this.activity = activity;
	}

	public void setData(List<ExpertCollectEntity> list) {
		this.list = list == null ? new ArrayList<ExpertCollectEntity>() : list;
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
		view.setCollectedExpertView(position, list.get(position));
		view.setPopAction(position);
		return view;
	}

}
