package com.xd.telemedicine.cust.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.xd.telemedicine.ServerTestCase;
import com.xd.telemedicine.activity.business.UserManager;
import com.xd.telemedicine.activity.collect.ExpertCollectActivity;
import com.xd.telemedicine.activity.info.InfoMsgActivity;
import com.xd.telemedicine.app.MyLibApp;
import com.xd.telemedicine.bean.User;
import com.xd.telemedicine.cust.R;
import com.xd.telemedicine.cust.activity.center.ChangePasswdActivity;
import com.xd.telemedicine.cust.activity.center.ContactUsActivity;
import com.xd.telemedicine.cust.activity.center.InvoiceInfoDataView;
import com.xd.telemedicine.cust.activity.center.InvoiceInformationActivity;
import com.xd.telemedicine.cust.activity.center.PersonCenterActivity;
import com.xd.telemedicine.cust.activity.center.RegisterMainActivity;
import com.xd.telemedicine.cust.activity.center.RetrievePasswdActivity;
import com.xd.telemedicine.cust.activity.center.StatementActivity;
import com.xd.telemedicine.cust.activity.cure.MyCureActivity;
import com.xd.telemedicine.cust.activity.expert.ExpertsListActivity;
import com.xd.telemedicine.util.AppConfig;
import com.xd.telemedicine.util.RegexUtils;
import com.xd.telemedicine.widget.SelectPicPopupWindow;
import java.io.File;
import java.io.FileOutputStream;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

/** Accounts: log in, register, reset password, dashboard, personal centre, invoice info. */
public class AccountsTest extends ServerTestCase {

	private ActivityController<IndexActivity> home;

	@Before
	public void startApp() {
		MyLibApp.isLogin = false;
		Context app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		home = Robolectric.buildActivity(IndexActivity.class, launch).setup();
	}

	@Test
	public void logInFromTheHomeMenu() {
		LoginActivity login = openLogin();
		click(login, R.id.login);
		assertEquals("用户名和密码不能为空，请重新输入", ShadowToast.getTextOfLatestToast());
		type(login, R.id.user_name, "13800000000");
		type(login, R.id.passwd, "000000");
		click(login, R.id.login);
		waitFor(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));

		click(login, R.id.remember_passwd);
		type(login, R.id.passwd, "123456");
		click(login, R.id.login);
		waitFor(login::isFinishing);
		start(MainActivity.class, shadowOf(login).getNextStartedActivity());
		LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
		assertEquals("13800000000", text(again, R.id.user_name));
		assertEquals("123456", text(again, R.id.passwd));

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
		waitFor(() -> statement.findViewById(R.id.confirm).isEnabled());
		assertFalse(text(statement, R.id.web_view).isEmpty());
		click(statement, R.id.confirm);
		assertEquals("请您仔细阅读法律声明，同意后方可进入下一步！", ShadowToast.getTextOfLatestToast());
		click(statement, R.id.agree);
		click(statement, R.id.confirm);

		RegisterMainActivity register = start(RegisterMainActivity.class, shadowOf(statement).getNextStartedActivity());
		type(register, R.id.phone, "13900000001");
		click(register, R.id.get_captcha);
		waitFor(() -> "获取验证码成功！".equals(ShadowToast.getTextOfLatestToast()));
		// the code the server sent by SMS
		type(register, R.id.captcha, UserManager.instance().getVerificationCode().getVerifyCode());
		type(register, R.id.patient_name, "李四");
		type(register, R.id.id_card, "610113900101123");
		type(register, R.id.passwd, "abcdef");
		type(register, R.id.confirm_password, "abcdef");
		click(register, R.id.confirm);
		waitFor(register::isFinishing);

