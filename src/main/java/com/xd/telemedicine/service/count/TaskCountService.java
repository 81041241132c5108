/*
 * Declares two count requests, one keyed by a patient ID and one by a doctor ID.
 */
package com.xd.telemedicine.service.count;

import com.xd.telemedicine.service.OnServiceRequestListener;

public interface TaskCountService
{
    //获取任务数量
    void getTaskCount(int handlerTag, OnServiceRequestListener listener, int userID);

    void getDoctorCount(int handlerTag, OnServiceRequestListener listener, int userID);
}
