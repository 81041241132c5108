/*
 * Base fragment that, once its activity is created, caches the host as an ActionBarActivity along
 * with its support action bar, so subclasses can set titles.
 */
package com.xd.telemedicine.cust.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;

public class MyFragment extends Fragment {

	private ActionBarActivity activity;
	private ActionBar actionBar;
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The host must be an ActionBarActivity or this cast fails, and both setTitle overloads
		// need this callback to have run first.
		activity = (ActionBarActivity) getActivity();
		actionBar = activity.getSupportActionBar();
	}

	public ActionBarActivity getActionBarActivity() {
		return activity;
	}
	
	public ActionBar getActionBar() {
		return actionBar;
	}
	
	public void setTitle(CharSequence title) { 
		actionBar.setTitle(title);
	}
	
	public void setTitle(int id) { 
		actionBar.setTitle(id);
	}
	
}
