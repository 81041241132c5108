/*
 * Books an expert through the patient app against the stub server: the details screen, a login
 * when needed, the attending doctor, the optional invoice, then payment. The pick field carries
 * the doctor list's for-result intent from openDoctors to returnDoctor, so each returnDoctor must
 * follow the openDoctors that set it. returnDoctor hands the list's result back to the booking
 * screen by hand. needInvoice waits until both invoice types have loaded, and pay waits until the
 * payment screen is the next start. Server state is read back through the managers with a
 * Recorder.
 */
package com.xd.telemedicine.activity.expert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;

import com.xd.telemedicine.R;
import com.xd.telemedicine.ServerTestCase;
import com.xd.telemedicine.activity.PaymentActivity;
import com.xd.telemedicine.activity.SearchTitleView;
import com.xd.telemedicine.activity.business.TaskCountManager;
import com.xd.telemedicine.activity.business.UserManager;
import com.xd.telemedicine.activity.doctor.DoctorsListActivity;
import com.xd.telemedicine.bean.BillMessageEntify;
import com.xd.telemedicine.cust.activity.IndexActivity;
import com.xd.telemedicine.cust.activity.LoginActivity;
import com.xd.telemedicine.cust.activity.cure.MyCureDetailActivity;
import com.xd.telemedicine.cust.activity.expert.ExpertsListActivity;
import com.xd.telemedicine.util.AppConfig;
import com.xd.telemedicine.widget.zxing.CaptureActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

/** Booking an expert: attending doctor, fee, invoice; the server creates the order unpaid. */
public class BookingTest extends ServerTestCase {

	/**
	 * Set by openDoctors and read by returnDoctor. The result must be delivered against the same
	 * intent that started the list.
	 */
	private IntentForResult pick;