		assertTrue(logIn(login, "13900000001", "abcdef"));
		assertEquals("李四", AppConfig.getLoginUser().getPatientName());
	}

	@Test
	public void resetForgottenPassword() {
		LoginActivity login = openLogin();
		click(login, R.id.forge_passwd);
		RetrievePasswdActivity reset = start(RetrievePasswdActivity.class, shadowOf(login).getNextStartedActivity());
		type(reset, R.id.phone, "13800000000");
		click(reset, R.id.get_captcha);
		waitFor(() -> "获取验证码成功！".equals(ShadowToast.getTextOfLatestToast()));
		type(reset, R.id.captcha, UserManager.instance().getVerificationCode().getVerifyCode());
		type(reset, R.id.passwd, "654321");
		type(reset, R.id.confirm_password, "654321");
		click(reset, R.id.confirm);
		waitFor(reset::isFinishing);
		assertEquals("找回密码成功！", ShadowToast.getTextOfLatestToast());

		assertTrue(logIn(login, "13800000000", "654321"));
	}

	@Test
	public void dashboardShowsUserAndBadgesAndOpensSixScreens() {
		MainActivity main = dashboard();
		assertEquals("张三", text(main, R.id.cust_name));
		assertEquals("35岁", text(main, R.id.cust_age));
		assertEquals("男", text(main, R.id.cust_sex));
		GridView grid = (GridView) main.findViewById(R.id.main_gridView);
		assertEquals(6, grid.getAdapter().getCount());
		// seed: 1 unpaid + 3 pending + 1 to rate; 2 unread messages
		waitFor(() -> "5".equals(badge(grid, 0)) && "2".equals(badge(grid, 2)));
		assertEquals(null, badge(grid, 1));

		Class<?>[] screens = { MyCureActivity.class, ExpertsListActivity.class, InfoMsgActivity.class,
				ExpertCollectActivity.class, PersonCenterActivity.class, IndexActivity.class };
		for (int i = 0; i < screens.length; i++) {
			grid.performItemClick(null, i, i);
			IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
			assertEquals(screens[i].getName(), started.intent.getComponent().getClassName());
			assertEquals(i == 4 ? 101 : -1, started.requestCode);
		}
	}

	@Test
	public void personCentreLogsOut() {
		MainActivity main = dashboard();
		click(main, R.id.cust_logo);
		IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(101, started.requestCode);
		PersonCenterActivity centre = start(PersonCenterActivity.class, started.intent);
		click(centre, R.id.change_passwd);
		assertStarted(centre, ChangePasswdActivity.class);
		click(centre, R.id.contact_us);
		assertStarted(centre, ContactUsActivity.class);
		click(centre, R.id.invoice_info);
		assertStarted(centre, InvoiceInformationActivity.class);

		click(centre, R.id.logout);
		waitFor(centre::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(centre).getResultCode());
		assertFalse(MyLibApp.isLogin());
		shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, null);
		assertStarted(main, LoginActivity.class);
		assertTrue(main.isFinishing());
		// the server unbound the device: a login from another one gets no "logged in elsewhere" notice
		Recorder recorder = new Recorder();
		UserManager.instance().init(recorder).login("13800000000", "123456", "another-device");
		assertEquals("", ((User) recorder.await(1).obj).getLoginNotify());
	}

	@Test
	public void personCentreChangesHeadPhoto() throws Exception {
		PersonCenterActivity centre = personCentre();
		click(centre, R.id.head_photo);
		IntentForResult toPicker = shadowOf(centre).getNextStartedActivityForResult();
		assertEquals(SelectPicPopupWindow.class.getName(), toPicker.intent.getComponent().getClassName());
		File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "head.png");
		try (FileOutputStream out = new FileOutputStream(photo)) {
			Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		shadowOf(centre).receiveResult(toPicker.intent, 1, new Intent().setData(Uri.fromFile(photo)));
		waitFor(() -> "头像已更新".equals(ShadowToast.getTextOfLatestToast()));
		String url = AppConfig.getLoginUser().getPhoto();
		assertTrue(url.startsWith(server.baseUrl()));
		// the server keeps it: the next login brings the new photo
		Recorder recorder = new Recorder();
		UserManager.instance().init(recorder).login("13800000000", "123456", "");
		assertEquals(url, ((User) recorder.await(1).obj).getPhoto());
	}

	@Test
	public void changePasswordAndContactUs() {
		PersonCenterActivity centre = personCentre();
		click(centre, R.id.contact_us);
		ContactUsActivity contact = start(ContactUsActivity.class, shadowOf(centre).getNextStartedActivity());
		waitFor(() -> !text(contact, R.id.company_tel).isEmpty());
		assertEquals("V1.0", text(contact, R.id.version_code));

		click(centre, R.id.change_passwd);
		ChangePasswdActivity change = start(ChangePasswdActivity.class, shadowOf(centre).getNextStartedActivity());
		type(change, R.id.phone, "123456");
		type(change, R.id.passwd, "123456");
		type(change, R.id.confirm_password, "123456");
		click(change, R.id.confirm);
		assertEquals("不能使用原有密码作为新密码！", ShadowToast.getTextOfLatestToast());
		type(change, R.id.passwd, "654321");
		type(change, R.id.confirm_password, "654321");
		click(change, R.id.confirm);
		waitFor(change::isFinishing);
		assertEquals("密码修改成功，需要您重新登陆！", ShadowToast.getTextOfLatestToast());
		LoginActivity login = start(LoginActivity.class, shadowOf(change).getNextStartedActivity());
		assertTrue(logIn(login, "13800000000", "654321"));
	}

	@Test
	public void viewChangeAndAddInvoiceInformation() {
		PersonCenterActivity centre = personCentre();
		click(centre, R.id.invoice_info);
		InvoiceInformationActivity invoice = start(InvoiceInformationActivity.class, shadowOf(centre).getNextStartedActivity());
		waitFor(() -> "张三".equals(text(invoice, R.id.bill_name)));
		assertEquals(View.VISIBLE, invoice.findViewById(R.id.change).getVisibility());
		click(invoice, R.id.change);
		type(invoice, R.id.bill_name, "王五");
		click(invoice, R.id.submit);
		waitFor(() -> "修改成功！".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("王五", serverBill().getBillName());

		// a new patient has none yet and adds it
		Recorder recorder = new Recorder();
		UserManager.instance().init(recorder).regist("13900000002", "赵六", "", "abcdef");
		recorder.await(7);
		UserManager.instance().init(recorder).login("13900000002", "abcdef", "");
		recorder.await(1);
		InvoiceInformationActivity add = Robolectric.buildActivity(InvoiceInformationActivity.class).setup().get();
		waitFor(() -> "暂无发票信息！！".equals(ShadowToast.getTextOfLatestToast()));
		click(add, R.id.add_data);
		type(add, R.id.bill_title, "某某公司");
		type(add, R.id.bill_name, "赵六");
		type(add, R.id.bill_tell, "029-88881234");
		type(add, R.id.bill_address, "西安市长安路1号");
		InvoiceInfoDataView form = (InvoiceInfoDataView) add.findViewById(R.id.invoice_view);
		waitFor(() -> UserManager.instance().getBillTypes().size() == 2);
		form.onSpinnerItemClick(null, null, null, 1); // picks 单位
		click(add, R.id.submit);
		waitFor(() -> "修改成功！".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("单位", serverBill().getBillType());
		assertEquals("某某公司", serverBill().getBillTitle());
	}

	@Test
	public void phoneAndPasswordRules() {
		assertTrue(RegexUtils.checkMobile("13800000000"));
		assertFalse(RegexUtils.checkMobile("12800000000"));
		assertFalse(RegexUtils.checkMobile("1380000000"));
		assertFalse(RegexUtils.checkMobile("138000000001"));
		assertTrue(RegexUtils.checkPhone("029-88881234"));
		assertFalse(RegexUtils.checkPhone("13800000000"));

		// login: not a mobile number, nothing is sent and the name is cleared
		LoginActivity login = openLogin();
		type(login, R.id.user_name, "12345");
		type(login, R.id.passwd, "123456");
		click(login, R.id.login);
		assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
		assertEquals("", text(login, R.id.user_name));

		// register: a registered phone gets no code; a wrong code is refused
		RegisterMainActivity register = Robolectric.buildActivity(RegisterMainActivity.class).setup().get();
		type(register, R.id.phone, "13800000000");
		click(register, R.id.get_captcha);
		waitFor(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
		type(register, R.id.phone, "13900000003");
		click(register, R.id.get_captcha);
		waitFor(() -> "获取验证码成功！".equals(ShadowToast.getTextOfLatestToast()));
		type(register, R.id.captcha, "x");
		click(register, R.id.confirm);
		assertEquals("验证码错误！", ShadowToast.getTextOfLatestToast());

		// reset: the two new passwords differ, both are cleared
		RetrievePasswdActivity reset = Robolectric.buildActivity(RetrievePasswdActivity.class).setup().get();
		type(reset, R.id.phone, "13800000000");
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
		return start(LoginActivity.class, shadowOf(index).getNextStartedActivity());
	}

	/** Types and taps login; true when the login screen went on to the dashboard. */
	private boolean logIn(LoginActivity login, String phone, String passwd) {
		type(login, R.id.user_name, phone);
		type(login, R.id.passwd, passwd);
		click(login, R.id.login);
		waitFor(login::isFinishing);
		return MainActivity.class.getName().equals(shadowOf(login).getNextStartedActivity().getComponent().getClassName());
	}

	private MainActivity dashboard() {
		LoginActivity login = openLogin();
		assertTrue(logIn(login, "13800000000", "123456"));
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	private PersonCenterActivity personCentre() {
		MainActivity main = dashboard();
		((GridView) main.findViewById(R.id.main_gridView)).performItemClick(null, 4, 4);
		return start(PersonCenterActivity.class, shadowOf(main).getNextStartedActivity());
	}

	private com.xd.telemedicine.bean.BillMessageEntify serverBill() {
		Recorder recorder = new Recorder();
		UserManager.instance().init(recorder).requestBillMessage();
		recorder.await(62);
		return UserManager.instance().getBillMessage();
	}

	private static String badge(GridView grid, int position) {
		TextView count = (TextView) grid.getAdapter().getView(position, null, grid).findViewById(R.id.message_count);
		return count.getVisibility() == View.VISIBLE ? count.getText().toString() : null;
	}

	private static <T extends Activity> T start(Class<T> cls, Intent intent) {
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	private static void assertStarted(Activity from, Class<?> cls) {
		assertEquals(cls.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
	}

	private static void click(Activity a, int id) {
		a.findViewById(id).performClick();
	}

	private static void type(Activity a, int id, String text) {
		((TextView) a.findViewById(id)).setText(text);
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}
}
