/*
 * Drives the library's doctor- and expert-side screens and screenless managers against the stub
 * server, each test first logging a doctor or expert in so that requests carry that user. Screens
 * are built with Robolectric, and data is awaited by idling the main looper until a view or a
 * Recorder shows it. Results are cross-checked afterwards by asking managers for what the server
 * now stores. A small FragmentActivity hosts the consultation pager and routes activity results to
 * the record view that last asked for photos. Helpers fetch a booking from the doctor's list, open
 * that host for an order, and write a tiny PNG for uploads.
 */
package com.xd.telemedicine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.Base64;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;

import com.soltetra.callcenter.VideoActivity;
import com.soltetra.util.AnychatConfig;
import com.xd.telemedicine.R;
import com.xd.telemedicine.ServerTestCase;
import com.xd.telemedicine.activity.business.CollectExpertManager;
import com.xd.telemedicine.activity.business.DoctorAssessManager;
import com.xd.telemedicine.activity.cure.CureHistoryActivity;
import com.xd.telemedicine.activity.cure.CureHistoryDetialActivity;
import com.xd.telemedicine.activity.cure.business.AddSuggestionsManager;
import com.xd.telemedicine.activity.cure.business.AlreadyCureDetailPagerAdapter;
import com.xd.telemedicine.activity.cure.business.MyCureManager;
import com.xd.telemedicine.activity.expert.business.CureListManager;
import com.xd.telemedicine.activity.expert.business.ExpertCollectManager;
import com.xd.telemedicine.activity.info.business.ConfirmUpLoadManager;
import com.xd.telemedicine.activity.info.business.LoginManager;
import com.xd.telemedicine.activity.info.business.MedicalHistoryFormManager;
import com.xd.telemedicine.activity.vist.business.MyVistManager;
import com.xd.telemedicine.bean.AssessListEntity;
import com.xd.telemedicine.bean.CureApplyEntity;
import com.xd.telemedicine.bean.MyVistEntity;
import com.xd.telemedicine.bean.PhotoEntity;
import com.xd.telemedicine.bean.User;
import com.xd.telemedicine.service.vist.MyVistServiceImpl;
import com.xd.telemedicine.util.AppConfig;
import com.xd.telemedicine.util.AppTools;
import com.xd.telemedicine.util.DateUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

/**
 * The library's doctor/expert screens (consultation records, medical record photos, reviews, token
 * screen, doctor login) and its managers without a screen, against the stub server. Seed data: the
 * patient 1 (张三); the attending doctor 9 (周涛, 13900000000) and the expert 1 (王建国, 13700000000);
 * orders 1 (finished, rated) and 2 (finished) with records, suggestions and a visit each, 4 and 5
 * (in progress, doctor 9 and expert 1) with two record photos each.
 */
public class LibraryTest extends ServerTestCase {

	/** A 1x1 PNG. */
	private static final byte[] PNG = Base64.decode(
			"iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==", 0);

	/**
	 * Stands in for the doctor/expert app's consultation screen (not in this tree), which hosts
	 * AlreadyCureDetailPagerAdapter and hands picked photos to the grid that asked for them.
	 */
	public static class ConsultationHost extends FragmentActivity implements AddNetPictureItemView.OnPictureItemClickListener {
		/**
		 * Kept so tests can switch pages and find the pager's fragments by their ID-based tags.
		 */
		ViewPager pager;

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			pager = new ViewPager(this);
			// The ID matters because FragmentPagerAdapter tags each page with its container's ID,
			// and page() rebuilds those tags from it.
			pager.setId(R.id.view_page);
			setContentView(pager);
			// Patient, order and finish flag come from the intent, and finish defaults to 0 when
			// absent; tests pass 1 for the finished order 1 and 0 for the in-progress order 5.
			pager.setAdapter(new AlreadyCureDetailPagerAdapter(getSupportFragmentManager(), getIntent().getStringExtra("patientId"),
					getIntent().getStringExtra("orderId"), getIntent().getIntExtra("finish", 0)));
		}

		@Override
		protected void onActivityResult(int requestCode, int resultCode, Intent data) {
			// Every result goes to the record view that last started a pick, whatever the request
			// code; that view decides what to do with it.
			AddMedicalRecordView.getNowSelectView().onActivityResult(requestCode, resultCode, data);
		}

