/*
 * Declares two requests for a doctor's visit record list, each taking a direction, the doctor ID
 * and an order ID.
 */
package com.xd.telemedicine.service.vist;

import com.xd.telemedicine.service.OnServiceRequestListener;

public interface MyVistService {
	
	void getMyVistList(int handlerTag, OnServiceRequestListener listener,
			int direction,int doctorId,String id);
	
	void getMoreMyVistList(int handlerTag, OnServiceRequestListener listener,
			int direction,int doctorId,String id);
}
