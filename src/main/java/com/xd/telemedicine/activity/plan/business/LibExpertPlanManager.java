/*
 * A process-wide singleton that fetches a doctor's plan list through LibPlanService and caches it
 * in static lists. Callers call setContext to reset the cache and init to bind their handler, then
 * request a list or more. requestResult replaces the cache on a refresh, appends on a load-more,
 * and posts PLAN_LIS_SUCCESS with the raw batch. Both callbacks first post CLOSE_PROGRESS_DIALOG,
 * and errors become toasts.
 */
package com.xd.telemedicine.activity.plan.business;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import com.xd.telemedicine.bean.PlanListEntity;
import com.xd.telemedicine.constant.Constants;
import com.xd.telemedicine.service.BaseDataManager;
import com.xd.telemedicine.service.plan.LibPlanService;
import com.xd.telemedicine.service.plan.LibPlanServiceImpl;
import com.xd.telemedicine.util.AppConfig;

import java.util.ArrayList;
import java.util.List;

public class LibExpertPlanManager extends BaseDataManager {

	private static LibExpertPlanManager instance;
	
	private Handler handler;
	
	private static LibPlanService planService;
	
	/**
	 * Static, so every user of the singleton sees the same cached plans.
	 */
	private static List<PlanListEntity> planList;
	
	private static List<PlanListEntity> autoPlanList;
	
	private Activity activity;
	
	public static LibExpertPlanManager instance() {
		// The first call creates the instance together with the service and both lists.
		if (instance == null) {
			instance = new LibExpertPlanManager();
			planService = new LibPlanServiceImpl();
			planList = new ArrayList<PlanListEntity>();
			autoPlanList = new ArrayList<PlanListEntity>();
		}

		return instance;
	}
	
	@Override
	public void setContext(Context context) {
		super.setContext(context);
		// Both lists start fresh whenever a screen sets the context.
		planList = new ArrayList<PlanListEntity>();
		autoPlanList =  new ArrayList<PlanListEntity>();
	}
	
	
	
	/**
	 * Returns the singleton so calls can chain; each call replaces the previous handler and
	 * activity.
	 */
	public LibExpertPlanManager init(Handler handler, Activity activity) {
		this.handler = handler;
		this.activity = activity;
		return instance;
	}
	
	
	public void setPlanList(List<PlanListEntity> planList) {
		LibExpertPlanManager.planList = planList;
	}
	
	
	public List<PlanListEntity> getPlanList() {
		return planList;
	}
	
	
	public void setAutoPlanList(List<PlanListEntity> autoPlanList) {
		LibExpertPlanManager.autoPlanList = autoPlanList;
	}
	
	
	public List<PlanListEntity> getAutoPlanList() {
		return autoPlanList;
	}
	
	
	public void planArrangList(String userId) {
		planService.planArrangList(Constants.PLAN_LIS_RESULT, this, userId, 0, "0");	
	}
	
	
	public void planArrangMoreList(String userId) {
		// Sends 1 and the ID of the last cached plan, or "0" when the cache is empty; with three
		// cached plans, the third plan's ID is sent.
		planService.planArrangMoreList(Constants.PLAN_LIS_MORE_RESULT, this, userId, 1, planList.size() == 0 ? "0" : planList.get(planList.size()-1).getID());
	}

	@Override
	public void requestResult(int tag, String methodName, Object result) {
		
		// The close message is posted for every result before the tag is checked.
		if(handler != null){
			handler.sendMessage(handler.obtainMessage(Constants.CLOSE_PROGRESS_DIALOG));
		}
		
		switch (tag) {
		case Constants.PLAN_LIS_RESULT:
			// An empty batch leaves the previous list in place.
			if (((List<PlanListEntity>) result).size() != 0) {
				setPlanList(((List<PlanListEntity>) result));
			}
			// The message carries the fetched batch rather than the cache, so the screen can tell
			// when a batch was empty.
			handler.sendMessage(handler.obtainMessage(
					Constants.PLAN_LIS_SUCCESS, result));
			break;
		case Constants.PLAN_LIS_MORE_RESULT:
			if (((List<PlanListEntity>) result).size() != 0) {
				// Appends to the current list, which the adapter also holds.
				planList.addAll(((List<PlanListEntity>) result));
			}
			handler.sendMessage(handler.obtainMessage(
					Constants.PLAN_LIS_SUCCESS, result));
			break;
		default:
			break;
		}
		
	}

	@Override
	public void requestError(int tag, String methodName, Throwable error,
			String msg) {

		if(handler != null){
			handler.sendMessage(handler.obtainMessage(Constants.CLOSE_PROGRESS_DIALOG));
		}
		
		switch (tag) {
		// Failures of the plan list (154, 156) and of tag 159 show the message as a toast.
		case Constants.PLAN_LIS_RESULT:
		case Constants.PLAN_LIS_MORE_RESULT:
		case Constants.APPLICATION_TEMPLATE_RESULT:
			Toast.makeText(AppConfig.getContext(), msg, Toast.LENGTH_SHORT).show();
			break;
		}
	}

	@Override
	public void onDestroy() {
		
		
	}
	
	

}
