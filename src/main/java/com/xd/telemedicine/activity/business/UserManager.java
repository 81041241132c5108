/*
 * Singleton wrapping UserService. Each request method passes its request code and this object as
 * callback, and the service answers through requestResult or requestError. requestResult first
 * caches data for the codes that have a getter, then posts code + 1 with the data; requestError
 * posts code + 2 with the error text. Both go to the handler from the latest init, so callers call
 * init before a request and read the cached getters after the message arrives.
 */
package com.xd.telemedicine.activity.business;

import android.os.Handler;

import com.xd.telemedicine.bean.BillMessageEntify;
import com.xd.telemedicine.bean.BillTypeEntify;
import com.xd.telemedicine.bean.ContactUs;
import com.xd.telemedicine.bean.LegalDisclaimer;
import com.xd.telemedicine.bean.PhonePayMentInfo;
import com.xd.telemedicine.bean.User;
import com.xd.telemedicine.bean.VerificationCodeEntify;
import com.xd.telemedicine.constant.Constants;
import com.xd.telemedicine.service.BaseDataManager;
import com.xd.telemedicine.service.info.UserService;
import com.xd.telemedicine.util.AppConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户相关：登录、注册、验证码、密码、发票、联系我们、免责声明、银行卡信息。
 * 结果以 handler 消息返回（失败消息的 obj 为提示文字）
 */
public class UserManager extends BaseDataManager {
	/**
	 * Created together with service on the first instance() call, so the two always exist
	 * together.
	 */
	private static UserManager instance;
	private static UserService service;
	/**
	 * Only one handler at a time. A later init sends every answer that comes afterwards to the
	 * newer screen.
	 */
	private Handler handler;
	private VerificationCodeEntify verificationCode;
	private ContactUs contact;
	private BillMessageEntify billMessage;
	private List<BillTypeEntify> billTypes = new ArrayList<BillTypeEntify>();
	private LegalDisclaimer legalDisclaimer;
	private PhonePayMentInfo phonePayInfo;

	public static UserManager instance() {
		if (instance == null) {
			instance = new UserManager();
			service = new UserService();
		}
		return instance;
	}

	public UserManager init(Handler handler) {
		this.handler = handler;
		return instance;
	}

	public void login(String phone, String passwd, String pushId) {
		service.login(Constants.LOGIN_REQUEST_CODE, this, phone, passwd, pushId);
	}

	public void requestVerify(String phone) {
		service.requestVerify(Constants.VERITY_REQUEST_CODE, this, phone);
	}

	public void regist(String phone, String name, String idCard, String passwd) {
		service.regist(Constants.REGIST_REQUEST_CODE, this, phone, name, idCard, passwd);
	}

	public void checkPhoneNum(String phone) {
		service.checkPhoneNum(Constants.CHECK_PHONE_NUM, this, phone);
	}

	/**
	 * 服务接口的参数顺序为（新密码，旧密码）
	 */
	public void changePassword(int id, String oldPasswd, String newPasswd) {
		service.changePassword(Constants.CHANGE_PASSWORD_REQUEST_CODE, this, id, newPasswd, oldPasswd);
	}

	public void retrievePassword(String phone, String newPasswd, String code) {
		service.retrievePassword(Constants.RETRIEVE_PASSWORD_REQUEST_CODE, this, phone, newPasswd, code);
	}

	public void requestBillMessage() {
		// Needs a logged-in user, and asks for that user's own bill details.
		service.getBillMessage(Constants.GETBILLMESSAGE_REQUEST_CODE, this, AppConfig.getLoginUser().getID());
	}

	public void changeBillMessage(int id, String name, String phone, String type, String address, String title) {
		service.changeBillMessage(Constants.CHANGEBILLMESSAGE_REQUEST_CODE, this, id, name, phone, type, address, title);
	}

	public void requestBillType() {
		service.getBillType(Constants.GETBILLTYPE_REQUEST_CODE, this);
	}

	public void contactUs() {
		service.contactUs(Constants.CONTACT_US_RESULT, this);
	}

	public void getLegalDisclaimer() {
		service.getLegalDisclaimer(Constants.LEGALDISCLAIMER_RESULT, this);
	}

	public void getUserAccountInfo(String patientId) {
		service.getUserBandCardInfo(Constants.QUERY_USER_BAND_INFO, this, patientId);
	}

	public void saveUserAccountInfo(PhonePayMentInfo info) {
		// Only these six fields of info are passed to the service.
		service.saveUserBandCardInfo(Constants.SAVE_USER_BAND_INFO, this, info.getPatientID(), info.getAccountNo(), info.getMobileNo(),
				info.getIDCardName(), info.getIDCardNo(), info.getBankAddress());
	}

	public VerificationCodeEntify getVerificationCode() {
		return verificationCode;
	}

	public ContactUs getContact() {
		return contact;
	}

	public BillMessageEntify getBillMessage() {
		return billMessage;
	}

	public void setBillMessage(BillMessageEntify billMessage) {
		this.billMessage = billMessage;
	}

	public List<BillTypeEntify> getBillTypes() {
		return billTypes;
	}

	public LegalDisclaimer getLegalDisclaimerEntity() {
		return legalDisclaimer;
	}

	public PhonePayMentInfo getPhonePayInfo() {
		return phonePayInfo;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void requestResult(int tag, String methodName, Object data) {
		switch (tag) {
		case Constants.LOGIN_REQUEST_CODE:
			// 先保存登录用户，界面收到 1 时即可读取
			AppConfig.setLoginUser((User) data);
			break;
		case Constants.VERITY_REQUEST_CODE:
			verificationCode = (VerificationCodeEntify) data;
			break;
		case Constants.GETBILLMESSAGE_REQUEST_CODE:
		// A change's answer is cached like a fetch, so getBillMessage shows the server's latest
		// reply after either one.
		case Constants.CHANGEBILLMESSAGE_REQUEST_CODE:
			billMessage = (BillMessageEntify) data;
			break;
		case Constants.GETBILLTYPE_REQUEST_CODE:
			// Cleared and refilled rather than replaced, so a list already obtained from
			// getBillTypes sees the new entries. A null answer leaves it empty.
			billTypes.clear();
			if (data != null) {
				billTypes.addAll((List<BillTypeEntify>) data);
			}
			break;
		case Constants.CONTACT_US_RESULT:
			contact = (ContactUs) data;
			break;
		case Constants.LEGALDISCLAIMER_RESULT:
			legalDisclaimer = (LegalDisclaimer) data;
			break;
		case Constants.QUERY_USER_BAND_INFO:
			phonePayInfo = (PhonePayMentInfo) data;
			break;
		}
		// Posted for every tag, including codes not cached here such as registration or password
		// changes. Request code c arrives as what c + 1 with the raw data.
		handler.sendMessage(handler.obtainMessage(tag + 1, data));
	}

	@Override
	public void requestError(int tag, String methodName, Throwable tr, String msg) {
		// The error text goes as obj under code c + 2. The Throwable is not passed on.
		handler.sendMessage(handler.obtainMessage(tag + 2, msg));
	}

	@Override
	public void onDestroy() {
	}
}
