/*
 * Receives JPush broadcasts and acts on two of them, chosen by action. A custom message whose
 * extra JSON carries a Command of "Logout" opens the login screen in a new task and passes the
 * message text along as outlineContent. A tapped notification whose extra JSON has MessageType 1
 * or 2 opens the info message screen with all the push extras. JSON errors on either path are
 * reported to Bugly as caught exceptions rather than escaping the receiver.
 */
package com.xd.telemedicine.cust.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.tencent.bugly.crashreport.CrashReport;
import com.xd.telemedicine.activity.info.InfoMsgActivity;
import com.xd.telemedicine.cust.activity.LoginActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *  极光推送接收
 */
public class CustCommandReceiver extends BroadcastReceiver {
	
	private String logOut;
	
	private String data;
	
    @Override
    public void onReceive(Context context, Intent intent) {
    	
    	Bundle bundle = intent.getExtras();
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
        } 
        else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())){//透传消息
        	bundle.getString(JPushInterface.EXTRA_MESSAGE);
        	
        	bundle.getString(JPushInterface.EXTRA_CONTENT_TYPE);
        	
        	String outlineContent = bundle.getString(JPushInterface.EXTRA_MESSAGE);
        	
        	logOut = bundle.getString(JPushInterface.EXTRA_EXTRA);
        
        	try {
				// The extra must be a JSON object with a Command key; getString throws
				// JSONException if the key is absent, and the catch below reports it.
				JSONObject dataObj = new JSONObject(logOut);
				String command = dataObj.getString("Command");
				
				//强制退出
				if(command.equals("Logout")){
					Intent i = new Intent(context, LoginActivity.class);
					Bundle bundles = new Bundle();
					bundles.putString("outlineContent", outlineContent);
					// NEW_TASK is needed to start an activity from a receiver's context, and
					// CLEAR_TOP drops any screens above an existing login screen.
					i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
					i.putExtras(bundles);
					context.startActivity(i);
				}
			} catch (JSONException e) {
				CrashReport.postCatchedException(e);
			}
        }
		else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {// 通知
			bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
			bundle.getString(JPushInterface.EXTRA_MESSAGE);
        }
        else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {// 通知打开
            data = bundle.getString(JPushInterface.EXTRA_EXTRA);
            try {
            	// getInt throws if MessageType is missing or not numeric. Types other than 1 and 2
            	// fall to default and open nothing.
            	int type = new JSONObject(data).getInt("MessageType");
            	switch (type) {
            	case 1:{
            		//信息提醒
            		Intent i = new Intent(context, InfoMsgActivity.class);
                    // Forwards the whole push bundle so the opened screen can read the same
                    // extras.
                    i.putExtras(bundle);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    
                    context.startActivity(i);
            	}	
            		break;
            	case 2:{
            		
            		//信息提醒
            		Intent i = new Intent(context, InfoMsgActivity.class);
                    i.putExtras(bundle);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    
                    context.startActivity(i);
            	}	
            		break;
            	default:
            		break;
				}
            }catch(JSONException e){
            	CrashReport.postCatchedException(e);
            }
        }
        else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {

        }
        else if(JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())){
        	  intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
        }
    }
}
