/*
 * Fragment that lists patient evaluations of one expert in a RefreshListView and pages through
 * them as the user scrolls. onActivityCreated sets up an empty list and adapter, registers itself
 * as load listener, then calls onLoad for the first page; each later load request from the list
 * view also ends in onLoad. Replies come back to handleMessage, which appends them to assessList
 * and hands the whole accumulated list to the adapter.
 */
package com.xd.telemedicine.activity.expert;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.xd.telemedicine.R;
import com.xd.telemedicine.activity.BaseHandleFragment;
import com.xd.telemedicine.activity.expert.business.ExpertAssessAdapter;
import com.xd.telemedicine.activity.expert.business.ExpertsListManager;
import com.xd.telemedicine.bean.AssessListEntity;
import com.xd.telemedicine.constant.Constants;
import com.xd.telemedicine.widget.refresh.RefreshListView;

import java.util.ArrayList;
import java.util.List;

public class ExpertAssessFragment extends BaseHandleFragment  implements RefreshListView.OnLoadListener,AdapterView.OnItemClickListener {
	private RefreshListView listView;
	private List<AssessListEntity> assessList;
	private final static int DOWNDIRECTION = 1;
	private ExpertAssessAdapter adapter;
	private int doctorId;
	public static Fragment instance(int doctorId) {
		ExpertAssessFragment fragment = new ExpertAssessFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("doctorId", doctorId);
		fragment.setArguments(bundle);
		return fragment;
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.base_blank_list_layout, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		ExpertsListManager.instance().setContext(getActivity());
		doctorId = getArguments().getInt("doctorId");
		assessList = new ArrayList<AssessListEntity>();
		adapter = new ExpertAssessAdapter(getActivity());
		listView = (RefreshListView) getView().findViewById(R.id.list_view);
		listView.setAdapter(adapter);
		listView.setonLoadListener(this);
		listView.setOnItemClickListener(this);
		onLoad();
	}


	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
	}

	@Override
	public void onLoad() {
	   // The last argument is a paging cursor: 0 when nothing is loaded yet, otherwise the ID of
	   // the last evaluation held, so a list ending with an entry whose ID is "57" sends 57 on the
	   // next request. Each ID must be a numeric string or parseInt throws.
	   ExpertsListManager.instance().expertAssessList(doctorId,DOWNDIRECTION,1,assessList.size()==0?0:Integer.parseInt(assessList.get(assessList.size()-1).getID()));
	}
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case Constants.EXPERT_ASSESSLIST_RESULT:
			// An empty reply adds nothing, but onLoadComplete and setData still run so the list
			// view leaves its loading state.
			if (((List<AssessListEntity>)msg.obj).size()!=0) {
				assessList.addAll((List<AssessListEntity>)msg.obj);
			};
			listView.onLoadComplete();
		adapter.setData(assessList);
			break;

		default:
			break;
		}
	}

}
