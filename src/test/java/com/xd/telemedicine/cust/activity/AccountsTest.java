/*
 * Drives the patient app's account screens under Robolectric, from the home screen through login,
 * registration, password reset, the dashboard and the personal centre. startApp launches a fresh
 * IndexActivity controller before each test and keeps it in home. The private steps open login or
 * the personal centre from that home screen. Screens are chained by taking the intent the previous
 * activity recorded and starting the next activity from it, so request codes and results are
 * checked at each hand-off the app makes. Several checks read state back from the server through
 * UserManager and a Recorder, so a change made on screen is confirmed to have been stored.
 */
package com.xd.telemedicine.cust.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.xd.telemedicine.ServerTestCase;
import com.xd.telemedicine.activity.business.TaskCountManager;
import com.xd.telemedicine.activity.business.UserManager;
import com.xd.telemedicine.activity.collect.ExpertCollectActivity;
import com.xd.telemedicine.activity.info.InfoMsgActivity;
import com.xd.telemedicine.app.MyLibApp;
import com.xd.telemedicine.bean.TaskCount;
import com.xd.telemedicine.cust.R;
import com.xd.telemedicine.cust.activity.center.ChangePasswdActivity;
import com.xd.telemedicine.cust.activity.center.ContactUsActivity;
import com.xd.telemedicine.cust.activity.center.InvoiceInfoDataView;
import com.xd.telemedicine.cust.activity.center.InvoiceInforChangeActivity;
import com.xd.telemedicine.cust.activity.center.InvoiceInformationActivity;
import com.xd.telemedicine.cust.activity.center.PersonCenterActivity;
import com.xd.telemedicine.cust.activity.center.RegisterMainActivity;
import com.xd.telemedicine.cust.activity.center.RetrievePasswdActivity;
import com.xd.telemedicine.cust.activity.center.StatementActivity;
import com.xd.telemedicine.cust.activity.cure.MyCureActivity;
import com.xd.telemedicine.cust.activity.expert.ExpertsListActivity;
import com.xd.telemedicine.util.AppConfig;
import com.xd.telemedicine.widget.SelectPicPopupWindow;
import java.io.File;
import java.io.FileOutputStream;
import java.time.LocalDate;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

/** Accounts: log in, register, reset password, dashboard, personal centre, invoice info. */
public class AccountsTest extends ServerTestCase {

	/**
	 * The home controller from startApp, kept so a test can pause and resume it and the private
	 * steps can reach its activity.
	 */
	private ActivityController<IndexActivity> home;

	@Before
	public void startApp() {
		// Runs before every test, so each one starts from a newly launched home screen.
		home = launch();
	}

