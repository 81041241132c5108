/*
 * Gathers the integer codes and string keys that other classes share, as fields of an interface,
 * so each one is implicitly public, static and final and can be used wherever a constant
 * expression is allowed, such as a switch case label. Most integer codes come in small groups for
 * one operation: a request or RESULT code, then a SUCCESS code, sometimes followed by DEFAULT or
 * FAIL, usually on consecutive numbers. The string constants name stored settings, stores and
 * folder paths, and most repeat their own identifier as their value. Because these are
 * compile-time constants, their values are copied into every class that uses them, so changing one
 * means recompiling those classes.
 */
package com.xd.telemedicine.constant;

public interface Constants {

	/** 基页相关常量 */
	/** 网络不可用 */
	int NET_WARN = 9999;
	/** 网络可用 */
	int NET_OK = 15;
	/** 请求异常 */
	int REQUEST_EXCEPTION = 44444;
	/** 显示进度 */
	int SHOW_PROGRESS_DIALOG = 6666;
	/** 关闭进度 */
	int CLOSE_PROGRESS_DIALOG = 4444;
	/** 请求超时 */
	int CONNECT_TIMEOUT = 5555;
	/**
	 * At zero this equals the value an int field holds before assignment, so a code that was never
	 * set reads the same as this one.
	 */
	int ADDRESS_SELECT = 0; // 判断地址选择是哪里发起的请求

	/**
	 * Changing one of these string values, as opposed to the constant name, changes the key
	 * itself, so entries already stored or sent under the old text no longer match.
	 */
	String XINGE_ID = "XINGE_ID";
	String TAG = "TAG";// 极光推送的tag
	/** push类型 */
	String PUSH_TYPE = "PUSH_TYPE";
	/** push成功 */
	int PUSH_SUCCESS = 300;
	/** push失败 */
	int PUSH_FAILD = 301;
	String MANAGER_UPDATA_RECEIVER = "MANAGER_UPDATA_RECEIVER";

	/**
	 * 登录页相关常量
	 */
	int LOGIN_REQUEST_CODE = 0;
	/**
	 * Codes of one operation run in order, request then success then default: here 0, 1 and 2, and
	 * the next group resumes at 3.
	 */
	int LOGIN_SUCCESS_CODE = 1;
	int LOGIN_DEFAULT_CODE = 2;

	/** 验证手机号 */
	int VERITY_REQUEST_CODE = 3;
	int VERITY_SUCCESS_CODE = 4;
	int VERITY_DEFAULT_CODE = 5;

	/** 注册 */
	int REGIST_REQUEST_CODE = 6;
	int REGIST_SUCCESS_CODE = 7;
	int REGIST_DEFAULT_CODE = 8;

	/** 修改密码 */
	int CHANGE_PASSWORD_REQUEST_CODE = 9;
	int CHANGE_PASSWORD_SUCCESS_CODE = 10;
	int CHANGE_PASSWORD_DEFAULT_CODE = 11;

	/** 找回密码 */
	int RETRIEVE_PASSWORD_REQUEST_CODE = 12;
	int RETRIEVE_PASSWORD_SUCCESS_CODE = 13;
	int RETRIEVE_PASSWORD_DEFAULT_CODE = 14;

	/** 首页通知 */
	int LOAD_NOTICE_RESULT = 15;
	int LOAD_NOTICE_SUCCESS = 16;

	/** 选科室、选疾病 */
	int LOAD_DEPARTMENT_PRESULT = 17;
	int LOAD_DEPARTMENT_SUCCESS = 18;
	int LOAD_DISEASE_PRESULT = 19;
	int LOAD_DISEASE_SUCCESS = 20;

	/** 新建任务 */
	int LOAD_HOSPITAL_PRESULT = 21;
	int LOAD_HOSPITAL_SUCCESS = 22;
	
	int LOAD_EXPERT_PRESULT = 23;
	int LOAD_EXPERTL_SUCCESS = 24;

	
	/** 公告详情 */
	int NOTICE_DETAIL_PRESULT = 25;
	/**
	 * After this pair at 25 and 26 the listing jumps to 45; codes 29 to 44 are assigned further
	 * down, under the offline, diagnosis upload, title image, online check, task count and post
	 * groups.
	 */
	int NOTICE_DETAIL_SUCCESS = 26;
	
