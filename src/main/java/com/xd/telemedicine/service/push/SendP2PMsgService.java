/*
 * Declares one request that sends a point-to-point message, with extra push data attached, to an
 * expert or a doctor.
 */
package com.xd.telemedicine.service.push;

import com.xd.telemedicine.bean.PushContentEntity;
import com.xd.telemedicine.service.OnServiceRequestListener;

public interface SendP2PMsgService {

    void SendP2PMsg(int handlerTag, OnServiceRequestListener listener, String UserType, String UserId, String Content,
                    PushContentEntity contentExt);


}
