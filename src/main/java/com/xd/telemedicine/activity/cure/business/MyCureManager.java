/*
 * Holds the doctor's consultation lists and the current consultation detail in one shared instance
 * that is built on first use. Screen actions become requests on a cure service, with the manager
 * passed as the callback. Refresh calls ask for the first page with cursor "0". Load-more calls
 * pass the ID of the last item already held, so each list must keep the order the service returns.
 * Results arrive in requestResult, which stores or appends the data and forwards it through the
 * base class and to the handler given by init. Because the instance is shared, each screen should
 * call init before use, and the latest handler receives all later results.
 */
package com.xd.telemedicine.activity.cure.business;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;
import com.tencent.bugly.crashreport.CrashReport;
import com.xd.telemedicine.bean.AssessListEntity;
import com.xd.telemedicine.bean.CureApplyEntity;
import com.xd.telemedicine.bean.CureVistEntity;
import com.xd.telemedicine.bean.MyCureDetail;
import com.xd.telemedicine.constant.Constants;
import com.xd.telemedicine.service.BaseDataManager;
import com.xd.telemedicine.service.cure.MyCureService;
import com.xd.telemedicine.service.cure.MyCureServiceImpl;
import com.xd.telemedicine.util.AppConfig;

import java.util.ArrayList;
import java.util.List;

/** 类说明   ：我的诊疗管理类
 */
public class MyCureManager extends BaseDataManager {
	/**
	 * Created once by instance(), together with the static lists below, so every list starts as an
	 * empty ArrayList rather than null.
	 */
	private static MyCureManager instance;
	/**
	 * Set by init and read by sendData, myCureDetail, subCureVist and requestError; myCureDetail
	 * and subCureVist call it directly, so init must run before them.
	 */
	private Handler handler;
	private static MyCureService service;
	/**
	 * Starts as an empty detail object and is replaced by each MYCURE_DETAIL_RESULT.
	 */
	private static MyCureDetail cureDetail;
	private static List<AssessListEntity> waitCure;       //医院待会诊数据
	private static List<AssessListEntity> alreadyCure;    //医院已会诊数据
	private static List<AssessListEntity> suggestions;	  //待提交建议数据
	private static List<AssessListEntity> waitUpload;     //我的资料
	private static List<CureVistEntity> vistList;         //回访列表
	private static List<CureApplyEntity> applyList;       //指导下属建议申请列表  等待您发送建议
	private static List<CureApplyEntity> suggestionList;  //上级申请    您有新的建议
	
	/**
	 * Builds the instance, the service and all lists on the first call only; later calls return
	 * the same object, so the lists and their paging cursors carry over between screens.
	 */
	public static MyCureManager instance() {
		if(instance == null) {
			instance = new MyCureManager();
			service = new MyCureServiceImpl();
			cureDetail = new MyCureDetail();
			waitCure = new ArrayList<AssessListEntity>();
			alreadyCure = new ArrayList<AssessListEntity>();
			suggestions = new ArrayList<AssessListEntity>();
			waitUpload = new ArrayList<AssessListEntity>();
			applyList = new ArrayList<CureApplyEntity>();
			suggestionList = new ArrayList<CureApplyEntity>();
			vistList = new ArrayList<CureVistEntity>();
		}
		return instance;
	}
	
	@Override
	public void setContext(Context context) {
		super.setContext(context);
	}

	/**
	 * Returns the shared instance so calls chain, as in
	 * instance().init(handler).refreshWaitCure(); a new handler replaces the one set before.
	 */
	public MyCureManager init(Handler handler) {
		this.handler = handler;
		return instance;
	}
	
	
	public void setVistList(List<CureVistEntity> vistList) {
		this.vistList = vistList;
	}

	public List<CureVistEntity> getVistList() {
		return vistList;
	}

	public void setCureDetail(MyCureDetail cureDetail) {
		this.cureDetail = cureDetail;
	}
	
	public MyCureDetail getCureDetail() {
		return cureDetail;
	}
	
	/**刷新 待会诊*/
	public void refreshWaitCure() {
		// Always sends cursor "0", so the result replaces waitCure instead of extending it; the
		// login user's type is sent increased by one, as in the other consultation-list requests.
		service.refreshWaitCure(Constants.REFRESH_WAIT_CURE_RESULT, this, AppConfig.getLoginUser().getID(), "0", AppConfig.getLoginUser().getType()+1);
	}
	
