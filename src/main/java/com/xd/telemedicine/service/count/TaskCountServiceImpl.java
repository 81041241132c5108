/*
 * Fetches task counts for a user. In getTaskCount the user ID goes out as PatientID to
 * patient/QueryWorkCount, with a TaskCount reply. In getDoctorCount it goes out as DoctorID to
 * Doctor/DoctorJob, with a DoctorCount reply.
 */
package com.xd.telemedicine.service.count;

import com.alibaba.fastjson.TypeReference;
import com.xd.telemedicine.bean.DoctorCount;
import com.xd.telemedicine.bean.TaskCount;
import com.xd.telemedicine.service.OnServiceRequestListener;
import com.xd.telemedicine.service.WebService;

import java.util.HashMap;
import java.util.Map;

public class TaskCountServiceImpl extends WebService implements TaskCountService
{
    /**
     * Rebuilt on each call and holds only the last request's parameters.
     */
    Map<String, Object> map;

    @Override
    public void getTaskCount(int handlerTag, OnServiceRequestListener listener, int userID)
    {
        map = new HashMap<>();
        // The same userID parameter is named PatientID here and DoctorID in getDoctorCount.
        map.put("PatientID", userID);
        this.invoke(handlerTag, "patient/QueryWorkCount", new TypeReference<TaskCount>()
        {
        }, listener, map);
    }

    //获取医生端底部任务数量
    @Override
    public void getDoctorCount(int handlerTag, OnServiceRequestListener listener, int userID)
    {
        map = new HashMap<>();
        map.put("DoctorID", userID);
        this.invoke(handlerTag, "Doctor/DoctorJob", new TypeReference<DoctorCount>()
        {
        }, listener, map);
    }
}
