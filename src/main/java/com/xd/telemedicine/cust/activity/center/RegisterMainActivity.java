/*
 * Drives registration through two taps and the handler. The code button checks the phone format,
 * asks the server whether the number is free, then requests a code, which is kept in entity.
 * Confirm checks the form locally in a fixed order and sends the registration; the reply either
 * finishes the screen or shows the server's message.
 */
package com.xd.telemedicine.cust.activity.center;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.xd.telemedicine.activity.MyActivity;
import com.xd.telemedicine.activity.business.UserManager;
import com.xd.telemedicine.bean.VerificationCodeEntify;
import com.xd.telemedicine.constant.Constants;
import com.xd.telemedicine.cust.R;
import com.xd.telemedicine.util.RegexUtils;

import java.text.ParseException;

/**
 * 注册界面：手机号未注册时发送验证码，验证码相符后提交注册
 */
public class RegisterMainActivity extends MyActivity implements View.OnClickListener {

	private EditText phone, captcha, name, idCard, passwd, confirmPassword;
	private TextView getCaptcha;
	private Button confirm;
	/**
	 * Holds the number a code was requested for; register compares the current field against it.
	 */
	private String phoneNum;
	/**
	 * Stays null until a code arrives, and register refuses to submit while it is null.
	 */
	private VerificationCodeEntify entity;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register_main_layout);
		phone = (EditText) findViewById(R.id.phone);
		captcha = (EditText) findViewById(R.id.captcha);
		name = (EditText) findViewById(R.id.patient_name);
		idCard = (EditText) findViewById(R.id.id_card);
		passwd = (EditText) findViewById(R.id.passwd);
		confirmPassword = (EditText) findViewById(R.id.confirm_password);
		getCaptcha = (TextView) findViewById(R.id.get_captcha);
		confirm = (Button) findViewById(R.id.confirm);
		getCaptcha.setOnClickListener(this);
		confirm.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.get_captcha:
			phoneNum = phone.getText().toString();
			if (!RegexUtils.checkMobile(phoneNum)) {
				showToast("您输入的手机号有误！");
				phone.requestFocus();
				break;
			}
			// Stays disabled until the verify success or either failure reply re-enables it, so
			// repeated taps cannot start overlapping requests.
			getCaptcha.setClickable(false);
			// 先确认手机号未注册（208），再发送验证码
			UserManager.instance().init(handler).checkPhoneNum(phoneNum);
			break;
		case R.id.confirm:
			register();
			break;
		}
	}

	private void register() {
		String card = idCard.getText().toString();
		// A non-empty result from IDCardValidate counts as an error, and a ParseException maps to
		// a fixed message. The text is shown only if the earlier checks pass.
		String cardError;
		try {
			cardError = RegexUtils.IDCardValidate(card);
		} catch (ParseException e) {
			cardError = "身份证号码有误！";
		}
		// 验证码只对获取它的手机号有效
		if (entity == null || !phone.getText().toString().equals(phoneNum)) {
			// For example, a code requested for number A followed by an edit of the field to
			// number B ends here, even when the code itself is right.
			showToast("请先获取验证码！");
		} else if (!captcha.getText().toString().equals(entity.getVerifyCode())) {
			showToast("验证码错误！");
			captcha.requestFocus();
		} else if (TextUtils.isEmpty(name.getText())) {
			showToast("请输入姓名！");
			name.requestFocus();
		} else if (!TextUtils.isEmpty(cardError)) {
			showToast(cardError);
			idCard.requestFocus();
		} else if (TextUtils.isEmpty(passwd.getText())) {
			showToast("请输入密码！");
			passwd.requestFocus();
		} else if (!passwd.getText().toString().equals(confirmPassword.getText().toString())) {
			showToast("两次密码输入不一致！");
			passwd.requestFocus();
		} else {
			// Progress opens here and closes on either registration reply.
			show();
			UserManager.instance().init(handler).regist(phoneNum, name.getText().toString(), card,
					passwd.getText().toString());
		}
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case Constants.CHECK_PHONE_NUM_SUCCESS: // 手机号可以注册
			// Step two of the code flow: the number is free, so the code is requested for the same
			// saved number.
			UserManager.instance().init(handler).requestVerify(phoneNum);
			break;
		case Constants.VERITY_SUCCESS_CODE: // 验证码已发送
			getCaptcha.setClickable(true);
			entity = UserManager.instance().getVerificationCode();
			showToast("获取验证码成功！");
			break;
		case Constants.CHECK_PHONE_NUM_FAILED: // 手机号已注册
		case Constants.VERITY_DEFAULT_CODE:
			// Both failures carry a message for display in msg.obj.
			getCaptcha.setClickable(true);
			showToast((String) msg.obj);
			break;
		case Constants.REGIST_SUCCESS_CODE: // 注册成功，回到登录界面
			dismiss();
			showToast("注册成功，请登录！");
			finish();
			break;
		case Constants.REGIST_DEFAULT_CODE:
			dismiss();
			showToast((String) msg.obj);
			break;
		default:
			break;
		}
	}
}
