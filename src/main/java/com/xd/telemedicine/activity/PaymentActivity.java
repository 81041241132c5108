/*
 * Both ways of entering end in setOrder: a BookCure in the intent is used directly, otherwise a
 * detail request by payId answers later through handleMessage. setOrder stores the order, fills
 * the header and asks the server for the open payment methods, and that answer rebuilds one button
 * per method. A tap is routed by the button's text, and every route reads the order fields that
 * setOrder saved.
 */
package com.xd.telemedicine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xd.telemedicine.R;
import com.xd.telemedicine.RemittanceActivity;
import com.xd.telemedicine.activity.business.PaymentManager;
import com.xd.telemedicine.activity.cure.business.MyCureManager;
import com.xd.telemedicine.activity.pay.PhonePayActivity;
import com.xd.telemedicine.bean.BookCure;
import com.xd.telemedicine.bean.MyCureDetail;
import com.xd.telemedicine.bean.PhonePayMentInfo;
import com.xd.telemedicine.constant.Constants;
import com.xd.telemedicine.util.AppConfig;

/**
 * 订单支付：预约成功后（bookCure）或待付款订单（payId）。支付方式由服务器列出（211），
 * 微信支付结果由微信回调页 WXPayEntryActivity 向服务器查询，电话支付、银行汇款各有页面
 */
public class PaymentActivity extends MyActivity implements View.OnClickListener {

	private TextView number, expertName, payAmount;
	private LinearLayout payMethods;
	/**
	 * Filled only by setOrder. The WeChat, phone and remittance routes all read them.
	 */
	private String orderId, amt, expert;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.payment_layout);
		number = (TextView) findViewById(R.id.number);
		expertName = (TextView) findViewById(R.id.expert_name);
		payAmount = (TextView) findViewById(R.id.pay_amount);
		payMethods = (LinearLayout) findViewById(R.id.pay_methods);
		BookCure bookCure = (BookCure) getIntent().getSerializableExtra("bookCure");
		if (bookCure != null) {
			setOrder(bookCure.getDiagonseID(), bookCure.getAmt(), bookCure.getExpertName());
		} else {
			// 待付款订单：先取订单详情（79）
			MyCureManager.instance().init(handler).myCureDetail(getIntent().getIntExtra("payId", 0));
		}
	}

	/**
	 * Displays the order (for example, amt "200" shows ￥200元) and then asks for the payment
	 * methods, so the buttons always come after an order is known.
	 */
	private void setOrder(String orderId, String amt, String expert) {
		this.orderId = orderId;
		this.amt = amt;
		this.expert = expert;
		number.setText(orderId);
		expertName.setText(expert);
		payAmount.setText("￥" + amt + "元");
		PaymentManager.instance().init(handler).payFunctionStatus();
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case Constants.SHOW_PROGRESS_DIALOG:
			show();
			break;
		case Constants.CLOSE_PROGRESS_DIALOG:
			dismiss();
			break;
		// 订单详情
		case Constants.MYCURE_DETAIL_SUCCESS:
			MyCureDetail detail = (MyCureDetail) msg.obj;
			setOrder(detail.getID(), detail.getAmt(), detail.getExpertName());
			break;
		// 服务器开通的支付方式，每种一个按钮
		case Constants.PAY_FUNCTION_STATUS:
			// Cleared first so that a repeated answer does not add a second set of buttons.
			payMethods.removeAllViews();
			// Each label is a method name from the server. onClick matches on that text, so a name
			// must contain 微信, 电话 or 汇款 for its button to do anything.
			for (String name : (String[]) msg.obj) {
				Button button = new Button(this);
				button.setText(name);
				button.setOnClickListener(this);
				payMethods.addView(button);
			}
			break;
		// 微信预支付单已生成：记下订单号和金额，供微信回调页查询支付结果并显示
		case Constants.WX_PAY_ORDER_SUCCESS:
			// commit() writes synchronously, so the values are stored before the callback page
			// starts and reads them.
			getSharedPreferences("WX_PAY_PREFS", Context.MODE_PRIVATE).edit()
					.putString("WX_PAY_ORDER_ID", orderId)
					.putString("WX_PAY_AMOUNT", amt).commit();
			// 微信支付完成后回到本应用的回调页（包名.wxapi.WXPayEntryActivity）
			Intent intent = new Intent();
			intent.setClassName(this, getPackageName() + ".wxapi.WXPayEntryActivity");
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		// Checked in this order by substring. A label containing none of the keywords is ignored.
		String name = ((Button) v).getText().toString();
		if (name.contains("微信")) {
			PaymentManager.instance().init(handler).wxPayOrder(orderId);
		} else if (name.contains("电话")) {
			PhonePayMentInfo info = new PhonePayMentInfo();
			// Needs a logged-in user. The patient id is the login user's id as text.
			info.setPatientID(String.valueOf(AppConfig.getLoginUser().getID()));
			info.setOrderId(orderId);
			info.setOrderAmt(amt);
			info.setDescription("远程会诊：" + expert);
			Intent intent = new Intent(this, PhonePayActivity.class);
			intent.putExtra("data", info);
			startActivity(intent);
		} else if (name.contains("汇款")) {
			Intent intent = new Intent(this, RemittanceActivity.class);
			// parseInt throws NumberFormatException unless orderId is a plain integer.
			intent.putExtra("orderID", Integer.parseInt(orderId));
			startActivity(intent);
		}
	}
}
