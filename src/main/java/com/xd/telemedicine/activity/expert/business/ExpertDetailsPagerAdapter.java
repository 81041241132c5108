/*
 * Supplies the four tabs of an expert's detail pager, each a fragment built for the same doctor
 * ID: synopsis, areas, assessments and QR code, in that order.
 */
package com.xd.telemedicine.activity.expert.business;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.xd.telemedicine.activity.expert.ExpertAreasFragment;
import com.xd.telemedicine.activity.expert.ExpertAssessFragment;
import com.xd.telemedicine.activity.expert.ExpertQRDecodeFragment;
import com.xd.telemedicine.activity.expert.ExpertSynopsisFragment;

public class ExpertDetailsPagerAdapter extends FragmentPagerAdapter {
	private int doctorId;

	/**
	 * The doctor ID is fixed at construction and passed to every tab fragment.
	 */
	public ExpertDetailsPagerAdapter(FragmentManager fm, int doctorId) {
		super(fm);
		this.doctorId = doctorId;
	}

	@Override
	public Fragment getItem(int position) {
		// Positions outside 0 to 3 return null; getCount keeps the pager from asking for them.
		Fragment fragment = null;
		switch (position) {
		case 0:
			fragment = ExpertSynopsisFragment.instance(this.doctorId);
			break;

		case 1:
			fragment = ExpertAreasFragment.instance(this.doctorId);
			break;
		case 2:
			fragment = ExpertAssessFragment.instance(this.doctorId);
			break;
		case 3:
			fragment = ExpertQRDecodeFragment.instance(this.doctorId);
			break;
		default:
			break;
		}
		return fragment;
	}

	@Override
	public int getCount() {
		return 4;
	}

}
