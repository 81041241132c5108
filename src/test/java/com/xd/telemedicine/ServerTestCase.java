package com.xd.telemedicine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.soltetra.callcenter.WarnRuning;
import com.soltetra.util.AnychatConfig;
import com.xd.telemedicine.activity.SearchTitleView;
import com.xd.telemedicine.activity.business.RefreshTaskCountManager;
import com.xd.telemedicine.activity.business.TaskCountManager;
import com.xd.telemedicine.activity.business.UserManager;
import com.xd.telemedicine.activity.expert.business.ExpertsListManager;
import com.xd.telemedicine.activity.info.business.LoginManager;
import com.xd.telemedicine.activity.info.business.NoticeManager;
import com.xd.telemedicine.activity.info.business.TitlePageManager;
import com.xd.telemedicine.app.MyLibApp;
import com.xd.telemedicine.bean.User;
import com.xd.telemedicine.cust.activity.IndexActivity;
import com.xd.telemedicine.cust.activity.LoginActivity;
import com.xd.telemedicine.cust.activity.MainActivity;
import com.xd.telemedicine.service.WebService;
import com.xd.telemedicine.stubserver.StubServer;
import com.xd.telemedicine.util.AppConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Base of the tests: the app (its manifest's Application) under Robolectric, talking to a fresh
 * in-process stub server on loopback, with the app's static state as a fresh process has it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestCase {

	protected StubServer server;

	@Before
	public void startServer() {
		// Statics outlive a test in the sandbox: the login flag, the filter's selections, and the
		// singletons' cached replies and handlers (a reply would go to an earlier test's screen).
		MyLibApp.isLogin = false;
		for (String id : new String[] { "departmentId", "diseaseId", "hospitalId" }) {
			ReflectionHelpers.setStaticField(SearchTitleView.class, id, 0);
		}
		for (Class<?> c : new Class<?>[] { TitlePageManager.class, ExpertsListManager.class, UserManager.class,
				RefreshTaskCountManager.class, TaskCountManager.class, NoticeManager.class, AnychatConfig.class }) {
			ReflectionHelpers.setStaticField(c, "instance", null);
		}
		server = StubServer.start(0);
		AppConfig.setStringConfig(WebService.SERVICE_URL, server.baseUrl());
	}

	@After
	public void stopServer() {
		server.stop();
		// A call screen's network check would toast "网速过低" seconds later, in another test.
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			if (t instanceof WarnRuning) {
				t.interrupt();
			}
		}
	}

	/** Runs the main looper until the condition holds (the server replies on other threads). */
	protected static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			assertTrue("timed out", System.currentTimeMillis() < end);
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Waits for a toast with this text, then forgets the toasts so far (the same text can come again). */
	protected static void waitForToast(String text) {
		waitFor(() -> ShadowToast.showedToast(text));
		ShadowToast.reset();
	}

	/** Points the service URL at a closed loopback port: every request then fails as without a network. */
	protected static void serverOutOfReach() {
		AppConfig.setStringConfig(WebService.SERVICE_URL, "http://127.0.0.1:1/");
	}

	/** The app's start: the launch intent's activity, the home screen, once its departments have come. */
	protected static ActivityController<IndexActivity> launch() {
		Context app = RuntimeEnvironment.getApplication();
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(IndexActivity.class.getName(), intent.getComponent().getClassName());
		ActivityController<IndexActivity> home = Robolectric.buildActivity(IndexActivity.class, intent).setup();
		GridView departments = (GridView) home.get().findViewById(R.id.grid_view);
		waitFor(() -> departments.getCount() == 4);
		return home;
	}

	/** Builds the started activity from its intent. */
	protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	/** Types and taps login on the login screen, which closes once the server has let the user in. */
	protected static void logIn(LoginActivity login, String phone, String passwd) {
		type(login, R.id.user_name, phone);
		type(login, R.id.passwd, passwd);
		click(login, R.id.login);
		waitFor(login::isFinishing);
	}

	/** Logs the seed patient in from the home screen's menu; the dashboard it opens. */
	protected static MainActivity logInFromHome(IndexActivity home) {
		shadowOf(home).clickMenuItem(R.id.login);
		LoginActivity login = start(LoginActivity.class, shadowOf(home).getNextStartedActivity());
		logIn(login, "13800000000", "123456");
		return start(MainActivity.class, shadowOf(login).getNextStartedActivity());
	}

	/** Logs a patient in through UserManager, which keeps the user as the login screen does. */
	protected static User logIn(String phone, String passwd, String device) {
		Recorder r = new Recorder();
		UserManager.instance().init(r).login(phone, passwd, device);
		User user = (User) r.await(1).obj;
		MyLibApp.isLogin = true;
		return user;
	}

	/** Logs a doctor (type "0") or an expert ("1") in, as the doctor side's login does. */
	protected static User logInDoctor(String phone, String typeId) {
		Recorder r = new Recorder();
		LoginManager.instance().init(r).loginDoctor(phone, "123456", typeId, "");
		User user = (User) r.await(1).obj;
		AppConfig.setLoginUser(user);
		return user;
	}

	/** The page a FragmentPagerAdapter shows at that position, once its view exists. */
	protected static Fragment page(FragmentActivity activity, ViewPager pager, int position) {
		String tag = "android:switcher:" + pager.getId() + ":" + position;
		waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null
				&& activity.getSupportFragmentManager().findFragmentByTag(tag).getView() != null);
		return activity.getSupportFragmentManager().findFragmentByTag(tag);
	}

	protected static void click(Activity a, int id) {
		a.findViewById(id).performClick();
	}

	protected static void type(Activity a, int id, String text) {
		((TextView) a.findViewById(id)).setText(text);
	}

	protected static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	protected static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/** The rows of a list, a pull-to-refresh list's header and footer left out. */
	protected static int rows(ListView list) {
		Adapter a = list.getAdapter();
		return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter().getCount() : a.getCount();
	}

	/** The load-more footer's text ("点击加载更多", "没有更多数据了", "暂无数据") of a pull-to-refresh list. */
	protected static TextView footer(ListView list) {
		Adapter a = list.getAdapter();
		return (TextView) ((ViewGroup) a.getView(a.getCount() - 1, null, list)).getChildAt(0);
	}

	/** A handler that keeps what it is sent, for driving managers directly. */
	protected static class Recorder extends Handler {
		public final List<Message> messages = new ArrayList<>();

		public Recorder() {
			super(Looper.getMainLooper());
		}

		@Override
		public void handleMessage(Message msg) {
			Message copy = new Message();
			copy.copyFrom(msg);
			messages.add(copy);
		}

		public Message await(int what) {
			waitFor(() -> find(what) != null);
			return find(what);
		}

		public Message find(int what) {
			for (Message m : messages) {
				if (m.what == what) {
					return m;
				}
			}
			return null;
		}
	}
}
