/*
 * Singleton that loads the logged-in user's items awaiting payment page by page and keeps them in
 * a static list. requestRefreshWaitPay asks for the first page and requestLoadmoreWaitPay asks for
 * the page after the last loaded item. WaitPayService answers through requestResult, which
 * replaces or extends the list, and each outcome is passed on with sendData.
 */
package com.xd.telemedicine.cust.activity.pay.business;

import android.content.Context;
import android.os.Handler;

import com.lidroid.xutils.http.callback.RequestCallBack;
import com.xd.telemedicine.bean.AssessListEntity;
import com.xd.telemedicine.constant.Constants;
import com.xd.telemedicine.cust.service.waitpay.WaitPayService;
import com.xd.telemedicine.service.BaseDataManager;
import com.xd.telemedicine.util.AppConfig;

import java.util.ArrayList;
import java.util.List;

public class WaitPayManager extends BaseDataManager {
	
	private static WaitPayManager instance;
	
	private Handler handler;
	
	private static WaitPayService service;
	
	private static List<AssessListEntity> payList;
	
	public static WaitPayManager instance(){
		if(instance == null){
			instance = new WaitPayManager();
			service = new WaitPayService();
			
			payList = new ArrayList<AssessListEntity>();
		}
		return instance;
	}
	
	public void setContext(Context context) {
		super.setContext(context);
	}
	
	public WaitPayManager init(Handler handler){
		this.handler = handler;
		return instance;
	}
	
	//请求最新待缴费列表
	public void requestRefreshWaitPay(){
		// Sends the "0" cursor, the same one load-more sends when the list is empty.
		service.refreshWaitPay(Constants.REQUEST_REFRESH_WAITPAY_RESULT, this, AppConfig.getLoginUser().getID(), "0");
	}
	
	//加载更多待缴费列表
	public void requestLoadmoreWaitPay(){
		// The cursor is the ID of the last loaded item; e.g. with items A, B, C it sends C's ID,
		// and an empty list sends "0".
		service.loadmoreWaitPay(Constants.REQUEST_LOADMORE_WAITPAY_RESULT, this, AppConfig.getLoginUser().getID(), payList.size() == 0 ? "0" : payList.get(payList.size() - 1).getID());
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public void requestProgress(int tag, String methodName,
			RequestCallBack<?> client) {
		// Keeps the callback of the request in flight in the inherited client field.
		this.client = client;
	}
	
	public List<AssessListEntity> getWaitPayList(){
		return payList;
	}
	
	public void setWaitPayList(List<AssessListEntity> newPayList){
		payList = newPayList;
	}
	  
	@Override
	public void requestResult(int tag, String methodName, Object result) {
		if(tag ==  Constants.REQUEST_REFRESH_WAITPAY_RESULT){
			
			if(result!= null){
				// A refresh swaps in the returned list; a null result changes nothing and sends no
				// message.
				setWaitPayList((List<AssessListEntity>)result);
				sendData(Constants.REQUEST_REFRESH_WAITPAY_SUCCESS, result);
			}
			
		}else if(tag ==  Constants.REQUEST_LOADMORE_WAITPAY_RESULT){
			
			if(result != null){
				// Load-more appends to the existing list in place, so adapters holding this list
				// object see the new items.
				payList.addAll((List<AssessListEntity>)result);
				sendData(Constants.REQUEST_LOADMORE_WAITPAY_SUCCESS, result);
			}
			
		}
	}
	
	/**
	 * Errors are broadcast as 44444 with the message, which ends the screen's loading.
	 */
	@Override
	public void requestError(int tag, String methodName, Throwable error,
			String msg) {
		sendData(Constants.REQUEST_EXCEPTION, msg);
	}
	
	@Override
	public void onDestroy() {
		
	}
}
