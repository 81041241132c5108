/*
 * Binds a collected expert to a row: fills the row's collected-expert layout and sets up its pop
 * action, both given the row's position.
 */
package com.xd.telemedicine.activity.collect.business;

import android.app.Activity;

import com.xd.telemedicine.activity.ExpertsReserveView;
import com.xd.telemedicine.activity.business.ExpertsReserveAdapter;
import com.xd.telemedicine.bean.ExpertCollectEntity;

/**
 * 收藏的专家：每行一个 ExpertsReserveView
 */
public class ExpertCollectAdapter extends ExpertsReserveAdapter<ExpertCollectEntity> {

	public ExpertCollectAdapter(Activity activity) {
		super(activity);
	}

	@Override
	protected void bind(ExpertsReserveView view, ExpertCollectEntity item, int position) {
		view.setCollectedExpertView(position, item);
		view.setPopAction(position);
	}
}
