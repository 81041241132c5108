/*
 * Shows the notice list on the info screen's second page, paged through
 * NoticeManager.getNoticeList with the same ID cursors and merge rule as the post page. Results
 * arrive as LOAD_NOTICE_RESULT messages, and tapping a row opens MsgDetailActivity for that
 * notice. Unlike the post page, it sends no read-state update.
 */
package com.xd.telemedicine.activity.info;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;

import com.xd.telemedicine.activity.BaseBlankRefreshListFragment;
import com.xd.telemedicine.activity.info.business.InfoMsgAdapter;
import com.xd.telemedicine.activity.info.business.NoticeManager;
import com.xd.telemedicine.bean.NoticeEntity;
import com.xd.telemedicine.constant.Constants;

import java.util.ArrayList;
import java.util.List;

public class PostFragment extends BaseBlankRefreshListFragment
{
    private InfoMsgAdapter adapter;

    private final static int UPDIRECTION = 1 ;

    private final static int DOWNDIRECTION = 0 ;
    
    /**
     * Static list shared by every PostFragment; instance() resets it to empty.
     */
    private static List<NoticeEntity> noticeList ;
    
    public static Fragment instance()
    {
        PostFragment fragment = new PostFragment() ;
        noticeList = new ArrayList<NoticeEntity>() ;
        return fragment ; 
    }
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState) ;
        adapter = new InfoMsgAdapter(getActivity());
        NoticeManager.instance().setContext(getActivity());
        getListView().setAdapter(adapter);
        getListView().init() ;
    }
    
    @Override
    public void onRefresh()
    {
        // Sends the first held notice's ID with direction 0, or 0 when nothing is held.
        NoticeManager.instance().getNoticeList((noticeList.size() == 0 ? 0 : Integer.parseInt(noticeList.get(0).getID())), DOWNDIRECTION);
    }

    @Override
    public void onLoad()
    {
        // Sends the last held notice's ID with direction 1, or 0 when nothing is held.
        NoticeManager.instance().getNoticeList(noticeList.size() == 0 ? 0 : Integer.parseInt(noticeList.get(noticeList.size() - 1).getID()) , UPDIRECTION);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // The list position is shifted down by one before indexing, so position 1 opens the first
        // notice.
        MsgDetailActivity.instance(getActivity(), noticeList.get(position - 1));
    }
 
    @SuppressWarnings("unchecked")
    @Override
    public void handleMessage(Message msg)
    {
        // Spinners stop for every forwarded message, including the other page's result types.
        getListView().onRefreshComplete();
        getListView().onLoadComplete();
        
        switch (msg.what)
        {
            case Constants.LOAD_NOTICE_RESULT:
                if (((List<NoticeEntity>)msg.obj).size() != 0)
                {
                    // An empty list takes the page as is. Otherwise a page whose last ID is above
                    // the first held ID goes in front, and any other page is appended; for
                    // example, held [5, 4] plus reply [6] gives [6, 5, 4].
                    if (noticeList.size() == 0)
                    {
                        noticeList.addAll((List<NoticeEntity>)msg.obj) ;
                    } else
                    {
                        //刷新最新的消息
                        if (Integer.parseInt(noticeList.get(0).getID()) < Integer.parseInt(((List<NoticeEntity>)msg.obj).get(((List<NoticeEntity>)msg.obj).size() - 1).getID()))
                        {
                            noticeList.addAll(0, (List<NoticeEntity>)msg.obj) ;
                        }
                        else 
                        {
                            noticeList.addAll((List<NoticeEntity>)msg.obj) ;
                        }
                    }
                    adapter.setData(noticeList) ;
                } else
                {
                    // An empty reply marks the list as having no more data.
                    getListView().noMoreData() ;
                }
                break;
        }
    }
}