	@Test
	public void bookFromTheExpertsDetailsAfterLoggingIn() {
		ExpertDetailsActivity details = expertDetails();
		// logged out: booking goes to login and comes back
		click(details, R.id.reserve);
		IntentForResult toLogin = shadowOf(details).getNextStartedActivityForResult();
		assertEquals("startLoginAction", toLogin.intent.getAction());
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin.intent).setup().get();
		logIn(login, "13800000000", "123456");
		// Only after this successful login does the second reserve click open the booking screen.
		assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());

		click(details, R.id.reserve);
		ExpertReserveActivity reserve = start(ExpertReserveActivity.class, shadowOf(details).getNextStartedActivity());
		assertEquals("￥500.00元", text(reserve, R.id.pay_amount));
		DoctorsListActivity doctors = openDoctors(reserve);
		// row builds a fresh view for the named doctor. Clicking its reserve button finishes the
		// list with that doctor as the result.
		row(doctors, "郑磊").findViewById(R.id.reserve).performClick();
		returnDoctor(reserve, doctors);
		assertEquals("郑磊", text(reserve.findViewById(R.id.doctor_view), R.id.doctor_name));

		// an invoice: the saved details, a type, and the postage added to the fee
		Spinner billType = needInvoice(reserve);
		assertEquals("张三", text(reserve, R.id.bill_name));
		// The postage joins the fee: 500.00 + 10.00 shows as 510.00.
		assertEquals("10.00", text(reserve, R.id.postage));
		assertEquals("￥510.00元", text(reserve, R.id.pay_amount));
		// amounts with one decimal or with tenths add up as money
		assertEquals("161.00", reserve.spiltFee("150.5", "10.50"));
		// The type at index 1 is the one read back from the server below.
		billType.setSelection(1);
		type(reserve, R.id.bill_title, "西安某某公司");
		PaymentActivity pay = pay(reserve);
		// The server gives the new booking its own order number, and the payment screen carries
		// the fee with postage.
		assertEquals("7", text(pay, R.id.number));
		assertEquals("￥510.00元", text(pay, R.id.pay_amount));

		// on the server: the invoice details are saved and the new order waits for payment
		Recorder recorder = new Recorder();
		UserManager.instance().init(recorder).requestBillMessage();
		// The Recorder is reused: each await waits for the reply to the request sent just before
		// it.
		recorder.await(62);
		BillMessageEntify bill = UserManager.instance().getBillMessage();
		assertEquals("单位", bill.getBillType());
		assertEquals("西安某某公司", bill.getBillTitle());
		TaskCountManager.instance().init(recorder).getTaskCount(1);
		recorder.await(42);
		// There are now two unpaid orders: the earlier unpaid order plus the new one.
		assertEquals("2", TaskCountManager.instance().getTaskCount().getUnPayCount());
	}

	@Test
	public void pickTheDoctorByFilterNameOrQrCode() {
		ExpertReserveActivity reserve = reserve();
		DoctorsListActivity doctors = openDoctors(reserve);
		ListView list = (ListView) doctors.findViewById(R.id.list_view);
		// the doctors of a department (心血管内科: 周涛 alone)
		shadowOf(doctors).clickMenuItem(R.id.filter);
		Spinner department = (Spinner) doctors.findViewById(R.id.department);
		waitFor(() -> department.getAdapter() != null && ((Spinner) doctors.findViewById(R.id.disease)).getAdapter() != null);
		department.setSelection(1);
		// Department index 1 sets department id 1 in SearchTitleView's static state and leaves the
		// disease unset at -1.
		waitFor(() -> SearchTitleView.getDepartmentId() == 1 && SearchTitleView.getDiseaseId() == -1);
		click(doctors, R.id.search);
		waitFor(() -> rows(list) == 1);
		// getView(1) is the first data row, after the header.
		assertEquals("周涛", text(list.getAdapter().getView(1, null, list), R.id.expert_name));
		// by name
		shadowOf(doctors).clickMenuItem(R.id.search);
		type(doctors, R.id.c_name, "吴敏");
		click(doctors, R.id.search_onclick);
		waitFor(() -> text(list.getAdapter().getView(1, null, list), R.id.expert_name).equals("吴敏"));
		assertEquals(1, rows(list));
		// another city: its doctors from the first (北京市: 冯雪 alone)
		shadowOf(doctors).clickMenuItem(R.id.city_tv);
		IntentForResult choose = shadowOf(doctors).getNextStartedActivityForResult();
		// The city chooser is not driven. The city is set in AppConfig directly and a result is
		// sent back, which makes the list reload for that city.
		AppConfig.setSelectCity("北京市");
		shadowOf(doctors).receiveResult(choose.intent, Activity.RESULT_OK, null);
		waitFor(() -> rows(list) == 1 && text(list.getAdapter().getView(1, null, list), R.id.expert_name).equals("冯雪"));

		// a scanned code: an expert's is refused, a doctor's is taken
		shadowOf(doctors).clickMenuItem(R.id.qr_code);
		IntentForResult scan = shadowOf(doctors).getNextStartedActivityForResult();
		assertEquals(CaptureActivity.class.getName(), scan.intent.getComponent().getClassName());
		shadowOf(doctors).receiveResult(scan.intent, Activity.RESULT_OK,
				new Intent().putExtra("decode_result", "{\"IsDoctor\":1,\"UserId\":2}"));
		assertEquals("当前为专家二维码，请扫描医生二维码！", ShadowToast.getTextOfLatestToast());
		shadowOf(doctors).receiveResult(scan.intent, Activity.RESULT_OK,
				new Intent().putExtra("decode_result", "{\"IsDoctor\":0,\"UserId\":11}"));
		waitFor(doctors::isFinishing);
		returnDoctor(reserve, doctors);
		assertEquals("郑磊", text(reserve.findViewById(R.id.doctor_view), R.id.doctor_name));
	}

	@Test
	public void formChecks() {
		ExpertReserveActivity reserve = reserve();
		// Paying without an attending doctor is refused first.
		click(reserve, R.id.payment);
		assertEquals("请绑定主管医生！", ShadowToast.getTextOfLatestToast());
		// the expert himself, as his own attending doctor
		DoctorsListActivity doctors = openDoctors(reserve);
		// Choosing the expert himself is refused only when the result reaches the booking screen.
		row(doctors, "陈伟").findViewById(R.id.reserve).performClick();
		returnDoctor(reserve, doctors);
		assertEquals("主管医生与专家不能选择同一人，请重新选择！", ShadowToast.getTextOfLatestToast());
		// the invoice filled in and paid before its types have come
		click(reserve, R.id.is_need_invoice);
		// The invoice fields are filled before the invoice types have loaded, so payment is
		// refused for missing invoice details.
		for (int id : new int[] { R.id.bill_name, R.id.bill_tell, R.id.bill_address, R.id.bill_title }) {
			type(reserve, id, "张三");
		}
		click(reserve, R.id.payment);
		waitForToast("请填写发票信息");
		// Unchecking and then rechecking through needInvoice waits for the types. After that, an
		// empty title is refused at once.
		click(reserve, R.id.is_need_invoice);
		needInvoice(reserve);
		type(reserve, R.id.bill_title, "");
		click(reserve, R.id.payment);
		assertEquals("请填写发票信息", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void bookAgainAtTheRebookFee() {
		logIn("13800000000", "123456", "");
		// finished order 2 of expert 刘芳 (fee 150.00, again 120.00), as its row opens it
		MyCureDetailActivity detail = Robolectric.buildActivity(MyCureDetailActivity.class,
				new Intent().putExtra("cureId", 2)).setup().get();
		// The detail screen is built straight from cureId 2, and the wait ensures its data has
		// come before rebooking.
		waitFor(() -> text(detail, R.id.book_number).equals("2"));
		click(detail, R.id.cure_again);
		ExpertReserveActivity reserve = start(ExpertReserveActivity.class, shadowOf(detail).getNextStartedActivity());
		// The expert view shows the normal fee, while the amount to pay uses the rebook fee.
		waitFor(() -> text(reserve.findViewById(R.id.expert_view), R.id.amount).equals("￥150.00"));
		assertEquals("￥120.00元", text(reserve, R.id.pay_amount));
		needInvoice(reserve);
		// The invoice adds 10.00 postage, 120.00 + 10.00 = 130.00, and unchecking it takes the
		// postage off again.
		assertEquals("￥130.00元", text(reserve, R.id.pay_amount));
		click(reserve, R.id.is_need_invoice);
		assertEquals("￥120.00元", text(reserve, R.id.pay_amount));
		// Paying without an invoice carries 120.00 into the payment screen.
		assertEquals("￥120.00元", text(pay(reserve), R.id.pay_amount));
		// with another attending doctor and an invoice: still the rebook fee, plus postage
		DoctorsListActivity doctors = openDoctors(reserve);
		row(doctors, "郑磊").findViewById(R.id.reserve).performClick();
		returnDoctor(reserve, doctors);
		needInvoice(reserve);
		type(reserve, R.id.bill_title, "张三");
		// Changing the attending doctor keeps the rebook fee: 120.00 plus postage gives 130.00.
		assertEquals("￥130.00元", text(pay(reserve), R.id.pay_amount));
	}

	/** From the app's start: a department on the home screen, its first expert (陈伟, 500.00). */
	private static ExpertDetailsActivity expertDetails() {
		// launch gives the home screen. Grid item 0 is a department, and list position 1 is its
		// first expert.
		IndexActivity index = launch().get();
		((GridView) index.findViewById(R.id.grid_view)).performItemClick(null, 0, 0);
		ExpertsListActivity experts = start(ExpertsListActivity.class, shadowOf(index).getNextStartedActivity());
		ListView list = (ListView) experts.findViewById(R.id.list_view);
		waitFor(() -> rows(list) > 0);
		list.performItemClick(null, 1, 0);
		ExpertDetailsActivity details = start(ExpertDetailsActivity.class, shadowOf(experts).getNextStartedActivity());
		// The wait lasts until the shown fee has loaded, so later fee checks see the server's
		// data.
		waitFor(() -> text(details, R.id.reserve_fee).equals("500.00"));
		return details;
	}

	private static ExpertReserveActivity reserve() {
		// Logging in first makes reserve open the booking screen at once, with no login screen.
		logIn("13800000000", "123456", "");
		ExpertDetailsActivity details = expertDetails();
		click(details, R.id.reserve);
		return start(ExpertReserveActivity.class, shadowOf(details).getNextStartedActivity());
	}

	private DoctorsListActivity openDoctors(ExpertReserveActivity reserve) {
		click(reserve, R.id.doctor_view);
		pick = shadowOf(reserve).getNextStartedActivityForResult();
		// The booking screen starts the doctor list with request code 0.
		assertEquals(0, pick.requestCode);
		DoctorsListActivity doctors = start(DoctorsListActivity.class, pick.intent);
		ListView list = (ListView) doctors.findViewById(R.id.list_view);
		// The wait ensures the list has rows before row() searches it.
		waitFor(() -> rows(list) > 0);
		return doctors;
	}

	private static View row(DoctorsListActivity doctors, String name) {
		ListView list = (ListView) doctors.findViewById(R.id.list_view);
		// Position 0 and the last position are the header and footer, so only the data rows are
		// searched.
		for (int i = 1; i < list.getAdapter().getCount() - 1; i++) {
			View row = list.getAdapter().getView(i, null, list);
			if (text(row, R.id.expert_name).equals(name)) {
				return row;
			}
		}
		throw new AssertionError(name + " not in the list");
	}

	private void returnDoctor(ExpertReserveActivity reserve, DoctorsListActivity doctors) {
		// The list must already have finished. Its result code and intent are handed to the
		// booking screen against pick.intent.
		assertTrue(doctors.isFinishing());
		shadowOf(reserve).receiveResult(pick.intent, shadowOf(doctors).getResultCode(), shadowOf(doctors).getResultIntent());
	}

	private static Spinner needInvoice(ExpertReserveActivity reserve) {
		click(reserve, R.id.is_need_invoice);
		Spinner billType = (Spinner) reserve.findViewById(R.id.bill_type);
		// Both invoice types from the server must be in the spinner before the invoice is used.
		waitFor(() -> billType.getAdapter() != null && billType.getAdapter().getCount() == 2);
		return billType;
	}

	private static PaymentActivity pay(ExpertReserveActivity reserve) {
		click(reserve, R.id.payment);
		// Starts are recorded app-wide, so the wait checks that the next start is the payment
		// screen, not just any start.
		waitFor(() -> isNext(reserve, PaymentActivity.class));
		return start(PaymentActivity.class, shadowOf(reserve).getNextStartedActivity());
	}

	/** Whether the latest start (starts are kept app-wide) is of that screen. */
	private static boolean isNext(Activity a, Class<?> cls) {
		Intent next = shadowOf(a).peekNextStartedActivity();
		// An intent without a component, such as one that carries only an action, counts as no
		// match.
		return next != null && next.getComponent() != null && cls.getName().equals(next.getComponent().getClassName());
	}
}
