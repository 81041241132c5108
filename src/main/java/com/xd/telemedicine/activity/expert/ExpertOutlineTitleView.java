/*
 * Header view for an expert's detail screen: it shows photo, name, hospital, department, title,
 * average rating and fee, and offers reserve, treatment-plan and favourite actions. The host must
 * call setActivity before setExpertData or any click, since both use the activity, and
 * setExpertData must run before the plan or favourite buttons are pressed because they read
 * entityExpert. Button visibility is set in the constructor from the package name and login state,
 * and hosts can hide more with setReserveGone or setBtnGone. Favourite changes go through
 * CollectExpertManager, whose success replies arrive at myHandler and update the checkbox.
 */
package com.xd.telemedicine.activity.expert;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.xd.telemedicine.R;
import com.xd.telemedicine.activity.business.CollectExpertManager;
import com.xd.telemedicine.activity.plan.ExpertPlanListActivity;
import com.xd.telemedicine.app.MyLibApp;
import com.xd.telemedicine.bean.ExpertDetail;
import com.xd.telemedicine.constant.Constants;
import com.xd.telemedicine.util.ActivityUtils;
import com.xd.telemedicine.util.AppConfig;
import com.xd.telemedicine.util.AppTools;
import com.xd.telemedicine.widget.customshape.CustomShapeImageView;

public class ExpertOutlineTitleView extends LinearLayout implements View.OnClickListener {
	private CustomShapeImageView expertLogo;
	private TextView expertName;
	private TextView hospitalName;
	private TextView specialtyName;
	private TextView jobTitle;
	private RatingBar assessType;
	private TextView reserveFee;
	private Activity activity;
	private Button reserve;
	private Button expertCurePlan;
	private ExpertDetail entityExpert;
	private CheckBox collectType;
	/**
	 * Created on the thread that builds the view, normally the main thread, so it updates the
	 * checkbox there; only the two success messages change it.
	 */
	private Handler myHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case Constants.COLLECT_EXPERT_SUCCESS:
				collectType.setChecked(true);
				collectType.setText("已收藏");
				break;
			case Constants.CANCEL_COLLECT_EXPERT_SUCCESS:
				collectType.setChecked(false);
				collectType.setText("未收藏");
				break;

