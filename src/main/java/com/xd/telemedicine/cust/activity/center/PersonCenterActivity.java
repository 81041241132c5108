/*
 * Routes each tap to another screen, to an avatar picker or to the logout request, and handles the
 * replies in handleMessage. The avatar flow runs from the picker result through Base64 compression
 * and an upload via ConfirmUpLoadManager, and message 33 then updates the stored user's photo.
 * Logout shows progress and sends the offline request; either reply clears the login flag and
 * finishes the screen.
 */
package com.xd.telemedicine.cust.activity.center;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.xd.telemedicine.activity.MyActivity;
import com.xd.telemedicine.activity.info.business.ConfirmUpLoadManager;
import com.xd.telemedicine.activity.info.business.LoginManager;
import com.xd.telemedicine.app.MyLibApp;
import com.xd.telemedicine.bean.User;
import com.xd.telemedicine.constant.Constants;
import com.xd.telemedicine.cust.R;
import com.xd.telemedicine.util.ActivityUtils;
import com.xd.telemedicine.util.AppConfig;
import com.xd.telemedicine.util.AppTools;
import com.xd.telemedicine.widget.SelectPicPopupWindow;

import net.bither.util.NativeUtil;

import java.net.URLEncoder;

/**
 * 个人中心：更换头像、修改密码、联系我们、发票信息、退出登录。
 * 退出登录时返回 RESULT_OK，由 MainActivity（请求码 101）打开登录界面
 */
public class PersonCenterActivity extends MyActivity implements View.OnClickListener {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.person_center_layout);
		findViewById(R.id.head_photo).setOnClickListener(this);
		findViewById(R.id.change_passwd).setOnClickListener(this);
		findViewById(R.id.contact_us).setOnClickListener(this);
		findViewById(R.id.invoice_info).setOnClickListener(this);
		findViewById(R.id.logout).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.head_photo:
			// Request code 1 is what onActivityResult checks to recognise the picker's reply.
			startActivityForResult(new Intent(this, SelectPicPopupWindow.class), 1);
			break;
		case R.id.change_passwd:
			ActivityUtils.skipActivity(this, ChangePasswdActivity.class);
			break;
		case R.id.contact_us:
			ActivityUtils.skipActivity(this, ContactUsActivity.class);
			break;
		case R.id.invoice_info:
			ActivityUtils.skipActivity(this, InvoiceInformationActivity.class);
			break;
		case R.id.logout:
			// Progress opens before the request and closes when one of the two offline replies
			// arrives.
			show();
			// 用户类型 0：患者
			LoginManager.instance().init(handler)
					.outLine(String.valueOf(AppConfig.getLoginUser().getID()), "0");
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 选图界面以结果码 1 返回所选图片，压缩后上传为头像（0：患者）
		if (requestCode == 1 && resultCode == 1 && data != null) {
			// The picked URI is turned into a file path for the compressor, and the Base64 text is
			// URL-encoded before it is uploaded.
			String path = AppTools.getAbsolutePath(this, data.getData());
			ConfirmUpLoadManager.instance().init(handler).uploadPhoto(0,
					URLEncoder.encode(NativeUtil.compressImageBitmapToBase64(path)), AppTools.getFileExtension(path));
		}
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// Progress messages return early, so they never reach the logout check below.
		case Constants.SHOW_PROGRESS_DIALOG:
			show();
			return;
		case Constants.CLOSE_PROGRESS_DIALOG:
			dismiss();
			return;
		case 33: // 头像已上传，个人主页显示新头像
			// The new URL is read from the manager singleton after the upload and written back
			// with setLoginUser, so the stored user holds the new photo.
			User user = AppConfig.getLoginUser();
			user.setPhoto(ConfirmUpLoadManager.instance().getHeadPhoto().getHttpPath());
			AppConfig.setLoginUser(user);
			showToast("头像已更新");
			return;
		}
		// 30 下线成功，31 失败；失败时本机也退出登录
		if (msg.what == Constants.OUTLINE_SUCCESS || msg.what == Constants.OUTLINE_DEFAULT) {
			dismiss();
			// The static flag is cleared before finishing so that isLogin reads false for whatever
			// screen comes next.
			MyLibApp.isLogin = false;
			setResult(RESULT_OK);
			finish();
		}
	}
}
