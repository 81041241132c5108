/*
 * Sends requests to collect or un-collect an expert and reports success to a Handler. The lazily
 * created singleton holds a static CollectExpertService, and init must set the handler before any
 * reply arrives, since requestResult posts to it. Each request carries its own tag constant, so
 * the shared callbacks can tell which request finished.
 */
package com.xd.telemedicine.activity.business;

import android.os.Handler;

import com.lidroid.xutils.util.LogUtils;
import com.xd.telemedicine.constant.Constants;
import com.xd.telemedicine.service.BaseDataManager;
import com.xd.telemedicine.service.expert.CollectExpertService;

public class CollectExpertManager extends BaseDataManager{

	private static CollectExpertService collectExpertService ;
	private static CollectExpertManager instance;
	private Handler handler;

	public static CollectExpertManager instance() {
		if (instance == null) {
			instance = new CollectExpertManager();
			collectExpertService = new CollectExpertService();
		}
		return instance;
	}
	
	public CollectExpertManager init(Handler handler) {
		this.handler = handler;
		return instance;
	}
	
	/**
	 * The expert, patient and people-type values go to the service unchanged and in this order.
	 */
	public void collectExpert(int ExpertID,int PatientID,int PeopleType){
		
		collectExpertService.collectExpert(Constants.COLLECT_EXPERT_REQUEST, this, ExpertID, PatientID, PeopleType);
	}
	
	public void cancelCollectExpert(int ExpertID,int PatientID,int PeopleType){
		
		collectExpertService.cancelCollectExpert(Constants.CANCEL_COLLECT_EXPERT_REQUEST, this, ExpertID, PatientID, PeopleType);
	}

	@Override
	public void requestResult(int tag, String methodName, Object data) {
		
		// The two tags are separate constants, so for any reply at most one of these branches
		// posts a message.
		if(tag == Constants.COLLECT_EXPERT_REQUEST){
			
			handler.sendMessage(handler.obtainMessage(Constants.COLLECT_EXPERT_SUCCESS));
			LogUtils.e("收藏专家成功 : ");
		}
		
		if(tag == Constants.CANCEL_COLLECT_EXPERT_REQUEST){
			
			handler.sendMessage(handler.obtainMessage(Constants.CANCEL_COLLECT_EXPERT_SUCCESS));
			LogUtils.e("取消收藏专家成功 : ");
		}
		
	}

	@Override
	public void requestError(int tag, String methodName, Throwable tr, String msg) {
		
		// Failures are only logged; the handler gets no message, so a screen waiting for one hears
		// nothing after a failed request.
		if(tag == Constants.COLLECT_EXPERT_REQUEST){
			
			LogUtils.e("收藏专家失败 : " + msg);
		}
		
		if(tag == Constants.CANCEL_COLLECT_EXPERT_REQUEST){
			
			LogUtils.e("取消收藏专家失败 : " + msg);
		}
		
	}

	@Override
	public void onDestroy() {
	}

}
