/*
 * Base activity for a two-step login: login stores the credentials and requests an auth token
 * through AuthDataManager using a private handler. When that handler gets the success message, it
 * calls the subclass's startLogin with the stored credentials; every other message is passed to
 * the subclass's handleMessage. isEmpty and checkMobile are input checks that show a toast when
 * they fail.
 */
package com.xd.telemedicine.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View.OnClickListener;
import android.widget.CompoundButton.OnCheckedChangeListener;

import cn.jpush.android.api.JPushInterface;

import com.xd.telemedicine.activity.business.AuthDataManager;
import com.xd.telemedicine.constant.Constants;
import com.xd.telemedicine.util.RegexUtils;

public abstract class BaseLoginActivity extends MyActivity implements
        OnClickListener, OnCheckedChangeListener {
    private String loginName;
    private String loginPswd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
    }

    public void login(String name, String passwd) {
        // The credentials are kept in fields because the handler runs later and must pass them to
        // startLogin.
        loginName = name;
        loginPswd = passwd;
        startAuth(name, passwd);
    }

    private void startAuth(String name, String passwd) {
        AuthDataManager.instance().init(this, handler)
                .requestAuth(name, passwd);
    }
    
    /**
     * The handler is built while the activity is constructed on the main thread, so its messages
     * are handled on the main looper.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // 53: authentication succeeded, continue with login
            if (msg.what == Constants.REQUEST_AUTH_TOEKN_SUCCESS) {
                startLogin(loginName, loginPswd);
            } else {
                // Failures and other messages reach the subclass unchanged.
                BaseLoginActivity.this.handleMessage(msg);
            }
        };
    };
    
    /**
     * Overriding getHandler makes anyone who fetches the activity's handler send to this one, so
     * the token step is intercepted before the subclass sees a message.
     */
    @Override
    public Handler getHandler(){
        return handler;
    }

    /**
     * 用户名和密码不能为空
     */
    public boolean isEmpty(String name, String passwd) {
        // This returns true, after a toast, when either value is null or has length 0.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(passwd)) {
            showToast("用户名和密码不能为空，请重新输入");
            return true;
        }
        return false;
    }

    /**
     * 当输入用户名为手机号
     */
    public boolean checkMobile(String name) {
        // This returns false, after a toast, when RegexUtils rejects the name as a mobile number.
        if (!RegexUtils.checkMobile(name)) {
            showToast("请输入正确的手机号");
            return false;
        }
        return true;
    }

    @Override
    public abstract void handleMessage(Message msg);

    public abstract void startLogin(String name, String passwd);
    
    @Override
    protected void onResume() {
        super.onResume();
        JPushInterface.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        JPushInterface.onPause(this);
    }

}
