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
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.soltetra.anychat.AnyChatCoreSDK;
import com.soltetra.util.AnychatConfig;
import com.soltetra.util.AnychatRequestHandler;
import com.xd.telemedicine.R;
import com.xd.telemedicine.ServerTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The consultation call on the AnyChat stand-in: calling, the video and audio pages, hanging up, a closed link. */
public class VideoCallTest extends ServerTestCase {

	private static final int PEER = 9;

	/** As the calling side does: log in to the call service, call the peer, open the call screen when the call starts. */
	private VideoActivity call(boolean video) {
		AnychatRequestHandler.instance().onDestroy(); // no session left from an earlier test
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
		VideoActivity activity = Robolectric.buildActivity(VideoActivity.class,
				shadowOf(caller).getNextStartedActivity()).setup().get();
		// the call timer counts the seconds
		waitFor(() -> activity.findViewById(R.id.txt_time) != null
				&& ((TextView) activity.findViewById(R.id.txt_time)).getText().toString().matches("00:00:0[1-9]"));
		return activity;
	}

	private static AlertDialog back(Activity activity) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("是否确认挂断视频？", shadowOf(dialog).getMessage());
		assertFalse(activity.isFinishing());
		return dialog;
	}

	private static void click(AlertDialog dialog, int which) {
		dialog.getButton(which).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void callOpensTheVideoPage() {
		VideoActivity activity = call(true);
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
		VideoActivity activity = call(false);
		assertNull(activity.findViewById(R.id.surface_local));
		assertEquals(View.GONE, activity.findViewById(R.id.surface_remote).getVisibility());
		click(back(activity), DialogInterface.BUTTON_POSITIVE);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void hangingUpAsksFirstThenEndsTheSession() {
		VideoActivity activity = call(true);
		AnyChatCoreSDK sdk = AnychatRequestHandler.instance().getAnychat();
		activity.findViewById(R.id.btn_endsession).performClick();
		click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEGATIVE);
		assertFalse(activity.isFinishing());
		click(back(activity), DialogInterface.BUTTON_POSITIVE);
		assertTrue(activity.isFinishing());
		assertNotSame(sdk, AnychatRequestHandler.instance().getAnychat());
	}

	@Test
	public void closedLinkShowsItsNotice() {
		VideoActivity activity = call(true);
		activity.findViewById(R.id.btn_endsession).performClick();
		click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEGATIVE);
		VideoFragment.currentFragment.OnAnyChatLinkCloseMessage(0);
		assertEquals(activity.getString(R.string.session_end), ShadowToast.getTextOfLatestToast());
		assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		VideoFragment.currentFragment.OnAnyChatLinkCloseMessage(1);
		assertEquals(activity.getString(R.string.str_serverlink_close), ShadowToast.getTextOfLatestToast());
		assertTrue(activity.isFinishing());
	}
}
