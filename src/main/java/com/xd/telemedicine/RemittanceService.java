/*
 * Client for the remittance endpoints: each method puts its request parameters in the shared map
 * field and passes them to the inherited invoke. The call also takes a message id, a relative
 * endpoint path, a fastjson TypeReference naming the expected reply type, and the listener that
 * receives the result. Every call reassigns the same field, so the field holds only the latest
 * request's parameters.
 */
package com.xd.telemedicine;

import android.util.Log;

import com.alibaba.fastjson.TypeReference;
import com.xd.telemedicine.bean.RemittanceEntity;
import com.xd.telemedicine.service.OnServiceRequestListener;
import com.xd.telemedicine.service.WebService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RemittanceService extends WebService implements RemittanceInterface {
	Map<String, Object> map;
	
	@Override
	public void addRemittance(int msgId,OnServiceRequestListener listener, RemittanceEntity entity) {
		// The entity becomes parameters through the inherited EntityToMap, and the reply is parsed
		// as a plain String.
		map = EntityToMap(entity);
		invoke(msgId, "DiagnoseOrder/CreateRemittance",
				new TypeReference<String>(){}, listener,map);
		
	}
	/**
	 * Sends an empty parameter map and expects the reply as a list of strings.
	 */
	public void GetBankInfo(int msgId,OnServiceRequestListener listener){
		map = new HashMap<String, Object>();
		Log.i("free", map.toString());
		invoke(msgId, "Common/GetBankInfo",
				new TypeReference<List<String>>(){}, listener,map);

	}
	
	public void GetRemittanceInfoByOrderID(int msgId,OnServiceRequestListener listener,int OrderID){
		map = new HashMap<String, Object>();
		map.put("OrderID", OrderID);
		Log.i("free", map.toString());
		invoke(msgId, "DiagnoseOrder/GetRemittanceInfoByOrderID",
				new TypeReference<RemittanceEntity>(){}, listener,map);
		
	}
	
	public void GetRemittanceInfo(int msgId,OnServiceRequestListener listener){
		map = new HashMap<String, Object>();
		Log.i("free", map.toString());
		invoke(msgId, "Common/GetRemittanceInfo",
				new TypeReference<RemittanceEntity>(){}, listener,map);
		
	}

}
