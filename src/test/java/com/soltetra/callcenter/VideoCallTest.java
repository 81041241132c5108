package com.soltetra.callcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.soltetra.anychat.AnyChatCoreSDK;
import com.soltetra.util.AnychatConfig;
import com.soltetra.util.AnychatRequestHandler;
import com.soltetra.util.DialogFactory;
import com.xd.telemedicine.R;
import com.xd.telemedicine.ServerTestCase;
import com.xd.telemedicine.bean.AssessListEntity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The consultation call on the AnyChat stand-in: calling, the video and audio pages, hanging up, a closed link. */
public class VideoCallTest extends ServerTestCase {

	private static final int PEER = 9;

	private ActivityController<VideoActivity> screen;

	/** Ends the screen, so that its timers stop. */
	@After
	public void closeTheScreen() {
		if (screen != null) {
			screen.destroy();
		}
	}

	/** As the calling side does: log in to the call service, call the peer, open the call screen when the call starts. */
	private VideoActivity call(boolean video) {
		AnychatConfig.instance().setVideo(video);
		Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
		AnychatRequestHandler handler = AnychatRequestHandler.instance();
		assertEquals(0, handler.login("1"));
		handler.setFriendId(PEER);
		handler.setAnyChatVideoCallEvent((type, user, error, flags, param, str) -> {
			if (type == 3) {
				VideoActivity.startActivity(caller);
			}
		});
		handler.requestVideoCall(PEER);
		waitFor(() -> shadowOf(caller).peekNextStartedActivity() != null);
		screen = Robolectric.buildActivity(VideoActivity.class, shadowOf(caller).getNextStartedActivity()).setup();
		// the call timer's first tick
		waitFor(() -> !time(screen.get()).isEmpty());
		return screen.get();
	}

	private static String time(Activity activity) {
		View time = activity.findViewById(R.id.txt_time);
		return time == null ? "" : ((TextView) time).getText().toString();
	}

	/** With a booking the call has its pages; the call page goes on after the record page and back. */
	private static void browseTheBooking(VideoActivity activity) {
		ViewPager pager = (ViewPager) activity.findViewById(R.id.view_page);
		pager.setCurrentItem(2, false);
		waitFor(() -> activity.findViewById(R.id.txt_time) == null);
		pager.setCurrentItem(0, false);
		waitFor(() -> !time(activity).isEmpty());
		String before = time(activity);
		waitFor(() -> time(activity).compareTo(before) > 0);
		assertEquals(Integer.valueOf(PEER), activity.findViewById(R.id.surface_remote).getTag());
	}

	private static void book() {
		AssessListEntity booking = new AssessListEntity();
		booking.setID("4");
		booking.setPatientID("1");
		AnychatConfig.instance().setData(booking);
	}

	/** The hang-up question, asked by the hang-up button or Back; the call goes on while it shows. */
	private static AlertDialog asked(Activity activity) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("是否确认挂断视频？", shadowOf(dialog).getMessage());
		assertFalse(activity.isFinishing());
		return dialog;
	}

	private static void answer(AlertDialog dialog, int which) {
		dialog.getButton(which).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void callOpensTheVideoPage() {
		book();
		VideoActivity activity = call(true);
		// the timer counts the seconds
		String first = time(activity);
		assertTrue(first.matches("00:00:0\\d"));
		waitFor(() -> time(activity).compareTo(first) > 0);
		browseTheBooking(activity);
		assertEquals(Integer.valueOf(PEER), activity.findViewById(R.id.surface_remote).getTag());
		assertTrue(activity.findViewById(R.id.surface_local).isShown());
		AnyChatCoreSDK sdk = AnychatRequestHandler.instance().getAnychat();
		assertEquals("Front Camera", sdk.GetCurVideoCapture());
		activity.findViewById(R.id.img_switch).performClick();
		assertEquals("Back Camera", sdk.GetCurVideoCapture());
		// the own camera opened on entering the room; the button turns it off
		assertEquals(2, sdk.GetCameraState(-1));
		activity.findViewById(R.id.btn_cameraControl).performClick();
		assertEquals(0, sdk.GetCameraState(-1));
	}

	@Test
	public void audioCallShowsTheAudioPageAndBackHangsUp() {
		book();
		VideoActivity activity = call(false);
		assertNull(activity.findViewById(R.id.surface_local));
		assertEquals(View.GONE, activity.findViewById(R.id.surface_remote).getVisibility());
		browseTheBooking(activity);
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		answer(asked(activity), DialogInterface.BUTTON_POSITIVE);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void hangUpButtonAsksFirstThenEndsTheSession() {
		VideoActivity activity = call(true);
		AnyChatCoreSDK sdk = AnychatRequestHandler.instance().getAnychat();
		View hangUp = activity.findViewById(R.id.btn_endsession);
		// a released dialog factory is made again
		DialogFactory.releaseDialog();
		hangUp.performClick();
		answer(asked(activity), DialogInterface.BUTTON_NEGATIVE);
		assertFalse(activity.isFinishing());
		hangUp.performClick();
		answer(asked(activity), DialogInterface.BUTTON_POSITIVE);
		assertTrue(activity.isFinishing());
		assertNotSame(sdk, AnychatRequestHandler.instance().getAnychat());
	}

	/** A cleared handler ends its session: the old one reports nothing more, the next handler has a new one. */
	@Test
	public void clearedHandlerReleasesItsSession() {
		AnychatRequestHandler handler = AnychatRequestHandler.instance();
		AnyChatCoreSDK sdk = handler.getAnychat();
		boolean[] started = { false };
		handler.setAnyChatVideoCallEvent((type, user, error, flags, param, str) -> started[0] = true);
		assertEquals(0, handler.login("1"));
		handler.requestVideoCall(PEER);
		handler.clear();
		assertNotSame(sdk, AnychatRequestHandler.instance().getAnychat());
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(started[0]);
	}

	@Test
	public void closedLinkShowsItsNotice() {
		VideoActivity activity = call(true);
		activity.findViewById(R.id.btn_endsession).performClick();
		// a session end closes the open hang-up question
		VideoFragment.currentFragment.OnAnyChatLinkCloseMessage(0);
		assertEquals(activity.getString(R.string.session_end), ShadowToast.getTextOfLatestToast());
		assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		VideoFragment.currentFragment.OnAnyChatLinkCloseMessage(1);
		assertEquals(activity.getString(R.string.str_serverlink_close), ShadowToast.getTextOfLatestToast());
		assertTrue(activity.isFinishing());
	}
}
