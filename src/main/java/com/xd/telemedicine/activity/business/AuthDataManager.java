/*
 * Obtains an auth token for a user name and password and saves it in the app configuration. A
 * single shared instance is created lazily together with its AuthService. Callers must call init
 * with a Context and a Handler before requestAuth, because requestAuth reads the package name from
 * the context and both callbacks post to the handler. The service answers through requestResult or
 * requestError with the same tag that requestAuth passed.
 */
package com.xd.telemedicine.activity.business;

import android.content.Context;
import android.os.Handler;

import com.xd.telemedicine.bean.TokenEntity;
import com.xd.telemedicine.constant.Constants;
import com.xd.telemedicine.service.BaseDataManager;
import com.xd.telemedicine.service.auth.AuthService;
import com.xd.telemedicine.util.AppConfig;

public class AuthDataManager extends BaseDataManager {
	/**
	 * The instance and the service are static and are created together on the first instance()
	 * call; context and handler are replaced by every init call.
	 */
	private static AuthDataManager instance;
	private static AuthService service;
	private Context context;
	private Handler handler;

	public static AuthDataManager instance() {
		if (instance == null) {
			instance = new AuthDataManager();
			service = new AuthService();
		}
		return instance;
	}
	
	public AuthDataManager init(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
		return instance;
	}
	
	public void requestAuth(String userName, String passwd) {
		int clientID = 2;//0：患者端，1，医生端，2：通用
		// The client ID is picked by the app's package name suffix; any other package keeps 2.
		if (context.getPackageName().endsWith("com.xd.telemedicine.cust")) 
			clientID = 0;
		 else if (context.getPackageName().endsWith("com.xd.telemedicine.doctor")) 
			clientID = 1;
		
		service.getToken(Constants.REQUEST_AUTH_TOEKN_RESULT, this, userName, passwd, clientID);
	}

	@Override
	public void requestResult(int tag, String methodName, Object data) {
		switch (tag) {
		case Constants.REQUEST_AUTH_TOEKN_RESULT:
			// The token and push type are stored before the handler is told, so whoever receives
			// the success message can already read them.
			TokenEntity entity = (TokenEntity) data;
			AppConfig.setAuthToken(entity.getToken());
			AppConfig.setPushType(entity.getPushType());
			handler.sendMessage(handler.obtainMessage(Constants.REQUEST_AUTH_TOEKN_SUCCESS));
			break;
		}
	}

	@Override
	public void requestError(int tag, String methodName, Throwable tr, String msg) {
		switch (tag) {
		case Constants.REQUEST_AUTH_TOEKN_RESULT:
			// A failure reaches the handler with the request tag itself as the message code and
			// the error text as obj.
			handler.sendMessage(handler.obtainMessage(Constants.REQUEST_AUTH_TOEKN_RESULT, msg));
			break;
		}
	}

	@Override
	public void onDestroy() {
		
	}
}
