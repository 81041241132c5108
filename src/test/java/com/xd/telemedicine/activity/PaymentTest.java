/*
 * Drives the patient app through paying an unpaid order against the stub server of ServerTestCase,
 * by WeChat, by phone and by bank remittance. Every test starts from payUnpaidOrder, which goes
 * from home through my orders and the unpaid tab to the payment screen, then waits for its three
 * method buttons; button finds one of them by its caption. Changes to server state, such as
 * marking order 6 paid or saving a card, go through the business managers with a Recorder and
 * await. unpaidCount then reads the unpaid tally back, to show whether an action changed the
 * server. savedCard must run before phonePay, because phonePay waits until the card field shows
 * that card.
 */
package com.xd.telemedicine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;

import com.xd.telemedicine.R;
import com.xd.telemedicine.RemittanceActivity;
import com.xd.telemedicine.RemittanceManager;
import com.xd.telemedicine.RemittanceOKActivity;
import com.xd.telemedicine.ServerTestCase;
import com.xd.telemedicine.activity.business.PaymentManager;
import com.xd.telemedicine.activity.business.TaskCountManager;
import com.xd.telemedicine.activity.business.UserManager;
import com.xd.telemedicine.activity.pay.PhonePayActivity;
import com.xd.telemedicine.bean.PhonePayMentInfo;
import com.xd.telemedicine.bean.RemittanceEntity;
import com.xd.telemedicine.cust.activity.MainActivity;
import com.xd.telemedicine.cust.activity.cure.MyCureActivity;
import com.xd.telemedicine.cust.wxapi.WXPayEntryActivity;
import com.xd.telemedicine.service.WebService;
import com.xd.telemedicine.util.AppConfig;
import com.xd.telemedicine.widget.SelectPicPopupWindow;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** Paying the unpaid order 6 (expert 陈伟, 500.00) by the methods the server lists. */
public class PaymentTest extends ServerTestCase {

	@Test
	public void weChatAnswersUnpaid() {
		// The number, expert and amount shown here come from the order row that payUnpaidOrder
		// picked.
		PaymentActivity pay = payUnpaidOrder();
		assertEquals("6", text(pay, R.id.number));
		assertEquals("陈伟", text(pay, R.id.expert_name));
		assertEquals("￥500.00元", text(pay, R.id.pay_amount));
		// Started with the intent WeChat would send back, the entry screen asks the server about
		// the order. The server still holds it unpaid, so the screen toasts, finishes and starts
		// nothing.
		WXPayEntryActivity entry = start(WXPayEntryActivity.class, weChat(pay));
		waitForToast("订单未支付");
		assertTrue(entry.isFinishing());
		assertNull(shadowOf(entry).getNextStartedActivity());
		// The tally is still one, so the failed answer left the server unchanged.
		assertEquals("1", unpaidCount());
	}

	@Test
	public void successPageOnceTheServerHoldsTheOrderPaid() {
		// The WeChat intent is taken while the order is still unpaid. The order is marked paid
		// only afterwards, so the entry screen's later check sees it paid.
		Intent wx = weChat(payUnpaidOrder());
		Recorder paid = new Recorder();
		// payMent(6) marks the order paid directly through PaymentManager, and await blocks until
		// the Recorder has the reply.
		PaymentManager.instance().init(paid).payMent(6);
		paid.await(108);
		WXPayEntryActivity entry = start(WXPayEntryActivity.class, wx);
		waitFor(entry::isFinishing);
		// The entry screen hands over through its next started intent, which starts the success
		// screen whose shown values are checked.
		PaySuccessActivity success = start(PaySuccessActivity.class, shadowOf(entry).getNextStartedActivity());
		assertEquals("6", text(success, R.id.number));
		assertEquals("￥500.00元", text(success, R.id.pay_amount));
		click(success, R.id.ToMain);
		// ToMain starts an intent that carries only the returnMain action, not a named screen.
		assertEquals("returnMain", shadowOf(success).getNextStartedActivity().getAction());
	}

