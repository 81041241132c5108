package com.xd.telemedicine.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.xd.telemedicine.bean.TelemedicineQREntity;
import com.xd.telemedicine.constant.Constants;

import java.io.File;

/**
 * 常用工具
 */
public class AppTools {

	private static DisplayImageOptions options;

	public static boolean isNetworkConnected(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public static boolean checkNetworkAvailable(Context context) {
		return isNetworkConnected(context);
	}

	/**
	 * 文件扩展名（不含点），没有时为 ""
	 */
	public static String getFileExtension(String path) {
		int dot = path.lastIndexOf('.');
		return dot < 0 || dot < path.lastIndexOf('/') ? "" : path.substring(dot + 1);
	}

	public static DisplayImageOptions getDisplayImageOptions() {
		if (options == null) {
			options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();
		}
		return options;
	}

	/**
	 * 解析二维码内容 {"IsDoctor":0|1,"UserId":n}，无法识别时返回 null
	 */
	public static TelemedicineQREntity getQRData(String data) {
		try {
			JSONObject json = JSON.parseObject(data);
			if (json == null || !json.containsKey("IsDoctor") || !json.containsKey("UserId")) {
				return null;
			}
			return json.toJavaObject(TelemedicineQREntity.class);
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Uri 对应的文件路径
	 */
	public static String getAbsolutePath(Context context, Uri uri) {
		if (uri == null) {
			return null;
		}
		if ("file".equals(uri.getScheme())) {
			return uri.getPath();
		}
		Cursor cursor = context.getContentResolver().query(uri,
				new String[] { MediaStore.Images.Media.DATA }, null, null, null);
		if (cursor == null) {
			return null;
		}
		try {
			return cursor.moveToFirst() ? cursor.getString(0) : null;
		} finally {
			cursor.close();
		}
	}

	/**
	 * 打开相机拍照（请求码 98），返回照片保存路径
	 */
	public static String getCapturePath(Activity activity) {
		File dir = getDCIMPath();
		dir.mkdirs();
		File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
		activity.startActivityForResult(intent, Constants.CAMERA_REQUEST_CODE);
		return file.getAbsolutePath();
	}

	public static File getDCIMPath() {
		return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
	}
}
