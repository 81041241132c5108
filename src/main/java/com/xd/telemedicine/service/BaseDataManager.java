/*
 * Base for data managers: it holds the context used for broadcasts and the latest request client,
 * and leaves result, error and destroy handling to subclasses.
 */
package com.xd.telemedicine.service;

import android.content.Context;
import android.content.Intent;

import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.Serializable;

/**
 * 数据管理基类：请求结果经 handler 或全局广播 MANAGER_UPDATA_RECEIVER（TAG、DATA）交给界面
 */
public abstract class BaseDataManager implements OnServiceRequestListener {

	protected Context context;
	protected RequestCallBack<?> client;

	public void setContext(Context context) {
		this.context = context;
	}

	/**
	 * 广播数据；未设置 context 时不发送
	 */
	public void sendData(int tag, Object data) {
		if (context == null) {
			return;
		}
		Intent intent = new Intent("MANAGER_UPDATA_RECEIVER");
		intent.putExtra("TAG", tag);
		// Data that is not Serializable is left out, so receivers get only the TAG extra.
		if (data instanceof Serializable) {
			intent.putExtra("DATA", (Serializable) data);
		}
		context.sendBroadcast(intent);
	}

	@Override
	public void requestProgress(int tag, String methodName, RequestCallBack<?> client) {
		// Only the most recent client is kept; each new request replaces it.
		this.client = client;
	}

	public abstract void onDestroy();
}
