/*
 * Builds request maps for the assessment endpoints and hands each one to the inherited invoke with
 * a handler tag, a listener and the expected result type. The two list calls share the
 * DiagnoseOrder/Evaluate endpoint and differ only in Direction, 0 to refresh and 1 to load more,
 * paging from the given ID. submitAssess posts the five AddAssessEntity fields to
 * DiagnoseOrder/AddAssess and expects a string back.
 */
package com.xd.telemedicine.cust.service.assess;

import com.alibaba.fastjson.TypeReference;
import com.xd.telemedicine.bean.AssessListEntity;
import com.xd.telemedicine.constant.Constants;
import com.xd.telemedicine.cust.bean.AddAssessEntity;
import com.xd.telemedicine.service.OnServiceRequestListener;
import com.xd.telemedicine.service.WebService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyAssessService extends WebService {

	/**
	 * Replaced by a new map at the start of each call, so a map is never reused between requests.
	 */
	Map<String, Object> map;
	 
	/**
	 * 刷新我的待反馈数据
	 * @param handlerTag
	 * @param listener
	 * @param userId
	 * @param id
	 * @param UserType
	 */
	public void refreshWaitAssess(int handlerTag, 
			OnServiceRequestListener listener, int userId,String id,int UserType){
		
		map = new HashMap<String, Object>();
		map.put("UserID", userId); //用户ID
		map.put("Direction", 0);//上下方向
		map.put("PageSize",Constants.PAGE_SIZE);//分页大小
		map.put("ID", id);
		map.put("Assess", 0);
		map.put("UserType", 0);
		// The anonymous TypeReference subclass keeps the generic List<AssessListEntity> type at
		// runtime, which fastjson needs in order to parse the list.
		invoke(handlerTag, "DiagnoseOrder/Evaluate", 
				new TypeReference<List<AssessListEntity>>() {}, listener, map);
		
	}
	
	/**
	 * 加载更多我的待反馈数据
	 * @param handlerTag
	 * @param listener
	 * @param userId
	 * @param id
	 * @param UserType
	 */
	public void loadmoreWaitAssess(int handlerTag, 
			OnServiceRequestListener listener, int userId,String id,int UserType){
		map = new HashMap<String, Object>();
		map.put("UserID", userId); //用户ID
		map.put("Direction", 1);//上下方向
		map.put("PageSize", Constants.PAGE_SIZE);//分页大小
		map.put("ID", id);
		map.put("Assess", 0);
		map.put("UserType", 0);
		invoke(handlerTag, "DiagnoseOrder/Evaluate", 
				new TypeReference<List<AssessListEntity>>() {}, listener, map);
		
	}
	
	public void submitAssess(int handlerTag,OnServiceRequestListener listener, AddAssessEntity entity){
		map = new HashMap<String, Object>();
		map.put("ID", entity.getID());
		map.put("DoctorEvaluate", entity.getDoctorEvaluate());
		map.put("DoctorGrade", entity.getDoctorGrade());
		map.put("ExpertEvaluate", entity.getExpertEvaluate());
		map.put("ExpertGrade", entity.getExpertGrade());
		invoke(handlerTag, "DiagnoseOrder/AddAssess", new TypeReference<String>() {}, listener, map);
	}
}
