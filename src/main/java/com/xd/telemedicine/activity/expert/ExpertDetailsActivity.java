/*
 * Screen that shows one expert: a title header with the expert's summary and action buttons above
 * a ViewPager of detail tabs kept in step with a TabView. onCreate reads the doctor id and a hide
 * flag from the intent, builds the views, hides buttons depending on that flag and the app
 * package, then asks the shared ExpertsListManager for the expert's details. The manager reports
 * back through handleMessage, which shows or closes the progress dialog and, on success, fills the
 * header.
 */
package com.xd.telemedicine.activity.expert;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.ViewPager;

import cn.jpush.android.api.JPushInterface;

import com.xd.telemedicine.R;
import com.xd.telemedicine.activity.MyActivity;
import com.xd.telemedicine.activity.expert.business.ExpertDetailsPagerAdapter;
import com.xd.telemedicine.activity.expert.business.ExpertsListManager;
import com.xd.telemedicine.bean.ExpertDetail;
import com.xd.telemedicine.constant.Constants;
import com.xd.telemedicine.util.AppConfig;
import com.xd.telemedicine.widget.MyProgressDialog;
import com.xd.telemedicine.widget.tab.OnTabItemSelectListener;
import com.xd.telemedicine.widget.tab.TabView;

public class ExpertDetailsActivity extends MyActivity implements ViewPager.OnPageChangeListener,OnTabItemSelectListener{
	private TabView tabView;
	private ViewPager viewPage;
	private ExpertDetailsPagerAdapter pagerAdapter;
	private ExpertOutlineTitleView titleView;
	private ExpertDetail expertDetail;
	private MyProgressDialog dialog;//网络请求等待显示
	private int doctorId;
	private boolean goneReserve;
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

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.expert_details_layout);
		expertDetail = new ExpertDetail();
		if (getIntent().getExtras()!=null) {
			Bundle bundle = getIntent().getExtras();
			// Must be read before initView, because the pager adapter is created there with
			// doctorId; without extras it stays 0.
			doctorId = bundle.getInt("DATA");
			goneReserve = bundle.getBoolean("GONE_RESERVE");
		}
		initView();
		// These calls follow initView since titleView is only assigned there.
		if (goneReserve) {
			titleView.setReserveGone();
		}
		if (AppConfig.getContext().getPackageName().endsWith("com.xd.telemedicine.doctor")) {
			titleView.setReserveGone();
		}
		if (AppConfig.getContext().getPackageName().endsWith("com.xd.telemedicine.expert")) {
			titleView.setBtnGone();
		}
		// The second argument is 0 when running as the cust package and 1 for any other package.
		ExpertsListManager.instance().init(handler).getExpertDetail(doctorId,getPackageName().equals("com.xd.telemedicine.cust")?0:1);
	}

	private void initView() {
		dialog = new MyProgressDialog(this);
		titleView = (ExpertOutlineTitleView) findViewById(R.id.title_view);
		tabView = (TabView) findViewById(R.id.tab_view);
		viewPage = (ViewPager) findViewById(R.id.view_page);
		tabView.setTitles(getResources().getStringArray(R.array.expert_tab));
		pagerAdapter = new ExpertDetailsPagerAdapter(getSupportFragmentManager(),doctorId);
		// With a limit of 4 the pager keeps neighbouring tab fragments alive, so their own data
		// requests are not repeated on every swipe.
		viewPage.setOffscreenPageLimit(4);
		viewPage.setAdapter(pagerAdapter);
		viewPage.setOnPageChangeListener(this);
		tabView.setOnTabItemSelectListener(this);
		titleView.setActivity(this);
	}
	@Override
	public void onPageScrollStateChanged(int state) {
		
	}
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
	}
	/**
	 * Pager swipes and tab taps drive each other: a swipe checks the matching tab here, and
	 * onTabItemSelectListener moves the pager when a tab is tapped.
	 */
	@Override
	public void onPageSelected(int position) {
		tabView.setChecked(position);
	}
	@Override
	public void onTabItemSelectListener(int id, int position, String tag) {
		viewPage.setCurrentItem(position);
		
	}
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case Constants.CLOSE_PROGRESS_DIALOG:
			dialog.dismiss();
			break;
		case Constants.SHOW_PROGRESS_DIALOG:
			dialog.show();
			break;
		case Constants.LOAD_EXPERT_DETAIL_SUCCESS:
			expertDetail = ExpertsListManager.instance().getExpertDetial();
			titleView.setExpertData(expertDetail);
			break;
		default:
			break;
		}
	}
	

}
