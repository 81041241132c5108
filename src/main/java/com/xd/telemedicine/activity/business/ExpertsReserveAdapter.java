/*
 * Generic list adapter that holds a list of T and renders every row as an ExpertsReserveView. It
 * reuses the recycled view and passes the view, the row's item and its position to the subclass's
 * bind.
 */
package com.xd.telemedicine.activity.business;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.xd.telemedicine.activity.ExpertsReserveView;

import java.util.ArrayList;
import java.util.List;

/**
 * 专家/医生列表的公共适配器：每行一个 ExpertsReserveView，子类只写 bind 填一行
 */
public abstract class ExpertsReserveAdapter<T> extends BaseAdapter {
	protected Activity activity;
	private List<T> list = new ArrayList<T>();

	public ExpertsReserveAdapter(Activity activity) {
		this.activity = activity;
	}

	public void setData(List<T> list) {
		// A null list becomes an empty one, so getCount never sees null. A non-null list is kept
		// as given, not copied.
		this.list = list == null ? new ArrayList<T>() : list;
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
		// A recycled view is cast back, which holds because every row this adapter creates is an
		// ExpertsReserveView.
		ExpertsReserveView view = convertView == null ? new ExpertsReserveView(activity, null)
				: (ExpertsReserveView) convertView;
		// Set on every row, new or recycled, before bind runs.
		view.setActivity(activity);
		bind(view, list.get(position), position);
		return view;
	}

	protected abstract void bind(ExpertsReserveView view, T item, int position);
}
