package com.xd.telemedicine.cust.activity.work.business;

/**
 * 会诊列表适配器：MyConsultationActivity 只声明了这个类型，尚未给列表设置适配器
 */
public class MyConsultationAdapter {
}
