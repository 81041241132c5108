/*
 * Walks the expert screens from a newly launched home screen, reached through the home grid, the
 * search box or the logged-in dashboard. Helpers open an expert list, read its rows through the
 * adapter wrapped by the list's header and footer, and open an expert's details once the header
 * has loaded. Filtering runs through the spinners of the list's SearchTitleView. The city choice,
 * the QR scan and the favourites each go through a result or a lifecycle pass before the list
 * reloads. The last test calls the list manager directly with a Recorder to check how the server
 * treats a disease id.
 */
package com.xd.telemedicine.cust.activity.expert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.view.MenuItem;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.google.zxing.qrcode.QRCodeWriter;
import com.xd.telemedicine.ServerTestCase;
import com.xd.telemedicine.activity.SearchTitleView;
import com.xd.telemedicine.activity.city.ChooseCityActivity;
import com.xd.telemedicine.activity.collect.ExpertCollectActivity;
import com.xd.telemedicine.activity.expert.ExpertDetailsActivity;
import com.xd.telemedicine.activity.expert.business.ExpertsListManager;
import com.xd.telemedicine.activity.plan.ExpertPlanListActivity;
import com.xd.telemedicine.bean.ExpertListEntity;
import com.xd.telemedicine.cust.activity.expert.business.HospitalAdapter;
import com.xd.telemedicine.cust.R;
import com.xd.telemedicine.cust.activity.IndexActivity;
import com.xd.telemedicine.cust.activity.MainActivity;
import com.xd.telemedicine.util.AppConfig;
import com.xd.telemedicine.util.AppTools;
import com.xd.telemedicine.widget.zxing.CaptureActivity;
import com.xd.telemedicine.widget.zxing.DecodeScanView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowSurfaceView.FakeSurfaceHolder;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Experts, from the app's start: list, filter, city, QR scan, details, favourites and schedule. */
public class ExpertsTest extends ServerTestCase {

	/**
	 * Launched in startApp before every test. department and search both start from it.
	 */
	private IndexActivity home;

	@Before
	public void startApp() {
		home = launch().get();
	}

	/** The experts of the home grid's department at that position. */
	private ExpertsListActivity department(int position) {
		((GridView) home.findViewById(R.id.grid_view)).performItemClick(null, position, position);
		// The grid position picks the department, and the started intent opens the expert list for
		// it.
		return start(ExpertsListActivity.class, shadowOf(home).getNextStartedActivity());
	}

	/** The experts found by the home screen's search box. */
	private ExpertsListActivity search(String key) {
		((EditText) home.findViewById(R.id.content)).setText(key);
		// Whatever the text field holds when the button is clicked is the key of the search that
		// opens the list.
		home.findViewById(R.id.search).performClick();
		return start(ExpertsListActivity.class, shadowOf(home).getNextStartedActivity());
	}

	/** The details of the expert on that row of the list, once their header has come. */
	private static ExpertDetailsActivity details(ExpertsListActivity screen, int row) {
		ListView list = list(screen);
		// row is an adapter position with the header at 0, so it is valid once at least row
		// experts exist. For example, row 3 needs three.
		waitFor(() -> rows(list) >= row);
		list.performItemClick(null, row, row);
		ExpertDetailsActivity d = start(ExpertDetailsActivity.class, shadowOf(screen).getNextStartedActivity());
		// The name comes from the server, so a non-empty expert_name marks the header as loaded.
		waitFor(() -> text(d, R.id.expert_name).length() > 0);
		return d;
	}

	private static ListView list(Activity activity) {
		return (ListView) activity.findViewById(R.id.list_view);
	}

	/** The names on the rows of an expert list (list or favourites), as the rows show them. */
	private static List<String> names(ListView list) {
		// Unwraps the header-and-footer adapter, so index 0 is the first expert and not the header
		// row.
		ListAdapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
		List<String> names = new ArrayList<>();
		for (int i = 0; i < rows.getCount(); i++) {
			names.add(text(rows.getView(i, null, list), R.id.expert_name));
		}
		return names;
	}

	/** The name a filter spinner shows at that position. */
	private static String item(Spinner spinner, int position) {
		// Builds a new item view from the spinner's adapter and reads the name shown at that
		// position.
		return text(spinner.getAdapter().getView(position, null, spinner), R.id.name);
	}

	/** The name a filter spinner shows as chosen, once it has laid the choice out. */
	private static String chosen(Spinner spinner) {
		// Until the spinner has laid out a selected view there is none, so this returns an empty
		// string and waitFor callers keep polling.
		return spinner.getSelectedView() == null ? "" : text(spinner.getSelectedView(), R.id.name);
	}

