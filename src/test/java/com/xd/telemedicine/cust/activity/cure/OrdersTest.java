package com.xd.telemedicine.cust.activity.cure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.xd.telemedicine.ServerTestCase;
import com.xd.telemedicine.activity.BaseBlankRefreshListFragment;
import com.xd.telemedicine.activity.PaymentActivity;
import com.xd.telemedicine.activity.business.UserManager;
import com.xd.telemedicine.activity.cure.business.MyCureManager;
import com.xd.telemedicine.activity.expert.ExpertReserveActivity;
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
		Recorder login = new Recorder();
		UserManager.instance().init(login).login(phone, "123456", "");
		login.await(1);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		((GridView) main.findViewById(R.id.main_gridView)).performItemClick(null, 0, 0);
		return Robolectric.buildActivity(MyCureActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
	}

	/** The list of a tab once it shows that many rows. */
	private static ListView tab(MyCureActivity cure, int position, int rows) {
		waitFor(() -> list(cure, position) != null && rows(list(cure, position)) == rows);
		return list(cure, position);
	}

	private static ListView list(MyCureActivity cure, int position) {
		Fragment f = cure.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + cure.getViewPager().getId() + ":" + position);
		ListView list = f == null ? null : ((BaseBlankRefreshListFragment) f).getListView();
		return list == null || list.getAdapter() == null ? null : list;
	}

	private static int rows(ListView list) {
		return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
	}

	/** The pull-to-refresh header (first row) or the load-more footer (last row) of a list. */
	private static TextView edge(ListView list, boolean footer) {
		ListAdapter a = list.getAdapter();
		return (TextView) ((ViewGroup) a.getView(footer ? a.getCount() - 1 : 0, null, list)).getChildAt(0);
	}

	private static String badge(MyCureActivity cure, int position) {
		TextView num = (TextView) cure.getTabView().getChildAt(position * 2).findViewById(R.id.num);
		return num.getVisibility() == View.VISIBLE ? num.getText().toString() : "";
	}

	private static String text(android.app.Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static String texts(View v) {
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
			ExpertsListManager.instance().init(booked).bookCure(1, 9, 5, 0, "", "", "", "", "", "", "");
		}
		waitFor(() -> booked.messages.stream().filter(m -> m.what == 55).count() == 15);
		MyCureActivity cure = myOrders("13800000000");
		waitFor(() -> badge(cure, 0).equals("16") && badge(cure, 1).equals("3") && badge(cure, 2).equals("1"));
		ListView unpaid = tab(cure, 0, 15);
		edge(unpaid, true).performClick();
		tab(cure, 0, 16);
		assertTrue(texts(unpaid.getAdapter().getView(16, null, unpaid)).contains("预约单号 6"));
		unpaid.performItemClick(null, 16, 0);
		Intent pay = shadowOf(cure).getNextStartedActivity();
		assertEquals(PaymentActivity.class.getName(), pay.getComponent().getClassName());
		assertEquals(6, pay.getIntExtra("payId", 0));
		Robolectric.buildActivity(PaymentActivity.class, pay).setup();
	}

	@Test
	public void pendingOrdersAndTheirDetail() {
		MyCureActivity cure = myOrders("13800000000");
		tab(cure, 1, 3).performItemClick(null, 1, 0);
		WaitCureDetailActivity detail = Robolectric
				.buildActivity(WaitCureDetailActivity.class, shadowOf(cure).getNextStartedActivity()).setup().get();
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
		AddAssessActivity rate = Robolectric.buildActivity(AddAssessActivity.class, request).setup().get();
		assertEquals("2", text(rate, R.id.book_number));
		View send = rate.findViewById(R.id.add_assess);
		EditText doctorText = (EditText) rate.findViewById(R.id.doctor_assess_content);
		EditText expertText = (EditText) rate.findViewById(R.id.expert_assess_content);
		doctorText.setText("周医生很耐心");
		expertText.setText("刘专家很专业");
		((RatingBar) rate.findViewById(R.id.doctor_assess_type)).setRating(5);
		send.performClick();
		assertEquals("请选择评价星级!", ShadowToast.getTextOfLatestToast());
		((RatingBar) rate.findViewById(R.id.expert_assess_type)).setRating(4);
		doctorText.setText(" ");
		send.performClick();
		assertEquals("请填写评价内容！", ShadowToast.getTextOfLatestToast());
		doctorText.setText(new String(new char[51]).replace('\0', '好'));
		assertEquals(50, doctorText.length());
		doctorText.setText("周医生很耐心");
		send.performClick();
		waitFor(rate::isFinishing);
		assertEquals("提交成功!", ShadowToast.getTextOfLatestToast());
		shadowOf(cure).receiveResult(request, shadowOf(rate).getResultCode(), null);
		assertEquals(0, rows(toRate));

		tab(cure, 3, 2).performItemClick(null, 1, 0);
		MyCureDetailActivity detail = Robolectric
				.buildActivity(MyCureDetailActivity.class, shadowOf(cure).getNextStartedActivity()).setup().get();
		waitFor(() -> text(detail, R.id.book_number).equals("2"));
		assertEquals(5, ((RatingBar) detail.findViewById(R.id.doctor_assess_type)).getRating(), 0);
		assertEquals(4, ((RatingBar) detail.findViewById(R.id.expert_assess_type)).getRating(), 0);
		assertEquals("刘专家很专业", text(detail, R.id.expert_assess_content));
	}

	@Test
	public void finishedOrderDetailBookAgainAndCallService() {
		MyCureActivity cure = myOrders("13800000000");
		tab(cure, 3, 2).performItemClick(null, 2, 0);
		MyCureDetailActivity detail = Robolectric
				.buildActivity(MyCureDetailActivity.class, shadowOf(cure).getNextStartedActivity()).setup().get();
		waitFor(() -> text(detail, R.id.book_number).equals("1"));
		assertEquals("200.00", text(detail, R.id.pay_fee));
		waitFor(() -> ((ImageView) detail.findViewById(R.id.expert_view).findViewById(R.id.expert_logo)).getDrawable() != null);
		RatingBar doctorStars = (RatingBar) detail.findViewById(R.id.doctor_assess_type);
		assertEquals(5, doctorStars.getRating(), 0);
		assertTrue(doctorStars.isIndicator());
		assertEquals("周医生很负责，讲解详细。", text(detail, R.id.doctor_assess_content));
		assertFalse(detail.findViewById(R.id.doctor_assess_content).isEnabled());

		detail.findViewById(R.id.cure_again).performClick();
		Intent again = shadowOf(detail).getNextStartedActivity();
		assertEquals(ExpertReserveActivity.class.getName(), again.getComponent().getClassName());
		assertEquals(2, again.getIntExtra("expertId", 0));
		ExpertReserveActivity book = Robolectric.buildActivity(ExpertReserveActivity.class, again).setup().get();
		waitFor(() -> texts(book.findViewById(R.id.expert_view)).contains("李明"));

		detail.findViewById(R.id.contact_service).performClick();
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
		AlertDialog call = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("4000000000", shadowOf(call).getTitle().toString());
		call.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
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
		MyCureActivity cure = myOrders("13900009999");
		for (int i = 0; i < 4; i++) {
			ListView list = tab(cure, i, 0);
			waitFor(() -> edge(list, false).getVisibility() != View.VISIBLE);
		}
		// a reply whose list is null, for each tab's refresh
		WaitPayManager.instance().requestResult(93, "DiagnoseOrder/PayStatus", null);
		MyCureManager.instance().requestResult(113, "DiagnoseOrder/DiagonseStatus", null);
		MyCureManager.instance().requestResult(117, "DiagnoseOrder/DiagonseStatus", null);
		MyAssessManager.instance().requestResult(97, "DiagnoseOrder/Evaluate", null);
		shadowOf(Looper.getMainLooper()).idle();
		for (int i = 0; i < 4; i++) {
			assertEquals(0, rows(tab(cure, i, 0)));
		}
	}
}