	/**加载更多 待会诊*/
	public void loadMoreWaitCure() {
		if (AppConfig.getLoginUser() != null) {
			// The cursor is the ID of the last row held: if waitCure's last row has ID "57", "57"
			// is sent, and an empty list sends "0" just as a refresh does.
			service.loadMoreWaitCure(Constants.LOADMORE_WAIT_CURE_RESULT, this,
					AppConfig.getLoginUser().getID(), waitCure.size() == 0 ? "0"
							: waitCure.get(waitCure.size() - 1).getID(),
					AppConfig.getLoginUser().getType() + 1);
		}
	}
	
	/**刷新 已会诊*/
	public void refreshAlreadyCure() {
		if (AppConfig.getLoginUser() != null) {
			service.refreshAlreadyCure(Constants.REFRESH_ALREADY_CURE_RESULT, this,
					AppConfig.getLoginUser().getID(), "0",AppConfig.getLoginUser().getType()+1);
		}
	}
	
	/**加载更多 已会诊*/
	public void loadMoreAlreadyCure() {
		if (AppConfig.getLoginUser() != null) {
			service.loadMoreAlreadyCure(Constants.LOADMORE_ALREADY_CURE_RESULT,
					this,
					AppConfig.getLoginUser().getID(),
					alreadyCure.size() == 0 ? "0" : alreadyCure.get(
							alreadyCure.size() - 1).getID(),
					AppConfig.getLoginUser().getType() + 1);
		}
	}
	
	/**刷新 待提交建议*/
	public void refreshWaitSuggestions() {
		if (AppConfig.getLoginUser() != null) {
			service.refreshWaitSuggestions(Constants.REFRESH_SUGGESTIONS_RESULT, this,
					AppConfig.getLoginUser().getID(), "0");
		}
	}
	
	/**加载更多 待提交建议*/
	public void loadMoreWaitSuggestions() {
		if (AppConfig.getLoginUser() != null) {
			service.loadMoreWaitSuggestions(Constants.LOADMORE_SUGGESTIONS_RESULT,
					this,
					AppConfig.getLoginUser().getID(),
					suggestions.size() == 0 ? "0" : suggestions.get(
							suggestions.size() - 1).getID());
		}
	}
	
	public void getDiagnosis(){
		if (AppConfig.getLoginUser() != null) {
			// Sends the same request under the same task id as refreshWaitUpload, so its result
			// also replaces waitUpload.
			service.refreshWaitUpload(Constants.REFRESH_WAIT_UPLOAD_RESULT, this,AppConfig.getLoginUser().getID(), "0");
		}
	}
	
	
	
	/**刷新 我的诊断资料*/
	public void refreshWaitUpload() {
		if (AppConfig.getLoginUser() != null) {
			service.refreshWaitUpload(Constants.REFRESH_WAIT_UPLOAD_RESULT, this,AppConfig.getLoginUser().getID(), "0");
		}
	}
	
	/**加载更多 我的诊断资料*/
	public void loadMoreWaitUpload() {
		if (AppConfig.getLoginUser() != null) {
			service.loadMoreWaitUpload(Constants.LOADMORE_WAIT_UPLOAD_RESULT,
					this,
					AppConfig.getLoginUser().getID(),
					waitUpload.size() == 0 ? "0" : waitUpload.get(
							waitUpload.size() - 1).getID());
		}
	}
	
	/**查询 我的诊疗详情 */
	public void myCureDetail(int DiagnoseOrderID) {
		// 6666: 显示加载对话框
		handler.sendMessage(handler.obtainMessage(Constants.SHOW_PROGRESS_DIALOG));
		// The dialog shown just before is closed by requestResult when the detail arrives, or by
		// requestError for this task id.
		service.myCureDetail(Constants.MYCURE_DETAIL_RESULT, this, DiagnoseOrderID);
	}
	
	/**查询 获取回访结果*/
	public void getVistResult(int DiagnoseOrderID) {
		// VIST_RESULT_RESULT has no case in requestResult, so only CLOSE_PROGRESS_DIALOG is sent
		// when this reply arrives.
		service.getVistResult(Constants.VIST_RESULT_RESULT, this, DiagnoseOrderID);
	}
	
	public List<AssessListEntity> getWaitCureData() {
		return waitCure;
	}
	
