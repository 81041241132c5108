/*
 * Shows one notice in full. instance puts the notice into the intent under "notice" and starts
 * this screen, and onCreate reads it back and fills four text views.
 */
package com.xd.telemedicine.activity.info;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.widget.TextView;

import com.xd.telemedicine.R;
import com.xd.telemedicine.activity.MyActivity;
import com.xd.telemedicine.bean.NoticeEntity;

/**
 * 公告详情：标题、发布者、日期和全文
 */
public class MsgDetailActivity extends MyActivity
{
    public static void instance(Context context, NoticeEntity entity)
    {
        Intent intent = new Intent(context, MsgDetailActivity.class);
        // This key must match the one read in onCreate, and the notice has to travel as a
        // Serializable for getSerializableExtra to return it.
        intent.putExtra("notice", entity);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The layout is set first because the findViewById calls below return null before it
        // exists.
        setContentView(R.layout.msg_detail_layout);
        NoticeEntity entity = (NoticeEntity) getIntent().getSerializableExtra("notice");
        ((TextView) findViewById(R.id.title)).setText(entity.getTitle());
        ((TextView) findViewById(R.id.author)).setText(entity.getInUserName());
        ((TextView) findViewById(R.id.date)).setText(entity.getInDate());
        ((TextView) findViewById(R.id.content)).setText(entity.getContent());
    }

    @Override
    public void handleMessage(Message msg)
    {
    }
}
