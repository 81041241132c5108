/*
 * Sends a push message to one user through Common/SendP2PMsgByUserId, attaching the fields of a
 * PushContentEntity as a JSON string.
 */
package com.xd.telemedicine.service.push;

import com.alibaba.fastjson.TypeReference;
import com.xd.telemedicine.bean.PushContentEntity;
import com.xd.telemedicine.service.OnServiceRequestListener;
import com.xd.telemedicine.service.WebService;
import com.xd.telemedicine.util.JsonUtil;

import java.util.HashMap;
import java.util.Map;

public class SendP2PMsgServiceImpl extends WebService implements
        SendP2PMsgService {


    Map<String, Object> map;
    Map<String, Object> subMap;
    @Override
    public void SendP2PMsg(int handlerTag, OnServiceRequestListener listener, String UserType, String UserId, String Content,PushContentEntity contentExt) {
        // contentExt must not be null. Its fields are copied under short keys, then serialized
        // with JsonUtil into ExtDataString.
        subMap = new HashMap<>();
        subMap.put("cType",contentExt.getContentType());
        subMap.put("eID",contentExt.getExpertID());
        subMap.put("dID",contentExt.getDoctorID());
        subMap.put("uID",contentExt.getUserId());
        subMap.put("vType",contentExt.getVideoType());
        map = new HashMap<>();
        map.put("UserType", UserType);//用户类型。2：专家，其他：医生
        // The UserId sent comes from contentExt, not from the UserId argument. It is the expert ID
        // when UserType is "2" and the doctor ID otherwise; a null UserType also lands in the
        // doctor branch, because "2".equals returns false for null.
        if("2".equals(UserType)){
            map.put("UserId",contentExt.getExpertID());
        }else{
            map.put("UserId",contentExt.getDoctorID());
        }
        map.put("Content", Content);
        map.put("ExtDataString", JsonUtil.instance().toJson(subMap));
        invoke(handlerTag, "Common/SendP2PMsgByUserId",
                new TypeReference<String>() {
                }, listener, map);
    }
}
