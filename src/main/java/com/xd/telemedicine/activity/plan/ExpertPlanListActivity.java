/*
 * Lists one doctor's schedule plans with pull-to-refresh and load-more. A refresh asks
 * LibExpertPlanManager for the list; a load asks for more after the last cached plan. The manager
 * answers with PLAN_LIS_SUCCESS on this handler, and the manager's accumulated list is then handed
 * to the adapter.
 */
package com.xd.telemedicine.activity.plan;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.xd.telemedicine.R;
import com.xd.telemedicine.activity.BaseBlankRefreshActivity;
import com.xd.telemedicine.activity.plan.business.LibExpertPlanManager;
import com.xd.telemedicine.bean.PlanListEntity;
import com.xd.telemedicine.constant.Constants;
import com.xd.telemedicine.widget.refresh.RefreshListView;

import java.util.ArrayList;
import java.util.List;

public class ExpertPlanListActivity extends BaseBlankRefreshActivity {

	private List<PlanListEntity> planList;
	
	private ExpertPlanListAdapter adapter;
	
	private RefreshListView listView;
	
	private TextView noData;
	
	private String expertId;
	
	@Override
	protected void onResume() {
		super.onResume();
		JPushInterface.onResume(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		JPushInterface.onPause(this);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.expert_plan_layout);
		
		listView = (RefreshListView) findViewById(R.id.list_view);
		noData = (TextView) findViewById(R.id.no_data);
		
		adapter = new ExpertPlanListAdapter();
		planList = new ArrayList<PlanListEntity>();
		
		listView.setAdapter(adapter);
		
		// setContext clears the manager's static lists, so this screen does not start with another
		// doctor's plans.
		LibExpertPlanManager.instance().setContext(this);
		
		if(getIntent() != null){
			// expertId is sent with every refresh and load request.
			expertId = getIntent().getExtras().getString("doctorId");
		}
		
		listView.setonRefreshListener(this);
		listView.setonLoadListener(this);
		listView.init();
		
	}

	@Override
	public void onLoad() {
		// init rebinds the shared singleton to this handler each time, so results come here rather
		// than to an earlier screen.
		LibExpertPlanManager.instance().init(handler, this).planArrangMoreList(expertId);
	}

	@Override
	public void onRefresh() {
		LibExpertPlanManager.instance().init(handler, this).planArrangList(expertId);
		
	}

	@Override
	public void handleMessage(Message msg) {
		
		// Both indicators are stopped for any message, whichever request finished.
		listView.onRefreshComplete();
		listView.onLoadComplete();
		
		switch (msg.what) {
		case Constants.PLAN_LIS_SUCCESS:
			
			planList = LibExpertPlanManager.instance().getPlanList();
			// msg.obj holds only the batch just fetched, while planList is the manager's whole
			// accumulated list; an empty batch ends paging, and the empty-state text shows when
			// nothing was loaded at all.
			if(((List<PlanListEntity>)msg.obj).size() == 0){
				listView.noMoreData();
				if(planList.size() == 0) noData.setVisibility(View.VISIBLE);
			}else{
				noData.setVisibility(View.GONE);
				// The adapter receives the manager's own list object, not a copy.
				adapter.setData(planList);
			}
			
			break;
		default:
			break;
		}
		
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
	}


}
