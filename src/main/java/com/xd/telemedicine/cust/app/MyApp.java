/*
 * Runs the shared library setup first, then records itself as the static instance and sets
 * AppContext. Activities registered with addActivity are all finished together by exit.
 */
package com.xd.telemedicine.cust.app;

import android.app.Activity;

import com.xd.telemedicine.app.MyLibApp;
import com.xd.telemedicine.cust.util.AppContext;

import java.util.LinkedList;
import java.util.List;

/**
 * 患者端 Application：保存打开的 Activity，exit() 时全部关闭
 */
public class MyApp extends MyLibApp {

	private static MyApp instance;
	private List<Activity> activities = new LinkedList<Activity>();

	public static MyApp getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// getInstance returns null until this line has run.
		instance = this;
		AppContext.setContext(this);
	}

	public void addActivity(Activity activity) {
		activities.add(activity);
	}

	public void exit() {
		for (Activity activity : activities) {
			activity.finish();
		}
		activities.clear();
	}
}
