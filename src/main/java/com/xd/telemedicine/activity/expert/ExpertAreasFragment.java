/*
 * Fragment that loads and shows an expert's areas of expertise as HTML text. instance stores the
 * doctor id in the arguments bundle, and onActivityCreated reads it back, points the shared
 * ExpertsListManager at the host activity and sends the request. The reply reaches handleMessage
 * as an EXPERT_GOODFIELD_DETAIL message whose object is rendered into the text view.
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
import com.xd.telemedicine.bean.ExpertGoodField;
import com.xd.telemedicine.constant.Constants;

public class ExpertAreasFragment extends BaseHandleFragment {
	private int doctorId;
	private ExpertGoodField entity;
	private TextView areasView;
	public static Fragment instance(int doctorId) {
		ExpertAreasFragment fragment = new ExpertAreasFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("doctorId", doctorId);
		fragment.setArguments(bundle);
		return fragment;
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.expert_areas_layout, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		ExpertsListManager.instance().setContext(getActivity());
		doctorId = getArguments().getInt("doctorId");
		// The text view is looked up before the request goes out because handleMessage writes into
		// it when the reply arrives.
		areasView = (TextView) getView().findViewById(R.id.areas_view);
		ExpertsListManager.instance().goodField(doctorId);
	}
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case Constants.EXPERT_GOODFIELD_DETAIL:
			entity = (ExpertGoodField) msg.obj;
			// The field is treated as HTML, so tags in it are rendered as formatting rather than
			// shown as text.
			areasView.setText(Html.fromHtml(entity.getGoodField()));
			break;

		default:
			break;
		}
	}

}
