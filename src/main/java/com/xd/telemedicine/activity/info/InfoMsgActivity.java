/*
 * Hosts the two-page info screen: a tab bar titled from the info_msg array and a pager holding the
 * post and notice fragments. NoticeManager is given this screen's handler in onCreate. The handler
 * forwards every message to both pages, and each page acts only on its own message type. JPush is
 * told when the screen resumes and pauses.
 */
package com.xd.telemedicine.activity.info;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.jpush.android.api.JPushInterface;

import com.xd.telemedicine.R;
import com.xd.telemedicine.activity.BaseBlankRefreshListFragment;
import com.xd.telemedicine.activity.BaseTabActivity;
import com.xd.telemedicine.activity.info.business.InfoMsgPageAdapter;
import com.xd.telemedicine.activity.info.business.NoticeManager;

/**
 * 信息消息 Activity
 */
public class InfoMsgActivity extends BaseTabActivity
{ 
    private InfoMsgPageAdapter pagerAdapter;
    
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        getTabView().setTitles(getResources().getStringArray(R.array.info_msg));
        getTabView().setViewNum(0, 0);
        getTabView().setViewNum(1, 0);
        
        pagerAdapter = new InfoMsgPageAdapter(getSupportFragmentManager());
        getViewPager().setAdapter(pagerAdapter);
        // The read-state reply (185) comes here, also when a push opens this screen first.
        NoticeManager.instance().init(handler);
    }
    
    @SuppressLint("HandlerLeak")
    private Handler handler = (new Handler() {
        @Override
        public void handleMessage(Message msg) {
        	for(int i=0;i<pagerAdapter.getCount();i++){
        		// FragmentPagerAdapter tags each fragment "android:switcher:" plus the pager ID
        		// and page index, which is how each page is looked up here.
        		BaseBlankRefreshListFragment fragment = (BaseBlankRefreshListFragment) getSupportFragmentManager().findFragmentByTag("android:switcher:" + getViewPager().getId() + ":" + i);
        		fragment.handleMessage(msg);
        	}
        }
    });
    
    @Override
    public Handler getHandler()
    {
        return handler;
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
}
