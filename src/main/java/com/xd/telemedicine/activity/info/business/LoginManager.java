package com.xd.telemedicine.activity.info.business;

import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.util.LogUtils;
import com.xd.telemedicine.bean.User;
import com.xd.telemedicine.service.BaseDataManager;
import com.xd.telemedicine.service.LoginService;

/**
 * Singleton for login (tag 0) and going offline (tag 29). Outcomes go to the handler given to
 * init.
 */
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
    
    
    public LoginManager init(Handler handler)
    {
        // Replaces the handler and returns the singleton for chaining.
        this.handler = handler ;
        return instance ;
    }
    
    
    public void loginDoctor(String cellPhone, String passWord, String typeID, String JPushID)
    {
        loginService.loginDoctor(0, instance, cellPhone, passWord, typeID, JPushID);
    }
    
	public void outLine(String userID, String userType){
		loginService.outLine(29, instance, userID, userType);
	}
    
    @Override
    public void requestResult(int tag, String methodName, Object result)
    {
        if (tag == 0)
        {
            User user = (User) result ;
            // Login success sends 1 with the User, and failure sends 2 with the error text.
            handler.sendMessage(handler.obtainMessage(1, user)) ;
            LogUtils.e("登录成功 : " + JSON.toJSONString(user));
        } 
        if (tag == 29){
        	// Going offline sends 30 on success and 31 on failure. Other tags are ignored.
        	handler.sendMessage(handler.obtainMessage(30)) ;
        	LogUtils.e("下线成功！ " );
        }
    }



    @Override
    public void requestError(int tag, String methodName, Throwable error, String msg)
    {
        if (tag == 0)
        {
            handler.sendMessage(handler.obtainMessage(2, msg)) ;
            LogUtils.e("登录失败: " + msg);
        }
        if (tag == 29){
        	handler.sendMessage(handler.obtainMessage(31)) ;
        	LogUtils.e("下线失败: " + msg);
        }
    }

    @Override
    public void onDestroy()
    {
        
    }


}
