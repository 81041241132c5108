/*
 * Keeps the signed-in user's collected experts and pages through them with the collect service.
 * Callers take the shared object from instance() and set the Handler with init(). They call
 * requestRefreshExpertCollect for the first page and requestLoadmoreExpertCollect for later pages.
 * requestResult then replaces or extends the static list and posts a success message.
 */
package com.xd.telemedicine.activity.expert.business;

import android.os.Handler;

import com.lidroid.xutils.http.callback.RequestCallBack;
import com.xd.telemedicine.bean.ExpertCollectEntity;
import com.xd.telemedicine.constant.Constants;
import com.xd.telemedicine.service.BaseDataManager;
import com.xd.telemedicine.service.collect.ExpertCollectService;
import com.xd.telemedicine.util.AppConfig;

import java.util.ArrayList;
import java.util.List;

public class ExpertCollectManager extends BaseDataManager {
	private static ExpertCollectManager instance;
	private static List<ExpertCollectEntity> list;
	private Handler handler;
	private static ExpertCollectService service;
   //ID默认为0
	private static final int ID = 0;
	//Direction默认1
	private static final int DIRECTION = 1;
	public static ExpertCollectManager instance(){
		if(instance == null ){
			instance = new ExpertCollectManager();
			list  = new ArrayList<ExpertCollectEntity>();
			service = new ExpertCollectService();
		}
		return instance;
	}
	public ExpertCollectManager init(Handler h){
		handler = h;
		return instance;
	}
	public List<ExpertCollectEntity> getExpertCollect() {
		return list;
	}

	public void setExpertCollect(List<ExpertCollectEntity> list) {
		ExpertCollectManager.list = list;
	}

	public void requestRefreshExpertCollect() {
		// The third argument is 0 when the app's package is com.xd.telemedicine.cust and 1
		// otherwise; the last argument is the ID constant 0, so a refresh starts from the
		// beginning.
		service.refreshExpertCollect(Constants.REFRESH_EXPERT_COLLECT_RESULT, this, context.getPackageName().equals("com.xd.telemedicine.cust") ? 0 : 1,AppConfig.getLoginUser().getID(),ID);
	}
	public void requestLoadmoreExpertCollect() {
		// The cursor is the ID of the last entry held, e.g. a list whose last entry has ID 57
		// passes 57; an empty list falls back to 0, like a refresh.
		service.loadmoreExpertCollect(Constants.LOADMORE_EXPERT_COLLECT_RESULT, this, context.getPackageName().equals("com.xd.telemedicine.cust") ? 0 : 1,AppConfig.getLoginUser().getID(),list.size()==0?ID:list.get(list.size()-1).getID());
	}

	@Override
	public void requestResult(int tag, String methodName, Object data) {
		switch (tag) {
		case Constants.REFRESH_EXPERT_COLLECT_RESULT:
			// A refresh replaces the whole list with the result; a null result is an empty list.
			setExpertCollect(data == null ? new ArrayList<ExpertCollectEntity>() : (List<ExpertCollectEntity>) data);
			handler.sendMessage(handler.obtainMessage(Constants.REFRESH_EXPERT_COLLECT_SUCCESS));
			break;
		case Constants.LOADMORE_EXPERT_COLLECT_RESULT:
			if(data!=null){
			// Appends in place, so a list already returned by getExpertCollect grows too; the page
			// itself is still sent as the message object.
			list.addAll((ArrayList<ExpertCollectEntity>) data);
			}
			handler.sendMessage(handler.obtainMessage(Constants.LOADMORE_EXPERT_COLLECT_SUCCESS,data));
			break;
		}
	}

	@Override
	public void requestProgress(int tag, String methodName, RequestCallBack<?> client) {
		this.client = client;
	}

	@Override
	public void onDestroy() {
		
	}
	
	@Override
	public void requestError(int tag, String methodName, Throwable error, String msg) {
		// Every failure, whatever its tag, is reported with the same message code.
		handler.sendMessage(handler.obtainMessage(Constants.REQUEST_EXCEPTION));
	}

}
