/*
 * Lists the user's collected experts in the RefreshListView supplied by BaseBlankRefreshActivity.
 * Refresh and load-more each ask ExpertCollectManager, and the answers return as handler messages.
 * A refresh hands the manager's list to the adapter. Load-more only redraws, so new rows appear
 * only if the manager added them to the list object the adapter already holds. onRestart refreshes
 * again when the user comes back.
 */
package com.xd.telemedicine.activity.collect;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.xd.telemedicine.activity.BaseBlankRefreshActivity;
import com.xd.telemedicine.activity.collect.business.ExpertCollectAdapter;
import com.xd.telemedicine.activity.expert.ExpertDetailsActivity;
import com.xd.telemedicine.activity.expert.business.ExpertCollectManager;
import com.xd.telemedicine.bean.ExpertCollectEntity;
import com.xd.telemedicine.constant.Constants;
import com.xd.telemedicine.util.ActivityUtils;
import com.xd.telemedicine.widget.refresh.RefreshListView;

import java.util.List;

/**
 * 我收藏的专家：下拉刷新、上拉加载更多，点选进入专家详情；回到本页时重新加载（详情里可能取消了收藏）
 */
public class ExpertCollectActivity extends BaseBlankRefreshActivity {
	private RefreshListView listView;
	private ExpertCollectAdapter adapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set before any request is made.
		ExpertCollectManager.instance().setContext(this);
		adapter = new ExpertCollectAdapter(this);
		listView = getListView();
		listView.setAdapter(adapter);
		listView.init();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		onRefresh();
	}

	@Override
	public void onRefresh() {
		// The handler is rebound on each request, so answers return here even if another screen
		// rebound the singleton in between.
		ExpertCollectManager.instance().init(handler).requestRefreshExpertCollect();
	}

	@Override
	public void onLoad() {
		ExpertCollectManager.instance().init(handler).requestLoadmoreExpertCollect();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// 列表有一个头部视图，数据从 position 1 开始
		ExpertCollectEntity entity = (ExpertCollectEntity) parent.getItemAtPosition(position);
		// A position with no entity gives null and is ignored.
		if (entity != null) {
			Bundle bundle = new Bundle();
			bundle.putInt("DATA", entity.getID());
			ActivityUtils.skipActivity(this, ExpertDetailsActivity.class, bundle);
		}
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case Constants.REFRESH_EXPERT_COLLECT_SUCCESS:// 刷新
			listView.onRefreshComplete();
			List<ExpertCollectEntity> list = ExpertCollectManager.instance().getExpertCollect();
			adapter.setData(list);
			// A null or empty result shows the empty state instead of a blank list.
			if (list == null || list.size() == 0) {
				listView.noData();
			}
			break;
		case Constants.LOADMORE_EXPERT_COLLECT_SUCCESS:// 加载更多
			listView.onLoadComplete();
			// An empty page of results marks the end of the list.
			if (msg.obj == null || ((List<?>) msg.obj).size() == 0) {
				listView.noMoreData();
			} else {
				adapter.notifyDataSetChanged();
			}
			break;
		case Constants.REQUEST_EXCEPTION:
			// Both indicators are reset because the failure may belong to either request.
			listView.onRefreshComplete();
			listView.onLoadComplete();
			Toast.makeText(this, "加载收藏专家失败", Toast.LENGTH_SHORT).show();
			break;
		}
	}
}
