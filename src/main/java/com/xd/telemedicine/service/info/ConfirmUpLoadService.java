/*
 * Sends one request carrying a diagnosis record's String id under ID to the upload-status
 * endpoint, with the reply typed as a String. The map field is rebuilt on every call.
 */
package com.xd.telemedicine.service.info;

import com.alibaba.fastjson.TypeReference;
import com.xd.telemedicine.service.OnServiceRequestListener;
import com.xd.telemedicine.service.WebService;

import java.util.HashMap;
import java.util.Map;

public class ConfirmUpLoadService extends WebService {

    Map<String, Object> map;

    /**
     * 确认诊疗资料上传状态
     */
    public void confirmUpLoad(int handleTag, OnServiceRequestListener receiver, String id) {
        map = new HashMap<>();
        map.put("ID", id);
        invoke(handleTag, "Common/UploadDiagnoseDataStatus", new TypeReference<String>() {
        }, receiver, map);
    }
}
