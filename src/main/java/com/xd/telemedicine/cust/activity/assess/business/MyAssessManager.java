/*
 * Lazily created singleton that sends assessment requests through MyAssessService and handles
 * their callbacks. It keeps the pending-assessment list in a static field: a refresh replaces the
 * list, and a load-more appends to it and uses its last ID as the paging cursor. For submission,
 * init must first supply the handler. That handler receives the show and close progress messages
 * and the success or failure code, while list results go out through sendData instead.
 */
package com.xd.telemedicine.cust.activity.assess.business;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.lidroid.xutils.http.callback.RequestCallBack;
import com.xd.telemedicine.bean.AssessListEntity;
import com.xd.telemedicine.constant.Constants;
import com.xd.telemedicine.cust.bean.AddAssessEntity;
import com.xd.telemedicine.cust.service.assess.MyAssessService;
import com.xd.telemedicine.service.BaseDataManager;
import com.xd.telemedicine.util.AppConfig;

import java.util.ArrayList;
import java.util.List;

public class MyAssessManager extends BaseDataManager {
	/**
	 * Created on the first instance call together with the service and the empty list, so those
	 * static fields are valid only after that call.
	 */
	private static MyAssessManager instance;
	private static MyAssessService service;
	private static List<AssessListEntity> assessList;
	private Handler handler;
	private Activity activity;

	public static MyAssessManager instance() {
		if (instance == null) {
			instance = new MyAssessManager();
			service = new MyAssessService();
			assessList = new ArrayList<AssessListEntity>();
		}

		return instance;
	}

	@Override
	public void setContext(Context context) {
		super.setContext(context);
		this.activity = (Activity) context;
	}

	/**
	 * 设置handler
	 */
	public MyAssessManager init(Handler handler) {
		this.handler = handler;
		return instance;
	}

	public void requestRefreshWaitAssess() {
		// A refresh always asks from cursor "0"; the last argument is the login user's type plus
		// one.
		service.refreshWaitAssess(Constants.REQUEST_REFRESH_WAITASSESS_RESULT, this, AppConfig.getLoginUser().getID(), "0",
				AppConfig.getLoginUser().getType() + 1);
	}

	public void requestLoadmoreWaitAssess() {
		// With an empty list the cursor falls back to "0", the same as a refresh; otherwise it is
		// the ID of the last loaded entry.
		service.loadmoreWaitAssess(Constants.REQUEST_LOADMORE_WAITASSESS_RESULT, this, AppConfig.getLoginUser().getID(),
				assessList.size() == 0 ? "0" : assessList.get(assessList.size() - 1).getID(), AppConfig.getLoginUser()
						.getType() + 1);
	}

	public List<AssessListEntity> getWaitAssessList() {
		return assessList;
	}

	public void setWaitAssessList(List<AssessListEntity> assessList) {
		MyAssessManager.assessList = assessList;
	}

	/**
	 * @方法描述：提交用户评价
	 */
	public void submitAssess(AddAssessEntity entity) {
		// 6666：显示进度框
		handler.sendMessage(handler.obtainMessage(Constants.SHOW_PROGRESS_DIALOG));
		service.submitAssess(Constants.SUBMIT_ASSESS_RESULT, this, entity);
	}

	@Override
	public void onDestroy() {
	}

	@Override
	public void requestResult(int tag, String methodName, Object result) {
		// 4444：关闭进度框
		if (handler != null) {
			handler.sendMessage(handler.obtainMessage(Constants.CLOSE_PROGRESS_DIALOG));
		}
		// The close message goes out first for every tag, so the dialog is dismissed before the
		// result is handled.
		switch (tag) {
		case Constants.REQUEST_REFRESH_WAITASSESS_RESULT: // 刷新待评价列表
			// A null refresh result keeps the old list, but sendData still forwards the null.
			if (result != null) {
				setWaitAssessList((List<AssessListEntity>) result);
			}
			sendData(Constants.REQUEST_REFRESH_WAITASSESS_SUCCESS, result);
			
			break;
		case Constants.REQUEST_LOADMORE_WAITASSESS_RESULT: // 加载更多待评价列表
			// Appending here moves the next load-more cursor to the last new entry. A null
			// result counts as an empty page.
			if (result == null) {
				result = new ArrayList<AssessListEntity>();
			}
			assessList.addAll((List<AssessListEntity>) result);
			sendData(Constants.REQUEST_LOADMORE_WAITASSESS_SUCCESS, result);
			break;
		case Constants.SUBMIT_ASSESS_RESULT: // 提交评价
			// Any result under this tag counts as success, and its content is not checked.
			handler.sendMessage(handler.obtainMessage(Constants.SUBMIT_ASSESS_SUCCESS));
			break;
		}
	}

	@Override
	public void requestProgress(int tag, String methodName, RequestCallBack<?> client) {
		// Keeps the in-flight request callback in the inherited client field.
		this.client = client;
	}

	@Override
	public void requestError(int tag, String methodName, Throwable error, String msg) {
		if (handler != null) {
			handler.sendMessage(handler.obtainMessage(Constants.CLOSE_PROGRESS_DIALOG));
		}
		// Only a failed submit is reported to the handler; refresh and load-more errors only close
		// the dialog.
		switch (tag) {
		case Constants.SUBMIT_ASSESS_RESULT: // 提交评价失败
			handler.sendMessage(handler.obtainMessage(Constants.SUBMIT_ASSESS_FAIL));
			break;

		}
	}
}
