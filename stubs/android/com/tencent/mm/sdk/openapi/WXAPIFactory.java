// Stand-in for the WeChat pay SDK's WXAPIFactory (billing). There is no WeChat here, so no payment is
// ever made: handleIntent answers every intent with a payment answer (type 5) whose errCode is
// "cancelled by the user" (-2), i.e. unpaid. Whether an order is paid is the server's record alone.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseResp;

public class WXAPIFactory {

	public static IWXAPI createWXAPI(Context context, String appId) {
		return new IWXAPI() {
			@Override
			public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
				BaseResp resp = new BaseResp() {
					@Override
					public int getType() {
						return 5;
					}
				};
				resp.errCode = -2;
				handler.onResp(resp);
				return true;
			}
		};
	}
}