	/** 专家资格详情 */
	int LOAD_EXPERT_DETAIL = 45;
	int LOAD_EXPERT_DETAIL_SUCCESS = 46;
	/** 专家擅长详情 */
	int EXPERT_GOODFIELD_DETAIL = 47;
	int EXPERT_GOODFIELD_SUCCESS = 48;
	/** 专家简介详情 */
	int EXPERT_INTRODUCTION_DETAIL = 49;
	int EXPERT_INTRODUCTION_SUCCESS = 50;
	/** 我的评价请求 */
	int EXPERT_ASSESSLIST_RESULT = 51;
	/** 请求授权令牌 */
	int REQUEST_AUTH_TOEKN_RESULT = 52;
	int REQUEST_AUTH_TOEKN_SUCCESS = 53;
	/** 立即预约就医 */
	int BOOK_CURE_RESULT = 54;
	int BOOK_CURE_SUCCESS = 55;

	/** 上传诊断单 */
	int UPLOAD_DIAGNOSE = 32;
	/**
	 * Another request, success, default triple on consecutive numbers: 32, 33 and 34.
	 */
	int UPLOAD_DIAGNOSE_SUCCESS = 33;
	int UPLOAD_DIAGNOSE_DEFAULT = 34;
	/** 获取标题图片请求 */
	int GET_TITLEIMAGE_REQUEST = 35;
	int GET_TITLEIMAGE_SUCCESS = 36;
	int GET_TITLEIMAGE_DEFAULT = 37;
	/** 查询在线 */
	int ONLINE_CHECK_CODE = 38;
	int ONLINE_CHECK_SUCCESS = 39;
	int ONLINE_CHECK_DEFAULT = 40;
	/** 任务计数 */
	int TASK_COUNT_RESULT = 41;
	int TASK_COUNT_SUCCESS = 42;
	/** 上传职称图片 */
	int LOAD_POST_RESULT = 43;
	int LOAD_POST_SUCCESS = 44;
	/** 上传离线消息 */
	int OUTLINE_CODE = 29;
	int OUTLINE_SUCCESS = 30;
	int OUTLINE_DEFAULT = 31;

	/**
	 * 个人中心相关常量
	 */
	int CHANGEBILLMESSAGE_REQUEST_CODE = 66;// 更改发票信息请求
	int CHANGEBILLMESSAGE_SUCCESS_CODE = 67;
	int CHANGEBILLMESSAGE_DEFAULT_CODE = 68;

	int GETBILLMESSAGE_REQUEST_CODE = 61;// 用户发票信息请求
	int GETBILLMESSAGE_SUCCESS_CODE = 62;
	int GETBILLMESSAGE_DEFAULT_CODE = 63;

	int GETBILLTYPE_REQUEST_CODE = 69;// 获取发票信息请求
	int GETBILLTYPE_SUCCESS_CODE = 70;
	int GETBILLTYPE_DEFAULT_CODE = 71;

	// 评价详情
	int ASSESSDETAIL_RESULT = 64;
	int ASSESSDETAIL_SUCCESS = 65;

	// 按照地区查询专家
	int SEARCH_EXPERT_PRESULT = 105;
	int SEARCH_EXPERT_SUCCESS = 106;

	// 收藏专家的请求
	int COLLECT_EXPERT_REQUEST = 72;
	int COLLECT_EXPERT_SUCCESS = 73;
	// 取消收藏专家的请求
	int CANCEL_COLLECT_EXPERT_REQUEST = 74;
	int CANCEL_COLLECT_EXPERT_SUCCESS = 75;

	/**
	 * 我的就医相关常量
	 */
	// 提交评论
	int SUBMIT_ASSESS_RESULT = 76;
	int SUBMIT_ASSESS_SUCCESS = 77;
	int SUBMIT_ASSESS_FAIL = 169; 
	
	// 显示就医详情
	int MYCURE_DETAIL_RESULT = 78;
	int MYCURE_DETAIL_SUCCESS = 79;

	// 修改个人资料
	int CHANGE_PERSONDATA_REQUEST = 80;
	int CHANGE_PERSONDATA_SUCCESS = 81;
	int CHANGE_PERSONDATA_DEFAULT = 82;

	// 获取专家信息
	int GET_EXPERTINFO_REQUEST = 83;
	int GET_EXPERTINFO_SUCCESS = 84;
	int GET_EXPERTINFO_DEFAULT = 85;

