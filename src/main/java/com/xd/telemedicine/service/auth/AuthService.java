/*
 * Requests a login token by sending the client type, mobile number and password to
 * common/GetToken, with the reply typed as a TokenEntity and handed over with the listener.
 */
package com.xd.telemedicine.service.auth;

import com.alibaba.fastjson.TypeReference;
import com.xd.telemedicine.bean.TokenEntity;
import com.xd.telemedicine.service.OnServiceRequestListener;
import com.xd.telemedicine.service.WebService;

import java.util.HashMap;
import java.util.Map;

public class AuthService extends WebService
{
    public void getToken(int handlerTag, OnServiceRequestListener listener, String mobile, String password,
            int clientType)
    {
        // A local map here, where the other services in this package store theirs in a field.
        Map<String, Object> map = new HashMap<>();
        map.put("ClientType", clientType);
        map.put("Mobile", mobile);
        map.put("Password", password);

        this.invoke(handlerTag, "common/GetToken", new TypeReference<TokenEntity>()
        {
        }, listener, map);
    }
}
