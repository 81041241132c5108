/*
 * Abstract fragment that shows a RefreshListView and turns "MANAGER_UPDATA_RECEIVER" broadcasts
 * into Message objects for the subclass's handleMessage. The receiver is registered on the host
 * activity in onCreate and unregistered in onDestroy. The list is wired in onActivityCreated, and
 * its refresh, load and item-click events go to abstract methods.
 */
package com.xd.telemedicine.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.xd.telemedicine.R;
import com.xd.telemedicine.widget.refresh.RefreshListView;
import com.xd.telemedicine.widget.refresh.RefreshListView.OnLoadListener;
import com.xd.telemedicine.widget.refresh.RefreshListView.OnRefreshListener;

import java.io.Serializable;

public abstract class BaseBlankRefreshListFragment extends Fragment implements
        OnRefreshListener, OnLoadListener, OnItemClickListener {

    private RefreshListView listView;
    private ManagerUpdataReceiver receiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        receiver = new ManagerUpdataReceiver();
        // Registration goes through getActivity(), which is set once the fragment is attached and
        // before onCreate runs.
        receiver.registerReceiver();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.base_blank_list_layout, container,
                false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The list is looked up after the view has been created, so getListView returns null until
        // onActivityCreated has run.
        listView = (RefreshListView) getView().findViewById(R.id.list_view);
        listView.setonRefreshListener(this);
        listView.setonLoadListener(this);
        listView.setOnItemClickListener(this);
    }

    @Override
    public abstract void onRefresh();

    @Override
    public abstract void onLoad();

    public RefreshListView getListView() {
        return listView;
    }

    public abstract void handleMessage(Message msg);

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering on the same activity balances the registration made in onCreate.
        getActivity().unregisterReceiver(receiver);
    }

    @Override
    public abstract void onItemClick(AdapterView<?> parent, View view,
            int position, long id);

    public class ManagerUpdataReceiver extends BroadcastReceiver {

        public void registerReceiver() {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("MANAGER_UPDATA_RECEIVER");
            getActivity().registerReceiver(this, intentFilter);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(
                    "MANAGER_UPDATA_RECEIVER")) {
                // A broadcast with no "TAG" extra yields what = -1.
                int tag = intent.getIntExtra("TAG", -1);
                Serializable object = intent.getSerializableExtra("DATA");
                Message msg = new Message();
                msg.what = tag;
                // A missing "DATA" extra becomes an empty string, so subclasses here never get a
                // null obj.
                msg.obj = object == null ? "" : object;
                // handleMessage is called directly from onReceive, on the main thread, since no
                // handler was given at registration.
                handleMessage(msg);
            }
        }

    }
}
