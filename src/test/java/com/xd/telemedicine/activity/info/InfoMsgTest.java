package com.xd.telemedicine.activity.info;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.xd.telemedicine.ServerTestCase;
import com.xd.telemedicine.activity.BaseBlankRefreshListFragment;
import com.xd.telemedicine.activity.info.business.NoticeManager;
import com.xd.telemedicine.bean.NoticeEntity;
import com.xd.telemedicine.bean.User;
import com.xd.telemedicine.util.AppConfig;
import com.xd.telemedicine.widget.refresh.RefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.function.Function;

/** Messages and notices (InfoMsgActivity), opened as the push receivers open it. */
public class InfoMsgTest extends ServerTestCase {

	private InfoMsgActivity open(int userId, int type) {
		User user = new User();
		user.setID(userId);
		user.setType(type);
		AppConfig.setLoginUser(user);
		Intent intent = new Intent(AppConfig.getContext(), InfoMsgActivity.class);
		intent.putExtras(new Bundle());
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		return Robolectric.buildActivity(InfoMsgActivity.class, intent).setup().get();
	}

	private static RefreshListView list(InfoMsgActivity activity, int page) {
		return ((BaseBlankRefreshListFragment) activity.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + activity.getViewPager().getId() + ":" + page)).getListView();
	}

	/** The rows' titles (or contents), the header and footer left out. */
	private static String rows(RefreshListView list, Function<NoticeEntity, String> field) {
		StringBuilder s = new StringBuilder();
		for (int i = 1; i < list.getAdapter().getCount() - 1; i++) {
			s.append(i == 1 ? "" : ",").append(field.apply((NoticeEntity) list.getAdapter().getItem(i)));
		}
		return s.toString();
	}

	/** The footer's text ("点击加载更多", "没有更多数据了" ...). */
	private static TextView footer(RefreshListView list) {
		ViewGroup wrapper = (ViewGroup) list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
		return (TextView) wrapper.getChildAt(0);
	}

	@Test
	public void pushOpensMessagesAndReadingThemClearsTheCount() {
		InfoMsgActivity activity = open(1, -1);
		RefreshListView list = list(activity, 0);
		waitFor(() -> list.getAdapter().getCount() > 2);
		assertEquals("会诊完成,支付提醒,预约成功", rows(list, NoticeEntity::getTitle));

		Recorder recorder = new Recorder();
		NoticeManager.instance().init(recorder).getHasNewMessage("1", "0");
		recorder.await(185);
		assertEquals("0", NoticeManager.instance().getMessageCount().getNewMessageCount());
	}

	@Test
	public void messagesLoadMoreAndRefresh() throws Exception {
		for (int i = 1; i <= 6; i++) {
			push("消息" + i);
		}
		InfoMsgActivity activity = open(9, 0);
		RefreshListView list = list(activity, 0);
		waitFor(() -> list.getAdapter().getCount() == 5 + 2);
		assertEquals("消息6,消息5,消息4,消息3,消息2", rows(list, NoticeEntity::getContent));

		footer(list).performClick();
		waitFor(() -> list.getAdapter().getCount() == 6 + 2);
		assertEquals("消息6,消息5,消息4,消息3,消息2,消息1", rows(list, NoticeEntity::getContent));

		push("消息7");
		pull(list);
		waitFor(() -> list.getAdapter().getCount() == 7 + 2);
		assertEquals("消息7,消息6,消息5,消息4,消息3,消息2,消息1", rows(list, NoticeEntity::getContent));
	}

	@Test
	public void noticesLoadToTheEndAndOpenTheirDetail() {
		InfoMsgActivity activity = open(1, -1);
		((View) activity.getTabView().getChildAt(2)).performClick();
		assertEquals(1, activity.getViewPager().getCurrentItem());
		RefreshListView list = list(activity, 1);
		waitFor(() -> list.getAdapter().getCount() > 2);
		assertEquals("医保政策说明,远程会诊流程说明,节假日门诊安排,平台上线公告", rows(list, NoticeEntity::getTitle));

		footer(list).performClick();
		waitFor(() -> footer(list).getText().toString().equals("没有更多数据了"));
		assertEquals(4 + 2, list.getAdapter().getCount());

		list.performItemClick(null, 2, 2);
		Intent detail = shadowOf(activity).getNextStartedActivity();
		MsgDetailActivity screen = Robolectric.buildActivity(MsgDetailActivity.class, detail).setup().get();
		assertEquals("远程会诊流程说明", ((TextView) screen.findViewById(com.xd.telemedicine.R.id.title)).getText().toString());
		assertEquals("预约专家、支付费用、上传病历资料、等待会诊、查看诊断建议。",
				((TextView) screen.findViewById(com.xd.telemedicine.R.id.content)).getText().toString());
	}

	/** Pulls the list down from its top, as a finger does. */
	private static void pull(RefreshListView list) {
		long t = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 10, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 50, 200, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 50, 300, 0));
	}

	/** A message to doctor 9, as the doctor side's push sends it (Common/SendP2PMsgByUserId). */
	private void push(String content) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "Common/SendP2PMsgByUserId").openConnection();
		c.setDoOutput(true);
		try (OutputStream out = c.getOutputStream()) {
			out.write(("UserId=9&UserType=1&Content=" + java.net.URLEncoder.encode(content, "UTF-8")).getBytes("UTF-8"));
		}
		assertEquals(200, c.getResponseCode());
		c.getInputStream().close();
	}
}
