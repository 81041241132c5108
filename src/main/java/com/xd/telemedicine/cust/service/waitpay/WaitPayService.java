/*
 * Requests pages of consultations awaiting payment from DiagnoseOrder/PayStatus, filtered by
 * patient ID with ReserveStatus 0 and parsed as a list of AssessListEntity. Both methods build the
 * same map except for Direction: 0 for a refresh and 1 for loading more, paging from the given ID.
 */
package com.xd.telemedicine.cust.service.waitpay;

import com.alibaba.fastjson.TypeReference;
import com.xd.telemedicine.bean.AssessListEntity;
import com.xd.telemedicine.constant.Constants;
import com.xd.telemedicine.service.OnServiceRequestListener;
import com.xd.telemedicine.service.WebService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WaitPayService extends WebService {
	
	Map<String, Object> map;

	/**
	 * 刷新待支付的会诊信息
	 * @param handlerTag
	 * @param listener
	 */
	public void refreshWaitPay(int handlerTag,OnServiceRequestListener listener,int userId,String id){
				
		// A new map is built on each call and stored in the shared field, replacing the previous
		// request's parameters.
		map = new HashMap<String, Object>();
		map.put("PatientID", userId);//用户ID
		map.put("PageSize", Constants.PAGE_SIZE);//分页大小
		map.put("ReserveStatus", 0);//咨询状态
		map.put("ID", id);
		map.put("Direction", 0);//上下方向
		invoke(handlerTag, "DiagnoseOrder/PayStatus", new TypeReference<List<AssessListEntity>>() { }, listener, map);
	}
	
	/**
	 * 加载更多待支付的会诊信息
	 * @param handlerTag
	 * @param listener
	 */
	public void loadmoreWaitPay(int handlerTag,OnServiceRequestListener listener,int userId,String id){
				
		map = new HashMap<String, Object>();
		map.put("PatientID", userId);//用户ID
		map.put("PageSize", Constants.PAGE_SIZE);//分页大小
		map.put("ReserveStatus", 0);//咨询状态
		map.put("ID", id);
		map.put("Direction", 1);//上下方向
		invoke(handlerTag, "DiagnoseOrder/PayStatus", new TypeReference<List<AssessListEntity>>() { }, listener, map);
	}

}
