/*
 * Checks the old, new and repeated passwords typed by the logged-in user, then asks UserManager to
 * change the password and reacts to the reply. onCreate injects the annotated fields through
 * ViewUtils and wires the confirm button. onClick runs a chain of checks and sends the request
 * with this activity's handler only when every check passes. handleMessage receives the outcome
 * and sends the user back to LoginActivity on success.
 */
package com.xd.telemedicine.cust.activity.center;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import cn.jpush.android.api.JPushInterface;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.xd.telemedicine.activity.MyActivity;
import com.xd.telemedicine.activity.business.UserManager;
import com.xd.telemedicine.constant.Constants;
import com.xd.telemedicine.cust.R;
import com.xd.telemedicine.cust.activity.LoginActivity;
import com.xd.telemedicine.util.ActivityUtils;
import com.xd.telemedicine.util.AppConfig;

/**
 * 
 * @Description:修改密码Activity
 */
public class ChangePasswdActivity extends MyActivity implements View.OnClickListener {

	@ViewInject(R.id.phone)
	private EditText oldPasswd;// 老密码

	@ViewInject(R.id.passwd)
	private EditText passwd;// 用户密码

	@ViewInject(R.id.confirm_password)
	private EditText confirmPasswd;// 二次确认密码

	@ViewInject(R.id.confirm)
	private Button confirm;// 确定

	private String oldPassword;// 老密码
	private String newPassword;// 新密码
	private String confirmPassword;// 二次确认密码

	/**
	 * Read from the logged-in user on each click, so the request always carries the ID of whoever
	 * is logged in at that moment.
	 */
	private int id;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.change_passwd_layout);
		ViewUtils.inject(this);
		confirm.setOnClickListener(this);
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

	@Override
	public void onClick(View v) {
		id = AppConfig.getLoginUser().getID();
		// Checks run in order and stop at the first failure, which toasts a message and focuses
		// the field to fix; for example, an empty old password together with mismatched new ones
		// reports only the empty old password.
		if (TextUtils.isEmpty(oldPasswd.getText())) {
			showToast("请输入原有密码！");
			oldPasswd.requestFocus();
		} else if (TextUtils.isEmpty(passwd.getText())) {
			showToast("请输入新密码！");
			passwd.requestFocus();
		} else if (TextUtils.isEmpty(confirmPasswd.getText())) {
			showToast("请再次输入新密码！");
			confirmPasswd.requestFocus();
		} else if (!oldPasswd.getText().toString()
				.equals(AppConfig.getLoginPasswd())) {
			// Reached when the typed old password differs from the one AppConfig keeps from login,
			// so this check happens locally, before any request.
			showToast("原有密码输入有误，请重新输入！");
			oldPasswd.requestFocus();
		} else if (passwd.getText().toString()
				.equals(AppConfig.getLoginUser().getPassWord())) {
			// Reached when the new password equals the logged-in user's stored password.
			showToast("不能使用原有密码作为新密码！");
			passwd.requestFocus();
		} else if (!passwd.getText().toString()
				.equals(confirmPasswd.getText().toString())) {
			showToast("两次密码输入不一致，请重新输入！");
			passwd.requestFocus();
		} else {
			// The typed strings are copied into the fields only once every check has passed;
			// show() here is paired with dismiss() at the start of handleMessage.
			newPassword = passwd.getText().toString();
			oldPassword = oldPasswd.getText().toString();
			show();
			UserManager.instance().init(handler)
					.changePassword(id, oldPassword, newPassword);
		}
	}

	@Override
	public void handleMessage(Message msg) {
		// Runs on every reply, including codes not handled below, so whatever show() started is
		// always closed.
		dismiss();
		// 10: password changed, 11: change failed
		if (msg.what == Constants.CHANGE_PASSWORD_SUCCESS_CODE) {
			showToast("密码修改成功，需要您重新登陆！");
			// On success the screen opens LoginActivity and finishes itself, so the user must sign
			// in again with the new password.
			ActivityUtils.skipActivity(this, LoginActivity.class);
			finish();
		} else if (msg.what == Constants.CHANGE_PASSWORD_DEFAULT_CODE) {
			showToast("修改密码失败！");
		}
	}

}
