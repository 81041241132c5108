/*
 * Hosts the call screen: a ViewPager filled by VideoPagerAdapter, with the screen kept on while
 * the activity lives. A WarnRuning thread started in onCreate posts to the activity's handler, and
 * handleMessage shows a low-speed warning when the reported value is under 15. Back is routed to
 * the static handler of whichever call fragment type page 0 is.
 */
package com.soltetra.callcenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.lidroid.xutils.util.LogUtils;
import com.xd.telemedicine.R;
import com.xd.telemedicine.activity.MyActivity;
import com.xd.telemedicine.constant.Constants;

public class VideoActivity extends MyActivity {

    private VideoPagerAdapter adapter;

    private ViewPager viewpager;

    private Fragment fg;

    public static void startActivity(Activity activity){
        Intent intent = new Intent(activity, VideoActivity.class);
        activity.startActivity(intent);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.video_layout);

        viewpager = (ViewPager)findViewById(R.id.view_page);
        adapter = new VideoPagerAdapter(getSupportFragmentManager());
        viewpager.setAdapter(adapter);
        // Kept only to learn the type of page 0 when routing the back key.
        fg = adapter.getItem(0);

        // Given the base activity's handler, so its NET_WARN messages arrive in handleMessage
        // below.
        new WarnRuning(getHandler()).start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //JPush统计该Activity的onResume时间
        JPushInterface.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        //JPush统计该Activity的onPause时间
        JPushInterface.onPause(this);

    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what){
            case Constants.NET_WARN:
                // This message carries a number in obj; values under 15 trigger the warning. A
                // non-numeric obj throws NumberFormatException.
                if(Long.parseLong(msg.obj.toString()) < 15){
                    // Tells the user the network speed is low and suggests changing networks or
                    // switching to a voice call.
                    Toast.makeText(this,"您的网速过低，建议更换网络或切换到语音通话",Toast.LENGTH_LONG).show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes to the page's static handler, which asks before hanging up.
        if(keyCode == KeyEvent.KEYCODE_BACK && fg instanceof VideoFragment){
            return VideoFragment.onKeyDown(keyCode,event);
        }
        if(keyCode == KeyEvent.KEYCODE_BACK && fg instanceof RadioFragment){
            return RadioFragment.onKeyDown(keyCode,event);
        }
        LogUtils.e("VideoActivity+++++++++++++**************");
        // Other keys, and back when page 0 is neither call fragment, get the default handling.
        return super.onKeyDown(keyCode, event);
    }
}
