/*
 * Fetches the home-page banner list with a request that has no parameters. A new empty map goes to
 * invoke, and the reply is typed as a list of TitleImageEntify.
 */
package com.xd.telemedicine.service.info;

import com.alibaba.fastjson.TypeReference;
import com.xd.telemedicine.bean.TitleImageEntify;
import com.xd.telemedicine.service.OnServiceRequestListener;
import com.xd.telemedicine.service.WebService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomePageAdvertImageService extends WebService {
    Map<String, Object> map;


    /**
     * 获取首页广告信息
     */
    public void getHomePageAdvertImage(int handleTag, OnServiceRequestListener receiver) {
        map = new HashMap<>();
        invoke(handleTag, "Common/BannerList", new TypeReference<List<TitleImageEntify>>() {
        }, receiver, map);
    }

}
