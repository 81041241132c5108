// Stand-in for xUtils' LogUtils: logs through android.util.Log, tagged with the calling class, method
// and line.
package com.lidroid.xutils.util;

import android.util.Log;

public class LogUtils {

	public static void e(String content) {
		StackTraceElement caller = new Throwable().getStackTrace()[1];
		String className = caller.getClassName();
		Log.e(className.substring(className.lastIndexOf('.') + 1) + "." + caller.getMethodName()
				+ "(L:" + caller.getLineNumber() + ")", content);
	}
}
