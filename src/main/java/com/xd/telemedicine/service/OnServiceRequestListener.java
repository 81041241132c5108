package com.xd.telemedicine.service;

import com.lidroid.xutils.http.callback.RequestCallBack;

/**
 * WebService 请求回调，均在主线程中调用
 */
public interface OnServiceRequestListener {

	/**
	 * 请求成功，result 为按 TypeReference 解析后的数据
	 */
	void requestResult(int tag, String methodName, Object result);

	/**
	 * 请求失败，msg 为可显示给用户的提示
	 */
	void requestError(int tag, String methodName, Throwable error, String msg);

	/**
	 * 请求开始
	 */
	void requestProgress(int tag, String methodName, RequestCallBack<?> client);
}