	@Test
	public void homeDepartmentAndSearchOpenTheExpertsWithLoadMoreAndNoData() {
		ListView byDepartment = list(department(0));
		waitFor(() -> rows(byDepartment) > 0);
		// Department 0 has two experts, which fit on one page.
		assertEquals(Arrays.asList("陈伟", "王建国"), names(byDepartment));
		// 王建国's queue: his two paid consultations not yet finished
		ListAdapter rows = ((HeaderViewListAdapter) byDepartment.getAdapter()).getWrappedAdapter();
		// Index 1 of the unwrapped adapter is the second expert.
		assertEquals("当前排队人数:2人", text(rows.getView(1, null, byDepartment), R.id.paidui));
		// The footer click asks for another page. With none left, the footer changes to the
		// end-of-data text and the row count stays at 2.
		footer(byDepartment).performClick();
		waitFor(() -> "没有更多数据了".equals(footer(byDepartment).getText().toString()));
		assertEquals(2, rows(byDepartment));

		ListView byKey = list(search("癫痫"));
		waitFor(() -> rows(byKey) > 0);
		assertEquals(Arrays.asList("孙丽", "杨静", "李明"), names(byKey));

		ListView none = list(search("无此专家"));
		// A search with no match leaves the footer on the no-data text and no rows.
		waitFor(() -> "暂无数据".equals(footer(none).getText().toString()));
		assertEquals(0, rows(none));
	}

	@Test
	public void filterByDepartmentDiseaseHospitalAndSearchByName() {
		// from the dashboard: all experts of the city; the filter's departments are asked once they have come
		MainActivity main = logInFromHome(home);
		((GridView) main.findViewById(R.id.main_gridView)).performItemClick(null, 1, 1);
		ExpertsListActivity screen = start(ExpertsListActivity.class, shadowOf(main).getNextStartedActivity());
		ListView list = list(screen);
		// The dashboard's expert list covers the whole city: seven experts.
		waitFor(() -> rows(list) == 7);
		shadowOf(screen).clickMenuItem(R.id.filter);
		SearchTitleView filter = (SearchTitleView) screen.findViewById(R.id.search_id);
		// The filter menu item makes the filter bar visible.
		assertEquals(View.VISIBLE, filter.getVisibility());
		Spinner department = filter.getDepartSpinner(), disease = filter.getDiseaseSpinner();
		Spinner hospital = (Spinner) filter.findViewById(R.id.hospital);
		// the hospitals and the diseases of the first department shown (全部: the first one's) have come
		waitFor(() -> hospital.getCount() == 4 && disease.getAdapter() != null);
		// picked as one layout-and-select: a later layout (setSelection(int)) tells the listener twice
		// here, and the second disease list would come after the disease is picked and clear it
		department.setSelection(2, false);
		// Position 2 of the department spinner is 神经内科, and its disease list of four has 癫痫 at
		// position 2.
		waitFor(() -> "神经内科".equals(chosen(department)) && disease.getCount() == 4 && "癫痫".equals(item(disease, 2)));
		disease.setSelection(2, false);
		hospital.setSelection(1, false);
		// Both picks show in the spinners' laid-out views before the search runs.
		waitFor(() -> "癫痫".equals(chosen(disease)) && "西安市中心医院".equals(chosen(hospital)));
		// the patient app's own hospital adapter shows the same rows
		HospitalAdapter hospitals = new HospitalAdapter(screen);
		// The adapter gets the hospital list that ExpertsListManager already holds from the
		// filter's request.
		hospitals.setData(ExpertsListManager.instance().getHospitalList());
		assertEquals("西安市中心医院", text(hospitals.getView(1, null, hospital), R.id.name));
		// Searching with all three picks leaves a single expert.
		filter.findViewById(R.id.search).performClick();
		waitFor(() -> names(list).equals(Arrays.asList("孙丽")));

		shadowOf(screen).clickMenuItem(R.id.search);
		// The search menu item hides the filter bar, and the name field with its own button
		// searches instead.
		assertEquals(View.GONE, filter.getVisibility());
		type(screen, R.id.c_name, "张华");
		click(screen, R.id.search_onclick);
		waitFor(() -> names(list).equals(Arrays.asList("张华")));
	}

