package com.xd.telemedicine.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * 界面跳转
 */
public class ActivityUtils {

	public static void skipActivity(Activity activity, Class<?> cls) {
		skipActivity(activity, new Intent(activity, cls));
	}

	public static void skipActivity(Activity activity, Class<?> cls, Bundle bundle) {
		Intent intent = new Intent(activity, cls);
		intent.putExtras(bundle);
		skipActivity(activity, intent);
	}

	public static void skipActivity(Activity activity, Intent intent) {
		activity.startActivity(intent);
	}

	public static void skipActivityForResult(Activity activity, Class<?> cls, int requestCode) {
		activity.startActivityForResult(new Intent(activity, cls), requestCode);
	}
}
