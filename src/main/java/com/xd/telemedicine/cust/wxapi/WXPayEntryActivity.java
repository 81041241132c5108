/*
 * Receives WeChat SDK callbacks after a payment and confirms the order with the server before it
 * opens the success screen. onCreate and onNewIntent pass the intent to the SDK, which calls
 * onResp. For a payment response, the order ID saved in the WX_PAY_PREFS preferences is sent to
 * PaymentManager, which is given this activity's handler, and the outcome arrives in
 * handleMessage. On success the saved ID and amount go to PaySuccessActivity; on the close-dialog
 * message the activity just finishes.
 */
package com.xd.telemedicine.cust.wxapi;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.xd.telemedicine.activity.MyActivity;
import com.xd.telemedicine.activity.PaySuccessActivity;
import com.xd.telemedicine.activity.business.PaymentManager;
import com.xd.telemedicine.constant.Constants;
import com.xd.telemedicine.util.ActivityUtils;
import com.xd.telemedicine.util.StringUtils;
import com.xd.telemedicine.widget.MyProgressDialog;

public class WXPayEntryActivity extends MyActivity implements
		IWXAPIEventHandler {

	private static final String TAG = "WXPayEntryActivity";

	private IWXAPI api;
	private MyProgressDialog dialog;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
		api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent makes later getIntent calls return this new intent rather than the one that
		// first started the activity.
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		Log.d(TAG, "onPayFinish, errCode = " + resp.errCode);
		// 5：微信支付回调
		if (resp.getType() == 5) {
			SharedPreferences settings = getSharedPreferences("WX_PAY_PREFS", Context.MODE_PRIVATE);
			// If the stored ID is empty, no status query is made and the progress dialog stays
			// hidden.
			String wxPayOrderId = settings.getString("WX_PAY_ORDER_ID", "");
			if (!StringUtils.isEmpty(wxPayOrderId)) {
				this.show();
				PaymentManager.instance().init(handler).wxPayStatus(wxPayOrderId);
			}
		}
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case Constants.WX_PAY_ORDER_STATUS_SUCCESS://微信支付状态查询成功
			SharedPreferences settings = getSharedPreferences("WX_PAY_PREFS", Context.MODE_PRIVATE);
			String wxPayOrderId = settings.getString("WX_PAY_ORDER_ID", "");
			String wxPayAmount = settings.getString("WX_PAY_AMOUNT", "");
			Bundle bundle = new Bundle();
			// The keys number and Amt are what this bundle hands to PaySuccessActivity; the amount
			// is an empty string if it was never stored.
			bundle.putString("number", wxPayOrderId);
			bundle.putString("Amt", wxPayAmount);
			this.dismiss();
			ActivityUtils.skipActivity(this, PaySuccessActivity.class, bundle);
			this.finish();
			break;
		case Constants.CLOSE_PROGRESS_DIALOG://处理获取信息失败
			this.dismiss();
			this.finish();
			break;
		default:
			break;
		}
	}
	
	@Override
	public void show() {
		if (!progressDialog.isShowing()) {
			progressDialog.show();
		}
	}
	
	@Override
	public void dismiss() {
		if (progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

}
