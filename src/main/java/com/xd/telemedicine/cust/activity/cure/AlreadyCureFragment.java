/*
 * Lists finished visits in a pull-to-refresh list. Refresh and load-more gestures go to
 * MyCureManager, and its result codes come back to handleMessage. handleMessage ends the list's
 * loading states, then redraws the adapter or marks the end of data. Tapping a row opens
 * MyCureDetailActivity for that visit.
 */
package com.xd.telemedicine.cust.activity.cure;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;

import com.xd.telemedicine.activity.BaseBlankRefreshListFragment;
import com.xd.telemedicine.activity.cure.business.MyCureManager;
import com.xd.telemedicine.bean.AssessListEntity;
import com.xd.telemedicine.constant.Constants;
import com.xd.telemedicine.cust.activity.cure.business.AlreadyCureAdapter;
import com.xd.telemedicine.util.ActivityUtils;

import java.util.List;

public class AlreadyCureFragment extends BaseBlankRefreshListFragment {

	private AlreadyCureAdapter adapter;
	
	public static Fragment instance(){
		return new AlreadyCureFragment();
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// MyCureManager is a shared singleton, so its context is pointed at this fragment's
		// activity before the list is initialised.
		MyCureManager.instance().setContext(getActivity());
		adapter = new AlreadyCureAdapter();
		getListView().setAdapter(adapter);
		getListView().init();
	}
	
	@Override
	public void onLoad() {
		MyCureManager.instance().loadMoreAlreadyCure();
	}

	@Override
	public void onRefresh() {
		MyCureManager.instance().refreshAlreadyCure();	
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// List positions are offset by one from adapter positions: tapping position 1 reads
		// adapter item 0.
		AssessListEntity data = (AssessListEntity) adapter.getItem(position-1);
		Bundle bundle = new Bundle();
		// The ID string must parse as an int, or parseInt throws before the detail screen opens.
		bundle.putInt("cureId", Integer.parseInt(data.getID()));
		ActivityUtils.skipActivity(getActivity(), MyCureDetailActivity.class, bundle);
	}
	
	@Override
	public void handleMessage(Message msg) {
		// Both loading indicators are ended on every message, before its code is examined.
		getListView().onRefreshComplete();
		getListView().onLoadComplete();
		switch (msg.what) {
		case Constants.REFRESH_ALREADY_CURE_SUCCESS:
			adapter.upData();
			break;
		case Constants.LOADMORE_ALREADY_CURE_SUCCESS:
			// An empty load-more page means the end of data; the adapter is redrawn only when rows
			// came back.
			if (((List<?>)msg.obj).size() == 0) {
				getListView().noMoreData();
			}else {
				adapter.upData();
			}
			break;

		default:
			break;
		}
	}
	
}
