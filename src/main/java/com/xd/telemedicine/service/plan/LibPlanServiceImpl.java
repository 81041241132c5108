/*
 * Requests pages of a doctor's schedule from Doctor/QueryDoctorPlan, with the reply parsed as a
 * list of PlanListEntity. Both methods build the same map and differ only in the Direction value
 * they put into it.
 */
package com.xd.telemedicine.service.plan;

import com.alibaba.fastjson.TypeReference;
import com.xd.telemedicine.bean.PlanListEntity;
import com.xd.telemedicine.constant.Constants;
import com.xd.telemedicine.service.OnServiceRequestListener;
import com.xd.telemedicine.service.WebService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LibPlanServiceImpl extends WebService implements LibPlanService {
	Map<String, Object> map;

	@Override
	public void planArrangList(int handlerTag,
			OnServiceRequestListener listener, String expertId, int Direction,String Id) {
		map = new HashMap<>();
		map.put("DoctorId", expertId);
        map.put("ID", Id);
        map.put("PageSize", Constants.PAGE_SIZE);
        // Direction is written as a literal 0 here and 1 in planArrangMoreList, independent of the
        // Direction argument. PageSize comes from Constants.PAGE_SIZE.
        map.put("Direction", 0);
		invoke(handlerTag, "Doctor/QueryDoctorPlan",
				new TypeReference<List<PlanListEntity>>() {
				}, listener, map);
	}
	@Override
	public void planArrangMoreList(int handlerTag,
							   OnServiceRequestListener listener, String expertId, int Direction,String Id) {
		map = new HashMap<>();
		map.put("DoctorId", expertId);
		map.put("ID", Id);
		map.put("PageSize", Constants.PAGE_SIZE);
		map.put("Direction", 1);
		invoke(handlerTag, "Doctor/QueryDoctorPlan",
				new TypeReference<List<PlanListEntity>>() {
				}, listener, map);
	}

}
