/*
 * Abstract base activity that shows one RefreshListView and passes its pull-to-refresh, load-more
 * and item-click events to abstract methods. Subclasses supply the data work and fill the list
 * through getListView.
 */
package com.xd.telemedicine.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import cn.jpush.android.api.JPushInterface;

import com.xd.telemedicine.R;
import com.xd.telemedicine.widget.refresh.RefreshListView;
import com.xd.telemedicine.widget.refresh.RefreshListView.OnLoadListener;
import com.xd.telemedicine.widget.refresh.RefreshListView.OnRefreshListener;

public abstract class BaseBlankRefreshActivity extends MyActivity implements
        OnRefreshListener, OnLoadListener, OnItemClickListener {

    private RefreshListView listView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_blank_list_layout);
        // The list is looked up only after setContentView, so getListView returns null before
        // onCreate has run.
        listView = (RefreshListView) findViewById(R.id.list_view);
        listView.setonRefreshListener(this);
        listView.setonLoadListener(this);
        // The activity registers itself for all three listener types, so the subclass overrides
        // receive every event.
        listView.setOnItemClickListener(this);
    }

    @Override
    public abstract void onRefresh();

    @Override
    public abstract void onLoad();

    public RefreshListView getListView() {
        return listView;
    }

    @Override
    public abstract void onItemClick(AdapterView<?> parent, View view,
            int position, long id);
    
    @Override
    protected void onResume() {
        super.onResume();
        // JPush is told when this screen resumes and pauses so its session tracking stays
        // balanced.
        JPushInterface.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        JPushInterface.onPause(this);
    }

}