	@Test
	public void phonePayIsRecordedAndTheCardKeptForNextTime() {
		// The card must be on the server before the phone screen opens, because phonePay waits
		// until the card field shows it.
		savedCard("6222020000000000349");
		PaymentActivity pay = payUnpaidOrder();
		PhonePayActivity phone = phonePay(pay, "6222020000000000349");
		assertEquals("6", text(phone, R.id.tv_orderId));
		assertEquals("500.00", text(phone, R.id.tv_payAmt));
		// The phone number is filled in from the saved account info.
		assertEquals("13800000000", text(phone, R.id.et_phoneNo));
		// A different card is typed here, so the last line can show that the typed card replaced
		// the saved one.
		type(phone, R.id.et_cardNo, "6217000000000000129");
		type(phone, R.id.et_identificationID, "610113198901011231");
		type(phone, R.id.et_identificationName, "张三");
		type(phone, R.id.et_bankAddress, "中国银行西安分行");
		click(phone, R.id.btn_pay);
		// The progress dialog shown while the request runs is itself an AlertDialog, so the wait
		// lasts until the latest dialog is the result dialog.
		waitFor(() -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("请求电话支付成功，请等待接听支付电话", shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(phone::isFinishing);
		// Confirming the result dialog finishes the screen and sends the returnMain action.
		assertEquals("returnMain", shadowOf(phone).getNextStartedActivity().getAction());
		// a payment call is awaited: the order is not paid yet; the card comes back next time
		assertEquals("1", unpaidCount());
		// phonePay returns only once the card field shows this card, so this call proves the typed
		// card was saved for next time.
		phonePay(pay, "6217000000000000129");
	}

	@Test
	public void phonePayFormChecks() {
		savedCard("6222020000000000349");
		PhonePayActivity phone = phonePay(payUnpaidOrder(), "6222020000000000349");
		// Each rule below toasts and stops the request. The fields are fixed one at a time, so
		// each click meets the next rule: empty card, malformed card, short phone number, invalid
		// ID, empty holder name.
		type(phone, R.id.et_cardNo, "");
		click(phone, R.id.btn_pay);
		assertEquals("银行卡号不能为空", ShadowToast.getTextOfLatestToast());
		// This card differs from the one accepted below only in its last digit, and the form
		// refuses it as malformed.
		type(phone, R.id.et_cardNo, "6217000000000000128");
		click(phone, R.id.btn_pay);
		assertEquals("请输入正确的银行卡号", ShadowToast.getTextOfLatestToast());
		type(phone, R.id.et_cardNo, "6217000000000000129");
		type(phone, R.id.et_phoneNo, "1380000");
		click(phone, R.id.btn_pay);
		assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
		type(phone, R.id.et_phoneNo, "13800000000");
		// As with the card, this ID differs from the accepted one only in its last digit.
		type(phone, R.id.et_identificationID, "610113198901011232");
		click(phone, R.id.btn_pay);
		assertEquals("身份证无效，不是合法的身份证号码", ShadowToast.getTextOfLatestToast());
		type(phone, R.id.et_identificationID, "610113198901011231");
		click(phone, R.id.btn_pay);
		assertEquals("身份证持有人姓名不能为空", ShadowToast.getTextOfLatestToast());

		// the server refuses an order paid meanwhile: the toast, and no loading dialog left
		Recorder paid = new Recorder();
		// The order is marked paid after the form opened. The form still submits, and the server
		// refuses.
		PaymentManager.instance().init(paid).payMent(6);
		paid.await(108);
		type(phone, R.id.et_identificationName, "张三");
		type(phone, R.id.et_bankAddress, "中国银行西安分行");
		click(phone, R.id.btn_pay);
		// The loading dialog is up right after the click, and it must be dismissed once the
		// refusal toast shows.
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		waitForToast("订单已支付");
		assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());

		// opened without an order: the server refuses to pay none
		PhonePayActivity none = Robolectric.buildActivity(PhonePayActivity.class).setup().get();
		// Built without an intent, the screen has no order and no saved card to wait for, so every
		// field is typed by hand.
		type(none, R.id.et_cardNo, "6217000000000000129");
		type(none, R.id.et_phoneNo, "13800000000");
		type(none, R.id.et_identificationID, "610113198901011231");
		type(none, R.id.et_identificationName, "张三");
		type(none, R.id.et_bankAddress, "中国银行西安分行");
		click(none, R.id.btn_pay);
		waitForToast("订单不存在");
	}

	@Test
	public void bankRemittanceWithAReceiptPhoto() throws Exception {
		PaymentActivity pay = payUnpaidOrder();
		button(pay, "银行汇款").performClick();
		// The intent is kept so that two remittance screens can be started from it.
		Intent toRemit = shadowOf(pay).getNextStartedActivity();
		// sent before the bank list has come (the network down meanwhile), a lone point for the
		// amount: the server asks for the bank
		serverOutOfReach();
		// With the server out of reach, the bank list never loads. The URL is restored right
		// after, so the submit itself still reaches the server.
		RemittanceActivity early = start(RemittanceActivity.class, toRemit);
		AppConfig.setStringConfig(WebService.SERVICE_URL, server.baseUrl());
		type(early, R.id.RemittanceName, "张三");
		type(early, R.id.RemittanceTel, "13800000000");
		// A lone point passes the form as the amount; the reply that comes back asks for the
		// missing bank.
		type(early, R.id.RemittanceAmt, ".");
		click(early, R.id.submitRemittance);
		waitForToast("请选择汇款银行");

		RemittanceActivity remit = start(RemittanceActivity.class, toRemit);
		Spinner banks = (Spinner) remit.findViewById(R.id.BankName);
		// The bank adapter and the remittance info text both come from the server. Waiting for
		// both keeps the selection below from racing the load.
		waitFor(() -> banks.getAdapter() != null && !text(remit, R.id.RemittanceInfo).isEmpty());
		assertEquals(6, banks.getAdapter().getCount());
		type(remit, R.id.RemittanceName, "张三");
		// Index 1 is the bank the server later records for this remittance, as checked at the end.
		banks.setSelection(1);
		type(remit, R.id.RemittanceTel, "13800000000");
		type(remit, R.id.RemittanceAmt, "500.00");
		type(remit, R.id.RemittanceMemo, "订单6");
		click(remit, R.id.RemittanceDate);
		DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// The picker counts months from zero, so month index 2 appears as 3 in the field text
		// checked below.
		date.updateDate(2024, 2, 5);
		date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> text(remit, R.id.RemittanceDate).equals("2024-3-5"));

		// the receipt photo, picked from the gallery
		click(remit, R.id.imgAdd);
		// imgAdd opens the photo picker for a result. The test replays the chain by hand: picker
		// to gallery, the gallery's result back to the picker, and the picker's result back to the
		// remittance screen.
		IntentForResult toPicker = shadowOf(remit).getNextStartedActivityForResult();
		SelectPicPopupWindow picker = start(SelectPicPopupWindow.class, toPicker.intent);
		click(picker, R.id.btn_pick_photo);
		IntentForResult toGallery = shadowOf(picker).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, toGallery.intent.getAction());
		// A small real PNG is written to the cache dir and returned as the gallery's choice, so
		// the app has an actual file to read.
		File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "receipt.png");
		try (FileOutputStream out = new FileOutputStream(photo)) {
			Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		shadowOf(picker).receiveResult(toGallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
		// The picker answers with result code 1, not RESULT_OK, and that code is passed on
		// unchanged to the remittance screen.
		assertEquals(1, shadowOf(picker).getResultCode());
		shadowOf(remit).receiveResult(toPicker.intent, 1, shadowOf(picker).getResultIntent());

		click(remit, R.id.submitRemittance);
		waitFor(remit::isFinishing);
		RemittanceOKActivity ok = start(RemittanceOKActivity.class, shadowOf(remit).getNextStartedActivity());
		assertEquals("6", text(ok, R.id.number));
		assertEquals("您的汇款提交成功，请等待审核。", text(ok, R.id.service_callback));
		click(ok, R.id.ToMain);
		assertEquals("returnMain", shadowOf(ok).getNextStartedActivity().getAction());

		// recorded by the server, to be checked there: the order stays unpaid until then
		Recorder recorder = new Recorder();
		// The server's record is read back by order, to check what the submit sent, including a
		// non-empty photo string.
		RemittanceManager.instance().init(recorder).GetRemittanceInfoByOrderID(6);
		RemittanceEntity saved = (RemittanceEntity) recorder.await(198).obj;
		assertEquals("张三", saved.getName());
		assertEquals("中国工商银行", saved.getBankName());
		assertEquals(500.0, saved.getOrderAmt(), 0.001);
		assertFalse(saved.getPhotoStr().isEmpty());
		assertEquals("1", unpaidCount());
	}

	/** From the app's start, logged in: my orders, the unpaid tab, order 6. */
	private static PaymentActivity payUnpaidOrder() {
		// logInFromHome turns the launched home screen into the logged-in main screen. Grid item 0
		// then opens the orders screen.
		MainActivity main = logInFromHome(launch().get());
		((GridView) main.findViewById(R.id.main_gridView)).performItemClick(null, 0, 0);
		MyCureActivity cure = start(MyCureActivity.class, shadowOf(main).getNextStartedActivity());
		// Page 0 of the orders pager is the unpaid tab, and the wait needs exactly one data row
		// there.
		ListView list = ((BaseBlankRefreshListFragment) page(cure, cure.getViewPager(), 0)).getListView();
		waitFor(() -> list.getAdapter() != null && rows(list) == 1);
		// Position 1 is the first data row, because position 0 is the list's header.
		list.performItemClick(null, 1, 0);
		PaymentActivity pay = start(PaymentActivity.class, shadowOf(cure).getNextStartedActivity());
		ViewGroup methods = (ViewGroup) pay.findViewById(R.id.pay_methods);
		// The method buttons are added only once the server's list of methods has come. Three are
		// expected.
		waitFor(() -> methods.getChildCount() == 3);
		return pay;
	}

	/** Pays by WeChat: the intent of WeChat's answer to the app, once the order and amount are kept for it. */
	private static Intent weChat(PaymentActivity pay) {
		button(pay, "微信支付").performClick();
		// The next screen starts some time after the click, so the test waits for it before
		// checking what was stored.
		waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null);
		// The order ID and the amount must be in these preferences before the hand-over to WeChat.
		SharedPreferences prefs = pay.getSharedPreferences("WX_PAY_PREFS", Context.MODE_PRIVATE);
		assertEquals("6", prefs.getString("WX_PAY_ORDER_ID", ""));
		assertEquals("500.00", prefs.getString("WX_PAY_AMOUNT", ""));
		return shadowOf(pay).getNextStartedActivity();
	}

	/** A card saved by an earlier phone payment. */
	private static void savedCard(String card) {
		// Saves account info for patient 1 directly on the server, as an earlier phone payment
		// would.
		PhonePayMentInfo info = new PhonePayMentInfo();
		info.setPatientID("1");
		info.setAccountNo(card);
		info.setMobileNo("13800000000");
		Recorder recorder = new Recorder();
		UserManager.instance().init(recorder).saveUserAccountInfo(info);
		recorder.await(202);
	}

	/** The phone pay screen once it shows the saved card. */
	private static PhonePayActivity phonePay(PaymentActivity pay, String card) {
		button(pay, "电话支付").performClick();
		PhonePayActivity phone = start(PhonePayActivity.class, shadowOf(pay).getNextStartedActivity());
		waitFor(() -> text(phone, R.id.et_cardNo).equals(card));
		return phone;
	}

	private static String unpaidCount() {
		Recorder recorder = new Recorder();
		// The request refreshes the counts the manager keeps. After await, the unpaid figure is
		// read from them as a string.
		TaskCountManager.instance().init(recorder).getTaskCount(1);
		recorder.await(42);
		return TaskCountManager.instance().getTaskCount().getUnPayCount();
	}

	private static Button button(PaymentActivity pay, String name) {
		ViewGroup methods = (ViewGroup) pay.findViewById(R.id.pay_methods);
		for (int i = 0; i < methods.getChildCount(); i++) {
			if (((Button) methods.getChildAt(i)).getText().toString().equals(name)) {
				return (Button) methods.getChildAt(i);
			}
		}
		// A missing caption fails the test and names the caption.
		throw new AssertionError(name);
	}
}
