/*
 * Shows the patient and doctor cards and the medical record of the consultation that AnychatConfig
 * holds during a video session. initView reads the current AssessListEntity from AnychatConfig and
 * fills the cards. onStart rebinds the record view from the cure application that AnychatConfig
 * holds. Later CURE_APPLY_SUCCESS messages rebind it only while isAccept is true, that is between
 * onStart and onStop. Tapping the patient card opens CureHistoryActivity for the same patient and
 * order.
 */
package com.xd.telemedicine.activity.cure;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.soltetra.util.AnychatConfig;
import com.xd.telemedicine.R;
import com.xd.telemedicine.activity.AddMedicalRecordView;
import com.xd.telemedicine.activity.AddNetPictureItemView;
import com.xd.telemedicine.activity.BaseHandleFragment;
import com.xd.telemedicine.activity.CustListThumItemView;
import com.xd.telemedicine.activity.DoctorListThumItemView;
import com.xd.telemedicine.activity.NetPictureView;
import com.xd.telemedicine.activity.cure.business.MyCureManager;
import com.xd.telemedicine.bean.AssessListEntity;
import com.xd.telemedicine.bean.CureApplyEntity;
import com.xd.telemedicine.constant.Constants;

public class VideoCureDeatilFragment extends BaseHandleFragment implements
		AddNetPictureItemView.OnPictureItemClickListener,View.OnClickListener{

	private AddMedicalRecordView recordView;
	
	private CustListThumItemView custView;
	
	private DoctorListThumItemView doctorView;
	
	private TextView bookNumber;
	
	private TextView cureTime;
	
	private AssessListEntity data;
	
	/**
	 * True from onStart to onStop; a result that arrives while the fragment is stopped is kept in
	 * applyEntity but not bound to the view.
	 */
	private boolean isAccept=true;
	
	private CureApplyEntity applyEntity;

	/**
	 * Takes no arguments, because every value this fragment shows comes from AnychatConfig.
	 */
	public static Fragment instance() {
		VideoCureDeatilFragment fragment = new VideoCureDeatilFragment();
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.video_cure_layout, container,false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Gives the manager the activity context before the views are bound.
		MyCureManager.instance().setContext(getActivity());
		initView();
	}

	private void initView() {
		recordView = (AddMedicalRecordView)getView().findViewById(R.id.record_view);
		custView=(CustListThumItemView) getView().findViewById(R.id.cust_view);
		doctorView=(DoctorListThumItemView) getView().findViewById(R.id.doctor_view);
		bookNumber=(TextView) getView().findViewById(R.id.book_number);
		cureTime=(TextView) getView().findViewById(R.id.cure_time);
		recordView.setOnPictureItemClickListener(this);
		// AnychatConfig must already hold the entity when this runs, since every line below reads
		// data.
		data=AnychatConfig.instance().getData();
		custView.setOnClickListener(this);
		bookNumber.setText(data.getID());
		cureTime.setText(data.getConfirmTime());
		custView.setCureHistoryVisible();
		// The ID and time rows are hidden on both cards because the fragment shows them in its own
		// fields.
		custView.setCureTimeGone();
		custView.setCureIdGone();
		custView.setData(data);
		doctorView.setData(data);
		doctorView.setCureTimeGone();
		doctorView.setCureIdGone();
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {

		case Constants.CURE_APPLY_SUCCESS: // cure application loaded; only shown while the fragment is active
			applyEntity=(CureApplyEntity) msg.obj;
			if (isAccept) {
				recordView.bindData(applyEntity);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		isAccept=true;
		// Binds the application stored in AnychatConfig, not applyEntity, each time the fragment
		// starts.
		recordView.bindData(AnychatConfig.instance().getCureApply());
	}
	@Override
	public void onStop() {
		super.onStop();
		isAccept=false;
	}
	@Override
	public void onAddPictureClick(AddNetPictureItemView parentView,
			NetPictureView itemView) {}

	@Override
	public void onPictureItemClick(AddNetPictureItemView parentView,
			NetPictureView itemView, int position) {}

	@Override
	public void onPictureDelete(AddNetPictureItemView parentView,
			NetPictureView itemView, int position) {
		
	}

	@Override
	public void onClick(View v) {
		if(v == custView) {
			// Passes the patient ID and the order ID, both taken from the same entity the cards
			// show.
			CureHistoryActivity.startActivity(getActivity(),data.getPatientID(),data.getID());
		}
	}
	
	

}
