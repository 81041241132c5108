// Stand-in for the WeChat SDK's BaseResp (billing): the answer handed to IWXAPIEventHandler.onResp.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {

	/** 0 is success; -2 is "cancelled by the user". */
	public int errCode;

	/** The command the answer is for; 5 is a payment. */
	public abstract int getType();
}
