/*
 * Two static helpers: one gives the external storage root as a path string, and one opens the
 * install prompt for an APK file.
 */
package com.xd.telemedicine.cust.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import java.io.File;

/**
 * 患者端工具：存储路径与安装包打开
 */
public class AppTools {

	/**
	 * 外部存储根目录，以 / 结尾
	 */
	public static String getSDPATH() {
		return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
	}

	/**
	 * 打开安装包进行安装
	 */
	public static void openFile(Context context, File file) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// Starting an activity from a context that is not an Activity requires a new task, so this
		// flag is needed in that case.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
		context.startActivity(intent);
	}
}
