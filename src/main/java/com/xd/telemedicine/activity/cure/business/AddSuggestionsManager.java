/*
 * Singleton that sends a diagnosis's content, pictures, status changes, picture deletions and
 * device-IMEI lookups through MyCureService, then relays each reply to one Android Handler. Every
 * request passes a request code and this manager as the callback. requestResult maps that code to
 * a matching success code and hands it to sendData, which also notifies the base class. The
 * handler is whatever init last supplied, so callers should call instance().init(handler) before
 * sending requests. The IMEI entity is kept in a static field and read back with getMobileIMEI().
 */
package com.xd.telemedicine.activity.cure.business;

import android.os.Handler;

import com.xd.telemedicine.bean.MobileIMEIEntity;
import com.xd.telemedicine.constant.Constants;
import com.xd.telemedicine.service.BaseDataManager;
import com.xd.telemedicine.service.cure.MyCureService;
import com.xd.telemedicine.service.cure.MyCureServiceImpl;
import com.xd.telemedicine.util.AppTools;

import java.net.URLEncoder;

import net.bither.util.NativeUtil;

public class AddSuggestionsManager extends BaseDataManager {
    private static MyCureService        service;
    private static AddSuggestionsManager instance;
    private Handler                      handler;
    private static MobileIMEIEntity      entity;

    /**
     * The service and the initial empty IMEI entity are created only together with the first
     * instance, so all callers share them.
     */
    public static AddSuggestionsManager instance() {
        if (instance == null) {
            instance = new AddSuggestionsManager();
            service = new MyCureServiceImpl();
            entity = new MobileIMEIEntity();
        }
        return instance;
    }

    /**
     * Replaces any earlier handler, so only the screen that called init most recently receives
     * replies.
     */
    public AddSuggestionsManager init(Handler handler) {
        this.handler = handler;
        return instance;
    }
    
    public MobileIMEIEntity getMobileIMEI() {
        return entity;
    }
    
    public void setMobileIMEI(MobileIMEIEntity entity) {
        AddSuggestionsManager.entity = entity;
    }

    public void addDiagnosisContent(String diagnoseOrderID, String content, boolean needVisit, String visitDesc) {
        service.addDiagnosis(Constants.REQUEST_ADD_DIAGNOSIS_RESULT, this, diagnoseOrderID, content, needVisit, visitDesc);
    }

    /**
     * The image at filePath is compressed from its bitmap, Base64-encoded, then URL-encoded for
     * the request, and the extension is taken from the path. Both diagnosis upload variants share
     * one request code, so their success messages look the same.
     */
    public void addDiagnosisPicture(String diagnoseOrderID, String filePath,
            String photoDate) {
        service.addDiagnosisPicture(Constants.REQUEST_ADD_DIAGNOSIS_PICTURE_RESULT, this, diagnoseOrderID, URLEncoder.encode(NativeUtil.compressImageBitmapToBase64(filePath)), AppTools.getFileExtension(filePath),
                photoDate);
    }
    
    /**
     * Same as addDiagnosisPicture, except that the image is read as a stream before compression.
     */
    public void addDiagnosisPictureFile(String diagnoseOrderID, String filePath,
            String photoDate) {
        service.addDiagnosisPictureFile(Constants.REQUEST_ADD_DIAGNOSIS_PICTURE_RESULT, this, diagnoseOrderID, URLEncoder.encode(NativeUtil.compressImageStreamToBase64(filePath)), AppTools.getFileExtension(filePath),
                photoDate);
    }

    public void addRecordContent(String diagnoseOrderID, String content) {
        service.addRecordContent(Constants.REQUEST_ADD_RECORD_RESULT, this, diagnoseOrderID, content);
    }

    /**
     * imgDesc is passed through unchanged. The bitmap and stream variants for record pictures also
     * share one request code.
     */
    public void addRecordPicture(String diagnoseOrderID, String filePath,
            int imgDesc, String photoDate) {
        service.addRecordPicture(Constants.REQUEST_ADD_RECORD_PICTURE_RESULT, this, diagnoseOrderID, imgDesc , URLEncoder.encode(NativeUtil.compressImageBitmapToBase64(filePath)), AppTools.getFileExtension(filePath),
                photoDate);
    }
    
    
    public void addRecordPictureFile(String diagnoseOrderID, String filePath,
            int imgDesc, String photoDate) {
        service.addRecordPictureFile(Constants.REQUEST_ADD_RECORD_PICTURE_RESULT, this, diagnoseOrderID, imgDesc , URLEncoder.encode(NativeUtil.compressImageStreamToBase64(filePath)), AppTools.getFileExtension(filePath),
                photoDate);
    }

