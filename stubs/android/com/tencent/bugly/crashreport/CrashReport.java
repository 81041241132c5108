// Stand-in for the Bugly crash-report service: caught exceptions are logged, not sent anywhere.
package com.tencent.bugly.crashreport;

import android.util.Log;

public class CrashReport {

	public static void postCatchedException(Throwable thr) {
		Log.e("CrashReport", "caught exception", thr);
	}
}
