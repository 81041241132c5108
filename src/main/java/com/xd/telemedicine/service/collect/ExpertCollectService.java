/*
 * Fetches pages of collected experts from Common/QueryExpert and expects a list of
 * ExpertCollectEntity back through the listener. Both methods send the same people type, people
 * ID, ID and page size. They differ only in the fixed Direction value.
 */
package com.xd.telemedicine.service.collect;

import com.alibaba.fastjson.TypeReference;
import com.xd.telemedicine.bean.ExpertCollectEntity;
import com.xd.telemedicine.constant.Constants;
import com.xd.telemedicine.service.OnServiceRequestListener;
import com.xd.telemedicine.service.WebService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExpertCollectService extends WebService
{
    /**
     * Rebuilt on every call, so it only ever holds the most recent request's parameters.
     */
    Map<String, Object> map;

    //刷新专家收藏
    public void refreshExpertCollect(int handlerTag, OnServiceRequestListener listener, int peopleType, int peopleID, int id)
    {
        // Direction is 0 here and 1 when loading more, with 15 rows per page.
        map = new HashMap<>();
        map.put("PeopleType", peopleType);
        map.put("PeopleID", peopleID);
        map.put("ID", id);
        map.put("Direction", 0);
        map.put("PageSize", Constants.PAGE_SIZE);
        invoke(handlerTag, "Common/QueryExpert", new TypeReference<List<ExpertCollectEntity>>()
        {
        }, listener, map);
    }

    //加载更多专家收藏
    public void loadmoreExpertCollect(int handlerTag, OnServiceRequestListener listener, int peopleType, int peopleID, int id)
    {
        map = new HashMap<>();
        map.put("PeopleType", peopleType);
        map.put("PeopleID", peopleID);
        map.put("ID", id);
        // Direction 1 is the only thing that separates this request from refreshExpertCollect;
        // every other field is filled the same way.
        map.put("Direction", 1);
        map.put("PageSize", Constants.PAGE_SIZE);
        invoke(handlerTag, "Common/QueryExpert", new TypeReference<List<ExpertCollectEntity>>()
        {
        }, listener, map);
    }
}
