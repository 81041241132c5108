/*
 * Shows the legal disclaimer before registration. initView asks UserManager for the text.
 * handleMessage puts it into the text view and enables confirm when LEGALDISCLAIMER_SUCCESS
 * arrives. A confirm tap moves on to RegisterMainActivity only if the agree box is checked.
 */
package com.xd.telemedicine.cust.activity.center;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.xd.telemedicine.activity.MyActivity;
import com.xd.telemedicine.activity.business.UserManager;
import com.xd.telemedicine.bean.LegalDisclaimer;
import com.xd.telemedicine.constant.Constants;
import com.xd.telemedicine.cust.R;
import com.xd.telemedicine.util.ActivityUtils;

/**
 * 法律声明
 * 
 */
public class StatementActivity extends MyActivity implements View.OnClickListener {

	@ViewInject(R.id.confirm)
	private Button confirm;
	@ViewInject(R.id.agree)
	private CheckBox isAgree;
	@ViewInject(R.id.web_view)
	private TextView statementContent;

	/**
	 * Blank placeholder until the reply arrives; handleMessage replaces it with the UserManager
	 * copy.
	 */
	private LegalDisclaimer disclaimer;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.statement_layout);
		ViewUtils.inject(this);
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
		disclaimer = new LegalDisclaimer();
		// 获取法律声明
		UserManager.instance().init(getHandler()).getLegalDisclaimer();
		confirm.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// An unchecked box only shows a reminder, and the user stays here. A checked box opens
		// registration and finishes this screen, so pressing back does not return to the
		// disclaimer.
		if (isAgree.isChecked()) {
			ActivityUtils.skipActivity(this, RegisterMainActivity.class);
			finish();
		} else {
			showToast("请您仔细阅读法律声明，同意后方可进入下一步！");
		}
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// Only the success code is handled. On any other code the text stays as it was and confirm
		// is not enabled here.
		case Constants.LEGALDISCLAIMER_SUCCESS:
			disclaimer = UserManager.instance().getLegalDisclaimerEntity();
			statementContent.setText(disclaimer.getValue());
			confirm.setEnabled(true);
			break;

		default:
			break;
		}

	}
}
