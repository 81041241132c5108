/*
 * Opens the messages and notices screen with the intent the push receivers use, then checks
 * paging, refresh and detail views against the stub server. open builds that intent, list reaches
 * the RefreshListView on a pager page, and rows joins one field of each data row. push sends
 * messages through the patient-side push service and waits for each reply, so their order on the
 * server is fixed. pull fakes a downward drag to trigger a refresh.
 */
package com.xd.telemedicine.activity.info;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.http.callback.RequestCallBack;
import com.xd.telemedicine.R;
import com.xd.telemedicine.ServerTestCase;
import com.xd.telemedicine.activity.BaseBlankRefreshListFragment;
import com.xd.telemedicine.activity.info.business.NoticeManager;
import com.xd.telemedicine.bean.NoticeEntity;
import com.xd.telemedicine.bean.PushContentEntity;
import com.xd.telemedicine.service.OnServiceRequestListener;
import com.xd.telemedicine.service.push.SendP2PMsgServiceImpl;
import com.xd.telemedicine.util.AppConfig;
import com.xd.telemedicine.widget.refresh.RefreshListView;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

/** Messages and notices (InfoMsgActivity), opened as the push receivers open it. */
public class InfoMsgTest extends ServerTestCase {

	private static InfoMsgActivity open() {
		// The empty extras Bundle and FLAG_ACTIVITY_NEW_TASK match the way a receiver starts this
		// screen from outside an activity.
		Intent intent = new Intent(AppConfig.getContext(), InfoMsgActivity.class);
		intent.putExtras(new Bundle());
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		return start(InfoMsgActivity.class, intent);
	}

	private static RefreshListView list(InfoMsgActivity activity, int page) {
		return ((BaseBlankRefreshListFragment) page(activity, activity.getViewPager(), page)).getListView();
	}

	/** The rows' titles (or contents), the header and footer left out. */
	private static String rows(RefreshListView list, Function<NoticeEntity, String> field) {
		StringBuilder s = new StringBuilder();
		// Skips the header at position 0 and the footer at the end: an adapter of 7 items yields
		// rows 1 to 5.
		for (int i = 1; i < list.getAdapter().getCount() - 1; i++) {
			s.append(i == 1 ? "" : ",").append(field.apply((NoticeEntity) list.getAdapter().getItem(i)));
		}
		return s.toString();
	}

	/** Messages to doctor 9, one after another, as the patient side's push sends them. */
	private static void push(String... contents) {
		List<Object> sent = new ArrayList<>();
		// Records each reply. An error fails the test with the service's message.
		OnServiceRequestListener listener = new OnServiceRequestListener() {
			@Override
			public void requestResult(int tag, String methodName, Object result) {
				sent.add(result);
			}

			@Override
			public void requestError(int tag, String methodName, Throwable error, String msg) {
				throw new AssertionError(msg);
			}

			@Override
			public void requestProgress(int tag, String methodName, RequestCallBack<?> client) {
			}
		};
		PushContentEntity to = new PushContentEntity();
		to.setDoctorID("9");
		for (String content : contents) {
			// Each send waits for its own reply before the next one goes, so the messages reach
			// the server in the given order.
			int before = sent.size();
			new SendP2PMsgServiceImpl().SendP2PMsg(0, listener, "1", "9", content, to);
			waitFor(() -> sent.size() > before);
		}
	}

	@Test
	public void messagesLoadMoreAndRefresh() {
		logInDoctor("13900000000", "0");
		push("消息1", "消息2", "消息3", "消息4", "消息5", "消息6");
		RefreshListView list = list(open(), 0);
		// The first page holds five messages, newest first, so the oldest one waits for load more.
		waitFor(() -> rows(list) == 5);
		assertEquals("消息6,消息5,消息4,消息3,消息2", rows(list, NoticeEntity::getContent));
		// a row, the only place a message is shown, is not cut short
		TextView content = (TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.content);
		// The row shows the whole message, with no line limit and no ellipsis.
		assertEquals(Integer.MAX_VALUE, content.getMaxLines());
		assertEquals(null, content.getEllipsize());

		// Clicking the footer loads the next page, which holds the one remaining message.
		footer(list).performClick();
		waitFor(() -> rows(list) == 6);
		assertEquals("消息6,消息5,消息4,消息3,消息2,消息1", rows(list, NoticeEntity::getContent));

		push("消息7");
		// A pull refresh brings the new message in at the top.
		pull(list);
		waitFor(() -> rows(list) == 7);
		assertEquals("消息7,消息6,消息5,消息4,消息3,消息2,消息1", rows(list, NoticeEntity::getContent));
	}

	@Test
	public void noticesLoadToTheEndAndOpenTheirDetailAndMessagesAreRead() {
		logIn("13800000000", "123456", "");
		InfoMsgActivity activity = open();
		// the messages page shows the patient's messages and has them marked read: no unread ones left
		RefreshListView messages = list(activity, 0);
		// Opening the screen loads the patient's three messages and marks them read, so the
		// server's new-message count drops to 0.
		waitFor(() -> rows(messages) == 3 && "0".equals(NoticeManager.instance().getMessageCount().getNewMessageCount()));

		((View) activity.getTabView().getChildAt(2)).performClick();
		assertEquals(1, activity.getViewPager().getCurrentItem());
		RefreshListView list = list(activity, 1);
		waitFor(() -> rows(list) > 0);
		assertEquals("医保政策说明,远程会诊流程说明,节假日门诊安排,平台上线公告", rows(list, NoticeEntity::getTitle));

		footer(list).performClick();
		// The list loads until the footer says there is no more data, and all four notices are
		// shown.
		waitFor(() -> footer(list).getText().toString().equals("没有更多数据了"));
		assertEquals(4, rows(list));

		// Position 2 is the second notice, whose title and content are checked on the detail
		// screen.
		list.performItemClick(null, 2, 2);
		MsgDetailActivity screen = start(MsgDetailActivity.class, shadowOf(activity).getNextStartedActivity());
		assertEquals("远程会诊流程说明", text(screen, R.id.title));
		assertEquals("预约专家、支付费用、上传病历资料、等待会诊、查看诊断建议。", text(screen, R.id.content));
	}

	/** Pulls the list down from its top, as a finger does. */
	private static void pull(RefreshListView list) {
		// DOWN near the top, then MOVE and UP farther down within 200 ms, makes a downward drag
		// from the top of the list.
		long t = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 10, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 50, 200, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 50, 300, 0));
	}
}
