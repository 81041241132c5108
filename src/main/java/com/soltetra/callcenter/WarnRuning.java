package com.soltetra.callcenter;

import android.net.TrafficStats;
import android.os.Handler;
import android.util.Log;

import com.xd.telemedicine.constant.Constants;

// measures the upload rate in KB/s and reports it to the handler
public class WarnRuning extends Thread {
    /**
     * Waits 2 s, then samples sent bytes across 5 s. For 2,560,000 bytes: 2,560,000 / 1024 / 5 =
     * 500 KB/s.
     */
    int second=5;
    long last=0;
    long currentData = 0;
    long kb=0;
    Handler currentHandler = null;
    public WarnRuning(Handler handler){
        currentHandler = handler;
    }
    @Override
    public void run() {
        try {
            Thread.sleep(2000);
            last = TrafficStats.getTotalTxBytes();
            Log.i("free", "last:"+last);
                Thread.sleep(second * 1000);
            currentData = TrafficStats.getTotalTxBytes();
            Log.i("free", "currentData:"+currentData);
            kb = (currentData - last)/1024/second;
            Log.i("free", "kb:"+kb);
            // Integer division truncates the rate. The result is posted as what NET_WARN with the
            // rate as obj.
            currentHandler.sendMessage(currentHandler.obtainMessage(Constants.NET_WARN,kb));
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
