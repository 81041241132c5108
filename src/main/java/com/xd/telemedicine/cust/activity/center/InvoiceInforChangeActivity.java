/*
 * Edit-only screen for invoice details. It makes the shared form editable, prefills it from the
 * cached bill message, validates on confirm, and sends the change through UserManager. Replies
 * arrive in handleMessage: on success the submitted entity is stored in UserManager, RESULT_OK is
 * returned and the screen closes, while a bill-type reply fills the spinner.
 */
package com.xd.telemedicine.cust.activity.center;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import cn.jpush.android.api.JPushInterface;

import com.xd.telemedicine.activity.MyActivity;
import com.xd.telemedicine.activity.business.UserManager;
import com.xd.telemedicine.bean.BillMessageEntify;
import com.xd.telemedicine.constant.Constants;
import com.xd.telemedicine.cust.R;
import com.xd.telemedicine.util.RegexUtils;

/**
 * 
 * @Description:修改发票信息activity
 */
public class InvoiceInforChangeActivity extends MyActivity implements
		View.OnClickListener {
	private InvoiceInfoDataView invoiceView;
	private LinearLayout groupView;
	private Button confirm;
	private BillMessageEntify billMeEntify;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.invoice_info_change_layout);
		invoiceView = (InvoiceInfoDataView) this.findViewById(R.id.invoice_view);
		groupView = (LinearLayout) this.findViewById(R.id.group_view);
		confirm = (Button) this.findViewById(R.id.confirm);
		confirm.setOnClickListener(this);
		invoiceView.change(true);
		// UserManager gets this activity as its context before any request is made.
		UserManager.instance().setContext(this);
		// Bill types are requested only when the cache is empty; message 70 then fills the
		// spinner. Cached types fill it now.
		if (UserManager.instance().getBillTypes().size() == 0) {
			UserManager.instance().init(handler).requestBillType();
		} else {
			invoiceView.upLoadBillType();
		}
		// Prefills the form from whatever bill message UserManager already holds.
		invoiceView.upLoadData();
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
		// Kept in a field so handleMessage can cache this same entity when the change succeeds.
		billMeEntify = invoiceView.getBillChange();
		// Checks stop at the first empty required field; the invoice title is not required on this
		// screen.
		if (billMeEntify.getBillName().equals("")) {
			showToast("请输入联系人！");
		} else if (billMeEntify.getBillPhone().equals("")) {
			showToast("请输入联系电话！");
		} else if (billMeEntify.getBillType().equals("")) {
			showToast("请选择发票类型！");
		} else if (billMeEntify.getBillAddress().equals("")) {
			showToast("请输入发票地址！");
		} else if (!RegexUtils.checkMobile(billMeEntify.getBillPhone())
				&& !RegexUtils.checkPhone(billMeEntify.getBillPhone())) {
			// A phone number passes if either the mobile or the landline pattern matches, and is
			// rejected only when both fail.
			showToast("您输入的联系电话有误！");
		} else {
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
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case Constants.CHANGEBILLMESSAGE_SUCCESS_CODE: // bill message changed
			showToast("修改成功！");
			// The cached entity is the one built at the most recent confirm click.
			UserManager.instance().setBillMessage(billMeEntify);
			// RESULT_OK tells the caller the change was saved; InvoiceInformationActivity closes
			// itself when it receives this.
			this.setResult(RESULT_OK);
			this.finish();
			break;
		case Constants.CHANGEBILLMESSAGE_DEFAULT_CODE: // bill message change failed
			showToast("修改发票信息失败！");
			break;
		case Constants.GETBILLTYPE_SUCCESS_CODE: // bill types loaded
			invoiceView.upLoadBillType();
			break;
		default:
			break;
		}
	}

}
