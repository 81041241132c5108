/*
 * Runs the phone-payment form for one order: the order arrives as the "data" extra, is shown and
 * prefilled, and the patient's stored bank account is queried through userManager. handleMessage
 * fills the form from that account when the query succeeds. onClick validates every field, saves
 * the account and sends the payment request through PaymentManager. Later messages close the
 * progress, show a success dialog, and return to the main screen. The shared info object is
 * replaced in initView, completed in handleMessage, and overwritten from the form in onClick.
 */
package com.xd.telemedicine.activity.pay;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.bugly.crashreport.CrashReport;
import com.xd.telemedicine.R;
import com.xd.telemedicine.activity.MyActivity;
import com.xd.telemedicine.activity.business.PaymentManager;
import com.xd.telemedicine.activity.business.UserManager;
import com.xd.telemedicine.bean.PhonePayMentInfo;
import com.xd.telemedicine.constant.Constants;
import com.xd.telemedicine.util.AppConfig;
import com.xd.telemedicine.util.RegexUtils;

import java.io.Serializable;
import java.text.ParseException;

public class PhonePayActivity extends MyActivity implements View.OnClickListener {
	
	private UserManager userManager;
	private EditText cardNoEditText;
	private EditText identificationIDText;
	private EditText identificationNameText;
	private EditText bankAddressText;
	private TextView payAmtTextView;
	private TextView orderIdTextView;
	private EditText phoneNoEditText;
	private TextView desTextView;
	private Button payBtn;
	/**
	 * The payment record shared by all callbacks; the form values copied into it in onClick are
	 * what gets saved and sent.
	 */
	private PhonePayMentInfo info = new PhonePayMentInfo();
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.phone_payment);
		// userManager is bound to this activity's handler before initView starts the account
		// query, so that query's outcome comes to handleMessage.
		userManager = UserManager.instance().init(getHandler());
		initView();
	}

	private void initView() {
		Serializable data = getIntent().getSerializableExtra("data");
		orderIdTextView = (TextView)findViewById(R.id.tv_orderId);
		cardNoEditText = (EditText)findViewById(R.id.et_cardNo);
		phoneNoEditText = (EditText)findViewById(R.id.et_phoneNo);
		payAmtTextView = (TextView)findViewById(R.id.tv_payAmt);
		desTextView = (TextView)findViewById(R.id.tv_description);
		identificationIDText = (EditText)findViewById(R.id.et_identificationID);
		identificationNameText = (EditText)findViewById(R.id.et_identificationName);
		bankAddressText = (EditText)findViewById(R.id.et_bankAddress);
		payBtn = (Button)findViewById(R.id.btn_pay);
		payBtn.setOnClickListener(this);
		// Without a "data" extra, info stays empty and the fields keep their layout defaults.
		if (data != null) {
			info = (PhonePayMentInfo)data;
			// The stored account is read back through getPhonePayInfo when
			// QUERY_USER_BAND_INFO_SUCCESS arrives.
			userManager.getUserAccountInfo((info.getPatientID()));
			orderIdTextView.setText(info.getOrderId());
			payAmtTextView.setText(info.getOrderAmt());
			desTextView.setText(info.getDescription());
			// The phone field shows the logged-in user's number until the account query supplies a
			// bound mobile number.
			phoneNoEditText.setText(AppConfig.getLoginUser().getPhoneNum());
			identificationIDText.setText(info.getIDCardNo());
			identificationNameText.setText(info.getIDCardName());
			bankAddressText.setText(info.getBankAddress());
		}
	}

	@Override
	public void handleMessage(Message msg) {
		switch(msg.what) {
		case Constants.QUERY_USER_BAND_INFO_SUCCESS:
			// With a stored account, its mobile and account numbers replace those in info; without
			// one, only the mobile falls back to the login phone and the account number stays as
			// it was. All five fields are then refilled from info, so the ID values from the extra
			// are kept.
			PhonePayMentInfo accountInfo = userManager.getPhonePayInfo();
			if (accountInfo != null) {
				info.setMobileNo(accountInfo.getMobileNo());
				info.setAccountNo(accountInfo.getAccountNo());
			} else {
				info.setMobileNo(AppConfig.getLoginUser().getPhoneNum());
			}
			cardNoEditText.setText(info.getAccountNo());
			phoneNoEditText.setText(info.getMobileNo());
			identificationIDText.setText(info.getIDCardNo());
			identificationNameText.setText(info.getIDCardName());
			bankAddressText.setText(info.getBankAddress());
			break;
		case Constants.PHONE_PAYMENT_SUCCESS:
			dismiss();
			showDialog();
			break;
		// Posted by PaymentManager on every failure; closes the progress.
		case Constants.CLOSE_PROGRESS_DIALOG:
			dismiss();
			break;
		// Reached from the success dialog's button; opening the "returnMain" action and finishing
		// keeps this paid form off the back stack.
		case Constants.RETURN_TO_MAIN_ACTIVITY:
			Intent intent = new Intent("returnMain");
			startActivity(intent);
			finish();
			break;
		}
	}

	public void showDialog() {
		new AlertDialog.Builder(PhonePayActivity.this).setTitle("消息").setMessage
				("请求电话支付成功，请等待接听支付电话")
				.setPositiveButton(getResources().getString(R.string.dialog_confirm),
						new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
						// Navigation goes through the handler, so the RETURN_TO_MAIN_ACTIVITY case
						// in handleMessage does the screen change.
						getHandler().sendEmptyMessage(Constants.RETURN_TO_MAIN_ACTIVITY);
					}
				}).create().show();
	}

	@Override
	public void onClick(View v) {
		// Checks run in a fixed order: card empty, card format, phone, ID empty, ID validity, ID
		// length, holder name, bank address. Only the first failing check shows its toast.
		String accountNo = cardNoEditText.getText().toString();
		String phoneNo = phoneNoEditText.getText().toString();
		if (TextUtils.isEmpty(accountNo)) {
			showToast("银行卡号不能为空");
		} else {
			if (!RegexUtils.checkBankCard(accountNo) ) {
				showToast("请输入正确的银行卡号");
			} else {
				if (TextUtils.isEmpty(phoneNo)) {
					showToast("手机号号不能为空");
				}
				if (!RegexUtils.checkMobile(phoneNo)) {
					showToast("请输入正确的手机号");
				} else {
					String identificationID = identificationIDText.getText().toString();
					String identificationName = identificationNameText.getText().toString();
					String bankAddress = bankAddressText.getText().toString();
					if (TextUtils.isEmpty(identificationID)) {
						showToast("身份证号不能为空");
					} else {
						try {
							// An empty string means the ID passed; any other string is the error
							// to show. A ParseException is reported to Bugly and treated as an
							// invalid birthday.
							String error = RegexUtils.IDCardValidate(identificationID);
							if (!error.equals("")) {
								showToast(error);
								return;
							}
						} catch (ParseException e) {
							CrashReport.postCatchedException(e);
							showToast("身份证生日无效");
							return;
						}
						// This runs after IDCardValidate, so only 18-character numbers go on even
						// if the validator accepted another length.
						if (18 != identificationID.length()) {
							showToast("请输入18位身份证号");
						} else if (TextUtils.isEmpty(identificationName)) {
							showToast("身份证持有人姓名不能为空");
						} else if (TextUtils.isEmpty(bankAddress)) {
							showToast("开户银行地址不能为空");
						} else {
							// The progress shown here is closed when message 204 or 4444 arrives.
							show();
							// Form values are copied into info before both calls, so the saved
							// account and the payment request carry the same data.
							info.setIDCardNo(identificationID);
							info.setIDCardName(identificationName);
							info.setBankAddress(bankAddress);
							info.setAccountNo(accountNo);
							info.setMobileNo(phoneNo);
							userManager.saveUserAccountInfo(info);
							PaymentManager.instance().init(getHandler()).phonePayRequest(info);
						}
					}
				}
			}
		}
	}
}
