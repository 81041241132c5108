/*
 * Base activity that inflates a layout holding a TabView and a ViewPager and keeps the two in
 * step. Choosing a tab moves the pager to the same index, and a page change checks the matching
 * tab. Subclasses fill both through the getters, but only after super.onCreate has run, because
 * the fields are set there.
 */
package com.xd.telemedicine.activity;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;

import com.xd.telemedicine.R;
import com.xd.telemedicine.widget.tab.OnTabItemSelectListener;
import com.xd.telemedicine.widget.tab.TabView;

/**
 * 标签页基类：TabView 与 ViewPager 双向联动
 */
public class BaseTabActivity extends MyActivity implements OnPageChangeListener, OnTabItemSelectListener {

	private TabView tabView;
	private ViewPager viewPager;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.base_tab_layout);
		tabView = (TabView) findViewById(R.id.tab_view);
		viewPager = (ViewPager) findViewById(R.id.view_page);
		// Both listeners are this activity. A tab's position must equal its page's index for the
		// pairing to line up.
		tabView.setOnTabItemSelectListener(this);
		viewPager.setOnPageChangeListener(this);
	}

	public TabView getTabView() {
		return tabView;
	}

	public ViewPager getViewPager() {
		return viewPager;
	}

	@Override
	public void handleMessage(Message msg) {

	}

	@Override
	public void onTabItemSelectListener(int id, int position, String title) {
		viewPager.setCurrentItem(position);
	}

	@Override
	public void onPageSelected(int position) {
		tabView.setChecked(position);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}
}
