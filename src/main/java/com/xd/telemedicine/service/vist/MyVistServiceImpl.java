/*
 * Fetches visit records from Doctor/GetVisitRecord, with the reply parsed as a list of
 * MyVistEntity. Both methods build identical maps and pass the caller's direction through
 * unchanged, so the two calls differ only in name.
 */
package com.xd.telemedicine.service.vist;

import com.alibaba.fastjson.TypeReference;
import com.xd.telemedicine.bean.MyVistEntity;
import com.xd.telemedicine.constant.Constants;
import com.xd.telemedicine.service.OnServiceRequestListener;
import com.xd.telemedicine.service.WebService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyVistServiceImpl extends WebService implements MyVistService {
	Map<String, Object> map;

	@Override
	public void getMyVistList(int handlerTag,
			OnServiceRequestListener listener, int direction,int doctorId,String id) {
		map = new HashMap<>();
		map.put("DoctorID", doctorId);
		// The id argument is sent as DiagnoseOrderID, alongside the doctor ID and the page size
		// from Constants.PAGE_SIZE.
		map.put("DiagnoseOrderID", id);
        map.put("PageSize", Constants.PAGE_SIZE);
        map.put("Direction", direction);
		invoke(handlerTag, "Doctor/GetVisitRecord",
				new TypeReference<List<MyVistEntity>>() {
				}, listener, map);
	}

	@Override
	public void getMoreMyVistList(int handlerTag,
			OnServiceRequestListener listener, int direction,int doctorId,String id) {
		map = new HashMap<>();
		map.put("DoctorID", doctorId);
		map.put("DiagnoseOrderID", id);
		map.put("PageSize", Constants.PAGE_SIZE);
		map.put("Direction",direction);
		invoke(handlerTag, "Doctor/GetVisitRecord",
				new TypeReference<List<MyVistEntity>>() {
				}, listener, map);
	}
}
