/*
 * Patient home screen that shows the logged-in user's photo, name, age and sex above a grid of
 * menu cells, where a tap on cell i starts the activity at index i of views. On create and on
 * restart it asks NoticeManager for new-message status through myHandler, and that handler then
 * chains a TaskCountManager request on the same handler, pushing mainEntity back into the grid
 * adapter after each reply. The person-center screen, opened from grid index 4 or from the logo,
 * is started for QUIT_REQUEST_CODE, and a RESULT_OK reply sends the user to LoginActivity and
 * finishes this screen. initView must run before initClass because it creates the views list.
 */
package com.xd.telemedicine.cust.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.xd.telemedicine.activity.business.MainTabItemAdapter;
import com.xd.telemedicine.activity.business.TaskCountManager;
import com.xd.telemedicine.activity.collect.ExpertCollectActivity;
import com.xd.telemedicine.activity.info.InfoMsgActivity;
import com.xd.telemedicine.activity.info.business.NoticeManager;
import com.xd.telemedicine.bean.MessageCount;
import com.xd.telemedicine.bean.MianItemEntity;
import com.xd.telemedicine.bean.User;
import com.xd.telemedicine.constant.Constants;
import com.xd.telemedicine.cust.R;
import com.xd.telemedicine.cust.activity.center.PersonCenterActivity;
import com.xd.telemedicine.cust.activity.cure.MyCureActivity;
import com.xd.telemedicine.cust.activity.expert.ExpertsListActivity;
import com.xd.telemedicine.cust.app.MyApp;
import com.xd.telemedicine.cust.widget.MenuViewControl;
import com.xd.telemedicine.util.ActivityUtils;
import com.xd.telemedicine.util.AppConfig;
import com.xd.telemedicine.widget.customshape.CustomShapeImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 患者主页面
 */
public class MainActivity extends ActionBarActivity implements ViewPager.OnPageChangeListener,AdapterView.OnItemClickListener,View.OnClickListener{

	private GridView mainGridView;/*
								 * 主页面gridview
								 */
	private CustomShapeImageView custLogo;/*
											 * 用户logo
											 */
	private TextView name, age, sex;/*
									 * 用户信息
									 */
	private List<Class<?>> views;
	private MainTabItemAdapter mainAdapter;
	private MessageCount msgCount;
	/**
	 * Shared with myHandler, which writes the new-message count into this same object before
	 * handing it back to the adapter.
	 */
	private MianItemEntity mainEntity;
	private User user;// 用户对象
	int currentItem;

	/**
	 * AppConfig.getLoginUser() is dereferenced without a null check on the last line, so a
	 * logged-in user must exist before this screen opens.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		MyApp.getInstance().addActivity(this);
		msgCount = new MessageCount();
		initView();
		initClass();
		
		// The reply arrives on myHandler as HASNEWMESSAGE__SUCCESS; onRestart repeats this call,
		// since it does not run on first launch.
		NoticeManager.instance().init(myHandler).getHasNewMessage(String.valueOf(AppConfig.getLoginUser().getID()), "0");
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
		//刷新一次圆点提示
		NoticeManager.instance().init(myHandler).getHasNewMessage(String.valueOf(AppConfig.getLoginUser().getID()), "0");
	}

	/**
	 * A grid click at position i opens views.get(i), so this order decides each cell's screen, and
	 * onItemClick treats the second-to-last entry as the one started for a result.
	 */
	private void initClass() {
		views.add(MyCureActivity.class);
		views.add(ExpertsListActivity.class);
		views.add(InfoMsgActivity.class);
		views.add(ExpertCollectActivity.class); // 专家收藏
		views.add(PersonCenterActivity.class);
		views.add(IndexActivity.class); // 返回首页
	}

