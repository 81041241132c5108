/*
 * Implements NoticeService by copying each call's arguments into a fresh map and passing it to the
 * inherited invoke with an endpoint and a reply type. Notices and messages both parse into lists
 * of NoticeEntity. The new-message check and the read update both parse into MessageCount. Only
 * getPostList renames an argument, sending UserID as ReceiveID.
 */
package com.xd.telemedicine.service.info;

import com.alibaba.fastjson.TypeReference;
import com.xd.telemedicine.bean.MessageCount;
import com.xd.telemedicine.bean.NoticeEntity;
import com.xd.telemedicine.service.OnServiceRequestListener;
import com.xd.telemedicine.service.WebService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NoticeServiceImpl extends WebService implements NoticeService {

    /**
     * Parameters of the latest request, replaced by a new map at the start of every method.
     */
    Map<String, Object> map;


    /**
     * 查询公告
     */
    @Override
    public void getNoticeList(int handleTag, OnServiceRequestListener receiver, int ID, int Direction, int PageSize, int UserID, int UserType) {
        map = new HashMap<>();
        map.put("ID", ID);
        map.put("Direction", Direction);
        map.put("PageSize", PageSize);
        map.put("UserID", UserID);
        map.put("UserType", UserType);
        // The notice endpoint path is the lowercase news/query, unlike the Common paths used by
        // the other methods.
        invoke(handleTag, "news/query", new TypeReference<List<NoticeEntity>>() {
        }, receiver, map);
    }

    /**
     * 查询消息列表
     */
    @Override
    public void getPostList(int handleTag, OnServiceRequestListener receiver, int ID, int Direction, int PageSize, int UserID, int ReceiveType) {
        map = new HashMap<>();
        // The user id is sent as ReceiveID, the key the two later methods also use. ID is sent
        // beside Direction and PageSize.
        map.put("ReceiveID", UserID);
        map.put("ID", ID);
        map.put("Direction", Direction);
        map.put("PageSize", PageSize);
        map.put("ReceiveType", ReceiveType);
        invoke(handleTag, "Common/QueryMessageList", new TypeReference<List<NoticeEntity>>() {
        }, receiver, map);

    }

    /**
     * 查询是否有新消息
     */
    @Override
    public void getHasNewMessage(int handleTag, OnServiceRequestListener receiver, String ReceiveID, String ReceiveType) {
        map = new HashMap<>();
        map.put("ReceiveID", ReceiveID);
        map.put("ReceiveType", ReceiveType);
        // ReceiveID and ReceiveType arrive as Strings here, so a caller holding int ids converts
        // them before calling.
        invoke(handleTag, "Common/HasNewMessage", new TypeReference<MessageCount>() {
        }, receiver, map);
    }

    /**
     * 改变阅读消息状态
     */
    @Override
    public void updateMessageRead(int handleTag, OnServiceRequestListener receiver, String ReceiveID, String ReceiveType) {
        map = new HashMap<>();
        map.put("ReceiveID", ReceiveID);
        map.put("ReceiveType", ReceiveType);
        // Uses the same two keys as getHasNewMessage and also expects a MessageCount in reply.
        invoke(handleTag, "Common/UpdateMessageRead", new TypeReference<MessageCount>() {
        }, receiver, map);
    }

}
