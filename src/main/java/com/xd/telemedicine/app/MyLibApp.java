/*
 * Sets the shared AppConfig context and a default image loader configuration at process start, and
 * keeps the login flag in a static field that starts false.
 */
package com.xd.telemedicine.app;

import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.xd.telemedicine.util.AppConfig;

/**
 * 公共库 Application：设置全局 Context，初始化图片加载器，保存登录状态
 */
public class MyLibApp extends Application {

	public static boolean isLogin;

	public static boolean isLogin() {
		return isLogin;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		AppConfig.setContext(this);
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
	}
}