			default:
				break;
			}
		}
		
	};
	public ExpertOutlineTitleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflate(context,R.layout.expert_outline_title_layout, this);
		expertLogo =(CustomShapeImageView) findViewById(R.id.expert_logo);
		expertName = (TextView) findViewById(R.id.expert_name);
		hospitalName = (TextView) findViewById(R.id.hospital_name);
		specialtyName = (TextView) findViewById(R.id.specialty_name);
		jobTitle= (TextView) findViewById(R.id.job_title);
		reserveFee = (TextView) findViewById(R.id.reserve_fee);
		reserve = (Button) findViewById(R.id.reserve);
		expertCurePlan = (Button) findViewById(R.id.expert_cure_plan);
		collectType = (CheckBox) findViewById(R.id.collect_type);
		assessType = (RatingBar) findViewById(R.id.assess_type);
		reserve.setOnClickListener(this);
		expertCurePlan.setOnClickListener(this);
		collectType.setOnClickListener(this);
		// The reserve button is shown only in the cust package; the favourite checkbox is hidden
		// when nobody is logged in.
		boolean isCust = getContext().getPackageName().equals("com.xd.telemedicine.cust");
		reserve.setVisibility(isCust?View.VISIBLE:View.GONE);
		
		if (!MyLibApp.isLogin()) {
			collectType.setVisibility(View.GONE);
		}
	}
	public void setReserveGone(){
		reserve.setVisibility(GONE);
	}
	public void setBtnGone(){
		reserve.setVisibility(GONE);
		collectType.setVisibility(GONE);
		expertCurePlan.setVisibility(GONE);
	}
	public void setExpertData(ExpertDetail entity){
		entityExpert = entity;
		ImageLoader.getInstance().displayImage(entity.getPhoto(), expertLogo, AppTools.getDisplayImageOptions());
		// Only the exact string "false" shows the checkbox as not collected; every other value
		// shows it as collected.
		if (entity.getFavorite().equals("false")) {
			collectType.setChecked(false);
			collectType.setText("未收藏");
		}else {
			collectType.setChecked(true);
			collectType.setText("已收藏");
		}
		expertName.setText(entity.getDoctorName());
		hospitalName.setText(entity.getHospitalName());
		specialtyName.setText(entity.getDepartmentName());
		jobTitle.setText(entity.getPosition());
		// AVGGrade must be a numeric string or parseFloat throws.
		assessType.setRating(Float.parseFloat(entity.getAVGGrade()));
		if (activity.getPackageName().equals("com.xd.telemedicine.cust")) {
			reserveFee.setText(entity.getAmt());
		}
	}
	public void setActivity(Activity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		if (v==reserve) {
			// A logged-out user is sent to login with formBook set; in the doctor package the
			// login screen is reached through the MAIN action, elsewhere through startLoginAction,
			// and the result returns to the activity under LOGIN_REQUEST_CODE.
			if (!MyLibApp.isLogin()) {
				Intent intent ;
				if (AppConfig.getContext().getPackageName().endsWith("com.xd.telemedicine.doctor")) {
					intent = new Intent("android.intent.action.MAIN");
				}else {
					intent = new Intent("startLoginAction");
				}
				Bundle bundle = new Bundle();
				bundle.putBoolean("formBook", true);
				intent.putExtras(bundle);
				activity.startActivityForResult(intent, Constants.LOGIN_REQUEST_CODE);
			}else {

				Bundle bundle = new Bundle();
				bundle.putSerializable("entityExpert",entityExpert);
				ActivityUtils.skipActivity(activity,ExpertReserveActivity.class,bundle);
			}
		}else if(v== expertCurePlan){
			Bundle bundle = new Bundle();
			bundle.putString("doctorId", entityExpert.getDoctorID());
			ActivityUtils.skipActivity(activity, ExpertPlanListActivity.class, bundle);
		}else {
			// type is 1 in the doctor package and 0 otherwise, and is passed to both the collect
			// and the cancel call.
			int type = 0;
			if (activity.getPackageName().equals("com.xd.telemedicine.doctor")) {
				type = 1;
			}
			// The decision reads the label, not isChecked: a CheckBox toggles its checked state
			// before this click listener runs, while the label still shows the state from before
			// the click.
			if (collectType.getText().equals("已收藏")) {
				if (!MyLibApp.isLogin()) {
					// Re-setting the label keeps it matching the state before the click, since
					// nothing was changed while logged out.
					collectType.setText("已收藏");
					Intent intent ;
					if (AppConfig.getContext().getPackageName().endsWith("com.xd.telemedicine.doctor")) {
						intent = new Intent("android.intent.action.MAIN");
					}else {
						intent = new Intent("startLoginAction");
					}
					Bundle bundle = new Bundle();
					bundle.putBoolean("formBook", true);
					intent.putExtras(bundle);
					activity.startActivityForResult(intent, Constants.LOGIN_REQUEST_CODE); 
				}else {
					// The checkbox and label only settle once myHandler receives
					// CANCEL_COLLECT_EXPERT_SUCCESS; the doctor ID must parse as an int.
					CollectExpertManager.instance().init(myHandler).cancelCollectExpert(AppConfig.getLoginUser().getID(), Integer.parseInt(entityExpert.getDoctorID()),type);
				}
			}else {
				if (!MyLibApp.isLogin()) {
					collectType.setText("未收藏");
					Intent intent = new Intent("startLoginAction");
					Bundle bundle = new Bundle();
					bundle.putBoolean("formBook", true);
					intent.putExtras(bundle);
					activity.startActivityForResult(intent, Constants.LOGIN_REQUEST_CODE);
				}else {
					CollectExpertManager.instance().init(myHandler).collectExpert(AppConfig.getLoginUser().getID(), Integer.parseInt(entityExpert.getDoctorID()),type);
				}
			}
		}
	}


}
