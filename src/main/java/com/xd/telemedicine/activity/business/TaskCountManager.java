/*
 * Keeps the parent's request logic and cached counts and changes only how results leave. sendData
 * posts to the handler from init under tag + 1, so a result with tag 10 arrives as what 11.
 */
package com.xd.telemedicine.activity.business;

import android.os.Handler;

/**
 * 待办数量：与 RefreshTaskCountManager 共用请求与缓存的数量，结果以 42 发给 handler 而非广播
 */
public class TaskCountManager extends RefreshTaskCountManager {
	private static TaskCountManager instance;
	private Handler handler;

	public static TaskCountManager instance() {
		if (instance == null) {
			// 先建立共用的 service 与初始数量
			RefreshTaskCountManager.instance();
			instance = new TaskCountManager();
		}
		return instance;
	}

	@Override
	public TaskCountManager init(Handler handler) {
		// Must be called before any result arrives, since sendData reads this handler.
		this.handler = handler;
		return instance;
	}

	@Override
	public void sendData(int tag, Object data) {
		handler.sendMessage(handler.obtainMessage(tag + 1, data));
	}
}
