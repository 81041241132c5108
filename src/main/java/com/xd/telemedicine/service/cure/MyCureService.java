/*
 * Declares the treatment-order requests: order details and visit results, paged order lists by
 * stage, and the case application. It also covers adding record text and diagnoses, uploading and
 * deleting record and diagnosis images, changing order status, recording follow-up visits,
 * evaluation details and doctor details. Every method takes a handlerTag and an
 * OnServiceRequestListener and returns nothing, so results arrive only through the listener.
 */
package com.xd.telemedicine.service.cure;

import com.xd.telemedicine.service.OnServiceRequestListener;

/**
 * Paged lists come in refresh/loadMore pairs with the same arguments. In MyCureServiceImpl the
 * refresh variant sends Direction 0, the loadMore variant sends Direction 1, and the status
 * argument goes out as the request's ID field. Record and diagnosis uploads come in image and file
 * pairs that differ only in endpoint. The visit calls take the order ID as an int, while the
 * upload, delete and status calls take it as a String. changeDiagnoseStatusComplete sends Complete
 * only when the app's package name does not end with the doctor package.
 */
public interface MyCureService
{
    //个人中心我的诊疗详情
    void myCureDetail(int handlerTag, OnServiceRequestListener listener, int id);

    //查询回访记录
    void getVistResult(int handlerTag, OnServiceRequestListener listener, int id);

    //刷新待诊疗list
    void refreshWaitCure(int handlerTag, OnServiceRequestListener listener, int identity, String status, int userType);

    //加载更多待诊疗list
    void loadMoreWaitCure(int handlerTag, OnServiceRequestListener listener, int identity, String status, int userType);

    //刷新已诊疗list
    void refreshAlreadyCure(int handlerTag, OnServiceRequestListener listener, int identity, String status,
            int userType);

    //加载更多已诊疗list
    void loadMoreAlreadyCure(int handlerTag, OnServiceRequestListener listener, int identity, String status,
            int userType);

    //获取待出诊断意见list
    void refreshWaitSuggestions(int handlerTag, OnServiceRequestListener listener, int identity, String status);

    //加载待出诊断意见list
    void loadMoreWaitSuggestions(int handlerTag, OnServiceRequestListener listener, int identity, String status);

    //刷新待上传病例list
    void refreshWaitUpload(int handlerTag, OnServiceRequestListener listener, int identity, String status);

    //加载待上传病例list
    void loadMoreWaitUpload(int handlerTag, OnServiceRequestListener listener, int identity, String status);

    //获取病例申请单数据
    void getCureApply(int handlerTag, OnServiceRequestListener listener, String patientID, int itemType, String orderID);

    //增加诊疗记录
    void addRecordContent(int handlerTag, OnServiceRequestListener listener, String orderID, String content);

    //出诊断意见
    void addDiagnosis(int handlerTag, OnServiceRequestListener listener, String orderID, String content,
            boolean needVisit, String visitDesc);

    //移动病例照片
    void addRecordPicture(int handlerTag, OnServiceRequestListener listener, String DiagnoseOrderID, int ImageType,
            String FileString, String Suffix, String PhotoDate);

    //移动病例照片(附件形式)
    void addRecordPictureFile(int handlerTag, OnServiceRequestListener listener, String DiagnoseOrderID, int ImageType,
            String FileString, String Suffix, String PhotoDate);

    //医学影像诊断照片
    void addDiagnosisPicture(int handlerTag, OnServiceRequestListener listener, String DiagnoseOrderID,
            String FileString, String Suffix, String PhotoDate);

    //医学影像诊断照片(附件形式)
    void addDiagnosisPictureFile(int handlerTag, OnServiceRequestListener listener, String DiagnoseOrderID,
            String FileString, String Suffix, String PhotoDate);

    //改变诊疗状态
    void changeDiagnoseStatus(int handlerTag, OnServiceRequestListener listener, String orderID);

    //改变诊疗状态
    void changeDiagnoseStatusComplete(int handlerTag, OnServiceRequestListener listener, String orderID);

    //回访列表
    void getCureVistList(int handlerTag, OnServiceRequestListener listener, int orderID);

    //提交回访
    void subCureVist(int handlerTag, OnServiceRequestListener listener, int orderID, String content, String time,
            int doctorID);

    //评价详情
    void getAssessDetail(int handlerTag, OnServiceRequestListener listener, String evaluateID);

    //删除移动病例图片
    void deleteRecordPicture(int handlerTag, OnServiceRequestListener listener, String orderID, String photo,
            int photoType);

    //删除诊断意见图片
    void deleteDiagnosisPicture(int handlerTag, OnServiceRequestListener listener, String orderID, String photo);

    //获取医生详情(含手机IMEI)
    void getMobileIMEI(int handlerTag, OnServiceRequestListener listener, String ID);
}
