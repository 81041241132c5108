/*
 * Sends requests that add an expert to a person's favorites or remove one. Both methods build the
 * same three keys into a new map and pass it, with the caller's tag and listener, to the inherited
 * invoke. They differ only in the endpoint path, and each reply is typed as a String.
 */
package com.xd.telemedicine.service.expert;

import com.alibaba.fastjson.TypeReference;
import com.xd.telemedicine.service.OnServiceRequestListener;
import com.xd.telemedicine.service.WebService;

import java.util.HashMap;
import java.util.Map;

public class CollectExpertService extends WebService {

    /**
     * Holds the parameters of the latest request. Each method assigns a fresh map before filling
     * it, so no key outlives its call.
     */
    Map<String, Object> map;

    /**
     * 收藏专家
     */
    public void collectExpert(int handleTag, OnServiceRequestListener receiver, int userID, int expertID, int peopleType) {
        map = new HashMap<>();
        map.put("PeopleID", userID);
        map.put("ExpertID", expertID);
        map.put("PeopleType", peopleType);
        invoke(handleTag, "Doctor/AddFavorite", new TypeReference<String>() {
        }, receiver, map);
    }

    /**
     * 取消收藏专家
     */
    public void cancelCollectExpert(int handleTag, OnServiceRequestListener receiver, int userID, int expertID, int peopleType) {
        map = new HashMap<>();
        map.put("PeopleID", userID);
        map.put("ExpertID", expertID);
        map.put("PeopleType", peopleType);
        invoke(handleTag, "Doctor/DeleteFavorite", new TypeReference<String>() {
        }, receiver, map);
    }

}
