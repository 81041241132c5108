/*
 * Supplies a two-page pager for a cure history entry, with the application page at position 0 and
 * the suggestion page at position 1.
 */
package com.xd.telemedicine.activity.cure.business;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.xd.telemedicine.activity.cure.CureApplyFragment;
import com.xd.telemedicine.activity.cure.CureSuggestionFragment;

public class CureHistoryDetialAdapter extends FragmentPagerAdapter {
    private String  patientId, diagnoseOrderId;
    private int     finish;
    
    public CureHistoryDetialAdapter(FragmentManager fm, String patientId, String diagnoseOrderId, int finish) {
        super(fm);
        this.patientId = patientId;
        this.diagnoseOrderId = diagnoseOrderId;
        this.finish = finish;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fg = null;
        switch (position) {
            case 0:
                fg = CureApplyFragment.instance(patientId, diagnoseOrderId);
                break;
            case 1:
                // The suggestion page always gets 1 for its finish argument, whatever value the
                // constructor received.
                fg = CureSuggestionFragment.instance(patientId, diagnoseOrderId, 1);
                break;
        }
        return fg;
    }

    @Override
    public int getCount() {
        // Limits the pager to positions 0 and 1; getItem returns null for any other position.
        return 2;
    }

}
