/*
 * Shows the post list on the info screen's first page and pages it through NoticeManager.
 * Pull-to-refresh asks for entries from the first held ID with direction 0, and load-more asks
 * from the last held ID with direction 1. When nothing is held yet, the cursor is 0. Results
 * arrive as LOAD_POST_RESULT messages passed to handleMessage. That method merges the page into
 * the shared static list, reports the read state to the server and hands the list to the adapter.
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
import com.xd.telemedicine.util.AppConfig;

import java.util.ArrayList;
import java.util.List;

public class InfoFragment extends BaseBlankRefreshListFragment
{
    private InfoMsgAdapter adapter;

    private final static int UPDIRECTION = 1 ;

    private final static int DOWNDIRECTION = 0 ;

    /**
     * Static, so every instance shares it; instance() replaces it with an empty list, so creating
     * a new fragment drops whatever an earlier one had loaded.
     */
    private static List<NoticeEntity> noticeList ;
    
    private String packageName ;
    
    public static Fragment instance()
    {
        InfoFragment fragment = new InfoFragment() ;
        noticeList = new ArrayList<NoticeEntity>() ;
        return fragment ; 
    }
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState) ;
        // NoticeManager's setContext also resets its cached message count, so opening this page
        // starts that count afresh.
        NoticeManager.instance().setContext(getActivity());
        adapter = new InfoMsgAdapter(getActivity());
        getListView().setAdapter(adapter);
        getListView().init() ;
    }
    
    @Override
    public void onRefresh()
    {
        // packageName is only assigned here, and handleMessage reads it to pick the read-state
        // receiver type, so a refresh has to run before a result is handled.
        packageName = getActivity().getApplication().getPackageName();
        if (packageName.equals("com.xd.telemedicine.cust"))
        {
        }
        else if (packageName.equals("com.xd.telemedicine.doctor"))
        {
        }
        // The cursor is the first held entry's string ID parsed to an int; for example, held IDs
        // [10, 9] send 10 with direction 0.
        NoticeManager.instance().getPostList(noticeList.size() == 0 ? 0 : Integer.parseInt(noticeList.get(0).getID()), DOWNDIRECTION);
    }

    @Override
    public void onLoad()
    {
        // The cursor is the last held entry's ID with direction 1; for example, held IDs [10, 9]
        // send 9, and an empty list sends 0 as on refresh.
        NoticeManager.instance().getPostList(noticeList.size() == 0 ? 0 : Integer.parseInt(noticeList.get(noticeList.size() - 1).getID()), UPDIRECTION);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
    }
    
    @SuppressWarnings("unchecked")
    @Override
    public void handleMessage(Message msg)
    {
        // Both spinners stop before the type check, so any message forwarded to this page ends a
        // pending refresh or load.
        getListView().onRefreshComplete();
        getListView().onLoadComplete();
        
        switch (msg.what)
        {
            case Constants.LOAD_POST_RESULT:
                if (((List<NoticeEntity>)msg.obj).size() != 0)
                {
                    // The first page is taken as is. After that, a page is put in front when the
                    // first held ID is below the page's last ID, and otherwise it is appended.
                    // With held [10, 9, 8], a reply [12, 11] gives 10 < 11 and is prepended, while
                    // a reply [7, 6] gives 10 < 6, which is false, so it is appended.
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
                    // The receiver type is "0" for the cust package, "1" for the doctor package
                    // and "2" otherwise, and the receiver ID is the login user's ID; that reply
                    // goes to NoticeManager's handler, not to this page.
                    NoticeManager.instance().updateMessageRead(String.valueOf(AppConfig.getLoginUser().getID()),
                            packageName.equals("com.xd.telemedicine.cust") ? "0" : (packageName.equals("com.xd.telemedicine.doctor") ? "1" : "2"));
                    adapter.setData(noticeList) ;
                } else
                {
                    // An empty page means no more entries exist in that direction, so the list
                    // view is told there is no more data.
                    getListView().noMoreData() ;
                }
                break;
        }
    }
}
