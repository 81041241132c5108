/*
 * Declares one request that uploads a user's photo as a base64 string, with the outcome reported
 * through the listener.
 */
package com.xd.telemedicine.service.photo;

import com.xd.telemedicine.service.OnServiceRequestListener;

public interface UpLoadPhotoService {


    public void upLoadPhoto(int handlerTag, OnServiceRequestListener listener,
                            int userId,int idType,String photoBase64,String fileName);


}