	// 加载我的就医列表
	int LOAD_CURELIST_RESULT = 86;
	/**
	 * Several list loads here have only a request code: 86, 87 and 88 stand alone, and only the
	 * waiting-assessment load has its own success value, 90.
	 */
	int LOAD_WAIT_CURELIST_RESULT = 87;
	int LOAD_ASSESSLIST_RESULT = 88;
	int LOAD_WAITASSESS_RESULT = 89;
	int LOAD_WAITASSESS_SUCCESS = 90;
	// 就诊回访请求
	int VIST_RESULT_RESULT = 91;
	int VIST_RESULT_SUSSESS = 92;
	// 患者等待支付-刷新列表
	int REQUEST_REFRESH_WAITPAY_RESULT = 93;
	int REQUEST_REFRESH_WAITPAY_SUCCESS = 94;
	// 患者等待支付-加载更多列表
	int REQUEST_LOADMORE_WAITPAY_RESULT = 95;
	int REQUEST_LOADMORE_WAITPAY_SUCCESS = 96;
	// 患者等待评论-刷新列表
	int REQUEST_REFRESH_WAITASSESS_RESULT = 97;
	int REQUEST_REFRESH_WAITASSESS_SUCCESS = 98;
	// 患者方等待评论-加载更多列表
	int REQUEST_LOADMORE_WAITASSESS_RESULT = 99;
	int REQUEST_LOADMORE_WAITASSESS_SUCCESS = 100;
	// 分页刷新
	int REFRESH_EXPERT_COLLECT_RESULT = 101;
	int REFRESH_EXPERT_COLLECT_SUCCESS = 102;
	// 分页加载更多
	int LOADMORE_EXPERT_COLLECT_RESULT = 103;
	int LOADMORE_EXPERT_COLLECT_SUCCESS = 104;

	// 医生等待接诊主页面请求
	int REFRESH_WAIT_CURE_RESULT = 113;
	int REFRESH_WAIT_CURE_SUCCESS = 114;
	int LOADMORE_WAIT_CURE_RESULT = 115;
	int LOADMORE_WAIT_CURE_SUCCESS = 116;
	int REFRESH_ALREADY_CURE_RESULT = 117;
	int REFRESH_ALREADY_CURE_SUCCESS = 118;
	int LOADMORE_ALREADY_CURE_RESULT = 119;
	int LOADMORE_ALREADY_CURE_SUCCESS = 120;
	int REFRESH_SUGGESTIONS_RESULT = 121;
	int REFRESH_SUGGESTIONS_SUCCESS = 122;
	int LOADMORE_SUGGESTIONS_RESULT = 123;
	int LOADMORE_SUGGESTIONS_SUCCESS = 124;
	int DOCTOR_ASSESS_RESULT = 125;
	int DOCTOR_ASSESS_SUCCESS = 126;
	int DOCTOR_MORE_ASSESS_RESULT = 127;
	int DOCTOR_MORE_ASSESS_SUCCESS = 128;
	// 添加诊断单创建与更新
	int REQUEST_ADD_DIAGNOSIS_RESULT = 129;
	int REQUEST_ADD_DIAGNOSIS_SUCCESS = 130;
	int REQUEST_ADD_DIAGNOSIS_PICTURE_RESULT = 131;
	int REQUEST_ADD_DIAGNOSIS_PICTURE_SUCCESS = 132;
	int CURE_APPLY_RESULT = 133;
	int CURE_APPLY_SUCCESS = 134;
	int CURE_SUGGESTION_RESULT = 135;
	int CURE_SUGGESTION_SUCCESS = 136;
	int CHANGE_DIAGNOSE_STATUS_RESULT = 137;
	int CHANGE_DIAGNOSE_STATUS_SUCCESS = 138;
	int CURE_VIST_RESULT = 139;
	int CURE_VIST_SUCCESS = 140;
	int MY_VIST_RESULT = 136;
	int MY_VIST_SUCCESS = 137;
	
	int MY_MORE_VIST_RESULT = 138;
	int HISTORY_MEDICAL_PRESULT = 139;
	int HISTORY_MEDICAL_SUCCESS = 141;
	int HISTORY_MORE_MEDICAL_PRESULT = 140;
	int SUB_CURE_VIST_RESULT = 141;
	int SUB_CURE_VIST_SUCCESS = 142;

	// 专家评分详情
	int ASSESS_DETAIL_RESULT = 143;
	int ASSESS_DETAIL_SUCCESS = 144;

