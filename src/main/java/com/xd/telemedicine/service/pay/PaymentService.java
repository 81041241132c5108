package com.xd.telemedicine.service.pay;

import com.xd.telemedicine.bean.PhonePayMentInfo;
import com.xd.telemedicine.service.OnServiceRequestListener;

public interface PaymentService {

	/**
	 * 支付宝返回参数
	 * 
	 * @param handlerTag
	 * @param listener
	 * @param payType
	 * @param DiagnoseOrderID
	 * @param ResponseContent
	 */
	void payResponse(int handlerTag, OnServiceRequestListener listener,
			String payType, String DiagnoseOrderID, String ResponseContent);

	/**
	 * 支付宝字符串参数
	 * 
	 * @param handlerTag
	 * @param listener
	 * @param payType
	 *            支付类型
	 * @param DiagnoseOrderID
	 * @param RequestContent
	 */
	void payRequest(int handlerTag, OnServiceRequestListener listener,
			String payType, String DiagnoseOrderID, String RequestContent);

	/**
	 * 付款
	 * 
	 * @param handlerTag
	 * @param listener
	 * @param cureId
	 *            (就诊详情的订单ID)
	 */
	void payMent(int handlerTag, OnServiceRequestListener listener, int cureId);

    /**
     * 微信付款
     * @param handlerTag
     * @param listener
     * @param orderID
     */
	void wxPayOrder(int handlerTag, OnServiceRequestListener listener, String orderID);

    /**
     * 微信支付状态
     * @param handlerTag
     * @param listener
     * @param orderID
     */
    void wxPayStatus(int handlerTag, OnServiceRequestListener listener, String orderID);

    /**
     * 微信付款(NativePay)
     * @param handlerTag
     * @param listener
     * @param orderID
     */
    void wxPayOrderOther(int handlerTag, OnServiceRequestListener listener, String orderID);

    /**
     * 获取支付手段
     * @param handlerTag
     * @param listener
     */
    void payStatus(int handlerTag, OnServiceRequestListener listener);

    /**
     *话付宝在线支付
     * @param handlerTag
     * @param listener
     * @param info
     */
    void requestPhonePay(int handlerTag, OnServiceRequestListener listener,
                         PhonePayMentInfo info);

    /**
     * 银联支付
     * @param handlerTag
     * @param listener
     * @param OrderAmt
     * @param OrderID
     * @param Memo
     */
    void requestUppay(int handlerTag, OnServiceRequestListener listener,
                         String OrderAmt,String OrderID,String Memo);

}
