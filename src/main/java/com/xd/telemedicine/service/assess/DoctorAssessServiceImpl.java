/*
 * Implements the evaluation-list requests by packing the caller's arguments into a new key-value
 * map. The map goes to the inherited invoke with the DiagnoseOrder/Evaluate path and a
 * list-of-AssessListEntity reply type. Both methods build the same map from the same arguments.
 * Which page is asked for therefore depends only on the Direction and ID values the caller passes.
 */
package com.xd.telemedicine.service.assess;

import com.alibaba.fastjson.TypeReference;
import com.xd.telemedicine.bean.AssessListEntity;
import com.xd.telemedicine.constant.Constants;
import com.xd.telemedicine.service.OnServiceRequestListener;
import com.xd.telemedicine.service.WebService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DoctorAssessServiceImpl extends WebService implements DoctorAssessService
{
    /**
     * Replaced by a new map on each call, so it holds only the latest request's parameters.
     */
    Map<String, Object> map;

    @Override
    public void getMyAssess(int handlerTag, OnServiceRequestListener listener, int Identity, int UserType,
            int Direction, String ID, int Assess)
    {
        map = new HashMap<>();
        map.put("UserID", Identity);
        map.put("UserType", UserType);
        map.put("Direction", Direction);
        map.put("PageSize", Constants.PAGE_SIZE);
        map.put("ID", ID);
        // Assess is always sent as 1, while the caller's Assess argument goes out under AVGGrade.
        map.put("Assess", 1);
        map.put("AVGGrade", Assess);
        this.invoke(handlerTag, "DiagnoseOrder/Evaluate", new TypeReference<List<AssessListEntity>>()
        {
        }, listener, map);
    }

    @Override
    public void getMoreMyAssess(int handlerTag, OnServiceRequestListener listener, int Identity, int UserType,
            int Direction, String ID, int Assess)
    {
        map = new HashMap<>();
        map.put("UserID", Identity);
        map.put("UserType", UserType);
        map.put("Direction", Direction);
        map.put("PageSize", Constants.PAGE_SIZE);
        map.put("ID", ID);
        map.put("Assess", 1);
        map.put("AVGGrade", Assess);
        this.invoke(handlerTag, "DiagnoseOrder/Evaluate", new TypeReference<List<AssessListEntity>>()
        {
        }, listener, map);
    }
}
