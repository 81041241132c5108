/*
 * Sends several kinds of payment request through PaymentService and turns each reply into a
 * Handler message. Each request method passes its own tag constant with this object as callback,
 * and requestResult maps the tag to a success message. UPPay, WX order, other WX order and
 * function-status replies forward their data as obj. A PAY_PRESULT reply is stored in a static
 * field that getCallMessage returns. init must set the handler before any reply arrives.
 */
package com.xd.telemedicine.activity.business;

import android.os.Handler;
import android.widget.Toast;

import com.xd.telemedicine.bean.CallBackMessage;
import com.xd.telemedicine.bean.PhonePayMentInfo;
import com.xd.telemedicine.constant.Constants;
import com.xd.telemedicine.service.BaseDataManager;
import com.xd.telemedicine.service.pay.PaymentService;
import com.xd.telemedicine.service.pay.PaymentServiceImpl;
import com.xd.telemedicine.util.AppConfig;

public class PaymentManager extends BaseDataManager {
	private static PaymentService payService;
	private static PaymentManager instance;
	/**
	 * Static and shared: starts as an empty CallBackMessage and is replaced by each PAY_PRESULT
	 * reply or by setCallMessage.
	 */
	private static CallBackMessage entity;
	private Handler handler;

	public static PaymentManager instance() {
		if (instance == null) {
			instance = new PaymentManager();
			payService = new PaymentServiceImpl();
			entity = new CallBackMessage();
		}
		return instance;
	}

	public PaymentManager init(Handler handler) {
		this.handler = handler;
		return instance;
	}

	public void setCallMessage(CallBackMessage entity) {
		PaymentManager.entity = entity;
	}

	public CallBackMessage getCallMessage() {
		return entity;
	}

	public void payMent(int CureOrderID) {
		payService.payMent(Constants.PAY_PRESULT, this, CureOrderID);
	}
	
	public void payRequest(String PayPlantType,String DiagnoseOrderID,String RequestContent){
		payService.payRequest(Constants.PAY_REQUESE_RESULT, this, PayPlantType, DiagnoseOrderID, RequestContent);
	}
	public void payResponse(String PayPlantType,String DiagnoseOrderID,String ResponseContent){
		payService.payResponse(Constants.PAY_RESPONSE_RESULT, this, PayPlantType, DiagnoseOrderID, ResponseContent);
	}
	
	public void phonePayRequest(PhonePayMentInfo entity){
		payService.requestPhonePay(Constants.PHONE_PAYMENT, this, entity);
	}
	
	public void uPPay(String price,String CureOrderID,String CardNo){
		payService.requestUppay(Constants.UPPAY_RESULT, this, price, CureOrderID, CardNo);
	}

	@Override
	public void requestResult(int tag, String methodName, Object data) {
		switch (tag) {
		case Constants.PAY_PRESULT:
			// The reply is stored before posting, so the receiver of PAY_SUCCESS can read it
			// through getCallMessage.
			setCallMessage((CallBackMessage) data);
			handler.sendMessage(handler.obtainMessage(Constants.PAY_SUCCESS));
			break;
		case Constants.PAY_REQUESE_RESULT:
			handler.sendMessage(handler.obtainMessage(Constants.PAY_REQUESE__SUCCESS));
			break;
		case Constants.PAY_RESPONSE_RESULT:
			handler.sendMessage(handler.obtainMessage(Constants.PAY_RESPONSE__SUCCESS));
			break;
		case Constants.PHONE_PAYMENT:
			handler.sendMessage(handler.obtainMessage(Constants.PHONE_PAYMENT_SUCCESS));
			break;
		case Constants.UPPAY_RESULT:
			handler.sendMessage(handler.obtainMessage(Constants.UPPAY_SUCCESS, data));
			break;
		case Constants.WX_PAY_ORDER:
			handler.sendMessage(handler.obtainMessage(Constants.WX_PAY_ORDER_SUCCESS, data));
			break;
		case Constants.WX_PAY_ORDER_STATUS:
			handler.sendMessage(handler.obtainMessage(Constants.WX_PAY_ORDER_STATUS_SUCCESS));
			break;
		case Constants.PAY_FUNCTION_STATUS:
			// Function status reuses its request tag as the message code and carries the reply
			// data.
			handler.sendMessage(handler.obtainMessage(Constants.PAY_FUNCTION_STATUS, data));
			break;
		case Constants.WX_PAY_ORDER_OTHER:
			handler.sendMessage(handler.obtainMessage(Constants.WX_PAY_ORDER_OTHER_SUCCESS, data));
			break;
		}

	}

	@Override
	public void requestError(int tag, String methodName, Throwable tr, String msg) {
		// Any error, whatever its tag, first closes the progress dialog.
		handler.sendMessage(handler.obtainMessage(Constants.CLOSE_PROGRESS_DIALOG));
		switch (tag) {
		case Constants.PAY_PRESULT:
			// PAY_PRESULT, phone, UPPay and both WX order tags show the service's message; request
			// and response failures show fixed texts.
			Toast.makeText(AppConfig.getContext(), msg, 5).show();
			break;
		case Constants.PAY_REQUESE_RESULT:
			Toast.makeText(AppConfig.getContext(), "支付请求失败！", 5).show();
			break;
		case Constants.PAY_RESPONSE_RESULT:
			Toast.makeText(AppConfig.getContext(), "支付响应失败！", 5).show();
			break;
		case Constants.PHONE_PAYMENT:
			Toast.makeText(AppConfig.getContext(), msg, 5).show();
			break;
		case Constants.UPPAY_RESULT:
			Toast.makeText(AppConfig.getContext(), msg, 5).show();
			break;
		case Constants.WX_PAY_ORDER:
			Toast.makeText(AppConfig.getContext(), msg, 5).show();
			break;
		case Constants.WX_PAY_ORDER_STATUS:
			Toast.makeText(AppConfig.getContext(), msg, 5).show();
			// WX_PAY_ORDER_OTHER and PAY_FUNCTION_STATUS errors get no toast; only the dialog is
			// closed.
			break;
		}
	}

	@Override
	public void onDestroy() {

	}
	
	/**
	 * The reply's data reaches the handler as obj of WX_PAY_ORDER_SUCCESS.
	 */
	public void wxPayOrder(String OrderID){
		payService.wxPayOrder(Constants.WX_PAY_ORDER, this, OrderID);
	}
	
	/**
	 * A status reply posts WX_PAY_ORDER_STATUS_SUCCESS without data.
	 */
	public void wxPayStatus(String OrderID){
		payService.wxPayStatus(Constants.WX_PAY_ORDER_STATUS, this, OrderID);
	}
	
	public void payFunctionStatus(){
		payService.payStatus(Constants.PAY_FUNCTION_STATUS, this);
	}
	public void wxPayOrderOther(String ID){
		payService.wxPayOrderOther(Constants.WX_PAY_ORDER_OTHER, this, ID);
	}

}
