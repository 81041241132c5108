/*
 * Checks the app's push handling for both push services: each test broadcasts a logout message,
 * expects LoginActivity to start and show a notice with the pushed text, then broadcasts a
 * notification opening and checks which screen starts. broadcast resolves the receivers the
 * manifest declares for an intent, builds each by reflection, calls onReceive directly and drains
 * the main looper.
 */
package com.xd.telemedicine.cust.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.tencent.android.tpush.XGPushBaseReceiver;
import com.xd.telemedicine.ServerTestCase;
import com.xd.telemedicine.activity.info.InfoMsgActivity;
import com.xd.telemedicine.cust.activity.LoginActivity;
import com.xd.telemedicine.cust.activity.cure.MyCureActivity;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import cn.jpush.android.api.JPushInterface;

/**
 * Pushes reach the receivers declared in the manifest, as the push services broadcast them (Robolectric
 * does not register the receivers of a binary manifest, so the test hands the broadcast to them).
 */
public class PushTest extends ServerTestCase {

	private Application app;

	@Before
	public void startApp() {
		app = RuntimeEnvironment.getApplication();
		launch();
	}

	@Test
	public void jpushLogoutShowsNoticeAndOpenedNotificationOpensMessages() throws Exception {
		// The package category is part of what the receiver query at resolution time matches
		// against the declared intent filter.
		broadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).addCategory(app.getPackageName())
				.putExtra(JPushInterface.EXTRA_MESSAGE, "您的账号已在另一台设备上登录")
				.putExtra(JPushInterface.EXTRA_EXTRA, "{\"Command\":\"Logout\"}"));
		assertLogoutNotice("您的账号已在另一台设备上登录");

		broadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).addCategory(app.getPackageName())
				.putExtra(JPushInterface.EXTRA_EXTRA, "{\"MessageType\":1}"));
		// MessageType 1 in the extra JSON is expected to open the message screen.
		assertEquals(InfoMsgActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void xgLogoutShowsNoticeAndClickedNotificationOpensItsScreen() throws Exception {
		broadcast(new Intent(XGPushBaseReceiver.ACTION_PUSH_MESSAGE)
				.putExtra(XGPushBaseReceiver.EXTRA_CONTENT, "账号已下线")
				.putExtra(XGPushBaseReceiver.EXTRA_CUSTOM_CONTENT, "{\"Command\":\"Logout\"}"));
		assertLogoutNotice("账号已下线");

		broadcast(new Intent(XGPushBaseReceiver.ACTION_FEEDBACK)
				.putExtra(XGPushBaseReceiver.EXTRA_FEEDBACK_TYPE, XGPushBaseReceiver.FEEDBACK_NOTIFACTION_CLICKED)
				.putExtra(XGPushBaseReceiver.EXTRA_CUSTOM_CONTENT, "{\"MessageType\":0}"));
		// Here MessageType 0 is expected to open the cure screen instead.
		assertEquals(MyCureActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}

	/** Delivers the broadcast as Android does: to each receiver that the manifest declares for it. */
	private void broadcast(Intent intent) throws Exception {
		// Clearing first makes getNextStartedActivity report only what this broadcast starts.
		shadowOf(app).clearNextStartedActivities();
		List<ResolveInfo> receivers = app.getPackageManager().queryBroadcastReceivers(intent, 0);
		// Exactly one receiver: none means the declaration no longer matches, two would handle the
		// push twice.
		assertEquals(1, receivers.size());
		for (ResolveInfo r : receivers) {
			// The receiver class needs a public no-argument constructor for this to work.
			BroadcastReceiver receiver = (BroadcastReceiver) Class.forName(r.activityInfo.name).getDeclaredConstructor().newInstance();
			receiver.onReceive(app, intent);
		}
		// Runs work the receiver posted to the main thread before the test inspects results.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void assertLogoutNotice(String text) {
		Intent started = shadowOf(app).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
		// setup takes the activity through create, start and resume with the started intent, which
		// is when the notice is shown.
		Robolectric.buildActivity(LoginActivity.class, started).setup();
		AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("下线通知", shadowOf(notice).getTitle().toString());
		assertEquals(text, shadowOf(notice).getMessage().toString());
	}
}
