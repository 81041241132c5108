/*
 * Handles Tencent XG push callbacks. A pass-through message whose custom JSON has a Command of
 * "Logout" sends the user to the login screen with the message content. A clicked notification is
 * routed by the MessageType in its custom JSON: 0 opens the cure screen, and 1 or 2 opens the info
 * message screen. The callbacks for registration, display, unregistration and tags do nothing,
 * except that the delete-tag callback stores the context. JSON failures are reported to Bugly.
 */
package com.xd.telemedicine.cust.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;
import com.tencent.bugly.crashreport.CrashReport;
import com.xd.telemedicine.activity.info.InfoMsgActivity;
import com.xd.telemedicine.cust.activity.LoginActivity;
import com.xd.telemedicine.cust.activity.cure.MyCureActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 腾讯信鸽推送
 */
public class XGCustCommandReceiver extends XGPushBaseReceiver {

	private Context context;

	private String data;
	
	//强制退出用的
	private String customContent;
	
	public XGCustCommandReceiver() {

	}

	// 注册的回调
	@Override
	public void onRegisterResult(Context context, int errorCode,
			XGPushRegisterResult message) {

	}

	// 消息透传的回调
	@Override
	public void onTextMessage(Context context, XGPushTextMessage message) {
		String text = "收到消息:" + message.toString();

		this.context = context;
		
		String content = message.getContent();
		
		customContent = message.getCustomContent();
		
		// A null or empty custom content skips parsing, and has() lets a message without Command
		// pass quietly rather than throw.
		if(customContent != null && customContent.length() != 0){
			try {
				JSONObject jsonObj = new JSONObject(customContent);
				
				if(jsonObj.has("Command")){
					String command = jsonObj.getString("Command");
					
					if(command.equals("Logout")){
						Intent i = new Intent(context, LoginActivity.class);
						Bundle bundle = new Bundle();
						bundle.putString("outlineContent", content);
						// Uses the same flags as the JPush path: a new task because a receiver's
						// context is not an activity, and CLEAR_TOP to drop screens above login.
						i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
						i.putExtras(bundle);
						context.startActivity(i);
					}
				}
			}catch(JSONException e){
				CrashReport.postCatchedException(e);
			}
		}
	}

	// 通知展示的回调
	@Override
	public void onNotifactionShowedResult(Context context,
			XGPushShowedResult message) {

	}

	// 通知点击的回调

	@Override
	public void onNotifactionClickedResult(Context context,
			XGPushClickedResult message) {
		this.context = context;
		message.getContent();
		data = message.getCustomContent();
		try {
			// Type 0 opens the cure screen and types 1 or 2 the info screen; any other value opens
			// nothing. Unlike the JPush receiver, no extras are passed to the opened screen.
			int type = new JSONObject(data).getInt("MessageType");
			switch (type) {
			case 0: {
				Intent i = new Intent(context, MyCureActivity.class);
				// Each branch starts its screen in a new task and clears any screens above an
				// existing copy of it.
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_CLEAR_TOP);

				context.startActivity(i);
			}
				break;
			case 1: {

				// 信息提醒
				Intent i = new Intent(context, InfoMsgActivity.class);
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_CLEAR_TOP);

				context.startActivity(i);
			}
				break;
			case 2: {

				// 信息提醒
				Intent i = new Intent(context, InfoMsgActivity.class);
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_CLEAR_TOP);

				context.startActivity(i);
			}
				break;

			default:
				break;
			}
		} catch (JSONException e) {
			CrashReport.postCatchedException(e);
		}
	}

	// 反注册的回调
	@Override
	public void onUnregisterResult(Context context, int errorCode) {

	}

	// 设置标签的回调
	@Override
	public void onSetTagResult(Context context, int errorCode, String tagName) {

	}

	// 删除标签的回调
	@Override
	public void onDeleteTagResult(Context context, int errorCode, String tagName) {
		this.context = context;

	}
}
