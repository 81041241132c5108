/*
 * Supplies the four pages of a fragment pager: positions 0 to 3 map to WaitPayFragment,
 * WaitCureFragment, WaitAssessFragment and AlreadyCureFragment, each taken from its class's
 * instance() method.
 */
package com.xd.telemedicine.cust.activity.cure.business;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.xd.telemedicine.cust.activity.WaitAssessFragment;
import com.xd.telemedicine.cust.activity.WaitPayFragment;
import com.xd.telemedicine.cust.activity.cure.AlreadyCureFragment;
import com.xd.telemedicine.cust.activity.cure.WaitCureFragment;

public class MyCurePagerAdapter extends FragmentPagerAdapter {
	public MyCurePagerAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int position) {
		Fragment fragment = null;
		switch (position) {
			case 0:
				fragment = WaitPayFragment.instance();
				break;
			case 1:
				fragment = WaitCureFragment.instance();
				break;
			case 2:
				fragment = WaitAssessFragment.instance();
				break;
			case 3:
				fragment = AlreadyCureFragment.instance();
				break;
			// Any other position yields null; the pager never asks for one because getCount caps
			// positions at 3.
			default:
				break;
		}
		return fragment;
	}

	@Override
	public int getCount() {
		// Must match the number of cases in getItem.
		return 4;
	}

}