		/**
		 * The listener callbacks stay empty because the tests drive the picture grids through
		 * their own views.
		 */
		@Override
		public void onPictureItemClick(AddNetPictureItemView itemView, NetPictureView view, int position) {
		}

		@Override
		public void onAddPictureClick(AddNetPictureItemView itemView, NetPictureView view) {
		}

		@Override
		public void onPictureDelete(AddNetPictureItemView itemView, NetPictureView view, int index) {
		}
	}

	/** The logged-in doctor's booking in progress with that ID, as the doctor's list gives it. */
	@SuppressWarnings("unchecked")
	private static AssessListEntity booking(String id) {
		Recorder r = new Recorder();
		// The in-progress list arrives as the object of message 114; the first entry whose ID
		// matches is returned.
		MyCureManager.instance().init(r).refreshWaitCure();
		for (AssessListEntity e : (List<AssessListEntity>) r.await(114).obj) {
			if (e.getID().equals(id)) {
				return e;
			}
		}
		// Failing here makes a missing seed order show up at once, instead of as a null later in
		// the test.
		throw new AssertionError("no booking " + id);
	}

	private static ConsultationHost consultation(String orderId, int finish) {
		// The extras are exactly what onCreate passes to AlreadyCureDetailPagerAdapter; patient 1
		// owns every seeded order.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConsultationHost.class)
				.putExtra("patientId", "1").putExtra("orderId", orderId).putExtra("finish", finish);
		return start(ConsultationHost.class, intent);
	}

	private static File image(File dir, String name) throws IOException {
		// Creates the folder (the DCIM folder may not exist yet); the result is ignored, and an
		// existing folder is fine.
		dir.mkdirs();
		File file = new File(dir, name);
		// The stream is closed before the path is returned, so any reader sees the whole PNG.
		try (FileOutputStream out = new FileOutputStream(file)) {
			out.write(PNG);
		}
		return file;
	}

	@Test
	public void doctorLogsInAndOut() {
		Recorder r = new Recorder();
		// The expert's phone with type "0" (doctor) is refused, and message 2 carries the server's
		// text pointing to the expert side.
		LoginManager.instance().init(r).loginDoctor("13700000000", "123456", "0", "");
		assertEquals("该账号为专家账号，请使用专家端登录", r.await(2).obj);
		// The same password with the doctor's own phone succeeds; logInDoctor also stores the user
		// through AppConfig.
		User doctor = logInDoctor("13900000000", "0");
		assertEquals("周涛", doctor.getDotorName());
		assertEquals(0, doctor.getType());
		// Logout takes the user ID as a string; the test only waits for message 30 to come back.
		LoginManager.instance().init(r).outLine(String.valueOf(doctor.getID()), "1");
		r.await(30);
	}

	@Test
	public void tokenScreenKeepsTheTokenAndCloses() {
		AuthActivity auth = Robolectric.buildActivity(AuthActivity.class).setup().get();
		// With both fields empty the screen validates locally and toasts without sending any
		// request.
		auth.findViewById(R.id.auth).performClick();
		assertEquals("请输入用户名", ShadowToast.getTextOfLatestToast());
		((EditText) auth.findViewById(R.id.user_name)).setText("13800000000");
		((EditText) auth.findViewById(R.id.passwd)).setText("123456");
		auth.findViewById(R.id.auth).performClick();
		// The screen finishes only after the round trip, so the stored token is checked once the
		// wait is over.
		waitFor(auth::isFinishing);
		assertFalse(AppConfig.getAuthToken().isEmpty());
	}

	/** From the call's booking page, the patient card opens the history; a row opens that consultation. */
	@Test
	public void patientHistoryFromTheCallOpensOneConsultation() {
		logInDoctor("13900000000", "0");
		// The call screen reads its booking from the AnychatConfig singleton, so it must be set
		// before the activity is built; ServerTestCase clears that singleton before each test.
		AnychatConfig.instance().setData(booking("4"));
		ActivityController<VideoActivity> controller = Robolectric.buildActivity(VideoActivity.class).setup();
		VideoActivity call = controller.get();
		// Page 1 of the call's pager is the booking detail, and page() waits until its fragment
		// has a view.
		View detail = page(call, (ViewPager) call.findViewById(R.id.view_page), 1).getView();
		assertEquals("4", text(detail, R.id.book_number));
		detail.findViewById(R.id.cust_view).performClick();

		// The card's click only records an intent in the shadow; start() checks its target and
		// builds the history screen from it.
		CureHistoryActivity history = start(CureHistoryActivity.class, shadowOf(call).getNextStartedActivity());
		waitFor(() -> history.findViewById(R.id.list_view) != null);
		ListView list = (ListView) history.findViewById(R.id.list_view);
		// The two rows are the patient's finished orders 1 and 2.
		waitFor(() -> rows(list) == 2);
		// Clicking position 1 must open order 2, whose entity travels in the intent as a
		// Serializable under "DATA".
		list.performItemClick(null, 1, 0);
		Intent open = shadowOf(history).getNextStartedActivity();
		assertEquals("2", ((AssessListEntity) open.getSerializableExtra("DATA")).getID());

		CureHistoryDetialActivity one = start(CureHistoryDetialActivity.class, open);
		ViewPager pager = (ViewPager) one.findViewById(R.id.view_page);
		View apply = page(one, pager, 0).getView(), suggestion = page(one, pager, 1).getView();
		// The application and the suggestion are fetched separately, so the wait checks both
		// texts.
		waitFor(() -> text(apply, R.id.content).startsWith("患者头晕")
				&& text(suggestion, R.id.suggestion_content).startsWith("建议规律服药"));
		// A finished consultation's suggestion is read-only: the text field is disabled and the
		// action group hidden.
		assertFalse(suggestion.findViewById(R.id.suggestion_content).isEnabled());
		assertEquals(View.GONE, suggestion.findViewById(R.id.group_view).getVisibility());

		// a next page that comes as null leaves the list as it was
		MedicalHistoryFormManager.instance().requestResult(140, "DiagnoseOrder/DiagonseStatusHistory", null);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, rows(list));
		// loading more without a network: the list stops loading
		serverOutOfReach();
		// The footer is the adapter's last view; tapping it starts loading more, and its text
		// switches to the loading state before any reply.
		footer(list).performClick();
		assertEquals("正在加载...", footer(list).getText().toString());
		// Once the request fails, the footer goes back to its tap-to-load text rather than staying
		// busy or claiming the end.
		waitFor(() -> footer(list).getText().toString().equals("点击加载更多"));
		controller.destroy();
	}

	@Test
	public void consultationPagerShowsTheEvaluation() {
		logInDoctor("13900000000", "0");
		// Order 1 is finished and rated, hence finish 1.
		ConsultationHost host = consultation("1", 1);
		// Selecting page 3 first makes the pager create that fragment; page() then waits for its
		// view.
		host.pager.setCurrentItem(3);
		View eva = page(host, host.pager, 3).getView();
		// The ratings fill in asynchronously, so the wait keys on the doctor's five stars before
		// the other fields are read.
		waitFor(() -> ((RatingBar) eva.findViewById(R.id.doctor_assess_type)).getRating() == 5f);
		assertEquals("周医生很负责，讲解详细。", text(eva, R.id.doctor_assess_content));
		assertEquals(4f, ((RatingBar) eva.findViewById(R.id.expert_assess_type)).getRating(), 0f);
	}

	/** The expert writes the suggestion with a follow-up request, then closes the consultation. */
	@Test
	@SuppressWarnings("unchecked")
	public void expertWritesTheSuggestionAndClosesTheConsultation() {
		// Type "1" logs in the expert, who owns the in-progress order 5.
		logInDoctor("13700000000", "1");
		Recorder loaded = new Recorder();
		// Setting this recorder before the screen opens lets the test wait for the page's own
		// suggestion load (message 136) before typing anything.
		MyCureManager.instance().init(loaded);
		ConsultationHost host = consultation("5", 0);
		View suggestion = page(host, host.pager, 1).getView();
		loaded.await(136);
		((EditText) suggestion.findViewById(R.id.suggestion_content)).setText("建议住院观察。");
		// Ticking follow-up makes its text required, so the first submit is refused locally with a
		// toast.
		suggestion.findViewById(R.id.is_visit).performClick();
		suggestion.findViewById(R.id.processing).performClick();
		assertEquals("请填写随访信息!", ShadowToast.getTextOfLatestToast());
		((EditText) suggestion.findViewById(R.id.visit_content)).setText("一周后复查");
		suggestion.findViewById(R.id.processing).performClick();
		// The success toast is the only sign of the save here; the stored text is checked against
		// the server below.
		waitForToast("信息提交成功!");

		suggestion.findViewById(R.id.complete).performClick();
		// Completing asks for confirmation; the positive button closes the consultation, and the
		// host then finishes.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(host::isFinishing);

		Recorder r = new Recorder();
		// Reading order 5's suggestion back proves that the typed text reached the server.
		MyCureManager.instance().init(r).getCureSuggestion("1", "5");
		assertEquals("建议住院观察。", ((CureApplyEntity) r.await(136).obj).getContent());
		// The history manager gets the app context before each history request, as the last test
		// does too.
		MedicalHistoryFormManager.instance().setContext(RuntimeEnvironment.getApplication());
		MedicalHistoryFormManager.instance().init(r).getHistoryList("1");
		r.await(141);
		// Closing put order 5 at the head of the patient's history.
		assertEquals("5", MedicalHistoryFormManager.instance().getHistoryForm().get(0).getID());
	}

	@Test
	@SuppressWarnings("unchecked")
	public void followUpVisitsAreListedAndAdded() {
		logInDoctor("13900000000", "0");
		ConsultationHost host = consultation("1", 1);
		host.pager.setCurrentItem(2);
		View visits = page(host, host.pager, 2).getView();
		ListView list = (ListView) visits.findViewById(android.R.id.list);
		// Order 1 is seeded with one follow-up visit, shown on page 2.
		waitFor(() -> rows(list) == 1);
		View row = list.getAdapter().getView(0, null, list);
		// The author's name is shown with the role in parentheses.
		assertEquals("周涛（医生）", text(row, R.id.name));
		assertEquals("血压控制平稳，继续当前治疗。", text(row, R.id.content));

		((EditText) visits.findViewById(R.id.visit_content)).setText("血压正常，停药观察。");
		// hours after the screen opened (the clock moved on to a zone five hours ahead)
		TimeZone zone = TimeZone.getDefault();
		// The new zone's offset is the current one plus 5 × 3,600,000 ms; from a UTC+8 default
		// that gives UTC+13, so a local 10:00 reads 15:00.
		TimeZone.setDefault(new SimpleTimeZone(zone.getOffset(System.currentTimeMillis()) + 5 * 3600000, "later"));
		// The expected time is taken in the shifted zone, the same one the submit sees.
		String now = DateUtils.getDate("yyyy-MM-dd HH:mm");
		visits.findViewById(R.id.submit).performClick();
		// Restored right after the click so that nothing else in this or later tests runs on the
		// shifted clock.
		TimeZone.setDefault(zone);
		waitFor(() -> rows(list) == 2);
		// The new visit comes first, at position 0, and carries the later time.
		assertEquals("血压正常，停药观察。", text(list.getAdapter().getView(0, null, list), R.id.content));
		assertEquals(now, text(list.getAdapter().getView(0, null, list), R.id.time));

		Recorder r = new Recorder();
		// Asking the manager directly confirms that the server now holds both visits.
		MyCureManager.instance().init(r).getCureVistList(1);
		assertEquals(2, ((List<?>) r.await(140).obj).size());
	}

	/**
	 * During a call the record page shows the patient's photos by category; a photo opens the
	 * category's browser. The doctor uploads a photo to a category and deletes it again.
	 */
	@Test
	public void medicalRecordPhotosAreShownUploadedAndDeleted() throws IOException {
		logInDoctor("13900000000", "0");
		Recorder r = new Recorder();
		// The manager gets the app context along with its handler before any upload.
		AddSuggestionsManager.instance().init(r).setContext(RuntimeEnvironment.getApplication());
		File photo = image(RuntimeEnvironment.getApplication().getCacheDir(), "order.png");
		// Category 11 is the one the yzzl grid shows below; the reply, message 148, carries the
		// stored photo's URL.
		AddSuggestionsManager.instance().addRecordPicture("4", photo.getPath(), 11, "2024-03-05");
		String url = (String) r.await(148).obj;
		// A second category, so that more than one grid has a photo.
		AddSuggestionsManager.instance().addRecordPicture("4", photo.getPath(), 2, "2024-03-05");
		r.await(148);
		// a lab sheet, which no grid shows, does not keep the others from being shown
		Recorder lab = new Recorder();
		// A fresh recorder is needed: find returns the first message with a code, so r.await(148)
		// would match an earlier upload at once.
		AddSuggestionsManager.instance().init(lab).addRecordPicture("4", photo.getPath(), 4, "2024-03-05");
		lab.await(148);
		// The handler goes back to r for the delete below.
		AddSuggestionsManager.instance().init(r);

		AnychatConfig.instance().setData(booking("4"));
		ActivityController<VideoActivity> controller = Robolectric.buildActivity(VideoActivity.class).setup();
		VideoActivity call = controller.get();
		ViewPager pager = (ViewPager) call.findViewById(R.id.view_page);
		// Page 2 of the call's pager is the medical record.
		pager.setCurrentItem(2);
		View record = page(call, pager, 2).getView();
		AddNetPictureItemView bl = (AddNetPictureItemView) record.findViewById(R.id.bl);
		AddNetPictureItemView yzzl = (AddNetPictureItemView) record.findViewById(R.id.yzzl);
		// A count of 1 in yzzl means the record has loaded; the headers' counts are checked after
		// it.
		waitFor(() -> yzzl.getAdapter().getCount() == 1);
		assertEquals("病历 (1) ", text(bl, R.id.item_name));
		assertEquals("医嘱资料 (1) ", text(yzzl, R.id.item_name));
		assertEquals("影像报告 (1) ", text(record.findViewById(R.id.yxbg), R.id.item_name));
		assertEquals("患者头痛伴恶心三天，已完成血常规检查。", text(record, R.id.content));

		GridView grid = (GridView) yzzl.findViewById(R.id.grid_view);
		// A photo's click opens the browser with the category's photos, as a Serializable array
		// under "pathList"; the first is the uploaded URL.
		grid.getAdapter().getView(0, null, grid).findViewById(R.id.photo_view).performClick();
		Intent browse = shadowOf(call).getNextStartedActivity();
		assertEquals(url, ((PhotoEntity) ((Object[]) browse.getSerializableExtra("pathList"))[0]).getPath());
		PhotoDrawDisplayActivity browser = start(PhotoDrawDisplayActivity.class, browse);
		// The title is position over total, then the photo date given at upload.
		assertEquals("1/1  2024-03-05", browser.getTitle().toString());

		// Deleting needs both the URL and the category, and message 150 is awaited as the reply.
		AddSuggestionsManager.instance().deleteRecordPicture("4", url, 11);
		r.await(150);
		// the call paused and resumed (a dialog screen over it and closed): both pages show the new record
		controller.pause().resume();
		MyCureManager.instance().init(r).getCureApply("1", "4");
		// Four photos: the two seeded, plus the three uploads, minus the deleted category-11 photo
		// (2 + 3 − 1).
		assertEquals(4, ((CureApplyEntity) r.await(134).obj).getPhoto().size());
		// Both the record page and the detail page's record view must have dropped the deleted
		// photo after the resume.
		assertEquals(0, yzzl.getAdapter().getCount());
		View detail = page(call, pager, 1).getView().findViewById(R.id.record_view);
		assertEquals(0, ((AddNetPictureItemView) detail.findViewById(R.id.yzzl)).getAdapter().getCount());
		controller.destroy();
	}

	/** The suggestion's picture grid: pick a date, pick photos on the device, upload them. */
	@Test
	@SuppressWarnings("unchecked")
	public void photosArePickedFromTheDeviceAndUploaded() throws IOException {
		logInDoctor("13700000000", "1");
		// Two PNGs in the DCIM folder give the picker exactly two files to list.
		File first = image(AppTools.getDCIMPath(), "a.png");
		image(AppTools.getDCIMPath(), "b.png");
		Recorder loaded = new Recorder();
		MyCureManager.instance().init(loaded);
		ConsultationHost host = consultation("5", 0);
		loaded.await(136);
		AddNetPictureItemView pictures = (AddNetPictureItemView) page(host, host.pager, 1).getView().findViewById(R.id.ct_pricture);
		GridView tiles = (GridView) pictures.findViewById(R.id.grid_view);
		// Tile 0 is the add tile, and it asks for a photo date first.
		tiles.getAdapter().getView(0, null, tiles).findViewById(R.id.photo_add).performClick();
		DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePicker months count from 0, so month 2 is March.
		date.updateDate(2024, 2, 7);
		date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The chosen date is stored through AppConfig; the picker is then started for a result
		// with request code 99.
		waitFor(() -> "2024-03-07".equals(AppConfig.getSelectTime()));
		IntentForResult pick = shadowOf(host).getNextStartedActivityForResult();
		assertEquals(99, pick.requestCode);

		// confirmed before the scan has listed the photos: none picked; the camera's answer to a
		// screen made anew meanwhile (the path it kept is gone): no photo
		ImageGridActivity early = Robolectric.buildActivity(ImageGridActivity.class, pick.intent).create().get();
		shadowOf(early).clickMenuItem(R.id.confirm);
		assertEquals(0, ((List<?>) shadowOf(early).getResultIntent().getSerializableExtra("DATA")).size());
		ImageGridActivity anew = Robolectric.buildActivity(ImageGridActivity.class, pick.intent).create().get();
		shadowOf(anew).callOnActivityResult(98, Activity.RESULT_OK, null);
		assertEquals(0, ((List<?>) shadowOf(anew).getResultIntent().getSerializableExtra("DATA")).size());

		ImageGridActivity gridActivity = start(ImageGridActivity.class, pick.intent);
		GridView grid = (GridView) gridActivity.findViewById(R.id.grid_view);
		// Three cells: the two files sit at positions 1 and 2, and position 0 is not a photo.
		waitFor(() -> grid.getAdapter().getCount() == 3);
		// The scan's order is not fixed, so the test finds which of 1 or 2 holds the first file; 3
		// − at is then the other, since 3 − 1 = 2 and 3 − 2 = 1.
		int at = first.getPath().equals(((PhotoEntity) grid.getAdapter().getItem(1)).getPath()) ? 1 : 2;
		View cell = grid.getAdapter().getView(at, null, grid);
		((CheckBox) cell.findViewById(R.id.is_check)).performClick();
		// the cell reused for the other, unchecked photo and back: still one photo checked
		grid.getAdapter().getView(3 - at, cell, grid);
		assertEquals(1, gridActivity.getImagesSize());
		// Bound back to the checked photo before its preview is tapped.
		grid.getAdapter().getView(at, cell, grid);
		cell.findViewById(R.id.photo_view).performClick();
		PhotoDisplayActivity shown = start(PhotoDisplayActivity.class, shadowOf(gridActivity).getNextStartedActivity());
		// The preview decodes the file asynchronously, so a drawable shows that the image loaded.
		waitFor(() -> ((ImageView) shown.findViewById(R.id.photo)).getDrawable() != null);
		shadowOf(gridActivity).clickMenuItem(R.id.confirm);
		assertEquals(Activity.RESULT_OK, shadowOf(gridActivity).getResultCode());
		Intent picked = shadowOf(gridActivity).getResultIntent();
		List<PhotoEntity> photos = (List<PhotoEntity>) picked.getSerializableExtra("DATA");
		assertEquals(1, photos.size());

		// Feeding the picker's result back to the host routes it, through onActivityResult, to the
		// grid that asked, whose header count becomes 1.
		shadowOf(host).receiveResult(pick.intent, Activity.RESULT_OK, picked);
		assertEquals("诊断结果 (1) ", text(pictures, R.id.item_name));
		Recorder r = new Recorder();
		// The upload is driven through the manager with the stored date, and message 132 is
		// awaited.
		AddSuggestionsManager.instance().init(r).addDiagnosisPicture("5", photos.get(0).getPath(), AppConfig.getSelectTime());
		r.await(132);
		MyCureManager.instance().init(r).getCureSuggestion("1", "5");
		// The server keeps the chosen date with the uploaded photo.
		assertEquals("2024-03-07", ((CureApplyEntity) r.await(136).obj).getDisposePhoto().get(0).getPhotoDate());
	}

	@Test
	public void reviewsReceivedAreFilteredByStars() {
		logInDoctor("13900000000", "0");
		DoctorAssessActivity reviews = Robolectric.buildActivity(DoctorAssessActivity.class).setup().get();
		ListView list = (ListView) reviews.findViewById(R.id.list_view);
		// One review is seeded for this doctor; its row is read at position 1 because position 0
		// of the adapter is the list's header.
		waitFor(() -> rows(list) == 1);
		AssessListEntity review = (AssessListEntity) list.getAdapter().getItem(1);
		// The screen's score is the review's doctor average grade.
		assertEquals(review.getDoctorAVGGrade(), text(reviews, R.id.score));
		// his own rating count, not the order's expert's
		assertEquals("（19人评价）", text(reviews, R.id.count));
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("张三", text(row, R.id.name));
		assertEquals(5f, ((RatingBar) row.findViewById(R.id.assess_type)).getRating(), 0f);

		reviews.findViewById(R.id.four_star).performClick();
		// Four stars matches nothing, so the list empties and the "all" box is unchecked.
		waitFor(() -> rows(list) == 0);
		assertFalse(((CheckBox) reviews.findViewById(R.id.all)).isChecked());
		reviews.findViewById(R.id.five_star).performClick();
		waitFor(() -> rows(list) == 1);
		// a next page that comes as null ends the list
		DoctorAssessManager.instance().requestResult(127, "DiagnoseOrder/Evaluate", null);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("没有更多数据了", footer(list).getText().toString());
		assertEquals(1, rows(list));

		// the server out of reach: the loading dialog closes and the user is told
		serverOutOfReach();
		// The filter request now fails, and the toast plus the hidden progress dialog show that
		// the failure path closes the dialog.
		reviews.findViewById(R.id.four_star).performClick();
		waitForToast("网络异常，请稍后重试");
		assertFalse(reviews.progressDialog.isShowing());
	}

	@Test
	@SuppressWarnings("unchecked")
	public void managersWithoutAScreenReachTheServer() {
		User doctor = logInDoctor("13900000000", "0");
		Recorder r = new Recorder();
		MyVistManager.instance().init(r).getMyVistList();
		// The doctor's visit list holds two entries, the object of message 137.
		assertEquals(2, ((List<?>) r.await(137).obj).size());
		Recorder more = new Recorder();
		// The service is called directly with code 138, page 1, and the first visit's order ID;
		// its reply still comes back as message 137, with one entry.
		new MyVistServiceImpl().getMoreMyVistList(138, MyVistManager.instance().init(more), 1, doctor.getID(),
				((List<MyVistEntity>) r.find(137).obj).get(0).getDiagnoseOrderID());
		assertEquals(1, ((List<?>) more.await(137).obj).size());
		CureListManager.instance().init(r).checkCureList(doctor.getID(), 1);
		// The cure list check for the doctor returns one entry as message 39.
		assertEquals(1, ((List<?>) r.await(39).obj).size());

		Recorder first = new Recorder(), again = new Recorder();
		ConfirmUpLoadManager.instance().init(first).confirmUpLoad("3");
		// Confirming the same upload twice gives 33 the first time and 34 on the repeat, so the
		// server tells a first confirmation from a repeat.
		first.await(33);
		ConfirmUpLoadManager.instance().init(again).confirmUpLoad("3");
		again.await(34);

		MedicalHistoryFormManager.instance().setContext(RuntimeEnvironment.getApplication());
		MedicalHistoryFormManager.instance().init(r).getHistoryList("1");
		r.await(141);
		// Patient 1's history holds the two finished orders.
		assertEquals(2, MedicalHistoryFormManager.instance().getHistoryForm().size());

		// Collecting expert 1 has to come before the refresh, which then lists exactly one
		// collected expert.
		CollectExpertManager.instance().init(r).collectExpert(doctor.getID(), 1, 0);
		r.await(73);
		ExpertCollectManager.instance().setContext(RuntimeEnvironment.getApplication());
		ExpertCollectManager.instance().init(r).requestRefreshExpertCollect();
		r.await(102);
		assertEquals(1, ExpertCollectManager.instance().getExpertCollect().size());

		// without a network the loading dialog is closed
		serverOutOfReach();
		Recorder failed = new Recorder();
		MyVistManager.instance().init(failed).getMyVistList();
		// The failed request reaches the handler as message 4444 instead of leaving it waiting.
		failed.await(4444);
	}
}
