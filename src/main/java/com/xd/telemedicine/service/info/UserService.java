/*
 * Sends the client's account requests: login, registration, SMS codes, password changes and
 * recovery, invoice details, profile edits, contact and agreement text, expert availability, bank
 * card details and phone checks. Each method rebuilds the map field, fills it under the server's
 * key names and passes it to the inherited invoke with an endpoint path and a fastjson
 * TypeReference. Nothing is returned.
 */
package com.xd.telemedicine.service.info;

import com.alibaba.fastjson.TypeReference;
import com.xd.telemedicine.bean.BillMessageEntify;
import com.xd.telemedicine.bean.BillTypeEntify;
import com.xd.telemedicine.bean.ContactUs;
import com.xd.telemedicine.bean.LegalDisclaimer;
import com.xd.telemedicine.bean.PhonePayMentInfo;
import com.xd.telemedicine.bean.User;
import com.xd.telemedicine.bean.VerificationCodeEntify;
import com.xd.telemedicine.service.OnServiceRequestListener;
import com.xd.telemedicine.service.WebService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 用户相关service
 */
public class UserService extends WebService {

    /**
     * Parameters of the request being sent. It is replaced by a new map at the start of every
     * method, so no key outlives its call.
     */
    Map<String, Object> map;

    /**
     * 用户登录
     */
    public void login(int handleTag, OnServiceRequestListener receiver, String phoneNum, String passWord, String registrationID) {
        // The phone number is sent as LoginID and registrationID as MobileIMEI, and a User object
        // is expected back.
        map = new HashMap<String, Object>();
        map.put("LoginID", phoneNum);
        map.put("Password", passWord);
        map.put("MobileIMEI", registrationID);
        invoke(handleTag, "Patient/Login", new TypeReference<User>() {
        }, receiver, map);
    }

    /**
     * 请求验证码
     */
    public void requestVerify(int handleTag, OnServiceRequestListener receiver, String telNumber) {
        // requestVerify sends the number under Mobile, the same key retrievePassword uses with the
        // code it returns.
        map = new HashMap<String, Object>();
        map.put("Mobile", telNumber);
        invoke(handleTag, "Common/SendSMS", new TypeReference<VerificationCodeEntify>() {
        }, receiver, map);
    }

    /**
     * 用户注册
     */
    public void regist(int handleTag, OnServiceRequestListener receiver, String telNumber, String name, String idCard, String passwd) {
        map = new HashMap<String, Object>();
        map.put("PatientName", name);
        // regist and checkPhoneNum send the phone number under PhoneNum, while login uses LoginID
        // and the SMS and recovery requests use Mobile.
        map.put("PhoneNum", telNumber);
        map.put("IDCard", idCard);
        map.put("PassWord", passwd);
        invoke(handleTag, "Patient/PatientRegister", new TypeReference<User>() {
        }, receiver, map);
    }

    /**
     * 修改密码
     */
    public void changePassword(int handleTag, OnServiceRequestListener receiver, int id, String newPasswd, String oldPasswd) {
        // Arguments arrive as new password then old, the reverse of changeDoctorPassword. The map
        // keys decide what the server receives, so a call site must follow this method's own
        // order.
        map = new HashMap<String, Object>();
        map.put("ID", id);
        map.put("OldPassWord", oldPasswd);
        map.put("NewPassword", newPasswd);
        invoke(handleTag, "Common/UpdatePassword", new TypeReference<User>() {
        }, receiver, map);
    }

    /**
     * 修改专家密码
     */
    public void changeDoctorPassword(int handleTag, OnServiceRequestListener receiver, int id, String oldPasswd, String newPasswd) {
        // Uses the same keys as changePassword but the Doctor endpoint, with oldPasswd before
        // newPasswd in the argument list.
        map = new HashMap<String, Object>();
        map.put("ID", id);
        map.put("OldPassWord", oldPasswd);
        map.put("NewPassword", newPasswd);
        invoke(handleTag, "Doctor/AlterDoctorPassWord", new TypeReference<User>() {
        }, receiver, map);
    }

    /**
     * 找回密码
     */
    public void retrievePassword(int handleTag, OnServiceRequestListener receiver, String telNumber, String newPasswd, String verCode) {
        map = new HashMap<String, Object>();
        // The new password goes under Password, together with the SMS code as VerifyCode, for the
        // same Mobile number that requestVerify posts.
        map.put("Mobile", telNumber);
        map.put("Password", newPasswd);
        map.put("VerifyCode", verCode);
        invoke(handleTag, "Common/FindPassword", new TypeReference<User>() {
        }, receiver, map);
    }

    /**
     * 查询发票信息
     */
    public void getBillMessage(int handleTag, OnServiceRequestListener receiver, int PatientID) {
        map = new HashMap<String, Object>();
        // The int PatientID is sent under ID.
        map.put("ID", PatientID);
        invoke(handleTag, "Patient/QueryPatientBillMessage", new TypeReference<BillMessageEntify>() {
        }, receiver, map);
    }


