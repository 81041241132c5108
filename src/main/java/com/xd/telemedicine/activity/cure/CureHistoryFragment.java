/*
 * Lists a patient's past consultations in a refresh and load-more list and opens
 * CureHistoryDetialActivity for the tapped row. Refresh and load ask MedicalHistoryFormManager for
 * the first or the next page by patient ID. The results come back as messages to handleMessage,
 * which stops both list indicators and replaces the adapter data with the manager's whole list.
 */
package com.xd.telemedicine.activity.cure;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;

import com.xd.telemedicine.activity.BaseBlankRefreshListFragment;
import com.xd.telemedicine.activity.cure.business.CureHistoryAdapter;
import com.xd.telemedicine.activity.info.business.MedicalHistoryFormManager;
import com.xd.telemedicine.bean.AssessListEntity;
import com.xd.telemedicine.constant.Constants;

import java.util.List;

public class CureHistoryFragment extends BaseBlankRefreshListFragment {

	private List<AssessListEntity> historyList;
	
	private CureHistoryAdapter adapter;
	
	private String patientID;
	
	/**
	 * Stores both IDs as arguments, but this class reads only PatientID.
	 */
	public static Fragment instance(String patientID,String id) {
		CureHistoryFragment cureHistoryFragment = new CureHistoryFragment();
		Bundle bundle = new Bundle();
		bundle.putString("PatientID", patientID);
		bundle.putString("ID", id);
		cureHistoryFragment.setArguments(bundle);
		return cureHistoryFragment;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		adapter=new CureHistoryAdapter();
		getListView().setAdapter(adapter);
		// The manager gets the activity context, and patientID is read, before init so that any
		// request the list starts has both.
		MedicalHistoryFormManager.instance().setContext(getActivity());
		patientID=getArguments().getString("PatientID");
		getListView().init();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The clicked position is one ahead of the adapter index, so tapping position 1 opens item
		// 0.
		AssessListEntity data=(AssessListEntity) adapter.getItem(position-1);
		CureHistoryDetialActivity.startActivity(getActivity(), data);
	}

	@Override
	public void onLoad() {
		MedicalHistoryFormManager.instance().getMoreHistoryList(patientID);
	}

	@Override
	public void onRefresh() {
		MedicalHistoryFormManager.instance().getHistoryList(patientID);
	}

	@Override
	public void handleMessage(Message msg) {
			switch (msg.what) {			
			case Constants.HISTORY_MEDICAL_SUCCESS: // history list loaded
			getListView().onRefreshComplete();
			getListView().onLoadComplete();
			// The manager's list is taken whole, so a load-more result replaces the adapter data
			// here rather than being appended.
			historyList=MedicalHistoryFormManager.instance().getHistoryForm();
			adapter.setData(historyList);
			getListView().onLoadComplete();
				break;
			case Constants.CLOSE_PROGRESS_DIALOG: // request over, also after a failure
			getListView().onRefreshComplete();
			getListView().onLoadComplete();
				break;

			default:
				break;
			}
	}

}
