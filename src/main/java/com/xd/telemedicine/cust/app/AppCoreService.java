/*
 * Service that refuses binding by returning null from onBind. It holds a nested static
 * BroadcastReceiver that sorts incoming JPush intents by action into message, notification and
 * notification-opened branches.
 */
package com.xd.telemedicine.cust.app;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import cn.jpush.android.api.JPushInterface;

public class AppCoreService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	/**
	 * Declared static so it can be registered as a receiver without an enclosing service instance.
	 */
	public static class CommandReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			intent.getExtras();
			if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {

			} else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {

			} else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
				
			}
		}
	}
}
