/*
 * Shows the app's version name and contact details fetched through UserManager. onCreate reads
 * versionName from the PackageManager, binds the TextViews in initView, and then triggers
 * contactUs() with getHandler(). When handleMessage receives the success code, it takes the loaded
 * ContactUs from UserManager and fills the views. The version must be read before initView,
 * because initView prints it.
 */
package com.xd.telemedicine.cust.activity.center;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Message;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.tencent.bugly.crashreport.CrashReport;
import com.xd.telemedicine.activity.MyActivity;
import com.xd.telemedicine.activity.business.UserManager;
import com.xd.telemedicine.bean.ContactUs;
import com.xd.telemedicine.constant.Constants;
import com.xd.telemedicine.cust.R;

public class ContactUsActivity extends MyActivity {

	private PackageManager manager;
	private String code;

	private TextView companyName;
	private TextView companyUrl;
	private TextView companyTel;
	private TextView companyAddress;
	private TextView companyCode;
	private TextView versionCode;

	private ContactUs contact;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.contact_us_layout);
		manager = this.getPackageManager();
		try {
			// Flag 0 asks for no extra package data, since only versionName is used; if the lookup
			// throws, the exception goes to Bugly's CrashReport and code keeps its unset value.
			PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
			code = info.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			CrashReport.postCatchedException(e);
		}
		initView();
		UserManager.instance().init(getHandler()).contactUs();
	}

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

	private void initView() {
		// Placeholder instance that handleMessage replaces with the one UserManager holds once the
		// reply arrives.
		contact = new ContactUs();
		companyAddress = (TextView) findViewById(R.id.company_address);
		versionCode = (TextView) findViewById(R.id.version_code);
		companyName = (TextView) findViewById(R.id.company_name);
		companyUrl = (TextView) findViewById(R.id.company_url);
		companyTel = (TextView) findViewById(R.id.company_tel);
		companyCode = (TextView) findViewById(R.id.company_code);
		// Relies on onCreate having set code before it calls initView.
		versionCode.setText("V" + code);

	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case Constants.CONTACT_US_SUCCESS: // contact info loaded
			// The data is read from UserManager's cache rather than from the message itself.
			contact = UserManager.instance().getContact();
			bindContactData(contact);
			break;

		default:
			break;
		}
	}

	/**
	 * Each view gets one entity field; companyCode shows the entity's email.
	 */
	private void bindContactData(ContactUs entity) {
		companyAddress.setText(entity.getAddress());
		companyName.setText(entity.getName());
		companyUrl.setText(entity.getWebSite());
		companyTel.setText(entity.getPhoneNum());
		companyCode.setText(entity.getEmail());
	}

}
