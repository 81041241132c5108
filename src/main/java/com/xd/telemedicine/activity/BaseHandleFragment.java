/*
 * Base fragment that relays "MANAGER_UPDATA_RECEIVER" broadcasts to the abstract handleMessage. It
 * registers a receiver on the host activity in onCreate and unregisters it in onDestroy;
 * registerReceiver and unregisterReceiver are public so subclasses can call them at other times.
 */
package com.xd.telemedicine.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;

import java.io.Serializable;

public abstract class BaseHandleFragment extends Fragment {

    private ManagerUpdataReceiver receiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerReceiver();
    }

    public void registerReceiver() {
        // Each call builds a new receiver and overwrites the field, so unregisterReceiver only
        // acts on the most recently registered one.
        receiver = new ManagerUpdataReceiver();
        receiver.registerReceiver();
    }
    
    public void unregisterReceiver(){
        getActivity().unregisterReceiver(receiver);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver();
    }

    public abstract void handleMessage(Message msg);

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
                // Without a "TAG" extra the message's what is -1.
                int tag = intent.getIntExtra("TAG", -1);
                Serializable object = intent.getSerializableExtra("DATA");
                Message msg = new Message();
                msg.what = tag;
                // Unlike BaseBlankRefreshListFragment, obj stays null when no "DATA" extra is
                // present, so handlers must allow for null.
                msg.obj = object;
                handleMessage(msg);
            }
        }

    }
}
