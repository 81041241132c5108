/*
 * Declares two requests for a doctor's schedule list, a first page and a further page, each keyed
 * by expertId and Id.
 */
package com.xd.telemedicine.service.plan;

import com.xd.telemedicine.service.OnServiceRequestListener;

public interface LibPlanService {
	
	void planArrangList(int handlerTag, OnServiceRequestListener listener,
			String expertId,int Direction,String Id);
	
	void planArrangMoreList(int handlerTag, OnServiceRequestListener listener,
							String expertId,int Direction,String Id);

}
