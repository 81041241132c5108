/*
 * Login screen that checks the phone number, then sends the credentials and a push id to
 * UserManager, with results returning to handleMessage. On success it saves the credentials, shows
 * any repeated-login notice, then requests the task count. TASK_COUNT_SUCCESS either returns
 * RESULT_OK to the caller, when started with the "formBook" extra, or opens MainActivity. If the
 * server reports it could not get the device identity, initPushId registers with XGPush and
 * retries with that id. Saved credentials prefill the form when remembering is on.
 */
package com.xd.telemedicine.cust.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.lidroid.xutils.util.LogUtils;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushManager;
import com.xd.telemedicine.activity.BaseLoginActivity;
import com.xd.telemedicine.activity.business.TaskCountManager;
import com.xd.telemedicine.activity.business.UserManager;
import com.xd.telemedicine.app.MyLibApp;
import com.xd.telemedicine.bean.User;
import com.xd.telemedicine.constant.Constants;
import com.xd.telemedicine.cust.R;
import com.xd.telemedicine.cust.activity.center.RetrievePasswdActivity;
import com.xd.telemedicine.cust.activity.center.StatementActivity;
import com.xd.telemedicine.util.ActivityUtils;
import com.xd.telemedicine.util.AppConfig;
import com.xd.telemedicine.util.AppTools;
import com.xd.telemedicine.util.RegexUtils;

public class LoginActivity extends BaseLoginActivity {
	private EditText userName;
	private EditText passwd;
	private EditText captchaInput;
	private ImageView captchaIv;
	private Button login;
	private Button register;
	private CheckBox rememberPasswd;
	private TextView forgePasswd;

	private boolean rememberPasswdChecked = false;
	private boolean autoLoginChecked = false;

	private String password;
	private String name;

