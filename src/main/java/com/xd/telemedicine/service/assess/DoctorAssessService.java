/*
 * Declares the two requests for a user's evaluation list, one for the first page and one for later
 * pages, each answering through the listener.
 */
package com.xd.telemedicine.service.assess;

import com.xd.telemedicine.service.OnServiceRequestListener;

public interface DoctorAssessService
{
    //首次进入页面查询评价列表
    void getMyAssess(int handlerTag, OnServiceRequestListener listener, int Identity, int UserType, int Direction,
            String ID, int Assess);

    //加载更多评价列表
    void getMoreMyAssess(int handlerTag, OnServiceRequestListener listener, int Identity, int UserType, int Direction,
            String ID, int Assess);
}
