package com.xd.telemedicine.cust.activity.expert.business;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.xd.telemedicine.activity.ExpertsReserveView;
import com.xd.telemedicine.bean.ExpertListEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 专家列表：每行一个 ExpertsReserveView（预约、排班、客服）
 */
public class ExpertsListAdapter extends BaseAdapter {
	private Context context;
	private List<ExpertListEntity> expertList = new ArrayList<ExpertListEntity>();

	public ExpertsListAdapter(Context context) {
		this.context = context;
	}

	public void setData(List<ExpertListEntity> expertList) {
		this.expertList = expertList == null ? new ArrayList<ExpertListEntity>() : expertList;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return expertList.size();
	}

	@Override
	public Object getItem(int position) {
		return expertList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ExpertsReserveView view = convertView == null ? new ExpertsReserveView(context, null)
				: (ExpertsReserveView) convertView;
		view.setActivity((Activity) context);
		view.setExpertList(expertList.get(position));
		view.setPopAction(position);
		return view;
	}

}
