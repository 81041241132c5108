/*
 * Declares the notice and message requests: paged notice and message lists, a check for new
 * messages, and marking messages read. The lists take int ids and paging values, while the last
 * two take the receiver id and type as Strings.
 */
package com.xd.telemedicine.service.info;

import com.xd.telemedicine.service.OnServiceRequestListener;

public interface NoticeService {
    /**
     * 查询公告
     */
    void getNoticeList(int handleTag, OnServiceRequestListener receiver, int ID, int Direction, int PageSize, int UserID, int UserType);


    /**
     * 查询消息列表
     */
    void getPostList(int handleTag, OnServiceRequestListener receiver, int ID, int Direction, int PageSize, int UserID, int ReceiveType);

    /**
     * 查询是否有新消息
     */
    void getHasNewMessage(int handleTag, OnServiceRequestListener receiver, String ReceiveID, String ReceiveType);

    /**
     * 改变阅读消息状态
     */
    void updateMessageRead(int handleTag, OnServiceRequestListener receiver, String ReceiveID, String ReceiveType);

}