	// 添加疾病记录
	int REQUEST_ADD_RECORD_RESULT = 145;
	int REQUEST_ADD_RECORD_SUCCESS = 146;
	// 疾病记录增加图片
	int REQUEST_ADD_RECORD_PICTURE_RESULT = 147;
	int REQUEST_ADD_RECORD_PICTURE_SUCCESS = 148;
	// 删除病例图片
	int DELETE_RECORD_PICTURE_RESULT = 149;
	int DELETE_RECORD_PICTURE_SUCCESS = 150;
	// 删除诊断图片
	int DELETE_DIAGNOSIS_PICTURE_RESULT = 151;
	int DELETE_DIAGNOSIS_PICTURE_SUCCESS = 152;
	// 医生等待上传网络诊断首次刷新
	int FIRST_REFRESH_WAIT_UPLOAD_RESULT = 153;
	int REFRESH_WAIT_UPLOAD_RESULT = 132;
	int REFRESH_WAIT_UPLOAD_SUCCESS = 133;
	int LOADMORE_WAIT_UPLOAD_RESULT = 134;
	int LOADMORE_WAIT_UPLOAD_SUCCESS = 135;
	// 获取诊疗计划列表
	int PLAN_LIS_RESULT = 154;
	int PLAN_LIS_SUCCESS = 155;
	// 获取更多诊疗计划列表
	int PLAN_LIS_MORE_RESULT = 156;
	// 获取诊疗计划模板列表
	int PLAN_TEMPLATE_LIS_RESULT = 157;
	int PLAN_TEMPLATE_LIS_SUCCESS = 158;
	// 诊疗计划申请
	int APPLICATION_TEMPLATE_RESULT = 159;
	int APPLICATION_TEMPLATE_SUCCESS = 160;
	// 保存处理方案
	int SAVE_HANDLEPLAN_RESULT = 161;
	int SAVE_HANDLEPLAN__SUCCESS = 162;
	// 删除诊疗计划
	int DELETE_PLAN_RESULT = 163;
	int DELETE_PLAN__SUCCESS = 164;
	// 删除诊疗计划模板
	int DELETE_TEMPLATE_RESULT = 165;
	int DELETE_TEMPLATE__SUCCESS = 166;
	// 添加诊疗计划模板
	int ADD_TEMPLATE_RESULT = 167;
	int ADD_TEMPLATE__SUCCESS = 168;
	
	// 在线看病选择专家
	int EXPERT_ONLINE_RESULT = 169;
	int EXPERT_ONLINE_SUCCESS = 170;
	// 离线看病选择专家
	int EXPERT_OUTLINE_RESULT = 171;
	int EXPERT_OUTLINE_SUCCESS = 172;
	// 互联网医院任务栏提示
	int DOCTOR_TASK_COUNT_RESULT = 173;
	int DOCTOR_TASK_COUNT_SUCCESS = 174;
	//常见问题的返回结果
	int LEGALDISCLAIMER_RESULT = 175;
	int LEGALDISCLAIMER_SUCCESS = 176;
	// 更新apk
	int UPDATE_APK_RESULT = 177;
	int UPDATE_APK_FAIL = 178;
	//更多专家
	int LOAD_MORE_EXPERT_PRESULT = 179;

	// 支付请求与应答
	int PAY_REQUESE_RESULT = 180;
	int PAY_REQUESE__SUCCESS = 181;
	int PAY_RESPONSE_RESULT = 182;
	int PAY_RESPONSE__SUCCESS = 183;
	int HASNEWMESSAGE_RESULT = 184;
	int HASNEWMESSAGE__SUCCESS = 185;
	
	//医生-加载更多专家列表
	int LOAD_MORE_EXPERTL_SUCCESS = 186;
	
	// 获取手机imei
	int LOAD_MOBILEIMEI_PRESULT = 187;
	int LOAD_MOBILEIMEI_SUCCESS = 188;
	int LOAD_MOBILEIMEI_FAILD = 189;
	
	// 医生银行汇款
	int SUBMIT_REMITTANCE = 190;
	int SUBMIT_REMITTANCE_SUCCESS = 191;
	int SUBMIT_REMITTANCE_FAILD = 192;
	
	// 获取银行列表
	int BANK_INFO = 193;
	int BANK_INFO_SUCCESS = 194;
	
	/**
	 * The remittance lookups continue the numbering in pairs, 195 and 196 for details and 197 and
	 * 198 for orders.
	 */
	int REMITTANCE_INFO = 195;
	int REMITTANCE_INFO_SUCCESS = 196;
	
	int REMITTANCE_ORDER_INFO = 197;
	int REMITTANCE_ORDER_SUCCESS = 198;
	
	// 查询用户码登手环
	int QUERY_USER_BAND_INFO = 199;
	int QUERY_USER_BAND_INFO_SUCCESS = 200;
	// 保存用户-手环信息
	int SAVE_USER_BAND_INFO = 201;
	int SAVE_USER_BAND_INFO_SUCCESS = 202;
	
	
	// 充值话费
	int PHONE_PAYMENT = 203;
	int PHONE_PAYMENT_SUCCESS = 204;
	
