/*
 * Tab screen for the user's visits. initView sets the tab titles, puts pending counts from
 * TaskCountManager on the first three tabs, and attaches MyCurePagerAdapter with every page kept
 * alive. Each return to the screen after its first resume finishes it and starts a fresh copy, so
 * the counts and lists are rebuilt. The home button goes back to MainActivity.
 */
package com.xd.telemedicine.cust.activity.cure;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import cn.jpush.android.api.JPushInterface;

import com.xd.telemedicine.activity.BaseTabActivity;
import com.xd.telemedicine.activity.business.TaskCountManager;
import com.xd.telemedicine.bean.TaskCount;
import com.xd.telemedicine.cust.R;
import com.xd.telemedicine.cust.activity.MainActivity;
import com.xd.telemedicine.cust.activity.cure.business.MyCurePagerAdapter;
import com.xd.telemedicine.cust.app.MyApp;
import com.xd.telemedicine.util.ActivityUtils;

/**
 * 就诊列表界面
 * 
 */
public class MyCureActivity extends BaseTabActivity {

	private MyCurePagerAdapter pagerAdapter;
	private TaskCount taskCount;
	/**
	 * False until the first onResume. Any later onResume sees true and restarts the activity.
	 */
	private boolean refreshFlag = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApp.getInstance().addActivity(this);
		initView();
		refreshFlag = false;
	}

	@Override
    protected void onResume() {
        super.onResume();
        // On first launch onResume follows onCreate with the flag still false, so there is no
        // restart. Coming back from another screen triggers the finish-and-relaunch.
        if(refreshFlag) {
        	finish();
            Intent intent = new Intent(this,MyCureActivity.class);
            startActivity(intent);
        }
        refreshFlag = true;
        JPushInterface.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        JPushInterface.onPause(this);
    }
	private void initView() {

		taskCount = TaskCountManager.instance().getTaskCount();

		getTabView().setTitles(getResources().getStringArray(R.array.my_cure));
		// Counts arrive as strings. Null shows as 0; any other value must parse as an int. Tab 3
		// is set to 0 without a lookup.
		getTabView().setViewNum(0, taskCount.getUnPayCount() == null ? 0 : Integer.parseInt(taskCount.getUnPayCount()));
		getTabView().setViewNum(1, taskCount.getUnDiagnoseCount() == null ? 0 : Integer.parseInt(taskCount.getUnDiagnoseCount()));
		getTabView().setViewNum(2, taskCount.getUnEvaluateCount() == null ? 0 : Integer.parseInt(taskCount.getUnEvaluateCount()));
		getTabView().setViewNum(3, 0);
		pagerAdapter = new MyCurePagerAdapter(getSupportFragmentManager());
		getViewPager().setAdapter(pagerAdapter);
		// A limit equal to the page count keeps every fragment loaded, so switching tabs does not
		// recreate them.
		getViewPager().setOffscreenPageLimit(pagerAdapter.getCount());

	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			ActivityUtils.skipActivity(this, MainActivity.class);
			finish();
		}
		return super.onOptionsItemSelected(item);
	}

}
