/*
 * Singleton that runs doctor login and log-out through LoginService and turns each reply into a
 * message for the handler set by init. Login replies become LOGIN_SUCCESS_CODE or
 * LOGIN_DEFAULT_CODE. Log-out replies become OUTLINE_SUCCESS or OUTLINE_DEFAULT. Any other tag is
 * ignored.
 */
package com.xd.telemedicine.activity.info.business;

import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.util.LogUtils;
import com.xd.telemedicine.bean.User;
import com.xd.telemedicine.constant.Constants;
import com.xd.telemedicine.service.BaseDataManager;
import com.xd.telemedicine.service.LoginService;

public class LoginManager extends BaseDataManager
{
    private static LoginManager instance ;
    
    private static LoginService loginService ;
    
    private Handler handler ;
    
    
    public static LoginManager instance()
    {
        if (instance == null)
        {
            instance = new LoginManager() ;
            loginService = new LoginService() ;
        }
        return instance ;
    }
    
    
    /**
     * Replaces the handler on each call; it must be set before a reply comes back, since the
     * callbacks use it without a null check.
     */
    public LoginManager init(Handler handler)
    {
        this.handler = handler ;
        return instance ;
    }
    
    
    public void loginDoctor(String cellPhone, String passWord, String typeID, String JPushID)
    {
        loginService.loginDoctor(Constants.LOGIN_REQUEST_CODE, instance, cellPhone, passWord, typeID, JPushID);
    }
    
	public void outLine(String userID, String userType){
		loginService.outLine(Constants.OUTLINE_CODE, instance, userID, userType);
	}
    
    @Override
    public void requestResult(int tag, String methodName, Object result)
    {
        if (tag == Constants.LOGIN_REQUEST_CODE)
        {
            User user = (User) result ;
            // The User returned by the service is attached as the message object for the screen to
            // read.
            handler.sendMessage(handler.obtainMessage(Constants.LOGIN_SUCCESS_CODE, user)) ;
            LogUtils.e("登录成功 : " + JSON.toJSONString(user));
        } 
        if (tag == Constants.OUTLINE_CODE){
        	handler.sendMessage(handler.obtainMessage(Constants.OUTLINE_SUCCESS)) ;
        	LogUtils.e("下线成功！ " );
        }
    }



    @Override
    public void requestError(int tag, String methodName, Throwable error, String msg)
    {
        if (tag == Constants.LOGIN_REQUEST_CODE)
        {
            // The error text rides along as the message object; a log-out failure sends no text.
            handler.sendMessage(handler.obtainMessage(Constants.LOGIN_DEFAULT_CODE, msg)) ;
            LogUtils.e("登录失败: " + msg);
        }
        if (tag == Constants.OUTLINE_CODE){
        	handler.sendMessage(handler.obtainMessage(Constants.OUTLINE_DEFAULT)) ;
        	LogUtils.e("下线失败: " + msg);
        }
    }

    @Override
    public void onDestroy()
    {
        
    }


}
