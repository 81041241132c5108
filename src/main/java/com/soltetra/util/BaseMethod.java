/*
 * Small helpers for the call screen: formatting a call duration and showing a short toast.
 */
package com.soltetra.util;

import android.content.Context;
import android.widget.Toast;

/*
 * 通话界面共用的小方法
 */
public class BaseMethod {
	/*
	 * 通话时长显示，如 65 秒 -> 00:01:05
	 */
	public static String getTimeShowString(int seconds) {
		// Hours do not wrap into days, so 90000 seconds gives 25:00:00.
		return String.format("%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
	}

	public static void showToast(String str, Context context) {
		Toast.makeText(context, str, Toast.LENGTH_SHORT).show();
	}
}