	public void setWaitCureData(List<AssessListEntity> waitCureData) {
		this.waitCure = waitCureData;
	}
	
	public List<AssessListEntity> getAlreadyCureData() {
		return alreadyCure;
	}
	
	public void setAlreadyCureData(List<AssessListEntity> alreadyCureData) {
		this.alreadyCure = alreadyCureData;
	}
	
	public List<AssessListEntity> getWaitSuggestions() {
		return suggestions;
	}

	public void setWaitSuggestions(List<AssessListEntity> suggestions) {
		this.suggestions = suggestions;
	}

	public List<AssessListEntity> getWaitUploadData() {
		return waitUpload;
	}
	
	public void setWaitUploadData(List<AssessListEntity> waitUpload) {
		this.waitUpload = waitUpload;
	}
	
	/**获取 下属会诊申请*/
	public void getCureApply(String doctorId, String diagnoseOrderID) {
		// Same service call as getCureSuggestion but with flag 0; the task id decides which
		// success code the screen receives.
		service.getCureApply(Constants.CURE_APPLY_RESULT, this, doctorId,0, diagnoseOrderID);
	}
	
	/**获取 建议申请*/
	public void getCureSuggestion(String doctorId, String diagnoseOrderID) {
		// Flag 1 and CURE_SUGGESTION_RESULT separate this reply from getCureApply's.
		service.getCureApply(Constants.CURE_SUGGESTION_RESULT, this, doctorId,1, diagnoseOrderID);
	}
	
	/**获取 回访列表*/
	public void getCureVistList(int diagnoseOrderID) {
		service.getCureVistList(Constants.CURE_VIST_RESULT, this, diagnoseOrderID);
	}
	
	/**提交 下次回访*/
	public void subCureVist(int DiagnoseOrderID, String VisitResult, String VisitTime) {
		handler.sendMessage(handler.obtainMessage(Constants.SHOW_PROGRESS_DIALOG));
		// The visit is submitted under the login user's ID; on failure requestError shows a toast
		// for this task id.
		service.subCureVist(Constants.SUB_CURE_VIST_RESULT, this, DiagnoseOrderID,
				VisitResult, VisitTime, AppConfig.getLoginUser().getID());
	}
	
	/**获取待评估信息*/
	public void getAssessDetail(String diagnoseOrderID) {
		service.getAssessDetail(Constants.ASSESS_DETAIL_RESULT, this, diagnoseOrderID);
	}
	
