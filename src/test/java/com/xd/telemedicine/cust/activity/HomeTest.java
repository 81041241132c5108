package com.xd.telemedicine.cust.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.xd.telemedicine.ServerTestCase;
import com.xd.telemedicine.cust.R;
import com.xd.telemedicine.cust.util.AppTools;
import com.xd.telemedicine.util.AppConfig;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.security.Permission;

/** Home (IndexActivity): customer service and the update check. */
public class HomeTest extends ServerTestCase {

	@Test
	public void customerServiceShowsTheNumberToCall() {
		IndexActivity home = launch().get();
		shadowOf(home).clickMenuItem(R.id.customer_service);
		waitFor(() -> dialog("4000000000") != null);
		dialog("4000000000").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent call = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:4000000000", call.getDataString());
	}

	@Test
	public void newVersionYesDownloadsButRefusesAnUnsignedPackage() {
		newVersion();
		IndexActivity home = launch().get();
		waitFor(() -> dialog(null) != null);
		dialog(null).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitForToast("下载失败！");
		// the package came (its folder is made on a 200 reply only), and it is not offered for install
		assertTrue(new File(AppTools.getSDPATH() + home.getPackageName()).isDirectory());
		assertNull(shadowOf(home).getNextStartedActivity());

		// asked again, a download that breaks off (the server gone) ends in the same notice
		home.autoUpdate();
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog again = dialog(null);
		server.stop();
		again.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitForToast("下载失败！");
	}

	@Test
	public void newVersionNoClosesTheApp() {
		newVersion();
		launch();
		waitFor(() -> dialog(null) != null);
		final int[] status = { -1 };
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int code) {
				status[0] = code;
				throw new SecurityException("exit");
			}
		});
		try {
			dialog(null).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
			shadowOf(Looper.getMainLooper()).idle();
		} catch (SecurityException e) {
			// System.exit was called
		} finally {
			System.setSecurityManager(null);
		}
		assertEquals(0, status[0]);
	}

	/** The backend publishes version 1.1 (the app is 1.0); its package is not one signed like the app. */
	private void newVersion() {
		server.publishVersion("patient", "1.1", "not a signed package".getBytes());
		AppConfig.setStringConfig(IndexActivity.UPDATE_URL, server.baseUrl() + "v2.aspx");
	}

	/** The shown alert with this title, or the update question when title is null. */
	private static AlertDialog dialog(String title) {
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			if (d instanceof AlertDialog && d.isShowing() && (title == null
					? "有新版本是否更新？".equals(String.valueOf(shadowOf((AlertDialog) d).getMessage()))
					: title.equals(String.valueOf(shadowOf(d).getTitle())))) {
				return (AlertDialog) d;
			}
		}
		return null;
	}
}
