/*
 * Declares a remittance submit call taking a request tag, a result listener and the remittance to
 * send.
 */
package com.xd.telemedicine;

import com.xd.telemedicine.bean.RemittanceEntity;
import com.xd.telemedicine.service.OnServiceRequestListener;

public interface RemittanceInterface {
	public void addRemittance(int tag, OnServiceRequestListener onServiceRequestListener, RemittanceEntity entity);
}
