/*
 * Shows the evaluation of one diagnose order. instance stores the order id in the fragment
 * arguments, and onActivityCreated finds the assess view, prepares it and asks MyCureManager for
 * the detail. handleMessage then binds the reply to that view, so the request is sent only after
 * the view exists.
 */
package com.xd.telemedicine.activity.cure;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.xd.telemedicine.R;
import com.xd.telemedicine.activity.BaseHandleFragment;
import com.xd.telemedicine.activity.cure.business.MyCureManager;
import com.xd.telemedicine.bean.AssessListEntity;
import com.xd.telemedicine.constant.Constants;
import com.xd.telemedicine.widget.CustAssessView;

/**
 * Evaluation tab of one consultation: the patient's stars and words for the doctor and the
 * expert, read only. The evaluation arrives as message 143.
 */
public class CureEvaFragment extends BaseHandleFragment {

	private CustAssessView assessView;

	/**
	 * Arguments survive fragment recreation, so the order id is read back from them under the same
	 * key rather than kept in a field.
	 */
	public static Fragment instance(String diagnoseOrderId) {
		Fragment fg = new CureEvaFragment();
		Bundle bundle = new Bundle();
		bundle.putString("diagnoseOrderId", diagnoseOrderId);
		fg.setArguments(bundle);
		return fg;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.cure_eva_layout, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		assessView = (CustAssessView) getView().findViewById(R.id.assess_view);
		assessView.setAssessData();
		// The context is set on the manager singleton before the request so that the manager works
		// with this screen's activity.
		MyCureManager.instance().setContext(getActivity());
		MyCureManager.instance().getAssessDetail(getArguments().getString("diagnoseOrderId"));
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == Constants.ASSESS_DETAIL_RESULT) {
			assessView.bindData((AssessListEntity) msg.obj);
		}
	}
}
