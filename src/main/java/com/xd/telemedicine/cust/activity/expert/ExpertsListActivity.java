/*
 * Shows a paged list of experts for the selected city, with every query made through the
 * ExpertsListManager singleton and every result arriving as a Message in handleMessage. onCreate
 * picks the first query from the launching Intent: a department id, a search key, or a default
 * list when there are no extras. The filter bar, the name search box and the options menu start
 * new queries, while onLoad fetches the next page, using the ID of the last loaded expert as its
 * cursor. Load and search results replace expertList, are cached in CacheConfig and are handed to
 * the adapter, and a scanned QR code opens that expert's details.
 */
package com.xd.telemedicine.cust.activity.expert;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.xd.telemedicine.activity.MyActivity;
import com.xd.telemedicine.activity.SearchTitleView;
import com.xd.telemedicine.activity.expert.ExpertDetailsActivity;
import com.xd.telemedicine.activity.expert.business.ExpertsListManager;
import com.xd.telemedicine.bean.DepartmentEntity;
import com.xd.telemedicine.bean.ExpertListEntity;
import com.xd.telemedicine.bean.TelemedicineQREntity;
import com.xd.telemedicine.constant.Constants;
import com.xd.telemedicine.cust.R;
import com.xd.telemedicine.activity.city.ChooseCityActivity;
import com.xd.telemedicine.cust.activity.expert.business.ExpertsListAdapter;
import com.xd.telemedicine.cust.app.MyApp;
import com.xd.telemedicine.util.ActivityUtils;
import com.xd.telemedicine.util.AppConfig;
import com.xd.telemedicine.util.AppTools;
import com.xd.telemedicine.util.CacheConfig;
import com.xd.telemedicine.widget.MyProgressDialog;
import com.xd.telemedicine.widget.refresh.RefreshListView;
import com.xd.telemedicine.widget.zxing.CaptureActivity;

import java.util.ArrayList;
import java.util.List;

