package com.xd.telemedicine.activity.business;

import android.os.Handler;
import android.widget.Toast;

import com.xd.telemedicine.bean.CallBackMessage;
import com.xd.telemedicine.bean.PhonePayMentInfo;
import com.xd.telemedicine.service.BaseDataManager;
import com.xd.telemedicine.service.pay.PaymentService;
import com.xd.telemedicine.service.pay.PaymentServiceImpl;
import com.xd.telemedicine.util.AppConfig;

/**
 * Request tag N replies with N+1 on success, except 211, which replies with 211.
 */
public class PaymentManager extends BaseDataManager {
	private static PaymentService payService;
	private static PaymentManager instance;
	/**
	 * The callback message is static, so it outlives handler changes made by init.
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
		payService.payMent(107, this, CureOrderID);
	}
	
	public void payRequest(String PayPlantType,String DiagnoseOrderID,String RequestContent){
		payService.payRequest(180, this, PayPlantType, DiagnoseOrderID, RequestContent);
	}
	public void payResponse(String PayPlantType,String DiagnoseOrderID,String ResponseContent){
		payService.payResponse(182, this, PayPlantType, DiagnoseOrderID, ResponseContent);
	}
	
	public void phonePayRequest(PhonePayMentInfo entity){
		payService.requestPhonePay(203, this, entity);
	}
	
	public void uPPay(String price,String CureOrderID,String CardNo){
		payService.requestUppay(205, this, price, CureOrderID, CardNo);
	}

	@Override
	public void requestResult(int tag, String methodName, Object data) {
		switch (tag) {
		case 107:
			// The message is stored before 108 is posted, so the handler can read it through
			// getCallMessage.
			setCallMessage((CallBackMessage) data);
			handler.sendMessage(handler.obtainMessage(108));
			break;
		case 180:
			handler.sendMessage(handler.obtainMessage(181));
			break;
		case 182:
			handler.sendMessage(handler.obtainMessage(183));
			break;
		case 203:
			handler.sendMessage(handler.obtainMessage(204));
			break;
		case 205:
			// Only tags 205, 207, 211 and 213 pass the reply data as the message object.
			handler.sendMessage(handler.obtainMessage(206, data));
			break;
		case 207:
			handler.sendMessage(handler.obtainMessage(208, data));
			break;
		case 209:
			handler.sendMessage(handler.obtainMessage(210));
			break;
		case 211:
			handler.sendMessage(handler.obtainMessage(211, data));
			break;
		case 213:
			handler.sendMessage(handler.obtainMessage(214, data));
			break;
		}

	}

	@Override
	public void requestError(int tag, String methodName, Throwable tr, String msg) {
		// Every failure posts 4444 first; 211 and 213 then show no toast.
		handler.sendMessage(handler.obtainMessage(4444));
		switch (tag) {
		case 107:
			Toast.makeText(AppConfig.getContext(), msg, 5).show();
			break;
		case 180:
			// Tags 180 and 182 show a fixed text instead of the server message.
			Toast.makeText(AppConfig.getContext(), "支付请求失败！", 5).show();
			break;
		case 182:
			Toast.makeText(AppConfig.getContext(), "支付响应失败！", 5).show();
			break;
		case 203:
			Toast.makeText(AppConfig.getContext(), msg, 5).show();
			break;
		case 205:
			Toast.makeText(AppConfig.getContext(), msg, 5).show();
			break;
		case 207:
			Toast.makeText(AppConfig.getContext(), msg, 5).show();
			break;
		case 209:
			Toast.makeText(AppConfig.getContext(), msg, 5).show();
			break;
		}
	}

	@Override
	public void onDestroy() {

	}
	
	/**
	 * Tag 207: success posts 208 with the reply data.
	 */
	public void wxPayOrder(String OrderID){
		payService.wxPayOrder(207, this, OrderID);
	}
	
	public void wxPayStatus(String OrderID){
		// Tag 209: success posts 210 without data.
		payService.wxPayStatus(209, this, OrderID);
	}
	
	/**
	 * Tag 211: the reply is posted under 211 itself.
	 */
	public void payFunctionStatus(){
		payService.payStatus(211, this);
	}
	public void wxPayOrderOther(String ID){
		// Tag 213: success posts 214 with the reply data.
		payService.wxPayOrderOther(213, this, ID);
	}

}