	private void initView() {
		custLogo = (CustomShapeImageView) findViewById(R.id.cust_logo);
		name = (TextView) findViewById(R.id.cust_name);
		age = (TextView) findViewById(R.id.cust_age);
		sex = (TextView) findViewById(R.id.cust_sex);
		user = AppConfig.getLoginUser();
		if(user != null){
			// "".equals(null) is false, so a null photo passes the first test and is stopped by
			// the second; empty or null photos leave the layout's default image.
			if(!"".equals(user.getPhoto()) && user.getPhoto() != null)
				ImageLoader.getInstance().displayImage(user.getPhoto(), custLogo);
			name.setText(user.getPatientName());
			// For an age of 30 this shows "30岁".
			age.setText(user.getAge() + "岁");
			// Only 0 shows "女"; any other value, such as 1 or 2, shows "男".
			sex.setText(user.getSex() == 0 ? "女" : "男");
		}
		// Created here rather than in initClass, which only appends to it.
		views = new ArrayList<Class<?>>();
		mainAdapter = new MainTabItemAdapter();
		mainEntity = MenuViewControl.getMianitem(0);
		mainAdapter.setData(mainEntity);
		mainGridView = (GridView) findViewById(R.id.main_gridView);
		mainGridView.setAdapter(mainAdapter);
		mainGridView.setOnItemClickListener(this);
		
		custLogo.setOnClickListener(this);
	}
	
	/**
	 * Re-reads the login user on every return to the foreground, so a photo changed on another
	 * screen is shown; unlike initView, user is not null-checked here.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		user = AppConfig.getLoginUser();
		if(!"".equals(user.getPhoto()) && user.getPhoto() != null)
			ImageLoader.getInstance().displayImage(user.getPhoto(), custLogo);
		// Paired with JPushInterface.onPause in onPause, as the push SDK expects for each visible
		// activity.
		JPushInterface.onResume(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		JPushInterface.onPause(this);
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		currentItem = position;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// With six entries this is index 4, PersonCenterActivity; adding or removing entries
		// changes which screen is started for result 101.
		if(position == views.size()-2){
			//打开后等待结果，成功时返回登录页面
			ActivityUtils.skipActivityForResult(this,views.get(position),Constants.QUIT_REQUEST_CODE);
		}else{
			// All other cells start without waiting for a result.
			ActivityUtils.skipActivity(this,views.get(position));
		}
	}

	public void onLoad() {

	}

	private Handler myHandler = new Handler() {
		public void handleMessage(Message msg) {

			if (msg.what == Constants.HASNEWMESSAGE__SUCCESS) { // 接收消息的统计
				msgCount = NoticeManager.instance().getMessageCount();
				mainEntity.setNewMessageCount(msgCount.getNewMessageCount());
				mainAdapter.setData(mainEntity);
				// Task counts are requested only after the message count arrives; the
				// TASK_COUNT_SUCCESS branch copies nothing from the reply and only re-sets the
				// current entity.
				TaskCountManager.instance().init(myHandler).getTaskCount(AppConfig.getLoginUser().getID());
			} else if (msg.what == Constants.TASK_COUNT_SUCCESS) { // 接收任务提示的统计
				mainAdapter.setData(mainEntity);
			}
		}
	};
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any other request code, or a cancelled result, leaves this screen as it is.
		if(resultCode == RESULT_OK && requestCode == Constants.QUIT_REQUEST_CODE){
			ActivityUtils.skipActivity(this, LoginActivity.class);
			// Finishing keeps the back button from returning to this screen after logout.
			finish();
		}
	}

	@Override
	public void onClick(View v) {
		if(v.getId() == custLogo.getId()){
			// Same request code as grid index 4, so a successful quit from either path ends in
			// onActivityResult's login redirect.
			ActivityUtils.skipActivityForResult(this, PersonCenterActivity.class, Constants.QUIT_REQUEST_CODE);
		}
		
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if(item.getItemId() == android.R.id.home){
			// The home arrow goes to IndexActivity and closes this screen, then still falls
			// through to the superclass result.
			ActivityUtils.skipActivity(this, IndexActivity.class);
			finish();
		}
		return super.onOptionsItemSelected(item);
	}
}
