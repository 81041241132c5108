/*
 * Loads the logged-in user's visit list page by page through a visit service and reports progress
 * and results to an Android Handler. One shared instance holds the handler, the service and the
 * list. getMyVistList opens a progress dialog and asks for the first page with "0" as the cursor.
 * getMoreMyVistList asks for the next page, keyed by the last loaded entry's DiagnoseOrderID. The
 * service then calls requestResult or requestError, which close the dialog, replace or extend the
 * shared list and pass the returned page to the handler, so init must be called before either
 * request.
 */
package com.xd.telemedicine.activity.vist.business;

import android.os.Handler;

import com.xd.telemedicine.bean.MyVistEntity;
import com.xd.telemedicine.constant.Constants;
import com.xd.telemedicine.service.BaseDataManager;
import com.xd.telemedicine.service.vist.MyVistService;
import com.xd.telemedicine.service.vist.MyVistServiceImpl;
import com.xd.telemedicine.util.AppConfig;

import java.util.ArrayList;
import java.util.List;

/*
 * 管理页面查询
 */
public class MyVistManager extends BaseDataManager {

	private Handler handler;
	
	/**
	 * Static and created together in instance(), so every caller shares the same service and list.
	 */
	private static MyVistService vistService;
	private static MyVistManager instance;
	private static List<MyVistEntity> vistList;
	
	/**
	 * Builds the manager, service and empty list on the first call only; every later call returns
	 * that same object.
	 */
	public static MyVistManager instance(){
		if (instance == null) {
			instance = new MyVistManager();
			vistService = new MyVistServiceImpl();
			vistList = new ArrayList<MyVistEntity>();
		}
		return instance;
	}
	
	/**
	 * Returns the shared instance so calls can be chained after init; a later init replaces the
	 * handler for every caller of the singleton.
	 */
	public MyVistManager init(Handler handler) {
		this.handler = handler;
		return instance;
	}

	public void setVistList(List<MyVistEntity> vistList) {
		MyVistManager.vistList = vistList;
	}
	
	public List<MyVistEntity> getVistList() {
		return vistList;
	}
	
	/**
	 * 查询我的患者
	 */
	public void getMyVistList() {
		// 6666: open dialog; 136: first page request
		handler.sendMessage(handler.obtainMessage(Constants.SHOW_PROGRESS_DIALOG));
		// The next-page request passes 1 here and a real cursor instead of this 0 and "0".
		vistService.getMyVistList(Constants.MY_VIST_RESULT, this, 0, AppConfig.getLoginUser().getID(), "0");		
	}
	
	/**
	 * The cursor is "0" when nothing is loaded, otherwise the last entry's order ID; with three
	 * entries loaded it is the ID at index 2. No progress dialog is opened here.
	 */
	public void getMoreMyVistList() {
		// 138: next page request, keyed by the last loaded order ID
		vistService.getMyVistList(Constants.MY_MORE_VIST_RESULT, this, 1, AppConfig.getLoginUser().getID(), vistList.size() == 0?
				"0":vistList.get(vistList.size()-1).getDiagnoseOrderID());		
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public void requestResult(int tag, String methodName, Object object) {
		if(handler != null){
			// 4444: close dialog
			handler.sendMessage(handler.obtainMessage(Constants.CLOSE_PROGRESS_DIALOG));
		}
		
		// The tag echoes the constant passed by whichever request method started the call.
		switch (tag) {
		
		case Constants.MY_VIST_RESULT:
			// The first page replaces the shared list with the returned list object itself, so
			// later pages are appended into that object.
			setVistList((List<MyVistEntity>) object);
			handler.sendMessage(handler.obtainMessage(Constants.MY_VIST_SUCCESS, object));
			break;
			
		case Constants.MY_MORE_VIST_RESULT:
			// Appends the next page to the shared list; the message sent afterwards carries only
			// the new page, not the whole list.
			vistList.addAll((List<MyVistEntity>) object);
			handler.sendMessage(handler.obtainMessage(Constants.MY_VIST_SUCCESS, object));
			
			break;
			
		default:
			break;
		}
	
	}

	@Override
	public void requestError(int tag, String methodName, Throwable t, String strMsg) {
		if(handler != null){
			// 4444: close dialog, also after a failure
			handler.sendMessage(handler.obtainMessage(Constants.CLOSE_PROGRESS_DIALOG));
		}
	}

	/**
	 * Releases nothing, so the handler and list stay held by the static instance.
	 */
	@Override
	public void onDestroy() {
		
	}

}
