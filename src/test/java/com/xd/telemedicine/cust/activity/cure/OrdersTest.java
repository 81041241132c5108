/*
 * Runs the patient's order screen against the server, reading its four tabs by position: 0 unpaid,
 * 1 pending, 2 to rate, 3 finished. myOrders logs in, builds the dashboard, waits for the task
 * counts, and taps the first grid cell to reach MyCureActivity. Tests then wait on a tab's list
 * until it holds an expected number of rows, click rows to open detail, payment or rating screens,
 * and feed results or replies back into the order screen. The last test pushes null lists straight
 * into the order managers to show the tabs survive empty replies.
 */
package com.xd.telemedicine.cust.activity.cure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.xd.telemedicine.ServerTestCase;
import com.xd.telemedicine.activity.BaseBlankRefreshListFragment;
import com.xd.telemedicine.activity.PaymentActivity;
import com.xd.telemedicine.activity.business.TaskCountManager;
import com.xd.telemedicine.activity.business.UserManager;
import com.xd.telemedicine.activity.cure.business.MyCureManager;
import com.xd.telemedicine.activity.expert.business.ExpertsListManager;
import com.xd.telemedicine.cust.R;
import com.xd.telemedicine.cust.activity.MainActivity;
import com.xd.telemedicine.cust.activity.assess.AddAssessActivity;
import com.xd.telemedicine.cust.activity.assess.business.MyAssessManager;
import com.xd.telemedicine.cust.activity.pay.business.WaitPayManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** My orders (unpaid, pending, to rate, finished), opened from the dashboard of a logged-in patient. */
public class OrdersTest extends ServerTestCase {

	private MyCureActivity myOrders(String phone) {
		// Every account used here has password 123456. The dashboard is built without an intent
		// and relies on the login state set here.
		logIn(phone, "123456", "");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// the dashboard's counts have come (my orders shows them; later replies go to one screen only)
		waitFor(() -> TaskCountManager.instance().getTaskCount().getUnPayCount() != null);
		((GridView) main.findViewById(R.id.main_gridView)).performItemClick(null, 0, 0);
		// Position 0 of the dashboard grid opens the order screen.
		return start(MyCureActivity.class, shadowOf(main).getNextStartedActivity());
	}

	/** The list of a tab once it shows that many rows. */
	private static ListView tab(MyCureActivity cure, int position, int rows) {
		// Reaches the tab's fragment through the view pager, then waits until its adapter exists
		// and holds exactly the given number of rows. A caller asking for a different count waits
		// until the data matches.
		ListView list = ((BaseBlankRefreshListFragment) page(cure, cure.getViewPager(), position)).getListView();
		waitFor(() -> list.getAdapter() != null && rows(list) == rows);
		return list;
	}

	private static String badge(MyCureActivity cure, int position) {
		// Each tab sits at an even child index, so tab p is child 2p: tab 2 is child 4.
		TextView num = (TextView) cure.getTabView().getChildAt(position * 2).findViewById(R.id.num);
		// A hidden count reads as an empty string, so callers compare with equals and never get
		// null.
		return num.getVisibility() == View.VISIBLE ? num.getText().toString() : "";
	}

