/*
 * Fills each expert row through ExpertsReserveAdapter, binding the item and then passing the row
 * position to setPopAction.
 */
package com.xd.telemedicine.cust.activity.expert.business;

import android.app.Activity;
import android.content.Context;

import com.xd.telemedicine.activity.ExpertsReserveView;
import com.xd.telemedicine.activity.business.ExpertsReserveAdapter;
import com.xd.telemedicine.bean.ExpertListEntity;

/**
 * 专家列表：每行一个 ExpertsReserveView（预约、排班、客服）
 */
public class ExpertsListAdapter extends ExpertsReserveAdapter<ExpertListEntity> {

	public ExpertsListAdapter(Context context) {
		// The context is cast, so callers must pass an Activity or construction fails with a
		// ClassCastException.
		super((Activity) context);
	}

	@Override
	protected void bind(ExpertsReserveView view, ExpertListEntity item, int position) {
		view.setExpertList(item);
		view.setPopAction(position);
	}
}