	@Test
	public void logInFromTheHomeMenu() {
		LoginActivity login = openLogin();
		click(login, R.id.login);
		// Clicking login with both fields empty is checked at once, without waiting, so this
		// refusal happens before any request is made.
		assertEquals("用户名和密码不能为空，请重新输入", ShadowToast.getTextOfLatestToast());
		type(login, R.id.user_name, "13800000000");
		type(login, R.id.passwd, "000000");
		click(login, R.id.login);
		// A wrong password needs a server reply, so this waits for the toast instead of reading
		// the latest one at once.
		waitForToast("手机号或密码错误");

		// Ticking remember-password before the successful login is what makes the newly built
		// LoginActivity below come up with both fields filled.
		click(login, R.id.remember_passwd);
		logIn(login, "13800000000", "123456");
		start(MainActivity.class, shadowOf(login).getNextStartedActivity());
		// This LoginActivity is built without an intent, so the filled fields can only come from
		// credentials saved by the first login.
		LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
		assertEquals("13800000000", text(again, R.id.user_name));
		assertEquals("123456", text(again, R.id.passwd));

		// Gives home the pause and resume it gets when the user returns to it. Afterwards exactly
		// one view carries the 我的 label, and the login menu item leads to MainActivity rather than
		// LoginActivity.
		home.pause().resume();
		IndexActivity index = home.get();
		ArrayList<View> titled = new ArrayList<>();
		index.getWindow().getDecorView().findViewsWithText(titled, "我的", View.FIND_VIEWS_WITH_TEXT);
		assertEquals(1, titled.size());
		shadowOf(index).clickMenuItem(R.id.login);
		assertEquals(MainActivity.class.getName(), shadowOf(index).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void registerThenLogIn() {
		LoginActivity login = openLogin();
		click(login, R.id.register);
		StatementActivity statement = start(StatementActivity.class, shadowOf(login).getNextStartedActivity());
		// The statement screen is used only once its confirm button is enabled and its web view
		// holds text.
		waitFor(() -> statement.findViewById(R.id.confirm).isEnabled());
		assertFalse(text(statement, R.id.web_view).isEmpty());
		click(statement, R.id.confirm);
		// Confirming without ticking agree is refused with an immediate toast. Ticking agree lets
		// the same confirm button start registration.
		assertEquals("请您仔细阅读法律声明，同意后方可进入下一步！", ShadowToast.getTextOfLatestToast());
		click(statement, R.id.agree);
		click(statement, R.id.confirm);

		RegisterMainActivity register = start(RegisterMainActivity.class, shadowOf(statement).getNextStartedActivity());
		type(register, R.id.phone, "13900000001");
		click(register, R.id.get_captcha);
		// The code is read from UserManager only after this success toast, because it is the reply
		// to this request that holds it.
		waitForToast("获取验证码成功！");
		// the code the server sent by SMS
		type(register, R.id.captcha, UserManager.instance().getVerificationCode().getVerifyCode());
		type(register, R.id.patient_name, "李四");
		type(register, R.id.id_card, "610113199001011230");
		type(register, R.id.passwd, "abcdef");
		type(register, R.id.confirm_password, "abcdef");
		click(register, R.id.confirm);
		// Registration ends by finishing the screen. The new account then logs in on the login
		// screen that is still open from the start of the test.
		waitFor(register::isFinishing);

		logIn(login, "13900000001", "abcdef");
		MainActivity main = start(MainActivity.class, shadowOf(login).getNextStartedActivity());
		assertEquals("李四", text(main, R.id.cust_name));
		// age and sex from the ID card: born 1990-01-01, 17th digit odd
		assertEquals((LocalDate.now().getYear() - 1990) + "岁", text(main, R.id.cust_age));
		assertEquals("男", text(main, R.id.cust_sex));
	}

	@Test
	public void resetForgottenPassword() {
		LoginActivity login = openLogin();
		click(login, R.id.forge_passwd);
		RetrievePasswdActivity reset = start(RetrievePasswdActivity.class, shadowOf(login).getNextStartedActivity());
		type(reset, R.id.phone, "13800000000");
		click(reset, R.id.get_captcha);
		waitForToast("获取验证码成功！");
		type(reset, R.id.captcha, UserManager.instance().getVerificationCode().getVerifyCode());
		type(reset, R.id.passwd, "654321");
		type(reset, R.id.confirm_password, "654321");
		click(reset, R.id.confirm);
		waitForToast("找回密码成功！");
		assertTrue(reset.isFinishing());

		logIn(login, "13800000000", "654321");
		assertStarted(login, MainActivity.class);
	}

	@Test
	public void dashboardShowsUserAndBadgesAndOpensSixScreens() {
		MainActivity main = logInFromHome(home.get());
		assertEquals("张三", text(main, R.id.cust_name));
		assertEquals("35岁", text(main, R.id.cust_age));
		assertEquals("男", text(main, R.id.cust_sex));
		GridView grid = (GridView) main.findViewById(R.id.main_gridView);
		assertEquals(6, grid.getAdapter().getCount());
		// seed: 1 unpaid + 3 pending + 1 to rate; 2 unread messages
		waitFor(() -> "5".equals(badge(grid, 0)) && "2".equals(badge(grid, 2)));
		// The wait above expects position 0 to show 1 + 3 + 1 = 5, the sum of the three task
		// counts, and position 2 the unread messages. Position 1 carries no badge.
		assertEquals(null, badge(grid, 1));
		// no open tasks, as for a patient with no orders: the messages keep their badge
		TaskCount none = TaskCountManager.instance().getTaskCount();
		// The counts are changed on the shared TaskCount object itself. badge() asks the adapter
		// for a new row view, so the zeros show without another request: 0 + 0 + 0 hides badge 0,
		// while badge 2 keeps its 2.
		none.setUnPayCount("0");
		none.setUnDiagnoseCount("0");
		none.setUnEvaluateCount("0");
		assertEquals(null, badge(grid, 0));
		assertEquals("2", badge(grid, 2));

		Class<?>[] screens = { MyCureActivity.class, ExpertsListActivity.class, InfoMsgActivity.class,
				ExpertCollectActivity.class, PersonCenterActivity.class, IndexActivity.class };
		// Grid position i must start screens[i]. Only the personal centre at index 4 uses request
		// code 101; the other entries record -1, which is what Robolectric stores for a plain
		// startActivity.
		for (int i = 0; i < screens.length; i++) {
			grid.performItemClick(null, i, i);
			IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
			assertEquals(screens[i].getName(), started.intent.getComponent().getClassName());
			assertEquals(i == 4 ? 101 : -1, started.requestCode);
		}
	}

	@Test
	public void personCentreLogsOut() {
		MainActivity main = logInFromHome(home.get());
		click(main, R.id.cust_logo);
		IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
		// Tapping the avatar opens the personal centre with the same request code 101 as grid
		// position 4, so the dashboard handles its result the same way.
		assertEquals(101, started.requestCode);
		PersonCenterActivity centre = start(PersonCenterActivity.class, started.intent);
		click(centre, R.id.logout);
		waitFor(centre::isFinishing);
		// Logout must finish the centre with RESULT_OK and clear the login flag in MyLibApp.
		assertEquals(Activity.RESULT_OK, shadowOf(centre).getResultCode());
		assertFalse(MyLibApp.isLogin());
		// Handing that result back to the dashboard makes it start LoginActivity and finish
		// itself.
		shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, null);
		assertStarted(main, LoginActivity.class);
		assertTrue(main.isFinishing());
		// the server unbound the device: a login from another one gets no "logged in elsewhere" notice
		assertEquals("", logIn("13800000000", "123456", "another-device").getLoginNotify());
	}

	@Test
	public void personCentreChangesHeadPhoto() throws Exception {
		PersonCenterActivity centre = personCentre();
		click(centre, R.id.head_photo);
		// The avatar click opens the picture picker for a result. The test then returns a result
		// to the centre itself, as the picker would.
		IntentForResult toPicker = shadowOf(centre).getNextStartedActivityForResult();
		assertEquals(SelectPicPopupWindow.class.getName(), toPicker.intent.getComponent().getClassName());
		// A real 40x40 PNG is written to the app cache, so the centre gets an image file it can
		// decode and upload.
		File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "head.png");
		try (FileOutputStream out = new FileOutputStream(photo)) {
			Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		// Result code 1 with the file URI as data is the reply the centre handles as a picked
		// photo.
		shadowOf(centre).receiveResult(toPicker.intent, 1, new Intent().setData(Uri.fromFile(photo)));
		waitForToast("头像已更新");
		String url = AppConfig.getLoginUser().getPhoto();
		// The new photo URL must start with the server's base URL, which shows the upload reached
		// that server.
		assertTrue(url.startsWith(server.baseUrl()));
		// the server keeps it: the next login brings the new photo
		assertEquals(url, logIn("13800000000", "123456", "").getPhoto());
	}

	@Test
	public void changePasswordAndContactUs() {
		PersonCenterActivity centre = personCentre();
		click(centre, R.id.contact_us);
		ContactUsActivity contact = start(ContactUsActivity.class, shadowOf(centre).getNextStartedActivity());
		// The contact details come from the server, so the phone number is waited on before the
		// version text is read.
		waitFor(() -> !text(contact, R.id.company_tel).isEmpty());
		assertEquals("V1.0", text(contact, R.id.version_code));

		click(centre, R.id.change_passwd);
		ChangePasswdActivity change = start(ChangePasswdActivity.class, shadowOf(centre).getNextStartedActivity());
		// The phone field is given the current password, 123456, and the new password equals it,
		// so the screen refuses with an immediate toast.
		type(change, R.id.phone, "123456");
		type(change, R.id.passwd, "123456");
		type(change, R.id.confirm_password, "123456");
		click(change, R.id.confirm);
		assertEquals("不能使用原有密码作为新密码！", ShadowToast.getTextOfLatestToast());
		type(change, R.id.passwd, "654321");
		type(change, R.id.confirm_password, "654321");
		click(change, R.id.confirm);
		// After a successful change the screen finishes and starts LoginActivity. The new password
		// is tried on that screen.
		waitForToast("密码修改成功，需要您重新登陆！");
		assertTrue(change.isFinishing());
		LoginActivity login = start(LoginActivity.class, shadowOf(change).getNextStartedActivity());
		logIn(login, "13800000000", "654321");
		assertStarted(login, MainActivity.class);
	}

	@Test
	public void viewChangeAndAddInvoiceInformation() {
		PersonCenterActivity centre = personCentre();
		click(centre, R.id.invoice_info);
		InvoiceInformationActivity invoice = start(InvoiceInformationActivity.class, shadowOf(centre).getNextStartedActivity());
		// bill_name is filled from the server, so the check waits for it. The change button must
		// then be visible, and clicking it before typing lets the edit be submitted.
		waitFor(() -> "张三".equals(text(invoice, R.id.bill_name)));
		assertEquals(View.VISIBLE, invoice.findViewById(R.id.change).getVisibility());
		click(invoice, R.id.change);
		type(invoice, R.id.bill_name, "王五");
		click(invoice, R.id.submit);
		waitForToast("修改成功！");
		// serverBill fetches the record again, so this checks the value the server stored, not
		// what the screen shows.
		assertEquals("王五", serverBill().getBillName());

		// a new patient has none yet and adds it
		Recorder recorder = new Recorder();
		// The second patient is registered straight through UserManager and has no invoice data
		// yet. The Recorder wait ensures the account exists before logging in.
		UserManager.instance().init(recorder).regist("13900000002", "赵六", "", "abcdef");
		recorder.await(7);
		logIn("13900000002", "abcdef", "");
		// Built without an intent, the screen finds no record, shows the no-invoice toast and
		// offers the add button.
		InvoiceInformationActivity add = Robolectric.buildActivity(InvoiceInformationActivity.class).setup().get();
		waitForToast("暂无发票信息！！");
		click(add, R.id.add_data);
		type(add, R.id.bill_title, "某某公司");
		type(add, R.id.bill_name, "赵六");
		type(add, R.id.bill_tell, "029-88881234");
		type(add, R.id.bill_address, "西安市长安路1号");
		InvoiceInfoDataView form = (InvoiceInfoDataView) add.findViewById(R.id.invoice_view);
		// The bill types come in asynchronously. Index 1 can be picked only once the list holds
		// both entries.
		waitFor(() -> UserManager.instance().getBillTypes().size() == 2);
		form.onSpinnerItemClick(null, null, null, 1); // picks 单位
		click(add, R.id.submit);
		waitForToast("修改成功！");
		assertEquals("单位", serverBill().getBillType());
		assertEquals("某某公司", serverBill().getBillTitle());

		// the change screen, opened with the types already fetched, offers them too
		InvoiceInforChangeActivity change = Robolectric.buildActivity(InvoiceInforChangeActivity.class).setup().get();
		((InvoiceInfoDataView) change.findViewById(R.id.invoice_view)).onSpinnerItemClick(null, null, null, 0); // picks 个人
		// Confirming on the change screen with index 0 picked changes the stored type to the first
		// of the two fetched types.
		click(change, R.id.confirm);
		waitForToast("修改成功！");
		assertEquals("个人", serverBill().getBillType());
	}

	@Test
	public void phoneAndPasswordRules() {
		// login: not a mobile number, nothing is sent and the name is cleared
		LoginActivity login = openLogin();
		type(login, R.id.user_name, "12345");
		type(login, R.id.passwd, "123456");
		click(login, R.id.login);
		// The toast is read at once, and the name field is emptied, so this check runs before any
		// request.
		assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
		assertEquals("", text(login, R.id.user_name));

		// register: a registered phone gets no code; a wrong code is refused
		RegisterMainActivity register = Robolectric.buildActivity(RegisterMainActivity.class).setup().get();
		// The seeded phone is already registered, so the server refuses to send a code. A new
		// number then gets one.
		type(register, R.id.phone, "13800000000");
		click(register, R.id.get_captcha);
		waitForToast("该手机号已注册");
		type(register, R.id.phone, "13900000003");
		click(register, R.id.get_captcha);
		waitForToast("获取验证码成功！");
		type(register, R.id.captcha, "x");
		click(register, R.id.confirm);
		// A code that doesn't match is refused with an immediate toast, without waiting for a
		// reply.
		assertEquals("验证码错误！", ShadowToast.getTextOfLatestToast());

		// reset: the two new passwords differ, both are cleared
		RetrievePasswdActivity reset = Robolectric.buildActivity(RetrievePasswdActivity.class).setup().get();
		type(reset, R.id.phone, "13800000000");
		// The captcha value doesn't matter here: the two passwords differing is caught first, and
		// both fields are then emptied.
		type(reset, R.id.captcha, "1");
		type(reset, R.id.passwd, "aaaaaa");
		type(reset, R.id.confirm_password, "bbbbbb");
		click(reset, R.id.confirm);
		assertEquals("两次密码输入不一致！", ShadowToast.getTextOfLatestToast());
		assertEquals("", text(reset, R.id.passwd));
		assertEquals("", text(reset, R.id.confirm_password));
	}

	// ------------------------------------------------------------------ steps

	private LoginActivity openLogin() {
		IndexActivity index = home.get();
		shadowOf(index).clickMenuItem(R.id.login);
		// Opens login the way a user does, through the home menu, and starts the activity from the
		// intent home recorded.
		return start(LoginActivity.class, shadowOf(index).getNextStartedActivity());
	}

	private PersonCenterActivity personCentre() {
		// Logs in from home, then taps grid position 4, the personal centre, which the dashboard
		// starts for a result.
		MainActivity main = logInFromHome(home.get());
		((GridView) main.findViewById(R.id.main_gridView)).performItemClick(null, 4, 4);
		return start(PersonCenterActivity.class, shadowOf(main).getNextStartedActivity());
	}

	private com.xd.telemedicine.bean.BillMessageEntify serverBill() {
		// Each call asks the server again and blocks on the Recorder until a message with code 62
		// arrives, then returns what UserManager stored.
		Recorder recorder = new Recorder();
		UserManager.instance().init(recorder).requestBillMessage();
		recorder.await(62);
		return UserManager.instance().getBillMessage();
	}

	private static String badge(GridView grid, int position) {
		// Builds a new row view from the adapter, so the badge reflects the adapter's data at call
		// time rather than the view on screen. A hidden count returns null, which keeps an absent
		// badge apart from an empty one.
		TextView count = (TextView) grid.getAdapter().getView(position, null, grid).findViewById(R.id.message_count);
		return count.getVisibility() == View.VISIBLE ? count.getText().toString() : null;
	}

	private static void assertStarted(Activity from, Class<?> cls) {
		// Reads, and so uses up, the next started intent. Two calls in a row check two starts in
		// sequence.
		assertEquals(cls.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
	}
}