    /**
     * 修改发票信息
     */
    public void changeBillMessage(int handleTag, OnServiceRequestListener receiver, int PatientID, String BillName, String BillPhone,
                                  String BillType, String BillAddress, String BillTitle) {
        // All five invoice fields go out on each call. A null argument is still put into the map,
        // as a key with a null value, rather than left out.
        map = new HashMap<String, Object>();
        map.put("ID", PatientID);
        map.put("BillName", BillName);
        map.put("BillPhone", BillPhone);
        map.put("BillType", BillType);
        map.put("BillAddress", BillAddress);
        map.put("BillTitle", BillTitle);
        invoke(handleTag, "Patient/UpdateBillMessage", new TypeReference<BillMessageEntify>() {
        }, receiver, map);
    }

    /**
     * 查询发票种类
     */
    public void getBillType(int handleTag, OnServiceRequestListener receiver) {
        map = new HashMap<String, Object>();
        // No parameters are sent, and the reply parses as a list of BillTypeEntify.
        invoke(handleTag, "Patient/BillType", new TypeReference<List<BillTypeEntify>>() {
        }, receiver, map);
    }


    /**
     * 修改个人资料
     */
    public void changePersonData(int handleTag, OnServiceRequestListener receiver, String ID, String PatientName, String Photo,
                                 String Address) {
        map = new HashMap<String, Object>();
        // The patient id is a String here, unlike the int id of getBillMessage. Photo is sent as
        // whatever String the caller supplies.
        map.put("ID", ID);
        map.put("PatientName", PatientName);
        map.put("Photo", Photo);
        map.put("Address", Address);
        invoke(handleTag, "Patient/AlterPatient", new TypeReference<String>() {
        }, receiver, map);
    }


    /**
     * 联系我们
     */
    public void contactUs(int handleTag, OnServiceRequestListener receiver) {
        // A request with no parameters, like getLegalDisclaimer; the reply is typed as ContactUs.
        map = new HashMap<String, Object>();
        invoke(handleTag, "Common/RelationMe", new TypeReference<ContactUs>() {
        }, receiver, map);
    }

    /**
     * 专家出诊状态设置
     */
    public void expertOnline(int handleTag, OnServiceRequestListener receiver, int expertId, int DiagnoseStatus) {
        // Uses the same endpoint as ExpertListServiceImpl.expertOnline, but the int is passed
        // through as given rather than derived from a boolean. Callers that want to match that
        // method pass 1 for online and 0 for offline.
        map = new HashMap<>();
        map.put("ID", expertId);
        map.put("DiagnoStatus", DiagnoseStatus);
        invoke(handleTag, "Doctor/ExpertDiagnoseStatus", new TypeReference<String>() {

        }, receiver, map);
    }

    /**
     * 查询用户协议
     */
    public void getLegalDisclaimer(int handleTag, OnServiceRequestListener receiver) {
        map = new HashMap<String, Object>();
        invoke(handleTag, "Patient/QueryLegalDisclaimer", new TypeReference<LegalDisclaimer>() {
        }, receiver, map);
    }

    /***
     * 查询银行卡
     */
    public void getUserBandCardInfo(int handleTag, OnServiceRequestListener receiver, String userID) {
        map = new HashMap<String, Object>();
        // The userID String goes under PatientID, the key saveUserBandCardInfo also uses.
        map.put("PatientID", userID);
        invoke(handleTag, "Patient/QueryAccountInfo", new TypeReference<PhonePayMentInfo>() {
        }, receiver, map);
    }

    /***
     * 添加银行卡
     */
    public void saveUserBandCardInfo(int handleTag, OnServiceRequestListener receiver, String userID, String accountNo, String mobileNo, String idCardName, String idCardNo, String bankAddress) {
        map = new HashMap<String, Object>();
        // All six values are sent as Strings under the account keys, and the reply is typed as a
        // String.
        map.put("PatientID", userID);
        map.put("AccountNo", accountNo);
        map.put("MobileNo", mobileNo);
        map.put("IDCardName", idCardName);
        map.put("IDCardNo", idCardNo);
        map.put("BankAddress", bankAddress);
        invoke(handleTag, "Patient/SaveAccountInfo", new TypeReference<String>() {
        }, receiver, map);
    }

    /***
     * 检查手机号是否已被其他账户绑定
     */
    public void checkPhoneNum(int handleTag, OnServiceRequestListener receiver, String phoneNum){
        map = new HashMap<String, Object>();
        // Only the phone number is sent, under PhoneNum as in regist, and the reply is typed as a
        // String.
        map.put("PhoneNum", phoneNum);
        invoke(handleTag, "Patient/CheckPhoneNum", new TypeReference<String>() {
        }, receiver, map);
    }
}
