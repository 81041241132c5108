/*
 * Supplies the four pages of an already-cured order's detail: application, suggestion, visit and
 * evaluation, in that order. The ids given to the constructor are passed to the page factories,
 * and finish goes only to the suggestion page.
 */
package com.xd.telemedicine.activity.cure.business;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.xd.telemedicine.activity.cure.CureApplyFragment;
import com.xd.telemedicine.activity.cure.CureEvaFragment;
import com.xd.telemedicine.activity.cure.CureSuggestionFragment;
import com.xd.telemedicine.activity.cure.CureVisitFragment;

public class AlreadyCureDetailPagerAdapter extends FragmentPagerAdapter {
    private String patientId, diagnoseOrderId;
    private int finish;

    public AlreadyCureDetailPagerAdapter(FragmentManager fm, String patientId, String diagnoseOrderId, int finish) {
        super(fm);
        this.patientId = patientId;
        this.diagnoseOrderId = diagnoseOrderId;
        this.finish = finish;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fg = null;
        // FragmentPagerAdapter calls getItem only when its FragmentManager holds no fragment for
        // that position. getCount keeps the pager to positions 0 to 3; any other position would
        // return null.
        switch (position) {
            case 0:
                fg = CureApplyFragment.instance(patientId, diagnoseOrderId);
                break;
            case 1:
                fg = CureSuggestionFragment.instance(patientId, diagnoseOrderId, finish);
                break;
            case 2:
                fg = CureVisitFragment.instance(diagnoseOrderId);
                break;
            case 3:
                fg = CureEvaFragment.instance(diagnoseOrderId);
                break;
        }
        return fg;
    }

    @Override
    public int getCount() {
        return 4;
    }

}
