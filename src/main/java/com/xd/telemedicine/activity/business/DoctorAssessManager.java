/*
 * Loads the logged-in user's assessments, first page and then further pages, and keeps what was
 * loaded so the next page can start from its last entry. The singleton creates the service and an
 * empty list on first use; init sets the handler, and setContext clears the list. Each load first
 * posts SHOW_PROGRESS_DIALOG, and every reply or error posts CLOSE_PROGRESS_DIALOG before its
 * outcome. First-page and later-page replies both end in DOCTOR_ASSESS_SUCCESS with the received
 * page as obj.
 */
package com.xd.telemedicine.activity.business;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import com.xd.telemedicine.bean.AssessListEntity;
import com.xd.telemedicine.constant.Constants;
import com.xd.telemedicine.service.BaseDataManager;
import com.xd.telemedicine.service.assess.DoctorAssessService;
import com.xd.telemedicine.service.assess.DoctorAssessServiceImpl;
import com.xd.telemedicine.util.AppConfig;

import java.util.ArrayList;
import java.util.List;

public class DoctorAssessManager extends BaseDataManager {
	private static DoctorAssessService assService;
	private static DoctorAssessManager instance;
	private Handler handler;
	/**
	 * Static and shared: a first-page reply replaces it, and each later page is appended to it.
	 */
	private static List<AssessListEntity> assessList;

	public static DoctorAssessManager instance() {
		if (instance == null) {
			instance = new DoctorAssessManager();
			assService = new DoctorAssessServiceImpl();
			assessList=new ArrayList<AssessListEntity>();
		}
		return instance;
	}
	
	public void setDoctorAss(List<AssessListEntity> assList) {
		assessList=assList;
	}
	
	public List<AssessListEntity> getDoctorAss() {
		return assessList;
		
	}

	public DoctorAssessManager init(Handler handler) {
		this.handler = handler;
		return instance;
	}
	
	@Override
	public void setContext(Context context) {
		super.setContext(context);
		// Clearing here drops pages kept from an earlier screen, so paging restarts from the
		// beginning.
		assessList=new ArrayList<AssessListEntity>();
	}
	
	public void getMyAssess(int AVGGrade){
		handler.sendMessage(handler.obtainMessage(Constants.SHOW_PROGRESS_DIALOG));
		// The user type is sent plus one, so type 0 goes out as 1; the first load passes 0 and "0"
		// where getMoreMyAssess passes 1 and the last loaded ID.
		assService.getMyAssess(Constants.DOCTOR_ASSESS_RESULT, this, AppConfig.getLoginUser().getID(), AppConfig.getLoginUser().getType()+1, 0, "0", AVGGrade);
	}
	
	public void getMoreMyAssess(int AVGGrade){
		handler.sendMessage(handler.obtainMessage(Constants.SHOW_PROGRESS_DIALOG));
		// The cursor is the ID of the last loaded entry, or "0" if nothing is loaded; with three
		// entries whose last ID is "57", "57" is sent.
		assService.getMoreMyAssess(Constants.DOCTOR_MORE_ASSESS_RESULT, this, AppConfig.getLoginUser().getID(), AppConfig.getLoginUser().getType()+1, 1, assessList.size()==0?"0":assessList.get(assessList.size()-1).getID(), AVGGrade);
	}


	@Override
	public void requestResult(int tag, String methodName, Object data) {
		
		if (handler!=null) {
			handler.sendMessage(handler.obtainMessage(Constants.CLOSE_PROGRESS_DIALOG));
		}
		switch (tag) {
		case Constants.DOCTOR_ASSESS_RESULT:
			// The received list itself becomes the kept list, so later pages are appended into
			// that same object.
			setDoctorAss((List<AssessListEntity>) data);
			handler.sendMessage(handler.obtainMessage(Constants.DOCTOR_ASSESS_SUCCESS,data));
			break; 
		case Constants.DOCTOR_MORE_ASSESS_RESULT:
			// A null page counts as an empty one.
			if (data == null) {
				data = new ArrayList<AssessListEntity>();
			}
			// Empty pages are not appended but are still reported, so the screen can see that
			// nothing more came.
			if (((List<AssessListEntity>)data).size()!=0) {
				assessList.addAll((List<AssessListEntity>)data);
			}
			handler.sendMessage(handler.obtainMessage(Constants.DOCTOR_ASSESS_SUCCESS,data));
			break;
		}
		
	}
	
	@Override
	public void requestError(int tag, String methodName, Throwable tr, String msg) {
		// A failed load closes the loading state as a reply does, and says why.
		if (handler!=null) {
			handler.sendMessage(handler.obtainMessage(Constants.CLOSE_PROGRESS_DIALOG));
		}
		// Every error, whatever its tag, shows the message as a short toast.
		Toast.makeText(AppConfig.getContext(), msg, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onDestroy() {
	}
}
