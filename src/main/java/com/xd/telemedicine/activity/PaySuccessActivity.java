/*
 * Shows the paid order's number and amount from the intent extras. The button starts whatever
 * activity answers the returnMain action and then closes this page.
 */
package com.xd.telemedicine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.xd.telemedicine.R;

/**
 * 支付成功：显示订单号（number）和金额（Amt），按钮回到我的主页
 */
public class PaySuccessActivity extends MyActivity implements View.OnClickListener {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_success_layout);
		((TextView) findViewById(R.id.number)).setText(getIntent().getStringExtra("number"));
		((TextView) findViewById(R.id.pay_amount)).setText("￥" + getIntent().getStringExtra("Amt") + "元");
		findViewById(R.id.ToMain).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		startActivity(new Intent("returnMain"));
		// Finishing after starting the main page keeps this success page off the back stack.
		finish();
	}

	@Override
	public void handleMessage(Message msg) {
	}
}
