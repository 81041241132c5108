/*
 * Shows the user's invoice details and lets them edit existing data or add new data on the same
 * form. onCreate requests the bill message and, when none are cached, the bill types.
 * handleMessage then shows the change button or the add button depending on whether a contact name
 * came back. Either button makes the form editable and reveals submit, which validates the input
 * and sends it through UserManager. A RESULT_OK from the change screen with the matching request
 * code closes this screen as well.
 */
package com.xd.telemedicine.cust.activity.center;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import cn.jpush.android.api.JPushInterface;

import com.xd.telemedicine.activity.MyActivity;
import com.xd.telemedicine.activity.business.UserManager;
import com.xd.telemedicine.bean.BillMessageEntify;
import com.xd.telemedicine.constant.Constants;
import com.xd.telemedicine.cust.R;
import com.xd.telemedicine.util.RegexUtils;

/**
 * 
 * @Description:发票信息activity
 */
public class InvoiceInformationActivity extends MyActivity implements
		View.OnClickListener {
	private InvoiceInfoDataView invoiceView;
	private BillMessageEntify billMeEntify;
	private Button change, addData, submit;
	private boolean isAdd;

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
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.invoice_info_layout);
		invoiceView = (InvoiceInfoDataView) this.findViewById(R.id.invoice_view);
		change = (Button) this.findViewById(R.id.change);
		addData = (Button) this.findViewById(R.id.add_data);
		submit = (Button) this.findViewById(R.id.submit);
		change.setOnClickListener(this);
		addData.setOnClickListener(this);
		submit.setOnClickListener(this);
		UserManager.instance().setContext(this);
		// Paired with dismiss() at the start of handleMessage, which runs for every reply.
		show();
		UserManager.instance().init(handler).requestBillMessage();
		// Bill types are fetched only when the cache is empty; otherwise the spinner is filled
		// right away from the cache.
		if (UserManager.instance().getBillTypes().size() == 0) {
			UserManager.instance().init(handler).requestBillType();
		} else {
			invoiceView.upLoadBillType();
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 102: request code of the invoice change screen
		if (resultCode == RESULT_OK && requestCode == Constants.CHANGE_REQUEST_CODE) {
			this.finish();
		}
	}

	private void submit() {
		billMeEntify = invoiceView.getBillChange();
		// Unlike the change screen, this one requires the invoice title; checks stop at the first
		// failure.
		if (billMeEntify.getBillTitle().equals("")) {
			showToast("请输入发票抬头");
		} else if (billMeEntify.getBillName().equals("")) {
			showToast("请输入联系人");
		} else if (billMeEntify.getBillPhone().equals("")) {
			showToast("请输入联系电话！");
		} else if (billMeEntify.getBillType().equals("")) {
			showToast("请选择发票类型！");
		} else if (billMeEntify.getBillAddress().equals("")) {
			showToast("请输入发票地址！");
		} else if (!RegexUtils.checkMobile(billMeEntify.getBillPhone())
				&& !RegexUtils.checkPhone(billMeEntify.getBillPhone())) {
			// Rejected only when the phone number matches neither the mobile nor the landline
			// pattern.
			showToast("您输入的联系电话有误！");
		} else {
			// Closed by dismiss() when the change reply reaches handleMessage.
			show();
			UserManager
					.instance()
					.init(handler)
					.changeBillMessage(billMeEntify.getID(),
							billMeEntify.getBillName(),
							billMeEntify.getBillPhone(),
							billMeEntify.getBillType(),
							billMeEntify.getBillAddress(),
							billMeEntify.getBillTitle());
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.change) {
			// isDataEmpty(true) runs first and hides submit, so the lines after it must show the
			// form and submit again and hide the change button itself.
			isAdd = false;
			isDataEmpty(true);
			invoiceView.change(true);
			invoiceView.setVisibility(View.VISIBLE);
			submit.setVisibility(View.VISIBLE);
			change.setVisibility(View.GONE);
		} else if (v.getId() == R.id.add_data) {
			// isDataEmpty(false) shows addData, so the line after it hides that button again once
			// the form and submit are visible.
			isAdd = true;
			invoiceView.change(true);
			isDataEmpty(false);
			invoiceView.setVisibility(View.VISIBLE);
			submit.setVisibility(View.VISIBLE);
			addData.setVisibility(View.GONE);
		} else {
			// Any other clicked view is treated as submit.
			submit();
		}
	}

	/**
	 * Passing true shows change and hides addData and submit; passing false hides change and shows
	 * addData, leaving submit as it was. handleMessage passes true when a bill message with a
	 * contact name exists.
	 */
	private void isDataEmpty(boolean isEmpty) {
		if (isEmpty) {
			addData.setVisibility(View.GONE);
			change.setVisibility(View.VISIBLE);
			submit.setVisibility(View.GONE);
		} else {
			change.setVisibility(View.GONE);
			addData.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void handleMessage(Message msg) {
		dismiss();
		switch (msg.what) {
		case Constants.GETBILLMESSAGE_SUCCESS_CODE: // bill message loaded
			// A bill message counts as present only when it is non-null and has a non-empty
			// contact name; for example, a cached entity with an empty name gets the no-info toast
			// and the add button.
			if (UserManager.instance().getBillMessage() != null
					&& !TextUtils.isEmpty(UserManager.instance()
							.getBillMessage().getBillName())) {
				invoiceView.setVisibility(View.VISIBLE);
				invoiceView.upLoadData();
				isDataEmpty(true);
			} else {
				showToast("暂无发票信息！！");
				isDataEmpty(false);
			}
			break;
		case Constants.GETBILLMESSAGE_DEFAULT_CODE: // bill message load failed
			showToast("获取发票信息失败,请稍后再试...");
			break;
		case Constants.CHANGEBILLMESSAGE_SUCCESS_CODE: // bill message changed
			showToast("修改成功！");
			// Caches the entity built at submit, then hides submit and shows the change button.
			UserManager.instance().setBillMessage(billMeEntify);
			isDataEmpty(true);
			break;
		case Constants.CHANGEBILLMESSAGE_DEFAULT_CODE: // bill message change failed
			showToast("修改发票信息失败！");
			break;
		case Constants.GETBILLTYPE_SUCCESS_CODE: // bill types loaded
			// Fills the spinner once the requested types have been cached.
			invoiceView.upLoadBillType();
			break;
		default:
			break;
		}
	}

}
