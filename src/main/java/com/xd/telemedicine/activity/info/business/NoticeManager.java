/*
 * Singleton that fetches notice and post pages, checks for new messages and marks messages read
 * through NoticeService. Page replies are handed on with their tag through sendData. New-message
 * and read-state replies update the cached MessageCount and post HASNEWMESSAGE__SUCCESS to the
 * handler set by init. Error and progress callbacks do nothing.
 */
package com.xd.telemedicine.activity.info.business;

import android.content.Context;
import android.os.Handler;

import com.lidroid.xutils.http.callback.RequestCallBack;
import com.xd.telemedicine.bean.MessageCount;
import com.xd.telemedicine.constant.Constants;
import com.xd.telemedicine.service.BaseDataManager;
import com.xd.telemedicine.service.info.NoticeService;
import com.xd.telemedicine.service.info.NoticeServiceImpl;
import com.xd.telemedicine.util.AppConfig;

/**
 * 通知消息列表 Manager
 */
public class NoticeManager extends BaseDataManager
{
    private static NoticeManager instance ;
    
    private static NoticeService noticeService ;
    
    private static MessageCount msgCount ;
    
    private Handler handler ;
    
    /**
     * Every notice and post request asks for pages of 5 entries.
     */
    private final static int PAGESIZE = 5 ;
    
    public static NoticeManager instance ()
    {
        if (instance == null)
        {
            instance = new NoticeManager() ;
            noticeService = new NoticeServiceImpl() ;
            msgCount = new MessageCount() ;
        }
        return instance ;
    }
    
    public NoticeManager init (Handler handler)
    {
        this.handler = handler ;
        return instance ;
    }
    
    @Override
    public void setContext(Context context)
    {
        super.setContext(context);
        // A new context starts from an empty MessageCount, so no earlier count carries over.
        msgCount = new MessageCount() ;
    }
    
    public void setMessageCount(MessageCount count)
    {
        msgCount = count ;
    }
    
    public MessageCount getMessageCount()
    {
        return msgCount ;
    }
    
    public void getNoticeList(int ID, int Direction)
    {
        // Without a logged-in user no request is sent, and the caller gets no reply.
        if (AppConfig.getLoginUser() != null)
        {
            noticeService.getNoticeList(Constants.LOAD_NOTICE_RESULT, instance 
                    , ID, Direction, PAGESIZE, AppConfig.getLoginUser().getID(),0);
        }
    }
    
    public void getPostList(int id ,int Direction)
    {
        if (AppConfig.getLoginUser() != null)
        {
            // Post requests send the user's type plus one; notice requests send a fixed 0 in that
            // place.
            noticeService.getPostList(Constants.LOAD_POST_RESULT, instance
                    , id, Direction, PAGESIZE, AppConfig.getLoginUser().getID(), AppConfig.getLoginUser().getType()+1);
        }
    }
    
    public void getHasNewMessage(String ReceiveID,String ReceiveType)
    {
    	noticeService.getHasNewMessage(Constants.HASNEWMESSAGE_RESULT, instance
                ,ReceiveID,ReceiveType);
    }
    
    public void updateMessageRead(String ReceiveID,String ReceiveType)
    {
        // Uses the same result tag as getHasNewMessage, so both replies go through the same branch
        // in requestResult.
        noticeService.updateMessageRead(Constants.HASNEWMESSAGE_RESULT, instance
                ,ReceiveID,ReceiveType);
    }
    
    
    
    @Override
    public void requestResult(int tag, String methodName, Object result)
    {
        switch (tag)
        {
            case Constants.LOAD_NOTICE_RESULT:
                sendData(tag, result) ;
                break;
            case Constants.LOAD_POST_RESULT:
                sendData(tag, result) ;
                break;
            case Constants.HASNEWMESSAGE_RESULT:
            	// A null reply keeps the previous count, but the success message is still sent.
            	if(result!=null){
            		setMessageCount((MessageCount) result);
            	}
                handler.sendMessage(handler.obtainMessage(Constants.HASNEWMESSAGE__SUCCESS));
                break;
            default:
                break;
        }
    }



    @Override
    public void requestProgress(int tag, String methodName, RequestCallBack<?> client)
    {
        
    }

    @Override
    public void requestError(int tag, String methodName, Throwable error, String msg)
    {
        
    }

    @Override
    public void onDestroy()
    {
        
    }

}
