/*
 * Builds the form parameters for doctor login and for logout and hands them to invoke, which posts
 * them and returns the parsed Data to the receiver under handleTag.
 */
package com.xd.telemedicine.service;

import com.alibaba.fastjson.TypeReference;
import com.xd.telemedicine.bean.User;

import java.util.HashMap;
import java.util.Map;

public class LoginService extends WebService {
    /**
     * Replaced with a new map on each call, so one call's parameters never carry over into the
     * next.
     */
    Map<String, Object> map;

    /**
     * 医生登录
     */
    public void loginDoctor(int handleTag, OnServiceRequestListener receiver, String cellPhone, String passWord,
            String typeID, String JPushID) {
        map = new HashMap<String, Object>();
        map.put("LoginID", cellPhone);
        map.put("Password", passWord);
        map.put("TypeID", typeID);
        // The push id is sent under the MobileIMEI key.
        map.put("MobileIMEI", JPushID);
        invoke(handleTag, "Doctor/Login", new TypeReference<User>() {
        }, receiver, map);
    }

    /**
     * 下线
     */
    public void outLine(int handleTag, OnServiceRequestListener receiver, String userID, String userType) {
        map = new HashMap<String, Object>();
        map.put("UserID", userID);
        map.put("UserType", userType);
        invoke(handleTag, "Common/OutLine", new TypeReference<String>() {
        }, receiver, map);
    }
}
