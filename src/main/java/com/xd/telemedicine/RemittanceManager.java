/*
 * A singleton that forwards remittance requests to a shared RemittanceService, tagging each
 * request and registering itself as the listener. requestResult maps each request tag to a screen
 * message tag, and sendData posts the message to the handler set by init. init swaps the handler
 * on the shared instance, so only the screen that called it last receives replies.
 */
package com.xd.telemedicine;

import android.os.Handler;

import com.xd.telemedicine.bean.RemittanceEntity;
import com.xd.telemedicine.constant.Constants;
import com.xd.telemedicine.service.BaseDataManager;

public class RemittanceManager extends BaseDataManager {

	private static RemittanceManager instance = null;
	private static RemittanceService service = null;
	private Handler handler = null;

	public static RemittanceManager instance() {
		if (instance == null) {
			instance = new RemittanceManager();
			service = new RemittanceService();
		}
		return instance;
	}

	/**
	 * Returns the static instance, which is the same object as this.
	 */
	public RemittanceManager init(Handler handler) {
		this.handler = handler;
		return instance;
	}

	public void addRemittance(RemittanceEntity entity) {
		// Passes this as the listener, so the outcome returns through requestResult or
		// requestError.
		service.addRemittance(Constants.SUBMIT_REMITTANCE, this, entity);
	}

	public void GetBankInfo() {
		service.GetBankInfo(Constants.BANK_INFO, this);
	}

	public void GetRemittanceInfo() {
		service.GetRemittanceInfo(Constants.REMITTANCE_INFO, this);
	}

	public void GetRemittanceInfoByOrderID(int OrderID) {
		service.GetRemittanceInfoByOrderID(Constants.REMITTANCE_ORDER_INFO, this, OrderID);
	}

	@Override
	public void onDestroy() {

	}

	@Override
	public void requestResult(int tag, String methodName, Object result) {
		switch (tag) {
			case Constants.SUBMIT_REMITTANCE:
				sendData(Constants.SUBMIT_REMITTANCE_SUCCESS, result);
				break;
			case Constants.BANK_INFO:
				sendData(Constants.BANK_INFO_SUCCESS, result);
				break;
			case Constants.REMITTANCE_INFO:
				sendData(Constants.REMITTANCE_INFO_SUCCESS, result);
				break;
			case Constants.REMITTANCE_ORDER_INFO:
				sendData(Constants.REMITTANCE_ORDER_SUCCESS, result);
				break;

			default:
				break;
		}

	}

	@Override
	public void sendData(int tag, Object result) {
		super.sendData(tag, result);

		// With no handler set, the message is dropped after the superclass call.
		if (handler != null) {
			handler.sendMessage(handler.obtainMessage(tag, result));
		}
	}

	@Override
	public void requestError(int tag, String methodName, Throwable error, String msg) {
		// Only submission failures produce a message; failures of the bank and info requests send
		// nothing to the screen.
		switch (tag) {
			case Constants.SUBMIT_REMITTANCE:
				sendData(Constants.SUBMIT_REMITTANCE_FAILD, msg);
				break;

			default:
				break;
		}
	}

}
