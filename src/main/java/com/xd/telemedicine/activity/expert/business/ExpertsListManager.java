/*
 * Loads and caches the data behind the expert search screens: departments, diseases, hospitals,
 * the paged expert list, one expert's details and the result of booking a cure. Each request
 * method passes a result tag and this object to the expert list service, and several first post
 * SHOW_PROGRESS_DIALOG. The service answers through requestResult or requestError, which close the
 * dialog, store some results in static fields and post a message matching the tag. Because the
 * caches are static, every screen that uses the shared instance sees the same data.
 */
package com.xd.telemedicine.activity.expert.business;

import android.content.Context;
import android.os.Handler;

import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;
import com.xd.telemedicine.bean.BookCure;
import com.xd.telemedicine.bean.DepartmentEntity;
import com.xd.telemedicine.bean.DiseaseEntity;
import com.xd.telemedicine.bean.ExpertDetail;
import com.xd.telemedicine.bean.ExpertGoodField;
import com.xd.telemedicine.bean.ExpertIntroduction;
import com.xd.telemedicine.bean.ExpertListEntity;
import com.xd.telemedicine.bean.HospitalEntity;
import com.xd.telemedicine.constant.Constants;
import com.xd.telemedicine.service.BaseDataManager;
import com.xd.telemedicine.service.expert.ExpertListService;
import com.xd.telemedicine.service.expert.ExpertListServiceImpl;
import com.xd.telemedicine.util.AppConfig;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ExpertsListManager extends BaseDataManager {
	private static ExpertsListManager instance;
	private static ExpertListService expertListService;
	private static List<DepartmentEntity> listDepart;
	private static List<ExpertListEntity> expertList;
	private static List<HospitalEntity> listHospital;
	private static List<DiseaseEntity> listDisease;
	/**
	 * Only one Handler is held, so the screen that called init() last gets every message,
	 * including answers to requests another screen started.
	 */
	private Handler handler;
	private static ExpertDetail expertDetail;
	private static ExpertGoodField expertGood;
	private static ExpertIntroduction expertDescription;
	private static BookCure bookCure;
	/**
	 * Page size sent with every expert search and assessment page request.
	 */
	private static final int PAGESIZE = 20;
	/**
	 * Creates all caches empty on the first call, so the getters return empty objects rather than
	 * null until a result replaces them.
	 */
	public static ExpertsListManager instance(){
		if(instance == null){
			instance = new ExpertsListManager();
			listDepart = new ArrayList<DepartmentEntity>();
			listHospital= new ArrayList<HospitalEntity>();
			listDisease=new ArrayList<DiseaseEntity>();
			expertList = new ArrayList<ExpertListEntity>();
			expertDetail = new ExpertDetail();
			expertGood = new ExpertGoodField();
			expertDescription = new ExpertIntroduction();
			expertListService = new ExpertListServiceImpl();
			bookCure = new BookCure();
		}
		return instance;
	}
	
	/**
	 * Must run before any request method, since those post to the Handler straight away.
	 */
	public ExpertsListManager init(Handler handler){
		this.handler = handler;
		return instance;
	}
	
	@Override
	public void setContext(Context context) {
		super.setContext(context);
		// Each new context starts with an empty expert list; lists fetched earlier through
		// getExpertList keep pointing at the old one.
		expertList = new ArrayList<ExpertListEntity>();
	}

	public void setBookCure(BookCure bookCure) {
		ExpertsListManager.bookCure = bookCure;
	}

	public BookCure getBookCure() {
		return bookCure;
	}


	
	public List<DepartmentEntity> getDepartmentList() {
		return listDepart;
	}

	public void setDepartmentList(List<DepartmentEntity> list) {
		ExpertsListManager.listDepart = list;
	}

	public List<DiseaseEntity> getDiseaseList() {
		return listDisease;
	}

	public void setDiseaseList(List<DiseaseEntity> list) {
		ExpertsListManager.listDisease = list;
	}

	public List<HospitalEntity> getHospitalList() {
		return listHospital;
	}

	public void setHospitalList(List<HospitalEntity> listHospital) {
		ExpertsListManager.listHospital = listHospital;
	}

	public void setExpertList(List<ExpertListEntity> expertList) {
		ExpertsListManager.expertList = expertList;
	}

	public List<ExpertListEntity> getExpertList() {
		return expertList ;
	}

	public void setExpertDetial(ExpertDetail expertDetail) {
		ExpertsListManager.expertDetail = expertDetail;
	}

	public ExpertDetail getExpertDetial() {
		return expertDetail;
	}

	public static ExpertGoodField getExpertGood() {
		return expertGood;
	}

	public static void setExpertGood(ExpertGoodField expertGood) {
		ExpertsListManager.expertGood = expertGood;
	}

	public static ExpertIntroduction getExpertDescription() {
		return expertDescription;
	}

	public static void setExpertDescription(
			ExpertIntroduction expertDescription) {
		ExpertsListManager.expertDescription = expertDescription;
	}

	/**
	 * The answer arrives under LOAD_DEPARTMENT_PRESULT; a null result leaves the previous
	 * department list in place.
	 */
	public void getDepartment(){
		handler.sendMessage(handler.obtainMessage(Constants.SHOW_PROGRESS_DIALOG));
		expertListService.getDepartment(Constants.LOAD_DEPARTMENT_PRESULT, this);
	}
	
	public void getDisease(int departID){
		expertListService.getDisease(Constants.LOAD_DISEASE_PRESULT, this,departID);
	}
	
	public void getHospital(String cityName){
		expertListService.getHospital(Constants.LOAD_HOSPITAL_PRESULT, this,cityName);
	}
	
	/**
	 * Same service call as getMoreExpert and searchExpert, with an empty search key; only the tag
	 * differs, and it decides in requestResult whether the list is replaced or appended to.
	 */
	public void getExpert( String area, int departID,int hospitalID,int type, int direction,int id,int userId){
		handler.sendMessage(handler.obtainMessage(Constants.SHOW_PROGRESS_DIALOG));
		expertListService.searchExpert(Constants.LOAD_EXPERT_PRESULT, this,area, departID,hospitalID,type,direction,PAGESIZE,id,userId,"");
	}
	
	public void getMoreExpert( String area, int departID,int hospitalID,int type, int direction,int id,int userId){
		handler.sendMessage(handler.obtainMessage(Constants.SHOW_PROGRESS_DIALOG));
		expertListService.searchExpert(Constants.LOAD_MORE_EXPERT_PRESULT, this,area, departID,hospitalID,type,direction,PAGESIZE,id,userId,"");
	}
	
	/**
	 * 按关键字搜索专家
	 */
	public void searchExpert( String area, int departId,int hospitalId,int type ,int direction,int id, int userId,String searchKey) {
		// SEARCH_EXPERT_PRESULT replaces the cached list, just as a first page does.
		handler.sendMessage(handler.obtainMessage(Constants.SHOW_PROGRESS_DIALOG));
		expertListService.searchExpert(Constants.SEARCH_EXPERT_PRESULT, this ,area, departId,hospitalId,type,direction,PAGESIZE,id,userId,searchKey);
	}

	public void getExpertDetail(int doctorId,int peopleType){
		handler.sendMessage(handler.obtainMessage(Constants.SHOW_PROGRESS_DIALOG));
		// A user who is not logged in is sent as ID 0.
		expertListService.expertDetail(Constants.LOAD_EXPERT_DETAIL, this, doctorId,AppConfig.getLoginUser()==null?0:AppConfig.getLoginUser().getID(),peopleType);
	}

	public void goodField(int doctorId){
		expertListService.goodField(Constants.EXPERT_GOODFIELD_DETAIL, this, doctorId);
	}

	public void expertIntroduction(int doctorId){
		expertListService.expertIntroduction(Constants.EXPERT_INTRODUCTION_DETAIL, this, doctorId);
	}

	/**
	 * The assessment page is not cached; requestResult hands it to sendData under
	 * EXPERT_ASSESSLIST_RESULT.
	 */
	public void expertAssessList(int doctorId,int direction,int assess,int id) {
		// The fixed PAGESIZE goes after direction, and the caller's assess flag goes after id.
		expertListService.expertAssessList(Constants.EXPERT_ASSESSLIST_RESULT, this, doctorId,direction,PAGESIZE,id,assess,2);
	}

	public void bookCure(int userID,int doctorID,int expertID,int invoice,String name,String phone,String address,String billType,String billAmt,String billTitle,String id) {
		handler.sendMessage(handler.obtainMessage(Constants.SHOW_PROGRESS_DIALOG));
		// The service takes the id argument first, ahead of userID, though callers pass it last
		// here.
		expertListService.bookCure(Constants.BOOK_CURE_RESULT, this,id,userID,doctorID,expertID,invoice,name,phone,address,billType,billAmt,billTitle);
	}
	/**
	 * Scans the cached experts in order, comparing doctorid with each entry's getID through
	 * String.equals. Returns the first match, or null when nothing matches or the list is empty.
	 * doctorid must not be null.
	 */
	public ExpertListEntity getDoctor(String doctorid) {
		ExpertListEntity ex = null;
		Iterator<ExpertListEntity> it = expertList.iterator();
		while(it.hasNext()){
			ex = it.next();
			if(doctorid.equals(ex.getID())){
				return ex;
			}
		}
		return null;
	}
	
	@Override
	public void requestResult(int tag, String methodName, Object data) {
		// The dialog is closed before the switch for every tag, including tags whose request never
		// opened one.
		if (handler != null) {
			handler.sendMessage(handler.obtainMessage(Constants.CLOSE_PROGRESS_DIALOG));
		}
		switch (tag) {
		case Constants.LOAD_DEPARTMENT_PRESULT://科室
			if (data != null) {
				setDepartmentList((List<DepartmentEntity>)data);
			}
			handler.sendMessage(handler.obtainMessage(Constants.LOAD_DEPARTMENT_SUCCESS));
			break;
		case Constants.LOAD_DISEASE_PRESULT://疾病
			if(data != null){
				setDiseaseList((List<DiseaseEntity>) data);	
			}
			handler.sendMessage(handler.obtainMessage(Constants.LOAD_DISEASE_SUCCESS));
			break;
		case Constants.LOAD_HOSPITAL_PRESULT://医院
			if (data != null) {
				setHospitalList((List<HospitalEntity>)data);
			}
			handler.sendMessage(handler.obtainMessage(Constants.LOAD_HOSPITAL_SUCCESS));
			break;
		case Constants.SEARCH_EXPERT_PRESULT:
			// Search and first-page results replace the list with the result as given, null
			// included.
			setExpertList((List<ExpertListEntity>) data);
			handler.sendMessage(handler.obtainMessage(Constants.SEARCH_EXPERT_SUCCESS));
			break;
		case Constants.LOAD_EXPERT_PRESULT://专家
			setExpertList((List<ExpertListEntity>) data);
			handler.sendMessage(handler.obtainMessage(Constants.LOAD_EXPERTL_SUCCESS));
			break;
		case Constants.LOAD_MORE_EXPERT_PRESULT://专家
			// The page is appended in place only when it is non-empty, and it is also sent as the
			// message object; data must be non-null here because size() is called on it.
			if(((List<ExpertListEntity>) data).size()!=0){
				expertList.addAll((List<ExpertListEntity>) data);
			}
			handler.sendMessage(handler.obtainMessage(Constants.LOAD_MORE_EXPERTL_SUCCESS,data));
			break;
		case Constants.LOAD_EXPERT_DETAIL://专家详情
			if (data != null) {
				// Unlike the lists, a null detail result clears the cache, so getExpertDetial can
				// then return null.
				setExpertDetial((ExpertDetail) data);
			}else{
				expertDetail = null;
			}
			handler.sendMessage(handler.obtainMessage(Constants.LOAD_EXPERT_DETAIL_SUCCESS));
			break;
		case Constants.EXPERT_GOODFIELD_DETAIL://擅长领域
			// Good fields, introduction and assessments are not stored in fields; each goes to
			// sendData with its own tag.
			sendData(Constants.EXPERT_GOODFIELD_DETAIL, data);
			break;
		case Constants.EXPERT_INTRODUCTION_DETAIL://专家简介
			sendData(Constants.EXPERT_INTRODUCTION_DETAIL, data);
			break;
		case Constants.EXPERT_ASSESSLIST_RESULT://评价
			sendData(Constants.EXPERT_ASSESSLIST_RESULT, data);
			break;
		case Constants.BOOK_CURE_RESULT://预约治疗
			// The booking is stored before BOOK_CURE_SUCCESS is posted, so the handler can read it
			// through getBookCure.
			setBookCure((BookCure) data);
			handler.sendMessage(handler.obtainMessage(Constants.BOOK_CURE_SUCCESS));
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
		// Errors close the dialog first; only two tags get more handling, and for the rest nothing
		// else happens.
		if (handler != null) {
			handler.sendMessage(handler.obtainMessage(Constants.CLOSE_PROGRESS_DIALOG));
		}
		switch (tag) {
		case Constants.LOAD_EXPERT_PRESULT:
			LogUtils.e(msg);
			break;
		case Constants.BOOK_CURE_RESULT://预约诊疗失败
			// A failed booking is reported with BOOK_CURE_RESULT itself as the message code.
			handler.sendMessage(handler.obtainMessage(Constants.BOOK_CURE_RESULT));
			LogUtils.e(msg);
			break;
		}
	}

}
