/*
 * Reuses ExpertsReserveAdapter for row handling and only fills each row, calling setDoctorList
 * with the item and the fixed second argument 1.
 */
package com.xd.telemedicine.activity.doctor.business;

import android.app.Activity;

import com.xd.telemedicine.activity.ExpertsReserveView;
import com.xd.telemedicine.activity.business.ExpertsReserveAdapter;
import com.xd.telemedicine.bean.ExpertListEntity;

/**
 * 主管医生列表：每行是选择模式的 ExpertsReserveView，点“选择”把医生带回预约页
 */
public class DoctorsListAdapter extends ExpertsReserveAdapter<ExpertListEntity> {

	public DoctorsListAdapter(Activity activity) {
		super(activity);
	}

	@Override
	protected void bind(ExpertsReserveView view, ExpertListEntity item, int position) {
		view.setDoctorList(item, 1);
	}
}
