// Stand-in for the JPush push service SDK: hands out a registration id made once per install and kept
// in SharedPreferences, and delivers nothing. The action and extra names are the stand-in's own (each
// constant's qualified name); a test can send such a broadcast itself.
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class JPushInterface {

	public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.api.JPushInterface.ACTION_REGISTRATION_ID";
	public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.api.JPushInterface.ACTION_MESSAGE_RECEIVED";
	public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.api.JPushInterface.ACTION_NOTIFICATION_RECEIVED";
	public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.api.JPushInterface.ACTION_NOTIFICATION_OPENED";
	public static final String ACTION_RICHPUSH_CALLBACK = "cn.jpush.android.api.JPushInterface.ACTION_RICHPUSH_CALLBACK";
	public static final String ACTION_CONNECTION_CHANGE = "cn.jpush.android.api.JPushInterface.ACTION_CONNECTION_CHANGE";

	public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.api.JPushInterface.EXTRA_REGISTRATION_ID";
	public static final String EXTRA_MESSAGE = "cn.jpush.android.api.JPushInterface.EXTRA_MESSAGE";
	public static final String EXTRA_CONTENT_TYPE = "cn.jpush.android.api.JPushInterface.EXTRA_CONTENT_TYPE";
	public static final String EXTRA_EXTRA = "cn.jpush.android.api.JPushInterface.EXTRA_EXTRA";
	public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.api.JPushInterface.EXTRA_NOTIFICATION_ID";
	public static final String EXTRA_CONNECTION_CHANGE = "cn.jpush.android.api.JPushInterface.EXTRA_CONNECTION_CHANGE";

	public static void init(Context context) {
	}

	public static String getRegistrationID(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("jpush_stand_in", Context.MODE_PRIVATE);
		String id = prefs.getString("registration_id", null);
		if (id == null) {
			id = UUID.randomUUID().toString().replace("-", "");
			prefs.edit().putString("registration_id", id).apply();
		}
		return id;
	}

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}
}