	private static String texts(View v) {
		// A TextView ends the recursion and gives its text plus a space. A group joins its
		// children's text in order, and any other view adds nothing.
		if (v instanceof TextView) {
			return ((TextView) v).getText() + " ";
		}
		StringBuilder s = new StringBuilder();
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			s.append(texts(((ViewGroup) v).getChildAt(i)));
		}
		return s.toString();
	}

	@Test
	public void unpaidOrdersRefreshLoadMoreAndOpenPayment() {
		// 15 more unpaid orders, so that the list has a second page
		Recorder booked = new Recorder();
		for (int i = 0; i < 15; i++) {
			// Fifteen extra orders are booked through ExpertsListManager before the screen opens,
			// so the first unpaid page fills and a second one is needed.
			ExpertsListManager.instance().init(booked).bookCure(1, 9, 5, 0, "", "", "", "", "", "", "");
		}
		// Waits for fifteen messages with code 55, one per booking, so every order exists before
		// the counts are read.
		waitFor(() -> booked.messages.stream().filter(m -> m.what == 55).count() == 15);
		MyCureActivity cure = myOrders("13800000000");
		// The seed's single unpaid order plus the 15 booked here gives 16 on tab 0.
		waitFor(() -> badge(cure, 0).equals("16") && badge(cure, 1).equals("3") && badge(cure, 2).equals("1"));
		// The first page shows 15 of the 16 orders. Clicking the footer loads the 16th.
		ListView unpaid = tab(cure, 0, 15);
		footer(unpaid).performClick();
		tab(cure, 0, 16);
		// Row 0 of the adapter is the pull-to-refresh header, so position 16 is the last order.
		// Its text shows order number 6, and the payment intent must carry the same 6 as payId.
		assertTrue(texts(unpaid.getAdapter().getView(16, null, unpaid)).contains("预约单号 6"));
		unpaid.performItemClick(null, 16, 0);
		Intent pay = shadowOf(cure).getNextStartedActivity();
		assertEquals(6, pay.getIntExtra("payId", 0));
		start(PaymentActivity.class, pay);
	}

	@Test
	public void pendingOrdersAndTheirDetail() {
		MyCureActivity cure = myOrders("13800000000");
		// Position 1 is the first order, just after the header row.
		tab(cure, 1, 3).performItemClick(null, 1, 0);
		WaitCureDetailActivity detail = start(WaitCureDetailActivity.class, shadowOf(cure).getNextStartedActivity());
		// The detail loads asynchronously, so its fields are read only once book_number shows
		// order 5.
		waitFor(() -> text(detail, R.id.book_number).equals("5"));
		assertEquals("300.00", text(detail, R.id.pay_fee));
		assertFalse(text(detail, R.id.plan_time).isEmpty());
		assertTrue(texts(detail.findViewById(R.id.expert_view)).contains("王建国"));
		assertTrue(texts(detail.findViewById(R.id.doctor_view)).contains("周涛"));
	}

	@Test
	public void ratingAnOrderMovesItToTheFinishedOnes() {
		MyCureActivity cure = myOrders("13800000000");
		ListView toRate = tab(cure, 2, 1);
		toRate.performItemClick(null, 1, 0);
		Intent request = shadowOf(cure).getNextStartedActivity();
		AddAssessActivity rate = start(AddAssessActivity.class, request);
		// The rating screen shows the order number at once, without waiting for a reply.
		assertEquals("2", text(rate, R.id.book_number));
		View send = rate.findViewById(R.id.add_assess);
		EditText doctorText = (EditText) rate.findViewById(R.id.doctor_assess_content);
		EditText expertText = (EditText) rate.findViewById(R.id.expert_assess_content);
		doctorText.setText("周医生很耐心");
		expertText.setText("刘专家很专业");
		((RatingBar) rate.findViewById(R.id.doctor_assess_type)).setRating(5);
		send.performClick();
		// With only the doctor's stars set, submit is refused for the missing rating before the
		// text is checked.
		assertEquals("请选择评价星级!", ShadowToast.getTextOfLatestToast());
		((RatingBar) rate.findViewById(R.id.expert_assess_type)).setRating(4);
		doctorText.setText(" ");
		send.performClick();
		// With both ratings set, a blank doctor comment is refused.
		assertEquals("请填写评价内容！", ShadowToast.getTextOfLatestToast());
		doctorText.setText(new String(new char[51]).replace('\0', '好'));
		// A 51-character string comes out as 50, so the field caps input at 50 characters. The
		// text is reset before the real submit.
		assertEquals(50, doctorText.length());
		doctorText.setText("周医生很耐心");
		send.performClick();
		waitForToast("提交成功!");
		assertTrue(rate.isFinishing());
		// The rating screen's own result code is handed back, and the to-rate tab is empty right
		// after, with no wait.
		shadowOf(cure).receiveResult(request, shadowOf(rate).getResultCode(), null);
		assertEquals(0, rows(toRate));

		// The finished tab now holds two orders, and the one just rated is at position 1.
		tab(cure, 3, 2).performItemClick(null, 1, 0);
		MyCureDetailActivity detail = start(MyCureDetailActivity.class, shadowOf(cure).getNextStartedActivity());
		waitFor(() -> text(detail, R.id.book_number).equals("2"));
		assertEquals(5, ((RatingBar) detail.findViewById(R.id.doctor_assess_type)).getRating(), 0);
		assertEquals(4, ((RatingBar) detail.findViewById(R.id.expert_assess_type)).getRating(), 0);
		assertEquals("刘专家很专业", text(detail, R.id.expert_assess_content));
	}

	@Test
	public void finishedOrderDetailAndCallService() {
		MyCureActivity cure = myOrders("13800000000");
		// Position 2 is the other finished order, number 1.
		tab(cure, 3, 2).performItemClick(null, 2, 0);
		MyCureDetailActivity detail = start(MyCureDetailActivity.class, shadowOf(cure).getNextStartedActivity());
		waitFor(() -> text(detail, R.id.book_number).equals("1"));
		assertEquals("200.00", text(detail, R.id.pay_fee));
		waitFor(() -> ((ImageView) detail.findViewById(R.id.expert_view).findViewById(R.id.expert_logo)).getDrawable() != null);
		RatingBar doctorStars = (RatingBar) detail.findViewById(R.id.doctor_assess_type);
		assertEquals(5, doctorStars.getRating(), 0);
		// A finished order's stars are indicator-only and its comment field is disabled, so both
		// are read-only.
		assertTrue(doctorStars.isIndicator());
		assertEquals("周医生很负责，讲解详细。", text(detail, R.id.doctor_assess_content));
		assertFalse(detail.findViewById(R.id.doctor_assess_content).isEnabled());

		detail.findViewById(R.id.contact_service).performClick();
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
		// The wait skips a ProgressDialog, which is also an AlertDialog, so the dialog taken here
		// is the one titled with the service number.
		AlertDialog call = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("4000000000", shadowOf(call).getTitle().toString());
		call.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idling the main looper runs the work the button posts, so the call intent exists before
		// it is read.
		shadowOf(Looper.getMainLooper()).idle();
		Intent dial = shadowOf(detail).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, dial.getAction());
		assertEquals("tel:4000000000", dial.getDataString());
	}

	@Test
	public void emptyPagesAndNullListsLeaveTheTabsWorking() {
		Recorder registered = new Recorder();
		UserManager.instance().init(registered).regist("13900009999", "李四", "610113199001011234", "123456");
		registered.await(7);
		// The account is new and has no orders, so every tab loads an empty first page.
		MyCureActivity cure = myOrders("13900009999");
		for (int i = 0; i < 4; i++) {
			ListView list = tab(cure, i, 0);
			// the pull-to-refresh header (first row) hides its text once the reply has come
			waitFor(() -> ((ViewGroup) list.getAdapter().getView(0, null, list)).getChildAt(0).getVisibility() != View.VISIBLE);
		}
		// a reply whose list is null, for each tab's refresh
		WaitPayManager.instance().requestResult(93, "DiagnoseOrder/PayStatus", null);
		// Each call hands a manager a reply with a null list, under a given code and path, as if
		// from the server. Nothing is delivered until the looper idles below.
		MyCureManager.instance().requestResult(113, "DiagnoseOrder/DiagonseStatus", null);
		MyCureManager.instance().requestResult(117, "DiagnoseOrder/DiagonseStatus", null);
		MyAssessManager.instance().requestResult(97, "DiagnoseOrder/Evaluate", null);
		// Idling delivers the posted replies before the rows are counted, and each tab must still
		// hold zero rows.
		shadowOf(Looper.getMainLooper()).idle();
		for (int i = 0; i < 4; i++) {
			assertEquals(0, rows(tab(cure, i, 0)));
		}
		// and for the to-rate tab's load-more, which ends the list
		ListView toRate = tab(cure, 2, 0);
		// A null reply to the to-rate tab's load-more request turns its footer to the end-of-list
		// text.
		MyAssessManager.instance().requestResult(99, "DiagnoseOrder/Evaluate", null);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("没有更多数据了", footer(toRate).getText().toString());
	}
}
