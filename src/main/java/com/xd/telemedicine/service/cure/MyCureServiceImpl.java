/*
 * Turns each treatment-order call into a request to the inherited web layer. Every method builds a
 * new key-value map and stores it in the map field. It then passes the map, an endpoint path, a
 * fastjson TypeReference naming the expected reply type and the listener to invoke. The four
 * treatment-list calls share baseCure, while the suggestion and upload lists build their maps
 * inline. The write calls pair up by ItemType, 0 for the case record and 1 for the diagnosis,
 * across adding text, uploading pictures and deleting pictures.
 */
package com.xd.telemedicine.service.cure;

import android.text.TextUtils;

import com.alibaba.fastjson.TypeReference;
import com.xd.telemedicine.bean.AssessListEntity;
import com.xd.telemedicine.bean.CureApplyEntity;
import com.xd.telemedicine.bean.CureVistEntity;
import com.xd.telemedicine.bean.MobileIMEIEntity;
import com.xd.telemedicine.bean.MyCureDetail;
import com.xd.telemedicine.bean.VistResult;
import com.xd.telemedicine.constant.Constants;
import com.xd.telemedicine.service.OnServiceRequestListener;
import com.xd.telemedicine.service.WebService;
import com.xd.telemedicine.util.AppConfig;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyCureServiceImpl extends WebService implements MyCureService
{
    /**
     * Shared by every method and replaced at the start of each call, so after a call it holds that
     * call's parameters.
     */
    Map<String, Object> map;

    @Override
    public void myCureDetail(int handlerTag, OnServiceRequestListener listener, int id)
    {
        map = new HashMap<>();
        map.put("ID", id);
        // The ID goes out as given, and the reply is typed as a single MyCureDetail.
        this.invoke(handlerTag, "DiagnoseOrder/DiagnoseDetail", new TypeReference<MyCureDetail>()
        {
        }, listener, map);
    }

    @Override
    public void getVistResult(int handlerTag, OnServiceRequestListener listener, int id)
    {
        map = new HashMap<>();
        map.put("ID", id);
        // Same endpoint as getCureVistList, but keyed by ID with no PageSize and typed as a list
        // of VistResult.
        this.invoke(handlerTag, "DiagnoseOrder/QueryVisitResult", new TypeReference<List<VistResult>>()
        {
        }, listener, map);
    }

    @Override
    public void refreshWaitCure(int handlerTag, OnServiceRequestListener listener, int identity, String status,
            int userType)
    {
        // Direction 0 with ReserveStatus 2; loadMoreWaitCure differs only in sending Direction 1.
        baseCure(handlerTag, listener, identity, 0, status, 2, userType);
    }

    @Override
    public void loadMoreWaitCure(int handlerTag, OnServiceRequestListener listener, int identity, String status,
            int userType)
    {
        baseCure(handlerTag, listener, identity, 1, status, 2, userType);
    }

    @Override
    public void refreshAlreadyCure(int handlerTag, OnServiceRequestListener listener, int identity, String status,
            int userType)
    {
        // ReserveStatus 4 instead of 2 is the only difference from refreshWaitCure, and likewise
        // for the loadMore pair.
        baseCure(handlerTag, listener, identity, 0, status, 4, userType);
    }

    @Override
    public void loadMoreAlreadyCure(int handlerTag, OnServiceRequestListener listener, int identity, String status,
            int userType)
    {
        baseCure(handlerTag, listener, identity, 1, status, 4, userType);
    }

    /**
     * Shared by the four treatment-list calls. The status string is sent as the ID field, while
     * the ReserveStatus code comes from reserveStatus.
     */
    private void baseCure(int handlerTag, OnServiceRequestListener listener, int identity, int direction, String status,
            int reserveStatus, int userType)
    {
        // A new map each time keeps one call's Direction or ReserveStatus from carrying into the
        // next through the shared field.
        map = new HashMap<>();
        map.put("UserID", identity);
        map.put("Direction", direction);
        map.put("PageSize", Constants.PAGE_SIZE);
        map.put("ID", status);
        map.put("ReserveStatus", reserveStatus);
        map.put("UserType", userType);
        // The reply is typed as a list of AssessListEntity, the same element type the suggestion
        // and upload lists use.
        this.invoke(handlerTag, "DiagnoseOrder/DiagonseStatus", new TypeReference<List<AssessListEntity>>()
        {
        }, listener, map);
    }

    @Override
    public void refreshWaitSuggestions(int handlerTag, OnServiceRequestListener listener, int identity, String status)
    {
        map = new HashMap<>();
        // The identity goes out as ExpertID here, where baseCure sends UserID. ReserveStatus is
        // fixed at 3, and no UserType is sent.
        map.put("ExpertID", identity);
        map.put("ReserveStatus", 3);
        map.put("PageSize", Constants.PAGE_SIZE);
        map.put("ID", status);
        map.put("Direction", 0);
        invoke(handlerTag, "DiagnoseOrder/DoctorDiagonseStatus", new TypeReference<List<AssessListEntity>>()
        {
        }, listener, map);
    }

    @Override
    public void loadMoreWaitSuggestions(int handlerTag, OnServiceRequestListener listener, int identity, String status)
    {
        map = new HashMap<>();
        map.put("ExpertID", identity);
        map.put("ReserveStatus", 3);
        map.put("PageSize", Constants.PAGE_SIZE);
        map.put("ID", status);
        // Only Direction 1 differs from refreshWaitSuggestions.
        map.put("Direction", 1);
        invoke(handlerTag, "DiagnoseOrder/DoctorDiagonseStatus", new TypeReference<List<AssessListEntity>>()
        {
        }, listener, map);
    }

    @Override
    public void refreshWaitUpload(int handlerTag, OnServiceRequestListener listener, int identity, String status)
    {
        map = new HashMap<>();
        // Same endpoint as the suggestion lists, but the identity is sent as DoctorID and
        // ReserveStatus is fixed at 1.
        map.put("DoctorID", identity);
        map.put("ReserveStatus", 1);
        map.put("PageSize", Constants.PAGE_SIZE);
        map.put("ID", status);
        map.put("Direction", 0);
        invoke(handlerTag, "DiagnoseOrder/DoctorDiagonseStatus", new TypeReference<List<AssessListEntity>>()
        {
        }, listener, map);
    }

    @Override
    public void loadMoreWaitUpload(int handlerTag, OnServiceRequestListener listener, int identity, String status)
    {
        map = new HashMap<>();
        map.put("DoctorID", identity);
        map.put("ReserveStatus", 1);
        map.put("PageSize", Constants.PAGE_SIZE);
        map.put("ID", status);
        // Direction 1 is again the only change from the refresh call.
        map.put("Direction", 1);
        invoke(handlerTag, "DiagnoseOrder/DoctorDiagonseStatus", new TypeReference<List<AssessListEntity>>()
        {
        }, listener, map);
    }

    @Override
    public void getCureApply(int handlerTag, OnServiceRequestListener listener, String patientID, int itemType,
            String orderID)
    {
        map = new HashMap<>();
        // PageSize 999 asks for up to 999 items in one reply.
        map.put("PatientID", patientID);
        map.put("ItemType", itemType);
        map.put("DiagnoseOrderID", orderID);
        map.put("PageSize", 999);
        // PatientID and DiagnoseOrderID are both sent as strings, ItemType comes from the caller,
        // and the reply is one CureApplyEntity, not a list.
        invoke(handlerTag, "Patient/QueryHistoryCase", new TypeReference<CureApplyEntity>()
        {
        }, listener, map);
    }

    @Override
    public void addRecordContent(int handlerTag, OnServiceRequestListener listener, String orderID, String content)
    {
        map = new HashMap<>();
        map.put("DiagnoseOrderID", orderID);
        map.put("Content", content);
        // ItemType 0 with NeedVisit 0 and an empty VisitDesc sends a plain record entry to the
        // same endpoint that addDiagnosis uses with ItemType 1.
        map.put("ItemType", 0);
        map.put("NeedVisit", 0);
        map.put("VisitDesc", "");
        invoke(handlerTag, "Doctor/AddCaseQueryID", new TypeReference<String>()
        {
        }, listener, map);
    }

    @Override
    public void addDiagnosis(int handlerTag, OnServiceRequestListener listener, String orderID, String content,
            boolean NeedVisit, String VisitDesc)
    {
        map = new HashMap<>();
        map.put("DiagnoseOrderID", orderID);
        // TextUtils.isEmpty is true for null or a zero-length string, so either case sends five
        // spaces instead. Any other text, even text made only of whitespace, goes as is.
        map.put("Content", TextUtils.isEmpty(content) ? "     " : content);
        map.put("ItemType", 1);
        // The boolean becomes 1 when a visit is needed and 0 otherwise; VisitDesc is sent exactly
        // as given.
        map.put("NeedVisit", NeedVisit == false ? 0 : 1);
        map.put("VisitDesc", VisitDesc);
        invoke(handlerTag, "Doctor/AddCaseQueryID", new TypeReference<String>()
        {
        }, listener, map);
    }

    @Override
    public void addRecordPicture(int handlerTag, OnServiceRequestListener listener, String orderID, int imageType,
            String fileString, String suffix, String photoDate)
    {
        // ItemType 0 matches the record side used by addRecordContent and deleteRecordPicture.
        map = new HashMap<>();
        map.put("DiagnoseOrderID", orderID);
        map.put("ImageType", imageType);
        map.put("ItemType", 0);
        map.put("FileString", fileString);
        map.put("Suffix", suffix);
        map.put("PhotoDate", photoDate);
        invoke(handlerTag, "Doctor/UploadImage", new TypeReference<String>()
        {
        }, listener, map);
    }

    @Override
    public void addRecordPictureFile(int handlerTag, OnServiceRequestListener listener, String orderID, int imageType,
            String fileString, String suffix, String photoDate)
    {
        map = new HashMap<>();
        map.put("DiagnoseOrderID", orderID);
        map.put("ImageType", imageType);
        map.put("ItemType", 0);
        map.put("FileString", fileString);
        map.put("Suffix", suffix);
        map.put("PhotoDate", photoDate);
        // Same map as addRecordPicture; only the path changes from Doctor/UploadImage to
        // Doctor/UploadFile.
        invoke(handlerTag, "Doctor/UploadFile", new TypeReference<String>()
        {
        }, listener, map);
    }

    @Override
    public void addDiagnosisPicture(int handlerTag, OnServiceRequestListener listener, String orderID, String fileString,
            String suffix, String photoDate)
    {
        map = new HashMap<>();
        map.put("DiagnoseOrderID", orderID);
        // ImageType is fixed at 8, the same number deleteDiagnosisPicture sends as PhotoType, and
        // ItemType 1 ties the upload to the diagnosis side.
        map.put("ImageType", 8);
        map.put("ItemType", 1);
        map.put("FileString", fileString);
        map.put("Suffix", suffix);
        map.put("PhotoDate", photoDate);
        invoke(handlerTag, "Doctor/UploadImage", new TypeReference<String>()
        {
        }, listener, map);
    }

    @Override
    public void addDiagnosisPictureFile(int handlerTag, OnServiceRequestListener listener, String orderID, String fileString,
            String suffix, String photoDate)
    {
        map = new HashMap<>();
        map.put("DiagnoseOrderID", orderID);
        map.put("ImageType", 8);
        map.put("ItemType", 1);
        map.put("FileString", fileString);
        map.put("Suffix", suffix);
        map.put("PhotoDate", photoDate);
        // Identical to addDiagnosisPicture apart from the Doctor/UploadFile path.
        invoke(handlerTag, "Doctor/UploadFile", new TypeReference<String>()
        {
        }, listener, map);
    }

    @Override
    public void changeDiagnoseStatus(int handlerTag, OnServiceRequestListener listener, String orderID)
    {
        map = new HashMap<>();
        map.put("OrderID", orderID);
        // Always sends WaitDiagnose, whatever the app package.
        map.put("StatusDesc", "WaitDiagnose");
        invoke(handlerTag, "Common/ChangeDiagnoseDataStatus", new TypeReference<String>()
        {
        }, listener, map);
    }

    @Override
    public void changeDiagnoseStatusComplete(int handlerTag, OnServiceRequestListener listener, String orderID)
    {
        map = new HashMap<>();
        // Both status calls post to Common/ChangeDiagnoseDataStatus and differ only in StatusDesc.
        map.put("OrderID", orderID);
        // The package-name test picks the status. A package named com.xd.telemedicine.doctor, or
        // any name ending in it, sends WaitDiagnose, the same as changeDiagnoseStatus. Any other
        // package name sends Complete.
        map.put("StatusDesc", AppConfig.getContext().getPackageName().endsWith("com.xd.telemedicine.doctor") ?
                "WaitDiagnose" : "Complete");
        invoke(handlerTag, "Common/ChangeDiagnoseDataStatus", new TypeReference<String>()
        {
        }, listener, map);
    }

    @Override
    public void getCureVistList(int handlerTag, OnServiceRequestListener listener, int orderID)
    {
        map = new HashMap<>();
        // The int order ID goes out as DiagnoseOrderID, with PageSize 999 to ask for up to 999
        // visits in one reply, typed as CureVistEntity items.
        map.put("DiagnoseOrderID", orderID);
        map.put("PageSize", 999);
        invoke(handlerTag, "DiagnoseOrder/QueryVisitResult", new TypeReference<List<CureVistEntity>>()
        {
        }, listener, map);
    }

    @Override
    public void subCureVist(int handlerTag, OnServiceRequestListener listener, int orderID, String content, String time,
            int doctorID)
    {
        map = new HashMap<>();
        map.put("DiagnoseOrderID", orderID);
        // The content argument is sent as VisitResult and time as VisitTime; time is passed
        // through as a string with no formatting here.
        map.put("VisitResult", content);
        map.put("VisitTime", time);
        map.put("DoctorID", doctorID);
        invoke(handlerTag, "Doctor/AddVisitRecord", new TypeReference<String>()
        {
        }, listener, map);
    }

    @Override
    public void getAssessDetail(int handlerTag, OnServiceRequestListener listener, String evaluateID)
    {
        map = new HashMap<>();
        // The evaluation ID is sent as ID, and the reply is typed as a single AssessListEntity
        // rather than a list.
        map.put("ID", evaluateID);
        this.invoke(handlerTag, "DiagnoseOrder/QueryEvaluateDetail", new TypeReference<AssessListEntity>()
        {
        }, listener, map);
    }

    @Override
    public void deleteRecordPicture(int handlerTag, OnServiceRequestListener listener, String orderID, String photo,
            int photoType)
    {
        map = new HashMap<>();
        map.put("DiagnoseOrderID", orderID);
        map.put("Photo", photo);
        map.put("PhotoType", photoType);
        // Unlike deleteDiagnosisPicture, PhotoType comes from the caller; ItemType 0 keeps the
        // deletion on the record side.
        map.put("ItemType", 0);
        invoke(handlerTag, "Common/DropCase", new TypeReference<String>()
        {
        }, listener, map);
    }

    @Override
    public void deleteDiagnosisPicture(int handlerTag, OnServiceRequestListener listener, String orderID, String photo)
    {
        map = new HashMap<>();
        map.put("DiagnoseOrderID", orderID);
        map.put("Photo", photo);
        // PhotoType 8 and ItemType 1 match the values addDiagnosisPicture uploads with.
        map.put("PhotoType", 8);
        map.put("ItemType", 1);
        invoke(handlerTag, "Common/DropCase", new TypeReference<String>()
        {
        }, listener, map);
    }

    @Override
    public void getMobileIMEI(int handlerTag, OnServiceRequestListener listener, String ID)
    {
        map = new HashMap<>();
        map.put("ID", ID);
        // The ID is sent as ID to doctor/GetDoctorDetail, and the reply is typed as
        // MobileIMEIEntity.
        this.invoke(handlerTag, "doctor/GetDoctorDetail", new TypeReference<MobileIMEIEntity>() {}, listener, map);
    }
}
