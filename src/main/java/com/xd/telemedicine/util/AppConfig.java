/*
 * Stores user settings and login state as key/value pairs in the private SharedPreferences file
 * TELEMEDICINE_CUSTOMER, through static typed helpers for strings, booleans, ints and longs.
 * setContext must run before any other accessor: every helper calls getSharedPreferences on the
 * static context and throws a NullPointerException while it is null. Each setter writes with
 * commit, which saves to disk before returning. Higher-level methods are built on these helpers,
 * such as storing the logged-in user as fastjson text and keeping total and per-day login
 * counters.
 */
package com.xd.telemedicine.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.text.TextUtils;
import android.text.format.DateUtils;

import com.alibaba.fastjson.JSON;
import com.xd.telemedicine.bean.User;

/**
 * 应用程序配置类：用于保存用户相关信息及设置
 * 
 */
public class AppConfig {

	public static final boolean IS_BETA_VERSION =
            false;

	/**
	 * This field is static, so whatever Context is stored stays reachable until setContext
	 * replaces it.
	 */
	private static Context c;

	public static void setContext(Context context) {
		c = context;
	}

	public static Context getContext(){
	    return c;
    }

	/**
	 * 字符串类型设置
	 * 
	 * @param key
	 * @param value
	 */
	public static void setStringConfig(String key, String value) {
		SharedPreferences settings = c.getSharedPreferences(
				"TELEMEDICINE_CUSTOMER", Context.MODE_PRIVATE);
		Editor editor = settings.edit();
		editor.putString(key, value);
		// commit writes synchronously, blocking the calling thread until the value is saved.
		editor.commit();
	}

	/**
	 * 字符串类型获取
	 * @param key
	 * @param defValue
	 * @return
	 */
	public static String getStringConfig(String key, String defValue) {
		SharedPreferences sharedPreferences = c.getSharedPreferences(
				"TELEMEDICINE_CUSTOMER", Context.MODE_PRIVATE);
		return sharedPreferences.getString(key, defValue);
	}

	/**
	 * 布尔类型设置
	 * @param key
	 * @param isTrue
	 */
	public static void setBooleanConfig(String key, boolean isTrue) {
		SharedPreferences settings = c.getSharedPreferences(
				"TELEMEDICINE_CUSTOMER", Context.MODE_PRIVATE);
		Editor editor = settings.edit();
		editor.putBoolean(key, isTrue);
		editor.commit();
	}

	/**
	 * 布尔类型获取
	 * @param key
	 * @param defValue
	 * @return
	 */
	public static boolean getBooleanConfig(String key, boolean defValue) {
		SharedPreferences sharedPreferences = c.getSharedPreferences(
				"TELEMEDICINE_CUSTOMER", Context.MODE_PRIVATE);
		return sharedPreferences.getBoolean(key, defValue);
	}

	/**
	 * 整型类型设置
	 * @param key
	 * @param value
	 */
	private static void setIntConfig(String key, int value) {
		SharedPreferences settings = c.getSharedPreferences(
				"TELEMEDICINE_CUSTOMER", Context.MODE_PRIVATE);
		Editor editor = settings.edit();
		editor.putInt(key, value);
		editor.commit();
	}

	/**
	 * 整型类型获取
	 * @param key
	 * @param defValue
	 * @return
	 */
	private static int getIntConfig(String key, int defValue) {
		SharedPreferences sharedPreferences = c.getSharedPreferences(
				"TELEMEDICINE_CUSTOMER", Context.MODE_PRIVATE);
		return sharedPreferences.getInt(key, defValue);
	}

	/**
	 * 长整型类型设置
	 * @param key
	 * @param value
	 */
	private static void setLongConfig(String key, long value) {
		SharedPreferences settings = c.getSharedPreferences(
				"TELEMEDICINE_CUSTOMER", Context.MODE_PRIVATE);
		Editor editor = settings.edit();
		editor.putLong(key, value);
		editor.commit();
	}

	/**
	 * 长整型类型获取
	 * @param key
	 * @param defValue
	 * @return
	 */
	private static long getLongConfig(String key, long defValue) {
		SharedPreferences sharedPreferences = c.getSharedPreferences(
				"TELEMEDICINE_CUSTOMER", Context.MODE_PRIVATE);
		return sharedPreferences.getLong(key, defValue);
	}
	
	/**
	 * 登录用户信息
	 * @param user
	 */
	public static void setLoginUser(User user) {
		setStringConfig("APP_LOGIN_USER", JSON.toJSONString(user));
	}

	/**
	 * 获取登录用户
	 * @return
	 */
	public static User getLoginUser() {
		// An empty string means no user has been saved, so this returns null before any
		// setLoginUser call. Otherwise the stored JSON is parsed back into a User.
		String userStr = getStringConfig("APP_LOGIN_USER", "");
		User user = null;
		if(!TextUtils.isEmpty(userStr)){
			user = JSON.parseObject(userStr, User.class);
		}
		return user;
	}

	/**
	 * 设置登录次数
	 */
	public static void setLoginCount() {
		// Reads the current total and writes it back one higher, so the first call stores 1.
		setIntConfig("LOGIN_COUNT", getLoginCount() + 1);
	}

	/**
	 * 获取登录次数
	 * @return
	 */
	public static int getLoginCount() {
		return getIntConfig("LOGIN_COUNT", 0);
	}