	@Override
	public void requestResult(int taskid, String methodName, Object data) {
		// 4444: 隐藏加载对话框
		sendData(Constants.CLOSE_PROGRESS_DIALOG, data);
		// Refresh cases replace a list only when data is non-null, while load-more cases append a
		// non-empty page to the list already held, which moves the next cursor to that page's last
		// ID. Every case forwards the raw data, null included.
		switch(taskid) {
		case Constants.MYCURE_DETAIL_RESULT : 
			setCureDetail((MyCureDetail) data);
			sendData(Constants.MYCURE_DETAIL_SUCCESS, data);
			break;
		case Constants.REFRESH_WAIT_CURE_RESULT : 
			if(data != null) {
				setWaitCureData((List<AssessListEntity>) data);
			}
			sendData(Constants.REFRESH_WAIT_CURE_SUCCESS, data);
			break;
		case Constants.REFRESH_ALREADY_CURE_RESULT : 
			if(data != null) {
				setAlreadyCureData((List<AssessListEntity>) data);
				LogUtils.e("============== 医生已会诊数据 ： "+alreadyCure.size());
			}
			sendData(Constants.REFRESH_ALREADY_CURE_SUCCESS, data);
			break;
		case Constants.REFRESH_SUGGESTIONS_RESULT: 
			if(data != null) {
				setWaitSuggestions((List<AssessListEntity>) data);
			}
			sendData(Constants.REFRESH_SUGGESTIONS_SUCCESS, data);
			break;
		case Constants.REFRESH_WAIT_UPLOAD_RESULT :
			if(data != null) {
				setWaitUploadData((List<AssessListEntity>) data);
			}
			// Forwarded under the result code itself instead of a separate success code, so
			// screens must listen for REFRESH_WAIT_UPLOAD_RESULT.
			sendData(Constants.REFRESH_WAIT_UPLOAD_RESULT, data);
			
			break;	
		case Constants.LOADMORE_WAIT_CURE_RESULT : 
			if(data != null) {
				// With 20 rows held and a page of 10, waitCure grows to 30; an empty page leaves
				// it unchanged but is still forwarded as LOADMORE_WAIT_CURE_SUCCESS.
				List<AssessListEntity> list = (List<AssessListEntity>) data;
				if(list.size() != 0) waitCure.addAll(list);
			}
			sendData(Constants.LOADMORE_WAIT_CURE_SUCCESS, data);
			break;
		case Constants.LOADMORE_ALREADY_CURE_RESULT : 
			if(data != null) {
				List<AssessListEntity> list = (List<AssessListEntity>) data;
				if(list.size() != 0) alreadyCure.addAll(list);
			}
			sendData(Constants.LOADMORE_ALREADY_CURE_SUCCESS, data);
			break;
		case Constants.LOADMORE_SUGGESTIONS_RESULT :
			if(data != null) {
				List<AssessListEntity> list = (List<AssessListEntity>) data;
				if(list.size() != 0) suggestions.addAll(list);
			}
			sendData(Constants.LOADMORE_SUGGESTIONS_SUCCESS, data);
			break;
		case Constants.LOADMORE_WAIT_UPLOAD_RESULT :
			if((List<AssessListEntity>) data != null) {
				// An exception from the cast or the append is reported through CrashReport, and
				// the data is still forwarded below.
				try {
					List<AssessListEntity> list = (List<AssessListEntity>) data;
					if(list.size() != 0) waitUpload.addAll(list);
				} catch ( Exception e) {
					CrashReport.postCatchedException(e);
				}
				
			}
			sendData(Constants.LOADMORE_WAIT_UPLOAD_SUCCESS, data);
			break;
		case Constants.CURE_APPLY_RESULT:
			sendData(Constants.CURE_APPLY_SUCCESS, data);
			break;
		case Constants.CURE_SUGGESTION_RESULT:
			sendData(Constants.CURE_SUGGESTION_SUCCESS, data);
			break;
		case Constants.CURE_VIST_RESULT :  
			// Stores the result as given, so vistList becomes null if the service returned null.
			setVistList((List<CureVistEntity>) data);
			sendData(Constants.CURE_VIST_SUCCESS, data);
			break;
		case Constants.SUB_CURE_VIST_RESULT : 
			sendData(Constants.SUB_CURE_VIST_SUCCESS, data);
			break;
		case Constants.ASSESS_DETAIL_RESULT : 
			// Forwarded under the task id itself.
			sendData(taskid, data);
			break;
		case Constants.FIRST_REFRESH_WAIT_UPLOAD_RESULT : 
			// Replaces waitUpload with the result as given and forwards it under the task id.
			setWaitUploadData((List<AssessListEntity>) data);
			sendData(taskid, data);
			break;
		}
	}

	@Override
	public void sendData(int what, Object arg1) {
		// Each message goes to the base class and, once init has set a handler, to that handler
		// too; every forward in requestResult passes through here.
		super.sendData(what, arg1);
		if (handler != null) {
			handler.sendMessage(handler.obtainMessage(what, arg1));
		}
	}
	
	@Override
	public void requestProgress(int taskid, String methodName,
			RequestCallBack<?> progressData) {
		// Keeps the request callback in the inherited client field; nothing else in this class
		// reads it.
		this.client = progressData;
	}

	@Override
	public void requestError(int taskid, String methodName, Throwable error,
			String msg) {
		// 44444: 请求出错 (broadcast once, and once to the handler)
		super.sendData(Constants.REQUEST_EXCEPTION, msg);
		if (handler != null) {
			handler.sendMessage(handler.obtainMessage(Constants.REQUEST_EXCEPTION, msg));
		}
		// Beyond the error message, only the detail request closes its dialog and only the visit
		// submission shows a toast; other task ids get nothing more.
		switch (taskid) {
		case Constants.MYCURE_DETAIL_RESULT : 
			handler.sendMessage(handler.obtainMessage(Constants.CLOSE_PROGRESS_DIALOG));
			break;
		case Constants.SUB_CURE_VIST_RESULT : 
			Toast.makeText(AppConfig.getContext(), "提交失败", 5).show();
			break;
		}
	}

	@Override
	public void onDestroy() {
		
	}

}