    /**
     * Both status calls share CHANGE_DIAGNOSE_STATUS_RESULT, so a handler cannot tell from the
     * message which of them finished.
     */
    public void changeDiagnoseStatus(String orderId) {
        service.changeDiagnoseStatus(Constants.CHANGE_DIAGNOSE_STATUS_RESULT, this, orderId);
    }
    
    public void changeDiagnoseStatusComplete(String orderId) {
        service.changeDiagnoseStatusComplete(Constants.CHANGE_DIAGNOSE_STATUS_RESULT, this, orderId);
    }

    /**
     * replace removes every lowercase v anywhere in the name; for example "v12.jpg" becomes
     * "12.jpg". A null photoName throws NullPointerException before any request is sent.
     */
    public void deleteRecordPicture(String diagnoseOrderID, String photoName,
            int imgDesc) {
        service.deleteRecordPicture(Constants.DELETE_RECORD_PICTURE_RESULT, this, diagnoseOrderID, photoName.replace("v", ""), imgDesc);
    }
    
    
    public void deleteDiagnosisPicture(String diagnoseOrderID, String photoName) {
        service.deleteDiagnosisPicture(Constants.DELETE_DIAGNOSIS_PICTURE_RESULT, this, diagnoseOrderID, photoName.replace("v", ""));
    }
    
    public void getMobileIMEI(String doctorId) {
        service.getMobileIMEI(Constants.LOAD_MOBILEIMEI_PRESULT, this, doctorId);
    }

    /**
     * The IMEI reply is the only one not routed through sendData. The entity is stored first, then
     * the handler gets LOAD_MOBILEIMEI_SUCCESS with no payload, so it must read the entity from
     * getMobileIMEI(). Codes not listed here are ignored.
     */
    @Override
    public void requestResult(int what, String methodName, Object result) {
        switch (what) {
            case Constants.REQUEST_ADD_DIAGNOSIS_RESULT:
                sendData(Constants.REQUEST_ADD_DIAGNOSIS_SUCCESS, result);
                break;
            case Constants.REQUEST_ADD_DIAGNOSIS_PICTURE_RESULT:
                sendData(Constants.REQUEST_ADD_DIAGNOSIS_PICTURE_SUCCESS, result);
                break;
            case Constants.CHANGE_DIAGNOSE_STATUS_RESULT:
                sendData(Constants.CHANGE_DIAGNOSE_STATUS_SUCCESS, result);
                break;
            case Constants.REQUEST_ADD_RECORD_RESULT:
                sendData(Constants.REQUEST_ADD_RECORD_SUCCESS, result);
                break;
            case Constants.REQUEST_ADD_RECORD_PICTURE_RESULT:
                sendData(Constants.REQUEST_ADD_RECORD_PICTURE_SUCCESS, result);
                break;
            case Constants.DELETE_RECORD_PICTURE_RESULT:
                sendData(Constants.DELETE_RECORD_PICTURE_SUCCESS, result);
                break;
            case Constants.DELETE_DIAGNOSIS_PICTURE_RESULT:
                sendData(Constants.DELETE_DIAGNOSIS_PICTURE_SUCCESS, result);
                break;
            case Constants.LOAD_MOBILEIMEI_PRESULT:
                setMobileIMEI((MobileIMEIEntity)result);
                handler.sendMessage(handler.obtainMessage(Constants.LOAD_MOBILEIMEI_SUCCESS));
                break;
        }
    }
    
    @Override
    public void sendData(int what, Object result) {
        super.sendData(what, result);
        if(handler != null){
            handler.sendMessage(handler.obtainMessage(what, result));
        }
    }

    /**
     * With a handler set, REQUEST_EXCEPTION with strMsg reaches it once from the direct post and
     * once more through sendData. A failed status change sends a third copy, and a failed IMEI
     * lookup also sends LOAD_MOBILEIMEI_FAILD with no payload.
     */
    @Override
    public void requestError(int what, String methodName, Throwable t, String strMsg) {
        
        if (handler != null) {
            handler.sendMessage(handler.obtainMessage(Constants.REQUEST_EXCEPTION, strMsg));
        }
        sendData(Constants.REQUEST_EXCEPTION, strMsg);
        switch (what) {
            case Constants.CHANGE_DIAGNOSE_STATUS_RESULT:
                sendData(Constants.REQUEST_EXCEPTION, strMsg);
                break;
            case Constants.LOAD_MOBILEIMEI_PRESULT:
                handler.sendMessage(handler.obtainMessage(Constants.LOAD_MOBILEIMEI_FAILD));
                break;
            
        }
    }

    @Override
    public void onDestroy() {
        
    }

}