	int UPPAY_RESULT = 205;
	int UPPAY_SUCCESS = 206;
	// 微信  生成微信订单
	int WX_PAY_ORDER = 207;
	int WX_PAY_ORDER_SUCCESS = 208; 
	// 微信 查询订单状态
	int WX_PAY_ORDER_STATUS = 209;
	int WX_PAY_ORDER_STATUS_SUCCESS = 210;
	//检测手机号码是否是注册手机号码
	int CHECK_PHONE_NUM = 207;
	int CHECK_PHONE_NUM_SUCCESS = 208;
	int CHECK_PHONE_NUM_FAILED = 209;


	/**
	 * 211 and 212 are single codes with no success partner, and 213 and 214 then pair up for the
	 * cross-app order.
	 */
	int PAY_FUNCTION_STATUS = 211;
	//返回主fragment
	int RETURN_TO_MAIN_ACTIVITY = 212;
	// 微信 跨APP调用微信支付-生成订单
	int WX_PAY_ORDER_OTHER = 213;
	int WX_PAY_ORDER_OTHER_SUCCESS = 214;
	
	/** shardedPreference页相关常量 */
	String PREFERENCES_NAME = "TELEMEDICINE_CUSTOMER";
	String LOGIN_COUNT = "LOGIN_COUNT";
	String TODAY_FIRST_LOGIN_DATE = "TODAY_FIRST_LOGIN_DATE";
	String TODAY_LOGIN_COUNT = "TODAY_LOGIN_COUNT";
	String DATA = "DATA";// 存储共享信息总数组
	String APP_REMEMBER_USER = "APP_REMEMBER_USER";// 是否记住密码
	/**
	 * An integer count placed among the string keys: at 15 per page, a 40-item list fills three
	 * pages of 15, 15 and 10.
	 */
	int PAGE_SIZE = 15;
	String AUTH_TOKEN = "AUTH_TOKEN";
	String APP_AUTO_LOGIN = "APP_AUTO_LOGIN";
	String APP_SELECT_CITY = "APP_SELECT_CITY";
	String APP_LOCATION_CITY = "APP_LOCATION_CITY";
	String APP_LOGIN_NAME = "APP_LOGIN_NAME";// 存储登录页面记录的用户名
	String APP_LOGIN_PASSWD = "APP_LOGIN_PASSWD";// 存储登录页面记录的用户密码
	String APP_BILLMESSAGEENTIFY = "APP_BILLMESSAGEENTIFY";
	String APP_SELECT_TIME = "APP_SELECT_TIME";// 存储选择时间
	String APP_LOGIN_USER = "APP_LOGIN_USER";// 存储 用户登陆信息
	// 存储图片压缩后的大小
	String IMAGE_SIZE = "IMAGE_SIZE";
	/**
	 * A plain number that sits beside the IMAGE_SIZE key; its unit is set by whatever code reads
	 * it.
	 */
	int IMAGE_MAX_SIZE = 200;
	// 微信支付存储
	String WX_PAY_PREFS_NAME = "WX_PAY_PREFS";
	String WX_PAY_ORDER_ID = "WX_PAY_ORDER_ID";
	String WX_PAY_MESSAGE = "WX_PAY_MESSAGE";
	String WX_PAY_PAY_ID = "WX_PAY_PAY_ID";
	String WX_PAY_AMOUNT = "WX_PAY_AMOUNT";

	/** 其他相关常量 */

	int PHOTO_SELECT_REQUEST_CODE = 99;
	int SELECT_REQUEST_CODE = 100;
	int QUIT_REQUEST_CODE = 101;
	int CHANGE_REQUEST_CODE = 102;
	int CAMERA_REQUEST_CODE = 98;
	int UPLOAD_PHOTO_RESULT = 111;
	int UPLOAD_PHOTO_SUCCESS = 112;

	/**
	 * Both paths start with a separator and share the /Telemedicine prefix, so the
	 * compressed-image and cache folders sit side by side once joined to the same base.
	 */
	String CAMERA_PATH_COMPRES = "/Telemedicine/DCIM/COMPRES";
	String CACHE = "/Telemedicine/cache";
	int CAPTURE_REQUEST_CODE = 103;
	int VIDEO_REQUEST_TIMEOUT = 60000;
	/**
	 * 107 to 112 fill the gap between 106 and 113 in the numbering above.
	 */
	int PAY_PRESULT = 107;
	int PAY_SUCCESS = 108;
	int CONTACT_US_RESULT = 109;
	int CONTACT_US_SUCCESS = 110;



}
