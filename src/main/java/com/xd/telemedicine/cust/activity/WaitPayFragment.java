/*
 * List page inside MyCureActivity showing orders still to be paid, with refresh and load-more
 * going through WaitPayManager and their replies arriving in handleMessage. Each successful reply
 * points payList at the manager's list, which onItemClick reads to find the tapped order's ID for
 * PaymentActivity. After a refresh it requests task counts and sets only the unpaid badge, tab 0,
 * on the host's TabView.
 */
package com.xd.telemedicine.cust.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;

import com.xd.telemedicine.activity.BaseBlankRefreshListFragment;
import com.xd.telemedicine.activity.PaymentActivity;
import com.xd.telemedicine.activity.business.RefreshTaskCountManager;
import com.xd.telemedicine.activity.business.TaskCountManager;
import com.xd.telemedicine.bean.AssessListEntity;
import com.xd.telemedicine.bean.TaskCount;
import com.xd.telemedicine.constant.Constants;
import com.xd.telemedicine.cust.activity.cure.MyCureActivity;
import com.xd.telemedicine.cust.activity.pay.business.WaitPayAdapter;
import com.xd.telemedicine.cust.activity.pay.business.WaitPayManager;
import com.xd.telemedicine.util.ActivityUtils;
import com.xd.telemedicine.util.AppConfig;
import com.xd.telemedicine.widget.tab.TabView;

import java.util.ArrayList;
import java.util.List;

public class WaitPayFragment extends BaseBlankRefreshListFragment{
	private TabView tabView;
	/**
	 * Holds the manager's list after each successful reply; row taps index into it.
	 */
	private List<AssessListEntity> payList;
	private WaitPayAdapter adapter;
	
	private TaskCount taskCount;

	private Handler handler = new Handler(){
		public void handleMessage(android.os.Message msg) {
			switch(msg.what){
			case Constants.TASK_COUNT_SUCCESS:
				taskCount = TaskCountManager.instance().getTaskCount();
				// Skips the badge when no TabView was taken from the host.
				if ( tabView != null) {
					tabView.setViewNum(0, taskCount.getUnPayCount() == null?0:Integer.parseInt(taskCount.getUnPayCount()));
				}
				break;
			}
		};
	};

	public static Fragment instance(){
		return new WaitPayFragment();
	}

	/**
	 * Runs on every start, after onActivityCreated on the first, so the list's init is called
	 * again each time the fragment starts.
	 */
	@Override
	public void onStart() {
		super.onStart();
		getListView().init();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		WaitPayManager.instance().setContext(getActivity());
		// Both managers need the activity context before any request is made.
		RefreshTaskCountManager.instance().setContext(getActivity());
		payList = new ArrayList<AssessListEntity>();
		adapter = new WaitPayAdapter();
		getListView().setAdapter(adapter);
		getListView().init();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host must be MyCureActivity, or this cast throws ClassCastException.
		tabView = ((MyCureActivity)activity).getTabView();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Bundle bundle = new Bundle();
		// Positions run one ahead of list indices: tapping position 1 reads payList item 0, and an
		// ID of "57" is passed as payId 57.
		bundle.putInt("payId", Integer.parseInt(payList.get(position-1).getID()));
		ActivityUtils.skipActivity(getActivity(), PaymentActivity.class,bundle);
	}

	@Override
	public void onLoad() {
		WaitPayManager.instance().requestLoadmoreWaitPay();
	}

	@Override
	public void onRefresh() {
		WaitPayManager.instance().requestRefreshWaitPay();
	}
		
	@Override
	public void handleMessage(Message msg) {
		// Loading indicators stop for every message, whichever code arrives.
		getListView().onLoadComplete();
		getListView().onRefreshComplete();
		switch(msg.what){
		case Constants.REQUEST_REFRESH_WAITPAY_SUCCESS:
			payList = WaitPayManager.instance().getWaitPayList();
			adapter.upData();
			// Only the refresh path updates the unpaid badge; load-more leaves it unchanged.
			TaskCountManager.instance().init(handler).getTaskCount(AppConfig.getLoginUser().getID());
			break;
		case Constants.REQUEST_LOADMORE_WAITPAY_SUCCESS:
			payList = WaitPayManager.instance().getWaitPayList();
			List<AssessListEntity> list = (List<AssessListEntity>)msg.obj;
			// An empty page ends loading with noMoreData instead of redrawing.
			if(list.size() == 0){
				getListView().noMoreData();
			}else{
				adapter.upData();
			}
			break;
		}
	}
}
