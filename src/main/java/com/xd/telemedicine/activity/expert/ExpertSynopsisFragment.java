/*
 * Shows an expert's introduction, rendered from HTML, for the doctor id given to instance. The id
 * is kept in the fragment arguments; onActivityCreated reads it, gives ExpertsListManager the host
 * activity and requests the introduction, and handleMessage renders the result.
 */
package com.xd.telemedicine.activity.expert;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.xd.telemedicine.R;
import com.xd.telemedicine.activity.BaseHandleFragment;
import com.xd.telemedicine.activity.expert.business.ExpertsListManager;
import com.xd.telemedicine.bean.ExpertIntroduction;
import com.xd.telemedicine.constant.Constants;

public class ExpertSynopsisFragment extends BaseHandleFragment {
	/** 专家医生ID */
	private int doctorId;
	private TextView webView;

	/**
	 * Build through this factory, because onActivityCreated reads the id only from the arguments.
	 */
	public static Fragment instance(int doctorId) {
		ExpertSynopsisFragment fragment = new ExpertSynopsisFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("doctorId", doctorId);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.expert_synopsis_layout, container,
				false);
	}

	private ExpertIntroduction entity;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The context is set before the request is made.
		ExpertsListManager.instance().setContext(getActivity());
		webView = (TextView) getView().findViewById(R.id.web_view);
		doctorId = getArguments().getInt("doctorId");
		ExpertsListManager.instance().expertIntroduction(doctorId);

	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// expert introduction loaded
		case Constants.EXPERT_INTRODUCTION_DETAIL:
			// msg.obj is cast to ExpertIntroduction; Html.fromHtml turns its description markup
			// into styled text.
			entity =(ExpertIntroduction) msg.obj;
			webView.setText(Html.fromHtml(entity.getDescription()));
			break;
		default:
			break;
		}
	}
}
