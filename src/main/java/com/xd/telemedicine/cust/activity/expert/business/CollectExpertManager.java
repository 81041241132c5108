/*
 * Singleton that sends requests to collect an expert, or to cancel that, through
 * CollectExpertService and turns the asynchronous answers into Handler messages. Callers take the
 * shared object from instance(), register their Handler with init(), then call collectExpert or
 * cancelCollectExpert. The service answers through requestResult or requestError, and those
 * methods pick the message by request tag. The Handler is held on the one shared instance, so the
 * last caller of init receives every later result.
 */
package com.xd.telemedicine.cust.activity.expert.business;

import android.os.Handler;

import com.lidroid.xutils.util.LogUtils;
import com.xd.telemedicine.constant.Constants;
import com.xd.telemedicine.service.BaseDataManager;
import com.xd.telemedicine.service.expert.CollectExpertService;

public class CollectExpertManager extends BaseDataManager {
	
	private static CollectExpertManager instance;
	
	private Handler handler;
	
	private static CollectExpertService collectExpertService;
	
	private static String collectedState;
	
	/**
	 * The manager and the shared service are created together, on the first call only; later calls
	 * return the same object.
	 */
	public static CollectExpertManager instance(){
		if(instance == null){
			instance = new CollectExpertManager();
			
			collectExpertService = new CollectExpertService();
		}
		return instance;
	}
	
	/**
	 * Returns the shared instance so calls can chain, e.g. instance().init(h).collectExpert(...);
	 * init must run before any answer arrives, because both callbacks read handler.
	 */
	public CollectExpertManager init(Handler handler){
		this.handler = handler;
		return instance;
	}
	
	// add CollectExpert
	/*
	 * peopleID : ID of the collecting user
	 * expertID : ID of the expert
	 * peopleType : type of the collected target
	 */
	public void collectExpert(int peopleID,int expertID,int peopleType){
		collectExpertService.collectExpert(Constants.COLLECT_EXPERT_REQUEST, this, peopleID, expertID,peopleType);
	}


	// cancel collecting an expert
	public void cancelCollectExpert(int peopleID,int expertID,int peopleType){
		collectExpertService.cancelCollectExpert(Constants.CANCEL_COLLECT_EXPERT_REQUEST, this, peopleID, expertID,peopleType);
	}

	@Override
	public void onDestroy() {
		
	}

	@Override
	public void requestResult(int tag, String methodName, Object result) {
		
		// The two checks are independent, and a tag that matches neither sends no message. The
		// result object is never read, so any answer counts as success.
		if(tag == Constants.COLLECT_EXPERT_REQUEST){
			handler.sendMessage(handler.obtainMessage(Constants.COLLECT_EXPERT_SUCCESS));
			LogUtils.e("收藏专家成功 : " +"");
		}
		if(tag == Constants.CANCEL_COLLECT_EXPERT_REQUEST){
			handler.sendMessage(handler.obtainMessage(Constants.CANCEL_COLLECT_EXPERT_SUCCESS));
			LogUtils.e("取消收藏专家成功 : " +"");
		}
	}

	/**
	 * Failures are logged and post 44444 to the handler.
	 */
	@Override
	public void requestError(int tag, String methodName,
			Throwable error, String msg) {
		// The message is sent before the tag checks, so the Handler hears of every failed request,
		// even one with an unknown tag.
		handler.sendMessage(handler.obtainMessage(Constants.REQUEST_EXCEPTION));
		if(tag == Constants.COLLECT_EXPERT_REQUEST){
			LogUtils.e("收藏专家失败 : " + msg);
		}
		if(tag == Constants.CANCEL_COLLECT_EXPERT_REQUEST){
			LogUtils.e("取消收藏专家失败 : " + msg);
		}
	}

}