	/**
	 * When true, a finished login returns RESULT_OK to the caller instead of opening MainActivity.
	 */
	private boolean fromBook;
	/**
	 * JPush id read at creation; if it is empty, startLogin asks JPush again.
	 */
	private String registrationID;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_layout);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		userName = (EditText) findViewById(R.id.user_name);
		passwd = (EditText) findViewById(R.id.passwd);
		captchaInput = (EditText) findViewById(R.id.captcha_input);
		captchaIv = (ImageView) findViewById(R.id.captcha);
		login = (Button) findViewById(R.id.login);
		register = (Button) findViewById(R.id.register);
		rememberPasswd = (CheckBox) findViewById(R.id.remember_passwd);
		forgePasswd = (TextView) findViewById(R.id.forge_passwd);
		JPushInterface.init(this);
		registrationID = JPushInterface.getRegistrationID(this);

		login.setOnClickListener(this);
		register.setOnClickListener(this);
		rememberPasswd.setOnCheckedChangeListener(this);
		forgePasswd.setOnClickListener(this);

		if (getIntent().getExtras() != null) {
			fromBook = getIntent().getExtras().getBoolean("formBook");
		}
		// Prefills the saved credentials when remembering was left on.
		if (AppConfig.isRememberUser()){
			rememberPasswd.setChecked(true);
			userName.setText(AppConfig.getLoginName());
			passwd.setText(AppConfig.getLoginPasswd());

		}
		// An "outlineContent" extra carries the forced-offline notice, shown here in a dialog.
		if (getIntent().getExtras() != null
				&& !TextUtils.isEmpty(getIntent().getExtras().getString(
						"outlineContent"))) {
			AlertDialog.Builder dialog = new AlertDialog.Builder(this);
			dialog.setTitle("下线通知");
			dialog.setPositiveButton("确定", null);
			dialog.setMessage(getIntent().getExtras().getString(
					"outlineContent"));
			dialog.show();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.login:
			if (!AppTools.isNetworkConnected(this)) {
				Toast.makeText(this, "请检查网络...", 5).show();
				return;
			}
			name = userName.getText().toString();
			password = passwd.getText().toString();
			// The request is sent only when the base class's isEmpty check passes.
			if (!isEmpty(name, password)) {
				// The name must pass RegexUtils' mobile check; a bad one clears the field.
				if (!RegexUtils.checkMobile(name)) {
					this.showToast("请输入正确的手机号");
					userName.setText("");
					return;
				}
				login(name, password);
				// The button stays disabled until handleMessage receives a login result and
				// re-enables it.
				login.setText("登录中...");
				login.setEnabled(false);
				// Saved here only when remember is checked; a successful login saves them again in
				// any case.
				if (rememberPasswd.isChecked()) {
					AppConfig.setLoginData(name, password);
				}
			}
			break;
		case R.id.register:
			ActivityUtils.skipActivity(this, StatementActivity.class);
			break;
		case R.id.forge_passwd:
			ActivityUtils.skipActivity(this, RetrievePasswdActivity.class);
			break;
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Unchecking writes false first; the following call then writes the current state either
		// way.
		if (buttonView.getId() == R.id.remember_passwd) {
			if (!isChecked) {
				AppConfig.rememberUser(false);
			}
			AppConfig.rememberUser(isChecked);
		} else {
			// Any other checkbox counts as auto-login: checking it also checks remember, and
			// auto-login is set true in both cases.
			if (isChecked) {
				rememberPasswd.setChecked(true);
			}
			AppConfig.autoLogin(true);
		}
	}

	@Override
	public void startLogin(String name, String passwd) {
		// The push type setting picks the id: "JPush" sends the JPush id, anything else the stored
		// XinGe id.
		if (AppConfig.getPushType().equals("JPush")) {
			UserManager
					.instance()
					.init(getHandler())
					.login(name, passwd,
							TextUtils.isEmpty(registrationID) ? JPushInterface
									.getRegistrationID(this) : registrationID);
		} else {
			UserManager
					.instance()
					.init(getHandler())
					.login(name, passwd,
							AppConfig.getXinGeId());
		}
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
	public void handleMessage(Message msg) {
		switch (msg.what)

		{
		case Constants.LOGIN_SUCCESS_CODE:
			login.setText("登录");
			login.setEnabled(true);
			MyLibApp.isLogin = true;
			// Saved whether or not remember was checked.
			AppConfig.setLoginData(name, password);
			// With no user object no task count is requested, so TASK_COUNT_SUCCESS never arrives
			// and the screen stays open.
			if (msg.obj != null) {
				User user = (User) msg.obj;
				// 强制下线
				if (user != null && !TextUtils.isEmpty(user.getLoginNotify())) {
					AlertDialog.Builder dialog = new AlertDialog.Builder(this);
					dialog.setTitle("重复登陆");
					dialog.setPositiveButton("确定",
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									TaskCountManager
											.instance()
											.init(getHandler())
											.getTaskCount(
													AppConfig.getLoginUser()
															.getID());
								}

							});
					dialog.setMessage(user.getLoginNotify());
					dialog.show();
				} else {
					TaskCountManager
							.instance()
							.init(getHandler())
							.getTaskCount(
									AppConfig.getLoginUser().getID());
				}
			}
			break;
		case Constants.LOGIN_DEFAULT_CODE:
			login.setText("登录");
			login.setEnabled(true);
			if (msg.obj != null) {
				// 没有收到服务器返回的deviceId
				if (msg.obj
						.equals("无法获取您的设备标识，请重试或与客服联系")) {
					// registerPush stores the XinGe id only in its callback, which then sends the
					// retry with that id.
					this.initPushId();
				} else {
					showToast((String) msg.obj);
				}
			} else {
				showToast("请求失败！");
			}
			break;
		case Constants.REQUEST_AUTH_TOEKN_RESULT:
			login.setText("登录");
			login.setEnabled(true);
			if (msg.obj != null) {
				showToast((String) msg.obj);
			} else {
				showToast("请求失败！");
			}
			break;
		case Constants.TASK_COUNT_SUCCESS:
			if (fromBook) {
				this.setResult(Activity.RESULT_OK);
				finish();
			} else {
				ActivityUtils.skipActivity(this, MainActivity.class);
				finish();
			}
			break;
		}

	}
	
	/**
	 * Registers with XGPush; on success it stores the id and calls startLogin with the fields'
	 * current text, while on failure nothing is retried.
	 */
	public void initPushId() {
		JPushInterface.init(this);
		XGPushManager.registerPush(this, new XGIOperateCallback() {
			@Override
			public void onSuccess(Object data, int flag) {
				LogUtils.e("腾讯推送串号------：" + data);
				AppConfig.setXinGeId((String)data);
				startLogin(userName.getText().toString(), passwd.getText()
						.toString());
			}

			@Override
			public void onFail(Object data, int errCode, String msg) {
			}
		});
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// Up navigation opens IndexActivity and finishes this screen.
		case android.R.id.home:
			ActivityUtils.skipActivity(this, IndexActivity.class);
			this.finish();
			break;
		}
		return super.onOptionsItemSelected(item);
	}
}
