package com.soltetra.callcenter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.soltetra.util.AnychatConfig;
import com.xd.telemedicine.activity.cure.VideoCureDeatilFragment;
import com.xd.telemedicine.activity.cure.WaitCureApplyFragment;
import com.xd.telemedicine.bean.AssessListEntity;

/**
 * Pages of the call screen: the call itself (video or audio, as AnychatConfig says) and, when a
 * booking is being consulted, its details and the patient's medical record.
 */
public class VideoPagerAdapter extends FragmentPagerAdapter {

	public VideoPagerAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int position) {
		AssessListEntity data = AnychatConfig.instance().getData();
		switch (position) {
		case 0:
			return AnychatConfig.instance().isVideo() ? VideoFragment.instance() : RadioFragment.instance();
		case 1:
			return VideoCureDeatilFragment.instance();
		default:
			return WaitCureApplyFragment.instance(data.getPatientID(), data.getID());
		}
	}

	@Override
	public int getCount() {
		return AnychatConfig.instance().getData() == null ? 1 : 3;
	}
}
