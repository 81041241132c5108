/*
 * Resets a forgotten password in two steps. A tap on get_captcha checks the phone number and asks
 * UserManager to send a verification code. A tap on confirm checks the form and submits the phone,
 * the new password and the code. Result codes come back to handleMessage; when a code has been
 * sent, it starts a one-second Timer whose ticks go through myHandler to show a countdown on the
 * get_captcha text. A successful reset closes the screen.
 */
package com.xd.telemedicine.cust.activity.center;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.format.Time;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.lidroid.xutils.ViewUtils;
import com.xd.telemedicine.activity.MyActivity;
import com.xd.telemedicine.activity.business.UserManager;
import com.xd.telemedicine.bean.VerificationCodeEntify;
import com.xd.telemedicine.constant.Constants;
import com.xd.telemedicine.cust.R;
import com.xd.telemedicine.util.RegexUtils;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 找回密码界面
 *
 */
public class RetrievePasswdActivity extends MyActivity implements View.OnClickListener {

	
	private EditText phone, passwd, confirmPassword, captcha;
	private Button confirm;
	private TextView getCaptcha;
	private String phoneNum,code;
	private String password,confirmPasswd;
	private String verifyCode;
	private VerificationCodeEntify entity;
	private Time time;
	/**
	 * Drives the resend countdown. A new Timer is made for each sent code, and myHandler cancels
	 * it when the count reaches 0.
	 */
	private Timer timer;

	/**
	 * Seconds left before another code can be requested. It is reset to 60 each time a code is
	 * sent, and the timer task counts it down.
	 */
	private int countdown = 60;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.retrieve_passwd_layout);
		ViewUtils.inject(this);
		entity = new VerificationCodeEntify();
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
		phone = (EditText) findViewById(R.id.phone);
		passwd = (EditText) findViewById(R.id.passwd);
		confirmPassword = (EditText) findViewById(R.id.confirm_password);
		captcha = (EditText) findViewById(R.id.captcha);
		getCaptcha = (TextView) findViewById(R.id.get_captcha);
		confirm = (Button) findViewById(R.id.confirm);
		
		getCaptcha.setOnClickListener(this);
		confirm.setOnClickListener(this);
		
	}
	
	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.confirm://重置密码
			
			// Values are read at tap time. Here the phone is only checked for being empty; the
			// mobile-number pattern is checked only on get_captcha.
			phoneNum = phone.getText().toString();
			verifyCode = captcha.getText().toString();
			
			if (TextUtils.isEmpty(phoneNum)) {
				showToast("请输入手机号码！");
				phone.requestFocus();
				break;
			}
			if (TextUtils.isEmpty(verifyCode)) {
				showToast("请输入验证码！");
				captcha.requestFocus();
				break;
			}
			if (TextUtils.isEmpty(passwd.getText())) {
				showToast("您输入密码！");
				passwd.requestFocus();
				break;
			}
			// A mismatch clears both password fields, so the user retypes both rather than fixing
			// one against the other.
			if (!passwd.getText().toString().equals(confirmPassword.getText().toString())) {
				showToast("两次密码输入不一致！");
				passwd.setText("");
				confirmPassword.setText("");
				passwd.requestFocus();
				break;
			}
			UserManager.instance().init(handler).retrievePassword(phoneNum, passwd.getText().toString(),verifyCode);
			break;
		case R.id.get_captcha:
			
			// Blocked before validation so repeated taps cannot send several code requests. The
			// invalid-number branch below turns it back on, and so do the sent, failed and
			// reset-failed replies.
			getCaptcha.setClickable(false);
			
			phoneNum = phone.getText().toString();
			
			if (!RegexUtils.checkMobile(phoneNum)) {
				showToast("您输入的手机号有误！");
				phone.requestFocus();
				getCaptcha.setClickable(true);
				break;
			}
			UserManager.instance().init(handler).requestVerify(phoneNum);
			break;
		default:
			break;
		}
	}
	
	
	
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case Constants.RETRIEVE_PASSWORD_SUCCESS_CODE://找回密码成功
			showToast("找回密码成功！");
			finish();
			break;
		case Constants.VERITY_SUCCESS_CODE:
			getCaptcha.setClickable(true);
			showToast("获取验证码成功！");
			// The countdown starts only once the code has been reported sent. setEnabled(false)
			// keeps the view disabled until myHandler sees 0.
			entity = UserManager.instance().getVerificationCode();
			countdown = 60;
			getCaptcha.setEnabled(false);
			timer = new Timer();
			timer.schedule(new TimerTask() {
				@Override
				public void run() {
					// Runs on the Timer thread, so the count is handed to the main thread as the
					// message code. The post-decrement sends 60 first, then 59, and so on, one
					// value per second.
					myHandler.sendEmptyMessage(countdown--);
				}
			}, 0, 1000);
			break;
		case Constants.VERITY_DEFAULT_CODE:
			getCaptcha.setClickable(true);
			showToast("获取验证码失败！");
			break;
		case Constants.RETRIEVE_PASSWORD_DEFAULT_CODE:
			getCaptcha.setClickable(true);
			// obj is cast straight to String, so this reply must carry its failure text in obj.
			showToast((String)msg.obj);
			break;
		case Constants.CLOSE_PROGRESS_DIALOG:
			dismiss();
			break;
		case Constants.SHOW_PROGRESS_DIALOG:
			show();
			break;
		default:
			break;
		}
	}
	
	private Handler myHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// 0 ends the countdown: the label is restored, the view is re-enabled and the timer is
			// stopped. Any other value, e.g. 42, is shown as "42秒".
			if (msg.what == 0) {
				getCaptcha.setEnabled(true);
				getCaptcha.setText("获取验证码");
				timer.cancel();
			} else {
				getCaptcha.setText(msg.what + "秒");
			}
		};
	};
}
