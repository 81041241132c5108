/*
 * Screen with a two-tab header above a list. onCreate sets the layout, then initView finds the
 * ListView and TabView, gives the tabs their titles and registers the activity as the tab
 * listener. Tab selections and Handler messages arrive in the two callbacks at the bottom.
 */
package com.xd.telemedicine.cust.activity.work;

import android.os.Bundle;
import android.os.Message;
import android.widget.ListView;

import com.xd.telemedicine.activity.MyActivity;
import com.xd.telemedicine.cust.R;
import com.xd.telemedicine.cust.activity.work.business.MyConsultationAdapter;
import com.xd.telemedicine.widget.tab.OnTabItemSelectListener;
import com.xd.telemedicine.widget.tab.TabView;

public class MyConsultationActivity extends MyActivity implements OnTabItemSelectListener{
	
	private ListView lvConsultation;
	private MyConsultationAdapter adapter;
	private TabView consulatationTitle;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_consultation_layout);
		initView();
	}

	private void initView() {
		// The array order sets the tab order, so position 0 in the tab callback is the first
		// title.
		String[] title = {"已会诊","待会诊"};
		lvConsultation = (ListView) findViewById(R.id.consultation_listview);
		consulatationTitle = (TabView) findViewById(R.id.consulatation_title);
		consulatationTitle.setTitles(title);
		consulatationTitle.setOnTabItemSelectListener(this);
	}

	@Override
	public void handleMessage(Message msg) {
		
	}

	@Override
	public void onTabItemSelectListener(int id, int position, String title) {
		
	}

}
