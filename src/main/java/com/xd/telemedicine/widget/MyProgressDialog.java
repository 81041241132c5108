/*
 * Progress dialog that stays open on outside touches and shows either a fixed loading message or
 * the caller's message.
 */
package com.xd.telemedicine.widget;

import android.app.ProgressDialog;
import android.content.Context;

public class MyProgressDialog extends ProgressDialog{

	public MyProgressDialog(Context context) {
		super(context);
		setCanceledOnTouchOutside(false);
		setMessage("数据加载中，请稍候...");
	}
	
	public MyProgressDialog(Context context,String msg) {
		super(context);
		setCanceledOnTouchOutside(false);
		setMessage(msg);
	}

}
