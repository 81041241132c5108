/*
 * Singleton bridge between a screen's handler and two upload services: uploadPhoto sends a photo
 * and confirmUpLoad sends an image URL, both with this manager as callback. Replies land in
 * requestResult or requestError. Those close the progress dialog and turn the tag into a handler
 * message. The uploaded photo result is kept in a static field that the screen reads through
 * getHeadPhoto. init must have set a handler before a reply arrives.
 */
package com.xd.telemedicine.activity.info.business;

import android.os.Handler;

import com.lidroid.xutils.util.LogUtils;
import com.xd.telemedicine.bean.HeadPhotoEntity;
import com.xd.telemedicine.constant.Constants;
import com.xd.telemedicine.service.BaseDataManager;
import com.xd.telemedicine.service.info.ConfirmUpLoadService;
import com.xd.telemedicine.service.photo.UpLoadPhotoService;
import com.xd.telemedicine.service.photo.UpLoadPhotoServiceImpl;
import com.xd.telemedicine.util.AppConfig;

public class ConfirmUpLoadManager extends BaseDataManager
{
    private static ConfirmUpLoadManager instance ;
    
    private static ConfirmUpLoadService confirmUpLoadService ;
    
    private static UpLoadPhotoService photoService ;
    
    private Handler handler ;
    
    private static HeadPhotoEntity headPhoto ;
    
    /**
     * Both services are created only with the first instance and are reused afterwards.
     */
    public static ConfirmUpLoadManager instance()
    {
        if (instance == null)
        {
            instance = new ConfirmUpLoadManager() ;
            confirmUpLoadService = new ConfirmUpLoadService() ;
            photoService = new UpLoadPhotoServiceImpl() ;
        }
        return instance ;
    }
    
    public void setHeadPhoto(HeadPhotoEntity photo)
    {
        headPhoto = photo ;
    }
    
    public HeadPhotoEntity getHeadPhoto()
    {
        return headPhoto ;
    }
    
    /**
     * Replaces the handler for all later replies, so the screen that called init last receives
     * every result.
     */
    public ConfirmUpLoadManager init(Handler handler)
    {
        this.handler = handler ;
        return instance ;
    }
    
    public void confirmUpLoad(String ImageUrl)
    {
        // Tagged UPLOAD_DIAGNOSE so its reply is told apart from photo uploads in the callbacks.
        confirmUpLoadService.confirmUpLoad(Constants.UPLOAD_DIAGNOSE, instance, ImageUrl);
    }
    
    public void uploadPhoto( int fileTypeID , String directoryName , String suffix)
    {
        if (handler != null)
        {
            handler.sendMessage(handler.obtainMessage(Constants.SHOW_PROGRESS_DIALOG));
        }
        // The uploader ID is read from the login user at call time.
        photoService.upLoadPhoto(Constants.UPLOAD_PHOTO_RESULT, instance, AppConfig.getLoginUser().getID(), fileTypeID, directoryName, suffix);
    }
    
    @Override
    public void requestResult(int tag, String methodName, Object result)
    {
        if (handler != null)
        {
            handler.sendMessage(handler.obtainMessage(Constants.CLOSE_PROGRESS_DIALOG));
        }
        switch (tag)
        {
            case Constants.UPLOAD_PHOTO_RESULT:
                // Stored before the message is sent, so the screen can read it through
                // getHeadPhoto when it handles the message.
                setHeadPhoto((HeadPhotoEntity)result);
                handler.sendMessage(handler.obtainMessage(33)) ;
                break;
            case Constants.UPLOAD_DIAGNOSE:
                handler.sendMessage(handler.obtainMessage(Constants.UPLOAD_DIAGNOSE_SUCCESS)) ;
                LogUtils.e("上传成功 ！");
                break;
            default:
                break;
        }
    }

    @Override
    public void requestError(int tag, String methodName, Throwable error, String msg)
    {
        if (handler != null)
        {
            handler.sendMessage(handler.obtainMessage(Constants.CLOSE_PROGRESS_DIALOG));
        }
        // Only UPLOAD_DIAGNOSE failures send a message beyond closing the dialog; a failed photo
        // upload only closes it.
        switch (tag)
        {
            case Constants.UPLOAD_DIAGNOSE:
                handler.sendMessage(handler.obtainMessage(Constants.UPLOAD_DIAGNOSE_DEFAULT)) ;
                LogUtils.e("上传失败: " + msg);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy()
    {
        
    }

}
