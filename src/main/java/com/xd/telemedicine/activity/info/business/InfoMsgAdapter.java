/*
 * Backs a list view with notices. setData replaces the list and refreshes the view, and getView
 * fills a recycled or new row with the title, date and content of the notice at that position.
 */
package com.xd.telemedicine.activity.info.business;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.xd.telemedicine.R;
import com.xd.telemedicine.bean.NoticeEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息、公告列表：标题、日期、内容
 */
public class InfoMsgAdapter extends BaseAdapter
{
    private Context context;

    /**
     * Starts empty so getCount returns 0 before any data arrives.
     */
    private List<NoticeEntity> list = new ArrayList<NoticeEntity>();

    public InfoMsgAdapter(Context context)
    {
        this.context = context;
    }

    public void setData(List<NoticeEntity> list)
    {
        // The given list is kept as it is, not copied, and must not be null because getCount calls
        // size on it.
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount()
    {
        return list.size();
    }

    @Override
    public Object getItem(int position)
    {
        return list.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // Rows that scroll out come back as convertView, so a layout is inflated only when none is
        // handed in.
        if (convertView == null)
        {
            convertView = View.inflate(context, R.layout.info_msg_item, null);
        }
        NoticeEntity entity = list.get(position);
        ((TextView) convertView.findViewById(R.id.title)).setText(entity.getTitle());
        ((TextView) convertView.findViewById(R.id.date)).setText(entity.getInDate());
        ((TextView) convertView.findViewById(R.id.content)).setText(entity.getContent());
        return convertView;
    }
}
