/*
 * Holds static call state shared across the call screens: the screen's context, the signed-in call
 * user's id and name, and the current session. It also exposes a lazily created singleton.
 */
package com.soltetra.bussinesscenter;

import android.content.Context;

/*
 * 通话业务中心：保存当前登录的通话用户、当前会话和界面上下文
 */
public class BussinessCenter {
	// 当前显示通话界面的上下文
	public static Context mContext;
	public static int selfUserId;
	public static String selfUserName;
	// 当前会话（来电请求），拒绝后清空
	public static Object sessionItem;
	private static BussinessCenter mBussinessCenter;

	/**
	 * Creates the instance on the first call and returns that same object afterwards. The static
	 * fields do not depend on it.
	 */
	public static BussinessCenter getBussinessCenter() {
		if (mBussinessCenter == null) {
			mBussinessCenter = new BussinessCenter();
		}
		return mBussinessCenter;
	}

	/*
	 * 停止来电铃声。本应用来电时不播放铃声，故无可停止
	 */
	public void stopSessionMusic() {
	}
}