	/**
	 * Counts logins for the current day and changes stored state on every call. If the saved
	 * first-login time falls on today, the day count goes up by one and is returned; for example,
	 * a stored 2 becomes 3. Otherwise, including the default time of 0 before any login, the count
	 * resets to 1 and the current time is saved. Both branches go through setTodayLoginCount,
	 * which also increments the total LOGIN_COUNT.
	 */
	public static int getTodayLoginCount(){
		int todayLoginCount = getIntConfig("TODAY_LOGIN_COUNT", 0);
		if (DateUtils.isToday(getTodayFirstLoginDate())) {
			setTodayLoginCount(todayLoginCount + 1);
			return todayLoginCount + 1;
		} else {
			setTodayLoginCount(1);
			setTodayFirstLoginDate();
			return 1;
		}
	}

	public static long getTodayFirstLoginDate() {
		return getLongConfig("TODAY_FIRST_LOGIN_DATE", 0);
	}

	/**
	 * Also raises the lifetime login counter, so every call, including a reset to 1, adds one to
	 * LOGIN_COUNT.
	 */
	public static void setTodayLoginCount(int count) {
		setLoginCount();
		setIntConfig("TODAY_LOGIN_COUNT", count);
	}

	public static void setTodayFirstLoginDate(){
		// Stores the current wall-clock time in milliseconds, which getTodayLoginCount checks
		// against today with DateUtils.isToday.
		setLongConfig("TODAY_FIRST_LOGIN_DATE", System.currentTimeMillis());
	}

	/**
	 * 设置登录令牌
	 */
	public static void setAuthToken(String authToken) {
		setStringConfig("AUTH_TOKEN", authToken);
	}

	/**
	 * 获取登录令牌
	 */
	public static String getAuthToken() {
		// Returns an empty string, not null, when no token has been saved.
		return getStringConfig("AUTH_TOKEN", "");
	}

	/**
	 * 设置推送类型
	 */
	public static void setPushType(String pushType) {
		setStringConfig("PUSH_TYPE", pushType);
	}

	/**
	 * 获取推送类型
	 */
	public static String getPushType() {
		return getStringConfig("PUSH_TYPE", "");
	}


	/**
	 * 设置信鸽ID
	 */
	public static void setXinGeId(String XinGeId) {
		setStringConfig("XINGE_ID", XinGeId);
	}

	/**
	 * 获取信鸽ID
	 */
	public static String getXinGeId() {
		return getStringConfig("XINGE_ID", "");
	}


	/**
	 * 设置登录用户名和密码
	 * @param userName
	 * @param passwd
	 */
	public static void setLoginData(String userName, String passwd) {
		setStringConfig("APP_LOGIN_NAME", userName);
		setStringConfig("APP_LOGIN_PASSWD", passwd);
	}
	
	/**
	 * 获取登录用户名
	 * @return
	 */
	public static String getLoginName() {
		// The name and the password are read back separately, from the two keys that setLoginData
		// writes.
		return getStringConfig("APP_LOGIN_NAME", "");
	}

	/**
	 * 获取登录密码
	 * @return
	 */
	public static String getLoginPasswd() {
		return getStringConfig("APP_LOGIN_PASSWD", "");
	}

	/**
	 * 自动登录
	 * @param autoLogin
	 */
	public static void autoLogin(boolean autoLogin) {
		setBooleanConfig("APP_AUTO_LOGIN", autoLogin);
	}
	
	/**
	 * 是否自动登录
	 * @return
	 */
	public static boolean isAutoLogin() {
		// Returns false until autoLogin has stored a value.
		return getBooleanConfig("APP_AUTO_LOGIN", false);
	}
	
	/**
	 * 记住用户名
	 * @param sign
	 */
	public static void rememberUser(boolean sign) {
		setBooleanConfig("APP_REMEMBER_USER", sign);
	}
	
	/**
	 * 是否记住用户名
	 * @return
	 */
	public static boolean isRememberUser() {
		return getBooleanConfig("APP_REMEMBER_USER", false);
	}

	/**
	 * 获取定位城市
	 */
	public static String getLocationCity() {
		// Returns the fixed default city until setLocationCity saves one. getSelectCity uses the
		// same default under its own key.
		return getStringConfig("APP_LOCATION_CITY", "西安市");
	}

	/**
	 * 设置定位城市
	 * @param locationCity
	 */
	public static void setLocationCity(String locationCity) {
		setStringConfig("APP_LOCATION_CITY", locationCity);
	}


	/**
	 * 获取选择城市
	 */
	public static String getSelectCity() {
		return getStringConfig("APP_SELECT_CITY", "西安市");
	}

	/**
	 * 设置选择城市
	 * @param city
	 */
	public static void setSelectCity(String city) {
		setStringConfig("APP_SELECT_CITY", city);
	}

	/**
	 * 获取选择出诊时间
	 */
	public static String getSelectTime() {
		return getStringConfig("APP_SELECT_TIME", "");
	}

	/**
	 * 设置选择出诊时间
	 * @param time
	 */
	public static void setSelectTime(String time) {
		setStringConfig("APP_SELECT_TIME", time);
	}


    /**
     * 图像压缩尺寸
     * @param imageSize
     */
    public static void setImageSize(int imageSize) {
        setIntConfig("IMAGE_SIZE", imageSize);
    }

    public static int getImageSize(){
        // Returns 0 when no size has been saved.
        return getIntConfig("IMAGE_SIZE",0);
    }
	
}
