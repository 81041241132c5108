/*
 * Uploads a header photo by sending the user ID, ID type, base64 content and file name to
 * Common/UploadHeaderPhoto. The reply is parsed as a HeadPhotoEntity.
 */
package com.xd.telemedicine.service.photo;

import com.alibaba.fastjson.TypeReference;
import com.xd.telemedicine.bean.HeadPhotoEntity;
import com.xd.telemedicine.service.OnServiceRequestListener;
import com.xd.telemedicine.service.WebService;

import java.util.HashMap;
import java.util.Map;

public class UpLoadPhotoServiceImpl extends WebService implements
		UpLoadPhotoService {

    Map<String, Object> map;

    @Override
    public void upLoadPhoto(int handlerTag, OnServiceRequestListener listener,
                            int userId, int idType, String photoBase64, String fileName) {
        map = new HashMap<>();
        map.put("ID", userId);
        map.put("idType", idType);
        map.put("FileString", photoBase64);
        // The fileName argument is sent under the key Suffix, and the base64 text goes under
        // FileString.
        map.put("Suffix", fileName);
        invoke(handlerTag, "Common/UploadHeaderPhoto",
                new TypeReference<HeadPhotoEntity>() {
                }, listener, map);
    }
}
