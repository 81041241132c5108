package com.xd.telemedicine.cust.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.GridView;

import com.xd.telemedicine.ServerTestCase;
import com.xd.telemedicine.bean.ExpertListEntity;
import com.xd.telemedicine.cust.R;
import com.xd.telemedicine.cust.activity.expert.ExpertsListActivity;
import com.xd.telemedicine.util.AppConfig;
import com.xd.telemedicine.widget.refresh.RefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;

/** Home (IndexActivity): departments, search, customer service and the update check. */
public class HomeTest extends ServerTestCase {

	private IndexActivity open() {
		IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
		GridView grid = (GridView) activity.findViewById(R.id.grid_view);
		waitFor(() -> grid.getCount() == 4);
		return activity;
	}

	/** The expert list the home screen opened, once its first page has come. */
	private static RefreshListView experts(IndexActivity home) {
		Intent intent = shadowOf(home).getNextStartedActivity();
		assertEquals(ExpertsListActivity.class.getName(), intent.getComponent().getClassName());
		ExpertsListActivity screen = Robolectric.buildActivity(ExpertsListActivity.class, intent).setup().get();
		RefreshListView list = (RefreshListView) screen.findViewById(R.id.list_view);
		waitFor(() -> list.getAdapter().getCount() > 2);
		return list;
	}

	@Test
	public void departmentOpensItsExperts() {
		IndexActivity home = open();
		GridView grid = (GridView) home.findViewById(R.id.grid_view);
		grid.performItemClick(grid.getChildAt(1), 1, 1);
		RefreshListView list = experts(home);
		for (int i = 1; i < list.getAdapter().getCount() - 1; i++) {
			assertEquals("神经内科", ((ExpertListEntity) list.getAdapter().getItem(i)).getDepartmentName());
		}
	}

	@Test
	public void searchOpensExpertsForTheWord() {
		IndexActivity home = open();
		((EditText) home.findViewById(R.id.content)).setText("李明");
		home.findViewById(R.id.search).performClick();
		RefreshListView list = experts(home);
		assertEquals("李明", ((ExpertListEntity) list.getAdapter().getItem(1)).getDoctorName());
	}

	@Test
	public void customerServiceShowsTheNumberToCall() {
		IndexActivity home = open();
		shadowOf(home).clickMenuItem(R.id.customer_service);
		waitFor(() -> dialog("4000000000") != null);
		dialog("4000000000").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent call = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:4000000000", call.getDataString());
	}

	@Test
	public void sameVersionAsksNothing() {
		AppConfig.setStringConfig(IndexActivity.UPDATE_URL, server.baseUrl() + "v2.aspx");
		IndexActivity home = open();
		home.AutoUpdate();
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(dialog(null));
	}

	@Test
	public void newVersionYesDownloadsButRefusesAnUnsignedPackage() {
		newVersion();
		IndexActivity home = open();
		waitFor(() -> dialog(null) != null);
		dialog(null).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> "下载失败！".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(shadowOf(home).getNextStartedActivity());
	}

	@Test
	public void newVersionNoClosesTheApp() {
		newVersion();
		open();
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
