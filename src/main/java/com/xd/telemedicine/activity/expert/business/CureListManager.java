/*
 * Checks the cure list for one expert and reports the outcome to a UI Handler. Callers get the
 * shared object from instance(), register a Handler with init(), then call checkCureList. The
 * service answers through requestResult or requestError under ONLINE_CHECK_CODE. Success posts the
 * result list as the message object and failure posts an empty ONLINE_CHECK_DEFAULT message.
 */
package com.xd.telemedicine.activity.expert.business;

import android.os.Handler;

import com.lidroid.xutils.util.LogUtils;
import com.xd.telemedicine.bean.CureListEntify;
import com.xd.telemedicine.constant.Constants;
import com.xd.telemedicine.service.BaseDataManager;
import com.xd.telemedicine.service.expert.ExpertListService;
import com.xd.telemedicine.service.expert.ExpertListServiceImpl;

import java.util.ArrayList;
import java.util.List;

public class CureListManager extends BaseDataManager  {
	private static CureListManager instance;
	private Handler handler;
	private static ExpertListService expertListService;
	 private List<CureListEntify> list = new ArrayList<CureListEntify>();
	public static CureListManager instance(){
		if(instance == null){
			instance = new CureListManager();
			expertListService = new ExpertListServiceImpl();
		}
		return instance;
	}
	
	/**
	 * Returns the shared instance so calls can chain; the Handler passed last receives every later
	 * result.
	 */
	public CureListManager init(Handler handler){
		this.handler = handler;
		return instance;
	}
	public void checkCureList(int expertId,int idType) {
		expertListService.checkCureList(Constants.ONLINE_CHECK_CODE,this,expertId,idType);
		
	}
	
	@Override
	public void requestResult(int tag, String methodName, Object result) {
		switch(tag){
		case Constants.ONLINE_CHECK_CODE://检测、医生上线（轮询）
			// The result is kept in the list field and sent as the message object.
			list  = (List<CureListEntify>)result;
			handler.sendMessage(handler.obtainMessage(Constants.ONLINE_CHECK_SUCCESS,list));
			LogUtils.e("患者、医生上线（轮询） 成功: ");
			break;
		}
		
	}


	@Override
	public void onDestroy() {
		
	}

	@Override
	public void requestError(int tag, String methodName, Throwable error,
			String msg) {
		switch(tag){
		case Constants.ONLINE_CHECK_CODE://检测、医生上线（轮询）
			handler.sendMessage(handler.obtainMessage(Constants.ONLINE_CHECK_DEFAULT));
			LogUtils.e("患者、医生上线（轮询）失败 : " + msg);
			break;
		}
	
		
	}


}
