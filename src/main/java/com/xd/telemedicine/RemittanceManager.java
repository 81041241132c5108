package com.xd.telemedicine;

import android.os.Handler;

import com.xd.telemedicine.bean.RemittanceEntity;
import com.xd.telemedicine.service.BaseDataManager;

/**
 * Singleton. Each request tag N is answered to the current handler as N+1: 190→191, 193→194,
 * 195→196, 197→198. Only errors for 190 are forwarded, as 192 with the message text.
 */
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
	 * Replaces the handler, so only the latest caller gets replies. Returns the singleton for
	 * chaining.
	 */
	public RemittanceManager init(Handler handler) {
		this.handler = handler;
		return instance;
	}

	public void addRemittance(RemittanceEntity entity) {
		service.addRemittance(190, this, entity);
	}

	public void GetBankInfo() {
		service.GetBankInfo(193, this);
	}

	public void GetRemittanceInfo() {
		service.GetRemittanceInfo(195, this);
	}

	public void GetRemittanceInfoByOrderID(int OrderID) {
		service.GetRemittanceInfoByOrderID(197, this, OrderID);
	}

	@Override
	public void onDestroy() {

	}

	@Override
	public void requestResult(int tag, String methodName, Object result) {
		switch (tag) {
			case 190:
				sendData(191, result);
				break;
			case 193:
				sendData(194, result);
				break;
			case 195:
				sendData(196, result);
				break;
			case 197:
				sendData(198, result);
				break;

			default:
				break;
		}

	}

	@Override
	public void sendData(int tag, Object result) {
		super.sendData(tag, result);

		// Without a handler the result goes no further than the base sendData.
		if (handler != null) {
			handler.sendMessage(handler.obtainMessage(tag, result));
		}
	}

	@Override
	public void requestError(int tag, String methodName, Throwable error, String msg) {
		switch (tag) {
			case 190:
				sendData(192, msg);
				break;

			default:
				break;
		}
	}

}
