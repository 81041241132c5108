/*
 * Supplies the info pager's two pages: page 0 is an InfoFragment and page 1 a PostFragment, each
 * built fresh when the pager asks for it.
 */
package com.xd.telemedicine.activity.info.business;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.xd.telemedicine.activity.info.InfoFragment;
import com.xd.telemedicine.activity.info.PostFragment;

public class InfoMsgPageAdapter extends FragmentPagerAdapter
{

    public InfoMsgPageAdapter(FragmentManager fm)
    {
        super(fm);
    }

    @Override
    public Fragment getItem(int position)
    {
        return position == 0 ? InfoFragment.instance() : PostFragment.instance() ;
    }

    @Override
    public int getCount()
    {
        return 2;
    }
    
    
}
