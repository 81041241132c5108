/*
 * Shows the city_list array resource in a ListView built in code, titled with the current city. A
 * tap stores that city through AppConfig and closes with RESULT_OK. Leaving by back or up returns
 * the default cancelled result, so the caller can tell a choice from a cancel.
 */
package com.xd.telemedicine.activity.city;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.xd.telemedicine.R;
import com.xd.telemedicine.activity.MyActivity;
import com.xd.telemedicine.util.AppConfig;

/**
 * 选择城市：点选后保存为当前城市（AppConfig.setSelectCity）并返回 RESULT_OK
 */
public class ChooseCityActivity extends MyActivity implements AdapterView.OnItemClickListener {
	private String[] cities;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		cities = getResources().getStringArray(R.array.city_list);
		ListView listView = new ListView(this);
		listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, cities));
		listView.setOnItemClickListener(this);
		setContentView(listView);
		setTitle(AppConfig.getSelectCity());
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position indexes the same array given to the adapter, so it maps straight to the
		// city name.
		AppConfig.setSelectCity(cities[position]);
		setResult(RESULT_OK);
		finish();
	}

	@Override
	public void handleMessage(Message msg) {
	}
}
