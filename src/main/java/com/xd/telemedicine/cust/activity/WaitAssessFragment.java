/*
 * List page inside MyCureActivity showing items that await an evaluation, with refresh and
 * load-more requests sent through MyAssessManager and their replies handled in handleMessage. A
 * successful refresh also requests task counts, which the inner handler writes as badge numbers on
 * the host's tabs 0, 1 and 2. Tapping a row opens AddAssessActivity for that item, and a RESULT_OK
 * with request code 100 removes that item from the manager's list.
 */
package com.xd.telemedicine.cust.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;

import com.xd.telemedicine.activity.BaseBlankRefreshListFragment;
import com.xd.telemedicine.activity.business.TaskCountManager;
import com.xd.telemedicine.bean.AssessListEntity;
import com.xd.telemedicine.bean.TaskCount;
import com.xd.telemedicine.constant.Constants;
import com.xd.telemedicine.cust.activity.assess.AddAssessActivity;
import com.xd.telemedicine.cust.activity.assess.business.AssessListAdapter;
import com.xd.telemedicine.cust.activity.assess.business.MyAssessManager;
import com.xd.telemedicine.cust.activity.cure.MyCureActivity;
import com.xd.telemedicine.util.AppConfig;
import com.xd.telemedicine.widget.tab.TabView;

import java.util.List;

public class WaitAssessFragment extends BaseBlankRefreshListFragment{
	private TabView tabView;
	private AssessListAdapter adapter;
	private TaskCount taskCount;
	/**
	 * Adapter index of the last tapped row, read back in onActivityResult to know which entry to
	 * remove.
	 */
	private int selectPosition = -1;
	
	private Handler handler = new Handler(){
		public void handleMessage(android.os.Message msg) {
			switch(msg.what){
			case Constants.TASK_COUNT_SUCCESS:
				taskCount = TaskCountManager.instance().getTaskCount();
				// Counts arrive as strings: null gives badge 0, and "3" gives badge 3.
				tabView.setViewNum(0, taskCount.getUnPayCount() == null?0:Integer.parseInt(taskCount.getUnPayCount()));
				tabView.setViewNum(1, taskCount.getUnDiagnoseCount() == null?0:Integer.parseInt(taskCount.getUnDiagnoseCount()));
				tabView.setViewNum(2, taskCount.getUnEvaluateCount() == null?0:Integer.parseInt(taskCount.getUnEvaluateCount()));
				break;
			}
		};
	};
	
	public static Fragment instance(){
		return new WaitAssessFragment();
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host must be MyCureActivity, or this cast throws ClassCastException.
		tabView = ((MyCureActivity)activity).getTabView();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The manager gets its context before the adapter is built and the list initialised.
		MyAssessManager.instance().setContext(getActivity());
		adapter = new AssessListAdapter(getActivity());
		getListView().setAdapter(adapter);
		getListView().init();
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// List positions run one ahead of adapter indices, so tapping position 3 opens item 2.
		selectPosition = position-1;
		AssessListEntity entity = (AssessListEntity)adapter.getItem(selectPosition);
		AddAssessActivity.startActivity(this, entity);
	}

	@Override
	public void onLoad() {
		MyAssessManager.instance().requestLoadmoreWaitAssess();
	}

	@Override
	public void onRefresh() {
		MyAssessManager.instance().requestRefreshWaitAssess();
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(resultCode == Activity.RESULT_OK){
			if(requestCode == 100){
				// Removes from the manager's shared list by the stored index, so the list must not
				// have been reloaded since the tap.
				MyAssessManager.instance().getWaitAssessList().remove(selectPosition);
				adapter.upData();
			}
		}
	}

	@Override
	public void handleMessage(Message msg) {
		// Both indicators are stopped for every message, including codes neither branch below
		// handles.
		getListView().onLoadComplete();
		getListView().onRefreshComplete();
		if(msg.what == Constants.REQUEST_REFRESH_WAITASSESS_SUCCESS){
			adapter.upData();
			TaskCountManager.instance().init(handler).getTaskCount(AppConfig.getLoginUser().getID());
		}else if(msg.what == Constants.REQUEST_LOADMORE_WAITASSESS_SUCCESS){
			List<AssessListEntity> list = (List<AssessListEntity>)msg.obj;
			// An empty page marks the end of the data instead of redrawing.
			if(list.size() == 0){
				getListView().noMoreData();
			}else{
				adapter.upData();
			}
		}
	}
}
