/*
 * Lists upcoming visits in a refreshable list inside MyCureActivity. Refresh and load-more go to
 * MyCureManager. When a page with rows comes back, the adapter is redrawn and TaskCountManager is
 * asked for fresh counts. That reply reaches the private handler, which updates the pending count
 * on tab 1 of the activity's TabView. Tapping a row opens WaitCureDetailActivity for that visit.
 */
package com.xd.telemedicine.cust.activity.cure;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;

import com.xd.telemedicine.activity.BaseBlankRefreshListFragment;
import com.xd.telemedicine.activity.business.TaskCountManager;
import com.xd.telemedicine.activity.cure.business.MyCureManager;
import com.xd.telemedicine.bean.AssessListEntity;
import com.xd.telemedicine.bean.TaskCount;
import com.xd.telemedicine.constant.Constants;
import com.xd.telemedicine.cust.activity.cure.business.WaitCureAdapter;
import com.xd.telemedicine.util.ActivityUtils;
import com.xd.telemedicine.util.AppConfig;
import com.xd.telemedicine.widget.tab.TabView;

import java.util.List;

public class WaitCureFragment extends BaseBlankRefreshListFragment {

	private WaitCureAdapter adapter;
	/**
	 * Taken from the host in onAttach. The cast there throws ClassCastException if this fragment
	 * is attached to any activity other than MyCureActivity.
	 */
	private TabView tabView;
	private TaskCount taskCount;
	
	public static Fragment instance(){
		return new WaitCureFragment();
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		tabView = ((MyCureActivity)activity).getTabView();
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		MyCureManager.instance().setContext(getActivity());
		adapter = new WaitCureAdapter();
		getListView().setAdapter(adapter);
		getListView().init();
	}
	
	@Override
	public void onLoad() {
		MyCureManager.instance().loadMoreWaitCure();
	}

	@Override
	public void onRefresh() {
		MyCureManager.instance().refreshWaitCure();	
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Adapter index is position-1: tapping position 1 reads adapter item 0.
		AssessListEntity data = (AssessListEntity) adapter.getItem(position-1);
		Bundle bundle = new Bundle();
		bundle.putInt("cureId", Integer.parseInt(data.getID()));
		ActivityUtils.skipActivity(getActivity(), WaitCureDetailActivity.class, bundle);
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case Constants.REFRESH_WAIT_CURE_SUCCESS: 
		case Constants.LOADMORE_WAIT_CURE_SUCCESS:
			// Both 114 and 116 carry a page list in obj; a null list arrives as "" and counts as
			// empty. An empty one marks the end of data and returns before the completion calls at
			// the end.
			if (!(msg.obj instanceof List) || ((List<?>)msg.obj).size() == 0) {
				getListView().noMoreData();
				return;
			}else{
				adapter.upData();
				// Counts are fetched again after each non-empty page, so the tab badge follows the
				// list.
				TaskCountManager.instance().init(handler).getTaskCount(AppConfig.getLoginUser().getID());
			}
			break;
			
		default:
			break;
		}
		// Reached for non-empty pages and for any other code.
		getListView().onRefreshComplete();
		getListView().onLoadComplete();
	}
	
	/**
	 * Kept apart from the fragment's own handleMessage. Only TaskCountManager is given this
	 * handler, so only its count replies arrive here.
	 */
	private Handler handler = new Handler(){
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case Constants.TASK_COUNT_SUCCESS:
				taskCount = TaskCountManager.instance().getTaskCount();
				// Only tab 1 is updated from the reply. A null count shows as 0; any other value
				// must parse as an int.
				tabView.setViewNum(1, taskCount.getUnDiagnoseCount() == null ? 0 : Integer.parseInt(taskCount.getUnDiagnoseCount()));
				break;

			default:
				break;
			}
		};
	};

	
}
