/*
 * Requests a patient's diagnosis history page by page. Both methods build identical maps and send
 * them to the same endpoint: the patient id as UserID, UserType fixed at 0, ReserveStatus fixed at
 * 4 and PageSize taken from Constants.PAGE_SIZE. The reply parses as a list of AssessListEntity.
 */
package com.xd.telemedicine.service.form;

import com.alibaba.fastjson.TypeReference;
import com.xd.telemedicine.bean.AssessListEntity;
import com.xd.telemedicine.constant.Constants;
import com.xd.telemedicine.service.OnServiceRequestListener;
import com.xd.telemedicine.service.WebService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MedicalHistoryFormImpl extends WebService implements MedicalHistoryFormService {

    Map<String, Object> map;

    @Override
    public void medicalHistoryList(int handleTag, OnServiceRequestListener receiver, int type, int direction, String id,
                                   String patientId) {
        // direction and id are the caller's paging values, and the String patientId is sent under
        // UserID.
        map = new HashMap<>();
        map.put("UserID", patientId);
        map.put("UserType", 0);
        map.put("Direction", direction);
        map.put("PageSize", Constants.PAGE_SIZE);
        map.put("ID", id);
        map.put("ReserveStatus", 4);
        invoke(handleTag, "DiagnoseOrder/DiagonseStatusHistory", new TypeReference<List<AssessListEntity>>() {
        }, receiver, map);
    }

    /**
     * Builds exactly the same request as medicalHistoryList, so the two can be swapped without
     * changing what the server receives.
     */
    @Override
    public void medicalMoreHistoryList(int handleTag, OnServiceRequestListener receiver, int type, int direction, String id,
                                       String patientId) {
        map = new HashMap<>();
        map.put("UserID", patientId);
        map.put("UserType", 0);
        map.put("Direction", direction);
        map.put("PageSize", Constants.PAGE_SIZE);
        map.put("ID", id);
        map.put("ReserveStatus", 4);
        invoke(handleTag, "DiagnoseOrder/DiagonseStatusHistory", new TypeReference<List<AssessListEntity>>() {
        }, receiver, map);
    }

}
