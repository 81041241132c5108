/*
 * Fetches task counts for a patient ID and keeps the latest result in a static field. The lazily
 * created singleton owns the service and an empty TaskCount. On a reply it stores the counts and
 * passes tag and data to the base class's sendData rather than to its own handler field. Errors
 * are ignored.
 */
package com.xd.telemedicine.activity.business;

import android.content.Context;
import android.os.Handler;

import com.xd.telemedicine.bean.TaskCount;
import com.xd.telemedicine.constant.Constants;
import com.xd.telemedicine.service.BaseDataManager;
import com.xd.telemedicine.service.count.TaskCountService;
import com.xd.telemedicine.service.count.TaskCountServiceImpl;

public class RefreshTaskCountManager extends BaseDataManager {
	private static TaskCountService taskService;
	private static RefreshTaskCountManager instance;
	private Handler handler;
	/**
	 * Static and shared; starts as an empty TaskCount and is replaced by every reply, including a
	 * null one.
	 */
	private static TaskCount taskCount;

	public static RefreshTaskCountManager instance() {
		if (instance == null) {
			instance = new RefreshTaskCountManager();
			taskService = new TaskCountServiceImpl();
			taskCount = new TaskCount();
		}
		return instance;
	}

	public RefreshTaskCountManager init(Handler handler) {
		this.handler = handler;
		return instance;
	}

	public void setTaskCount(TaskCount taskCount) {
		RefreshTaskCountManager.taskCount = taskCount;
	}

	public TaskCount getTaskCount() {
		return taskCount;
	}

	/**
	 * The int overload starts a request, while the no-argument getTaskCount returns the stored
	 * counts.
	 */
	public void getTaskCount(int PatientID) {
		taskService.getTaskCount(Constants.TASK_COUNT_RESULT, this, PatientID);
	}

	@Override
	public void setContext(Context context) {
		super.setContext(context);
	}

	@Override
	public void requestResult(int tag, String methodName, Object data) {
		switch (tag) {
		case Constants.TASK_COUNT_RESULT:
			// The counts are stored before sendData runs, so a receiver can read them through
			// getTaskCount.
			setTaskCount((TaskCount) data);
			sendData(tag, data);
			break;
		}
	}

	@Override
	public void requestError(int tag, String methodName, Throwable tr, String msg) {
		
	}

	@Override
	public void onDestroy() {
	}

}
