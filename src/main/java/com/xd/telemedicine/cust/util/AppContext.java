package com.xd.telemedicine.cust.util;

import android.content.Context;

/**
 * APP全局环境
 */
public class AppContext {

	/**
	 * 全局 Context
	 */
	private static Context c;

	/**
	 * 设置全局 Context
	 * @param context
	 */
	public static void setContext(Context context) {
		// Must be called before getContext is used; until then it returns null.
		c = context;
	}

	/**
	 * 获取全局 Context
	 * @return
	 */
	public static Context getContext() {
		// Returns whatever was last set, or null if setContext never ran.
		return c;
	}
}
