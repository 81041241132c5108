/*
 * Screen hosting the pull-to-refresh list of records awaiting assessment. onCreate registers this
 * activity as the MyAssessManager context, then builds an AssessListAdapter. It attaches the
 * adapter, along with refresh, load-more and item-click listeners, to the RefreshListView before
 * calling its init. Item clicks only record the selected index, adjusted for the list header.
 */
package com.xd.telemedicine.cust.activity.assess;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import cn.jpush.android.api.JPushInterface;

import com.xd.telemedicine.activity.MyActivity;
import com.xd.telemedicine.bean.AssessListEntity;
import com.xd.telemedicine.cust.R;
import com.xd.telemedicine.cust.activity.assess.business.AssessListAdapter;
import com.xd.telemedicine.cust.activity.assess.business.MyAssessManager;
import com.xd.telemedicine.widget.refresh.RefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * @类描述：待评价列表
 */
public class MyAssessActivity extends MyActivity implements RefreshListView.OnLoadListener,
		AdapterView.OnItemClickListener, RefreshListView.OnRefreshListener {

	private AssessListAdapter adapter;
	private RefreshListView listView;
	/**
	 * Stays -1 until a row is tapped, then holds that row's adapter index.
	 */
	private int selectPosition = -1;
	private int tag;
	private final static int UPDIRECTION = 1;
	private final static int DOWNDIRECTION = 0;
	private static final int WAITASSESS = 0;

	private static List<AssessListEntity> assessList;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.base_blank_list_layout);
		// setContext casts its argument to Activity, so it must be given an activity.
		MyAssessManager.instance().setContext(this);
		initView();
	}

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

	private void initView() {
		// The field is static, so each new screen instance replaces the list that any earlier
		// instance sees.
		assessList = new ArrayList<AssessListEntity>();

		adapter = new AssessListAdapter(this);
		listView = (RefreshListView) findViewById(R.id.list_view);
		listView.setonLoadListener(this);
		listView.setonRefreshListener(this);
		listView.setOnItemClickListener(this);
		// The adapter starts empty; rows appear only after its upData or setData is called.
		listView.setAdapter(adapter);
		
		listView.init();
	}

	@Override
	public void onRefresh() {
	}

	@Override
	public void onLoad() {
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// 列表第一项为头部，位置减一
		selectPosition = position - 1;
	}

	@Override
	public void handleMessage(Message msg) {
	}
}
