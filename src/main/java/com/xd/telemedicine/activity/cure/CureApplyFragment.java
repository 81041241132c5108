/*
 * instance() packs the patient id and order id into the arguments. Once the activity exists, the
 * fragment finds the record view and asks MyCureManager for the application. handleMessage binds
 * the reply into that view when the success message arrives.
 */
package com.xd.telemedicine.activity.cure;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.xd.telemedicine.R;
import com.xd.telemedicine.activity.AddMedicalRecordView;
import com.xd.telemedicine.activity.BaseHandleFragment;
import com.xd.telemedicine.activity.cure.business.MyCureManager;
import com.xd.telemedicine.bean.CureApplyEntity;
import com.xd.telemedicine.constant.Constants;

/**
 * Application tab of one consultation: the patient's medical record (text and photos by
 * category), read only. The record arrives as message 134.
 */
public class CureApplyFragment extends BaseHandleFragment {

	private AddMedicalRecordView recordView;

	/**
	 * Arguments survive the system recreating the fragment, unlike constructor parameters, so the
	 * two ids travel in the Bundle.
	 */
	public static Fragment instance(String patientId, String diagnoseOrderId) {
		Fragment fg = new CureApplyFragment();
		Bundle bundle = new Bundle();
		bundle.putString("patientId", patientId);
		bundle.putString("diagnoseOrderId", diagnoseOrderId);
		fg.setArguments(bundle);
		return fg;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.cure_apply_layout, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Looked up before the request is sent, so recordView is set by the time the answer is
		// handled.
		recordView = (AddMedicalRecordView) getView().findViewById(R.id.medical_view);
		MyCureManager.instance().setContext(getActivity());
		MyCureManager.instance().getCureApply(getArguments().getString("patientId"),
				getArguments().getString("diagnoseOrderId"));
	}

	@Override
	public void handleMessage(Message msg) {
		// Any other message is ignored.
		if (msg.what == Constants.CURE_APPLY_SUCCESS) {
			recordView.bindData((CureApplyEntity) msg.obj);
		}
	}
}
