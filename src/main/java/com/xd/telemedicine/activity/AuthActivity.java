/*
 * Login screen that checks that the user name and password are not empty, then asks
 * AuthDataManager to authenticate them. The result comes back as a message on this activity's
 * handler, and the screen closes once authentication succeeds. onResume and onPause also report to
 * JPush.
 */
package com.xd.telemedicine.activity;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.xd.telemedicine.R;
import com.xd.telemedicine.activity.business.AuthDataManager;
import com.xd.telemedicine.constant.Constants;

public class AuthActivity extends MyActivity implements OnClickListener {
	private EditText userName;
	private EditText passwd;
	private Button authBtn;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.auth_layout);
		
		userName = (EditText) findViewById(R.id.user_name);
		passwd = (EditText) findViewById(R.id.passwd);
		authBtn = (Button) findViewById(R.id.auth);
		authBtn.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		String name = userName.getText().toString();
		String pwd = passwd.getText().toString();
		// An empty field shows a toast and returns before any request is sent.
		if(TextUtils.isEmpty(name)){
			Toast.makeText(this, "请输入用户名", Toast.LENGTH_LONG).show();
			return ;
		}
		
		if(TextUtils.isEmpty(pwd)){
			Toast.makeText(this, "请输入密码", Toast.LENGTH_LONG).show();
			return ;
		}
		
		// The manager is given this activity's handler, so its reply reaches handleMessage below.
		AuthDataManager.instance().init(this, getHandler()).requestAuth(name, pwd);
	}

	@Override
	public void handleMessage(Message msg) {
		// 53: authentication succeeded
		if(msg.what == Constants.REQUEST_AUTH_TOEKN_SUCCESS){
			// Every other message is ignored, so the screen stays open after a failure.
			finish();
		}
	}
	
    @Override
    protected void onResume() {
        super.onResume();
        // JPushInterface.onResume and onPause are called as a pair so push analytics see this
        // screen's visible time.
        JPushInterface.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        JPushInterface.onPause(this);
    }

}
