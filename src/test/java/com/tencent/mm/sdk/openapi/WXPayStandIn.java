package com.tencent.mm.sdk.openapi;

/** Test helper: what the WeChat stand-in answers to a payment (0 paid, -2 cancelled, i.e. unpaid). */
public final class WXPayStandIn {

	private WXPayStandIn() {
	}

	public static void answer(int errCode) {
		WXAPIFactory.payErrCode = errCode;
	}
}
