package com.xd.telemedicine.widget.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * 拨打客服电话：shows the message with the service number; confirming calls it.
 */
public class CustomerServiceDialog {

	private String phoneNum;
	private String message;
	private Activity activity;

	public CustomerServiceDialog(String phoneNum, String message, Activity activity) {
		this.phoneNum = phoneNum;
		this.message = message;
		this.activity = activity;
	}

	public void show() {
		new AlertDialog.Builder(activity)
				.setTitle(phoneNum)
				.setMessage(message)
				.setPositiveButton("拨打", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						activity.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNum)));
					}
				})
				.setNegativeButton("取消", null)
				.create().show();
	}
}
