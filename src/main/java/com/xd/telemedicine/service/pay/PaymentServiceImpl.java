/*
 * Sends each payment call to the server by packing its arguments into a string-keyed map. It hands
 * that map to the inherited invoke along with an endpoint path, a fastjson TypeReference for the
 * expected reply, and the caller's handlerTag and listener. No method returns a value; results
 * reach the caller through the listener. Every method replaces the shared map field with a fresh
 * HashMap before filling it, so the field only holds the parameters of the most recent request.
 */
package com.xd.telemedicine.service.pay;

import com.alibaba.fastjson.TypeReference;
import com.xd.telemedicine.bean.CallBackMessage;
import com.xd.telemedicine.bean.PhonePayMentInfo;
import com.xd.telemedicine.service.OnServiceRequestListener;
import com.xd.telemedicine.service.WebService;

import java.util.HashMap;
import java.util.Map;

public class PaymentServiceImpl extends WebService implements PaymentService {

	/**
	 * Every method reassigns this before use, and within this class it is read only by the method
	 * that just filled it.
	 */
	Map<String, Object> map;

	@Override
	public void payResponse(int handlerTag, OnServiceRequestListener listener,
			String payType, String DiagnoseOrderID, String ResponseContent) {
		map = new HashMap<>();
		map.put("PayType", payType);
		map.put("DiagnoseOrderID", DiagnoseOrderID);
		map.put("ResponseContent", ResponseContent);

		// Posts to the same path as payRequest, and both expect a plain string back. The only
		// difference between the two is the key name: ResponseContent here, RequestContent there.
		invoke(handlerTag, "DiagnoseOrder/PayRequest",
				new TypeReference<String>() {
				}, listener, map);
	}

	@Override
	public void payRequest(int handlerTag, OnServiceRequestListener listener,
			String payType, String DiagnoseOrderID, String RequestContent) {
		map = new HashMap<>();
		map.put("PayType", payType);
		map.put("DiagnoseOrderID", DiagnoseOrderID);
		map.put("RequestContent", RequestContent);

		invoke(handlerTag, "DiagnoseOrder/PayRequest",
				new TypeReference<String>() {
				}, listener, map);
	}

	@Override
	public void payMent(int handlerTag, OnServiceRequestListener listener,
			int cureId) {
		map = new HashMap<>();
		// cureId is boxed to an Integer under the key ID, and the reply is parsed as a
		// CallBackMessage rather than a string.
		map.put("ID", cureId);
		invoke(handlerTag, "DiagnoseOrder/PayOrder",
				new TypeReference<CallBackMessage>() {
				}, listener, map);
	}

	@Override
	public void wxPayOrder(int handlerTag, OnServiceRequestListener listener, String orderID) {
		map = new HashMap<>();
		map.put("OrderID", orderID);
		// The reply type is a raw HashMap, so the listener gets untyped key/value pairs.
		// wxPayOrderOther and wxPayStatus send the same single OrderID key to other paths.
		invoke(handlerTag, "WXPay/Pay", new TypeReference<HashMap>() {
		}, listener, map);
	}
    @Override
    public void wxPayOrderOther(int handlerTag, OnServiceRequestListener listener,
                           String orderID) {
        map = new HashMap<>();
        map.put("OrderID", orderID);
        invoke(handlerTag, "WXPay/NativePay", new TypeReference<HashMap>() {
        }, listener, map);
    }
    @Override
    public void wxPayStatus(int handlerTag, OnServiceRequestListener listener,
                             String orderID) {
        map = new HashMap<>();
        map.put("OrderID", orderID);
        invoke(handlerTag, "WXPay/OrderStatus", new TypeReference<HashMap>() {
        }, listener, map);
    }
    @Override
    public void payStatus(int handlerTag, OnServiceRequestListener listener) {
        map = new HashMap<>();
        // Sends an empty map because the request takes no parameters, and expects the reply as an
        // array of strings.
        invoke(handlerTag, "Common/GetPayMents", new TypeReference<String[]>() {
        }, listener, map);

    }
    @Override
    public void requestPhonePay(int handlerTag,
                                OnServiceRequestListener listener, PhonePayMentInfo info) {
        // info must not be null, because every getter is called on it. Several fields are renamed
        // on the way out: getOrderId is sent as MerchantOrderNo and getOrderAmt as Amount.
        map = new HashMap<>();
        map.put("MerchantOrderNo", info.getOrderId());
        map.put("AccountNo", info.getAccountNo());
        map.put("MobileNo", info.getMobileNo());
        map.put("Amount", info.getOrderAmt());
        map.put("Description", info.getDescription());
        map.put("IDCardNo", info.getIDCardNo());
        map.put("IDCardName", info.getIDCardName());
        map.put("BankAddress", info.getBankAddress());
        invoke(handlerTag, "TelephonePay/CreateOrder",
                new TypeReference<String>() {
                }, listener, map);

    }
    @Override
    public void requestUppay(int handlerTag,
                                OnServiceRequestListener listener, String OrderAmt,
                             String OrderID, String Memo) {
        map = new HashMap<>();
        map.put("OrderAmt", OrderAmt);
        map.put("OrderID", OrderID);
        map.put("Memo", Memo);
        invoke(handlerTag, "MobilePay/Pay",
                new TypeReference<String>() {
                }, listener, map);

    }

}