	@Test
	public void chosenCityReloadsTheList() {
		ExpertsListActivity screen = department(2);
		ListView list = list(screen);
		// Department 2 has a single expert before a city is chosen.
		waitFor(() -> rows(list) == 1);
		assertEquals(Arrays.asList("张华"), names(list));
		shadowOf(screen).clickMenuItem(R.id.city_tv);
		IntentForResult choose = shadowOf(screen).getNextStartedActivityForResult();
		// The city picker is started with request code 100.
		assertEquals(100, choose.requestCode);
		ChooseCityActivity city = start(ChooseCityActivity.class, choose.intent);
		// ChooseCityActivity's list is the first child of its content view, and item 1 is 北京市.
		ListView cities = (ListView) ((ViewGroup) city.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("北京市", cities.getAdapter().getItem(1));
		cities.performItemClick(null, 1, 1);
		// Picking a city sets RESULT_OK, finishes the picker and stores the city in AppConfig, all
		// before any result reaches the list.
		assertEquals(Activity.RESULT_OK, shadowOf(city).getResultCode());
		assertTrue(city.isFinishing());
		assertEquals("北京市", AppConfig.getSelectCity());
		// Delivering the result makes the list reload for the new city.
		shadowOf(screen).receiveResult(choose.intent, Activity.RESULT_OK, null);
		waitFor(() -> names(list).equals(Arrays.asList("赵强")));
		// The private field item is read by reflection, and its title must now show the chosen
		// city.
		assertEquals("北京市", ((MenuItem) ReflectionHelpers.getField(screen, "item")).getTitle().toString());
	}

	/** Shows the text as a QR code to the scan screen's camera and hands its result to the caller. */
	private static void scan(Activity caller, IntentForResult request, String text) throws Exception {
		// Builds the capture screen from the scan request's own intent, as the list started it.
		ActivityController<CaptureActivity> capture = Robolectric.buildActivity(CaptureActivity.class, request.intent).setup();
		DecodeScanView view = (DecodeScanView) ((ViewGroup) capture.get().findViewById(android.R.id.content)).getChildAt(0);
		FakeSurfaceHolder holder = shadowOf(view).getFakeSurfaceHolder();
		// surfaceCreated is called by hand on a copy of the callback list, so the loop is
		// unaffected if a callback changes the list. This sets up the camera read next.
		for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
			callback.surfaceCreated(holder);
		}
		// The private camera field is read by reflection to get the preview size.
		Camera camera = ReflectionHelpers.getField(view, "camera");
		Camera.Size size = camera.getParameters().getPreviewSize();
		// A YUV 4:2:0 frame holds width*height luminance bytes plus half as many chroma bytes. For
		// example, 640x480 gives 460800.
		byte[] frame = new byte[size.width * size.height * 3 / 2];
		// 0xFF makes the luminance plane white. Only the first width*height bytes are luminance,
		// so the code drawn into them is what the decoder sees.
		Arrays.fill(frame, (byte) 0xFF);
		// A 200x200 matrix drawn at offset 20 leaves a white border, so the preview must be at
		// least 220 pixels in each direction.
		BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
		for (int y = 0; y < 200; y++) {
			for (int x = 0; x < 200; x++) {
				if (code.get(x, y)) {
					// A dark module at x, y becomes luminance 0 at row y+20, column x+20 of the
					// width-wide plane.
					frame[(y + 20) * size.width + x + 20] = 0;
				}
			}
		}
		// The frame is decoded while this call runs, so the screen has already finished with a
		// result on the next line.
		shadowOf(camera).invokePreviewCallback(frame);
		assertTrue(capture.get().isFinishing());
		// The capture screen's result intent goes back to the caller as RESULT_OK under the
		// original request.
		shadowOf(caller).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(capture.get()).getResultIntent());
	}

	@Test
	public void scanOpensAnExpertAndRejectsDoctorAndBadCodes() throws Exception {
		ExpertsListActivity screen = department(0);
		shadowOf(screen).clickMenuItem(R.id.qr_code);
		IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
		// Scanning is started with request code 103.
		assertEquals(103, request.requestCode);
		scan(screen, request, "{\"IsDoctor\":1,\"UserId\":3}");
		Intent opened = shadowOf(screen).getNextStartedActivity();
		assertEquals(ExpertDetailsActivity.class.getName(), opened.getComponent().getClassName());
		// IsDoctor 1 is taken as an expert, and the list opens ExpertDetailsActivity with UserId
		// as DATA. IsDoctor 0 gets the doctor toast, and text that is not JSON gets the rescan
		// toast.
		assertEquals(3, opened.getIntExtra("DATA", 0));
		scan(screen, request, "{\"IsDoctor\":0,\"UserId\":9}");
		assertEquals("当前为医生二维码，请扫描专家二维码！", ShadowToast.getTextOfLatestToast());
		scan(screen, request, "not an expert");
		assertEquals("请重新扫描专家二维码！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void detailsShowHeaderAndTheFourTabs() throws Exception {
		// Row 3 of department 1 is the expert checked below.
		ExpertDetailsActivity d = details(department(1), 3);
		assertEquals("李明", text(d, R.id.expert_name));
		assertEquals("西安市第三医院", text(d, R.id.hospital_name));
		assertEquals("神经内科", text(d, R.id.specialty_name));
		assertEquals("200.00", text(d, R.id.reserve_fee));
		// No one is logged in here, and the favourite box stays gone. The favourite test shows it
		// once logged in.
		assertEquals(View.GONE, d.findViewById(R.id.collect_type).getVisibility());
		// The introduction, areas and reviews load separately, so each is waited on.
		waitFor(() -> text(d, R.id.web_view).contains("李明，主任医师"));
		waitFor(() -> text(d, R.id.areas_view).contains("癫痫"));
		ListView reviews = list(d);
		waitFor(() -> rows(reviews) == 1);
		// Review row 1 is the first review after the header.
		assertEquals("李专家的建议很专业。", text(reviews.getAdapter().getView(1, null, reviews), R.id.content));

		Bitmap qr = ((BitmapDrawable) ((ImageView) d.findViewById(R.id.qr_image)).getDrawable()).getBitmap();
		int[] pixels = new int[qr.getWidth() * qr.getHeight()];
		qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
		// The QR bitmap's pixels go through ZXing's decoder, and the text is parsed by
		// AppTools.getQRData. It must say expert (IsDoctor 1) and user 2, the id the schedule test
		// also sees as doctorId.
		String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
				new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
		assertEquals(1, AppTools.getQRData(text).getIsDoctor());
		assertEquals(2, AppTools.getQRData(text).getUserId());
	}

	@Test
	public void favouriteShowsInTheListAndGoesAgain() {
		MainActivity main = logInFromHome(home);
		// Logging in first is what makes the favourite box visible on the details screen.
		ExpertDetailsActivity d = details(department(2), 1);
		CheckBox box = (CheckBox) d.findViewById(R.id.collect_type);
		assertEquals(View.VISIBLE, box.getVisibility());
		assertEquals("未收藏", box.getText().toString());
		// Each click toggles the favourite, and the label follows once the change is done.
		box.performClick();
		waitFor(() -> "已收藏".equals(box.getText().toString()));

		((GridView) main.findViewById(R.id.main_gridView)).performItemClick(null, 3, 3);
		// Dashboard grid position 3 opens the favourites.
		Intent open = shadowOf(main).getNextStartedActivity();
		assertEquals(ExpertCollectActivity.class.getName(), open.getComponent().getClassName());
		// Built through a controller so its lifecycle can be run again later.
		ActivityController<ExpertCollectActivity> favourites = Robolectric.buildActivity(ExpertCollectActivity.class, open).setup();
		ListView list = list(favourites.get());
		waitFor(() -> rows(list) == 1);
		assertEquals(Arrays.asList("张华"), names(list));

		box.performClick();
		waitFor(() -> "未收藏".equals(box.getText().toString()));
		// The stop, restart and resume pass makes the favourites screen load again, so the removal
		// shows.
		favourites.pause().stop().restart().start().resume();
		waitFor(() -> "暂无数据".equals(footer(list).getText().toString()));
		assertEquals(0, rows(list));
	}

	@Test
	public void scheduleFromTheDetailsWithLoadMore() {
		ExpertDetailsActivity d = details(department(1), 3);
		d.findViewById(R.id.expert_cure_plan).performClick();
		Intent intent = shadowOf(d).getNextStartedActivity();
		// The schedule button passes the expert's id as a string extra.
		assertEquals("2", intent.getStringExtra("doctorId"));
		ExpertPlanListActivity plans = start(ExpertPlanListActivity.class, intent);
		ListView list = list(plans);
		// Three plans fit on the first page, and the footer's load-more brings no more, so the
		// count stays at 3.
		waitFor(() -> rows(list) == 3);
		footer(list).performClick();
		waitFor(() -> "没有更多数据了".equals(footer(list).getText().toString()));
		assertEquals(3, rows(list));
		// no_data stays hidden while the list has rows.
		assertEquals(View.GONE, plans.findViewById(R.id.no_data).getVisibility());
	}

	/** Doctor/QueryExpert as the list's manager sends it: a disease goes in the department field (one id space). */
	@Test
	public void serverFiltersByDiseaseAsDepartment() {
		Recorder r = new Recorder();
		ExpertsListManager.instance().init(r).searchExpert("西安市", 9, 3, 1, 1, 0, 0, "");
		// Blocks until the Recorder gets message 106, then reads the list the manager stored.
		r.await(106);
		List<ExpertListEntity> found = ExpertsListManager.instance().getExpertList();
		assertEquals(1, found.size());
		assertEquals("杨静", found.get(0).getDoctorName());
	}
}