public class ExpertsListActivity extends MyActivity implements RefreshListView.OnLoadListener,
		AdapterView.OnItemClickListener, View.OnClickListener {

	private static final int UPDIRECTION = 1;
	private RefreshListView listView;
	private ExpertsListAdapter adapter;
	private SearchTitleView search_id;
	/**
	 * Latest list received from the manager; the ID of its last element is the paging cursor.
	 */
	private List<ExpertListEntity> expertList;
	/**
	 * Set only when the screen is launched with a nonzero departmentId extra; onLoad and the
	 * filter spinner preselection read it.
	 */
	private int departmentId;
	private MenuItem item;
	private String searchKey;
	private MyProgressDialog dialog;
	private List<DepartmentEntity> listDepart;
	private LinearLayout seach_name;
	private EditText c_name;
	private TextView search_onclick;

	@Override
	protected void onResume() {
		super.onResume();
		JPushInterface.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		JPushInterface.onPause(this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 显示返回键
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		MyApp.getInstance().addActivity(this);
		setContentView(R.layout.experts_list_layout);
		// Must run before the queries below, since the no-extras branch reads expertList.size()
		// and initView is what creates the list.
		initView();

		ExpertsListManager.instance().setContext(this);
		if (getIntent().getExtras() != null) {// 判断是不是从科室跳过来的
			// Bundle.getInt returns 0 for a missing key, so 0 means the screen was not opened for
			// a department.
			if (getIntent().getExtras().getInt("departmentId") != 0) {// 科室
				departmentId = getIntent().getExtras().getInt("departmentId");
				// Asks for the first page: the cursor is 0, the user id is 0 when nobody is logged
				// in, and the third argument is the slot onLoad fills with the hospital id.
				ExpertsListManager.instance()
						.init(handler)
						.getExpert(AppConfig.getSelectCity(), departmentId, 0, 1, 1, 0,
								AppConfig.getLoginUser() == null ? 0 : AppConfig.getLoginUser().getID());
			} else if (getIntent().getStringExtra("searchKey") != null) {// 搜索的
				searchKey = getIntent().getExtras().getString("searchKey");
				ExpertsListManager.instance()
						.init(handler)
						.searchExpert(AppConfig.getSelectCity(), 0, 0, 1, 1, 0,
								AppConfig.getLoginUser() == null ? 0 : AppConfig.getLoginUser().getID(), searchKey);
			}
			// Departments are requested whenever extras exist, even if neither branch matched;
			// without extras, the request comes after LOAD_EXPERTL_SUCCESS instead.
			ExpertsListManager.instance().init(handler).getDepartment();
		} else {
			// expertList was just created empty, so the cursor argument here is always 0.
			ExpertsListManager
					.instance()
					.init(handler)
					.getExpert(
							AppConfig.getSelectCity(),
							0,
							0,
							1,
							1,
							expertList.size() == 0 ? 0 : Integer.parseInt(expertList.get(expertList.size() - 1).getID()),
							AppConfig.getLoginUser() == null ? 0 : AppConfig.getLoginUser().getID());
		}
	}

	private void initView() {
		expertList = new ArrayList<ExpertListEntity>();
		dialog = new MyProgressDialog(this);
		listDepart = new ArrayList<DepartmentEntity>();
		listView = (RefreshListView) findViewById(R.id.list_view);
		search_id = (SearchTitleView) findViewById(R.id.search_id);
		seach_name = (LinearLayout) findViewById(R.id.seach_name);
		c_name = (EditText) findViewById(R.id.c_name);
		search_id.setHandler(handler);
		search_onclick = (TextView) findViewById(R.id.search_onclick);
		listView.setonLoadListener(this);
		search_onclick.setOnClickListener(this);
		listView.setOnItemClickListener(this);
		adapter = new ExpertsListAdapter(this);
		search_id.setOnClickListener(this);
		listView.setAdapter(adapter);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Bundle bundle = new Bundle();
		// The clicked position is shifted down by one before indexing, so row 1 opens expertList
		// index 0.
		bundle.putInt("DATA", Integer.parseInt(expertList.get(position - 1).getID()));
		ActivityUtils.skipActivity(this, ExpertDetailsActivity.class, bundle);
	}

	@Override
	public void onLoad() {
		// Screens opened for a department page by that department only and ignore the filter bar.
		if (getIntent().getExtras() != null)
			if (getIntent().getExtras().getInt("departmentId") != 0) {// 科室
				ExpertsListManager
						.instance()
						.init(handler)
						.getMoreExpert(
								AppConfig.getSelectCity(),
								departmentId,
								0,
								1,
								1,
								expertList.size() == 0 ? 0 : Integer.parseInt(expertList.get(expertList.size() - 1)
										.getID()), AppConfig.getLoginUser() == null ? 0 : AppConfig.getLoginUser()
										.getID());
				return;
			}
		// A disease ID of 0 means none is chosen, so the department is used. A disease ID of -1
		// also falls back to the department, and a department or hospital of -1 is sent as 0.
		int did;
		if (SearchTitleView.getDiseaseId() == 0) {
			did = SearchTitleView.getDepartmentId();
		} else {
			did = SearchTitleView.getDiseaseId();
		}
		// The cursor is the last loaded expert's ID parsed as an int; for example, if the last row
		// has ID "57", the next page is requested after 57.
		ExpertsListManager
				.instance()
				.init(handler)
				.getMoreExpert(
						AppConfig.getSelectCity(),
						Math.max(did == -1 ? SearchTitleView.getDepartmentId() : did, 0),
						SearchTitleView.getHospitalId() == -1 ? 0 : SearchTitleView.getHospitalId(),
						1,
						1,
						expertList.size() == 0 ? 0 : Integer.parseInt(expertList.get(expertList.size() - 1).getID()),
						AppConfig.getLoginUser() == null ? 0 : AppConfig.getLoginUser().getID());
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.expert_menu, menu);
		// Kept so onActivityResult can retitle it with the newly chosen city.
		item = menu.findItem(R.id.city_tv);
		item.setTitle(AppConfig.getSelectCity());
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Returns true for every item, including ids the switch does not handle.
		super.onOptionsItemSelected(item);
		switch (item.getItemId()) {
			case R.id.qr_code:
				Intent openCameraIntent = new Intent(this, CaptureActivity.class);
				startActivityForResult(openCameraIntent, Constants.CAPTURE_REQUEST_CODE);
				break;
			case R.id.search:
				// Toggles the name box and hides the filter bar; the filter case does the reverse,
				// so at most one of the two is visible.
				seach_name.setVisibility((seach_name.getVisibility() == View.VISIBLE) ? View.GONE : View.VISIBLE);
				search_id.setVisibility(View.GONE);
				break;
			case R.id.city_tv:
				ActivityUtils.skipActivityForResult(this, ChooseCityActivity.class, Constants.SELECT_REQUEST_CODE);
				break;
			case R.id.filter:
				search_id.setVisibility((search_id.getVisibility() == View.VISIBLE) ? View.GONE : View.VISIBLE);
				if (getIntent().getExtras() != null)
					if (getIntent().getExtras().getInt("departmentId") != 0) {// 科室
						listDepart = CacheConfig.getDepartmentList();
						// Selects the spinner row whose DepartmentID string equals departmentId;
						// if several match the last wins, and if none match the selection is left
						// as it was.
						for (int i = 0; i < listDepart.size(); i++) {
							if (listDepart.get(i).getDepartmentID().equals(String.valueOf(departmentId))) {
								search_id.getDepartSpinner().setSelection(i);
							}
						}
					}
				seach_name.setVisibility(View.GONE);
				break;
		}
		return true;
	}

	/**
	 * Starts a fresh search from cursor 0 with an empty keyword. Disease 0 with department -1
	 * searches with department 0, disease 0 with department 8 uses 8, and disease 3 uses 3, with
	 * hospital -1 always sent as 0.
	 */
	public void searchByFilter() {
		int did;
		if (SearchTitleView.getDiseaseId() == 0) {// 为默认值的情况
			did = SearchTitleView.getDepartmentId();
			if (did == -1) {
				ExpertsListManager
						.instance()
						.init(handler)
						.searchExpert(
								AppConfig.getSelectCity(),
								0,
								SearchTitleView.getHospitalId() == -1 ? 0 : SearchTitleView.getHospitalId(),
								1,
								1,
								0,
								AppConfig.getLoginUser() == null ? 0 : AppConfig.getLoginUser().getID(), "");
				return;
			}
		} else {
			did = SearchTitleView.getDiseaseId();
		}
		ExpertsListManager
				.instance()
				.init(handler)
				.searchExpert(
						AppConfig.getSelectCity(),
						Math.max(did == -1 ? SearchTitleView.getDepartmentId() : did, 0),
						SearchTitleView.getHospitalId() == -1 ? 0 : SearchTitleView.getHospitalId(),
						1,
						1,
						0,
						AppConfig.getLoginUser() == null ? 0 : AppConfig.getLoginUser().getID(), "");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			if (requestCode == Constants.SELECT_REQUEST_CODE) {
				// Shows the city now held in AppConfig, then reloads the first page for it with no
				// department or hospital.
				item.setTitle(AppConfig.getSelectCity());
				AppConfig.setSelectCity(AppConfig.getSelectCity());
				ExpertsListManager
						.instance()
						.init(handler)
						.getExpert(AppConfig.getSelectCity(), 0, 0, 1, 1, 0,
								AppConfig.getLoginUser() == null ? 0 : AppConfig.getLoginUser().getID());
			} else if (requestCode == Constants.QUIT_REQUEST_CODE) {
				// Ends the whole process rather than just finishing this screen.
				System.exit(0);
			} else if (requestCode == Constants.CAPTURE_REQUEST_CODE) {
				String decodeString = data.getStringExtra("decode_result");
				// A null result means the scanned text was not a readable code, so the user is
				// asked to scan again.
				TelemedicineQREntity tq = AppTools.getQRData(decodeString);
				if (tq == null) {
					Toast.makeText(this, "请重新扫描专家二维码！", Toast.LENGTH_LONG).show();
				} else {
					// An isDoctor value of 0 marks a doctor's code and is rejected; any other
					// value opens the details for that user id.
					if (tq.getIsDoctor() == 0) {
						Toast.makeText(this, "当前为医生二维码，请扫描专家二维码！", Toast.LENGTH_LONG).show();
					} else {
						Bundle bundle = new Bundle();
						bundle.putInt("DATA", tq.getUserId());
						ActivityUtils.skipActivity(this, ExpertDetailsActivity.class, bundle);
					}
				}
			}
		}
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			// Filter-bar data is passed on to SearchTitleView to fill its spinners.
			case Constants.LOAD_DEPARTMENT_SUCCESS:
			case Constants.LOAD_DISEASE_SUCCESS:
			case Constants.LOAD_HOSPITAL_SUCCESS:
				search_id.handleMessage(msg);
				break;
			case Constants.SHOW_PROGRESS_DIALOG:// 显示等待框
				dialog.show();
				break;
			case Constants.CLOSE_PROGRESS_DIALOG:// 关闭等待框
				dialog.dismiss();
				break;
			case Constants.LOAD_EXPERTL_SUCCESS:
				// Replaces the list wholesale, then asks for departments again, so every
				// successful load also reloads them.
				expertList = ExpertsListManager.instance().getExpertList();
				CacheConfig.putExpertList(expertList);
				adapter.setData(expertList);
				listView.onLoadComplete();
				ExpertsListManager.instance().init(handler).getDepartment();
				break;
			case Constants.SEARCH_EXPERT_SUCCESS:
				expertList = ExpertsListManager.instance().getExpertList();
				CacheConfig.putExpertList(expertList);
				adapter.setData(expertList);
				// A null or empty search result shows the no-data state instead of completing the
				// load.
				if (expertList == null || expertList.size() == 0) {
					listView.noData();
				} else {
					listView.onLoadComplete();
				}
				break;
			case Constants.NET_WARN:// 判断网速
				// msg.obj is parsed as a long, and any value below 15 triggers the slow-network
				// warning.
				if (Long.parseLong(msg.obj.toString()) < 15) {
					Toast.makeText(this, "您的网速过低，建议更换网络", Toast.LENGTH_LONG).show();

				}
				break;
			case Constants.LOAD_MORE_EXPERTL_SUCCESS:
				listView.onLoadComplete();
				expertList = ExpertsListManager.instance().getExpertList();
				// msg.obj holds the page just fetched; when it is empty, expertList reverts to the
				// cached list and the adapter is not updated.
				if (((List<ExpertListEntity>) msg.obj).size() == 0) {
					listView.noMoreData();
					expertList = CacheConfig.getExpertList();
				} else {
					CacheConfig.putExpertList(expertList);
					adapter.setData(expertList);
				}
				break;
		}
	}

	@Override
	public void onClick(View v) {
		// The name search uses only the typed text and ignores the filter bar, while the search id
		// runs searchByFilter.
		if (v.getId() == R.id.search_onclick) {
			ExpertsListManager
					.instance()
					.init(handler)
					.searchExpert(AppConfig.getSelectCity(), 0, 0, 1, 1, 0,
							AppConfig.getLoginUser() == null ? 0 : AppConfig.getLoginUser().getID(),
							c_name.getText().toString());
		} else if (v.getId() == R.id.search) {
			searchByFilter();
		}
	}
}
