/*
 * Shows a pageable, filterable list of doctors for the selected city, fetched through the shared
 * ExpertsListManager with this activity's handler, whose replies come back to handleMessage.
 * Paging sends the numeric ID of the last doctor shown as the cursor. Filters come from
 * SearchTitleView's static disease, department and hospital ids, with -1 turned into 0 before
 * sending. A scanned QR code names a doctor whose detail is fetched, copied into an
 * ExpertListEntity and returned to the caller before the activity finishes.
 */
package com.xd.telemedicine.activity.doctor;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.xd.telemedicine.R;
import com.xd.telemedicine.activity.MyActivity;
import com.xd.telemedicine.activity.SearchTitleView;
import com.xd.telemedicine.activity.city.ChooseCityActivity;
import com.xd.telemedicine.activity.doctor.business.DoctorsListAdapter;
import com.xd.telemedicine.activity.expert.business.ExpertsListManager;
import com.xd.telemedicine.bean.ExpertDetail;
import com.xd.telemedicine.bean.ExpertListEntity;
import com.xd.telemedicine.bean.TelemedicineQREntity;
import com.xd.telemedicine.constant.Constants;
import com.xd.telemedicine.util.ActivityUtils;
import com.xd.telemedicine.util.AppConfig;
import com.xd.telemedicine.util.AppTools;
import com.xd.telemedicine.widget.MyProgressDialog;
import com.xd.telemedicine.widget.refresh.RefreshListView;
import com.xd.telemedicine.widget.zxing.CaptureActivity;

import java.util.ArrayList;
import java.util.List;

/** 类说明   ：医生列表界面
 */
public class DoctorsListActivity extends MyActivity implements
		RefreshListView.OnLoadListener, AdapterView.OnItemClickListener,
		View.OnClickListener {

	
	private RefreshListView listView;
	private DoctorsListAdapter adapter;
	private SearchTitleView searchView;
	/**
	 * Replaced by the manager's list after each load or search; its last ID is the paging cursor
	 * for onLoad.
	 */
	private List<ExpertListEntity> doctorList;
	/**
	 * The city menu item, set in onCreateOptionsMenu; onActivityResult retitles it after a city
	 * change, so the menu must be built first.
	 */
	private MenuItem item;
	
	private LinearLayout seach_name ;
	private EditText c_name ;
	private TextView search_onclick;
	private Button reserve;
	private MyProgressDialog dialog;
	/**
	 * Doctor id taken from the last accepted QR code.
	 */
	private int doctorID;
	
	private static final int UPDIRECTION = 1;
	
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
		setContentView(R.layout.doctor_list_layout);
		doctorList = new ArrayList<ExpertListEntity>();
		ExpertsListManager.instance().setContext(this);
		dialog = new MyProgressDialog(this);
		initView();
		// doctorList was created empty two lines above, so the cursor sent here is always 0; for a
		// non-empty list the last ID must parse as an int or parseInt throws.
		ExpertsListManager.instance().init(handler).getExpert(AppConfig.getSelectCity(), 0, 0, -1, 1, doctorList.size() == 0 ? 0 : Integer.parseInt(doctorList.get(doctorList.size() - 1).getID()),
				AppConfig.getLoginUser() == null ? 0 : AppConfig.getLoginUser().getID());
	}
	
	private void initView() {
		searchView = (SearchTitleView) findViewById(R.id.doctor_search_view);
		listView = (RefreshListView) findViewById(R.id.list_view);
		
		seach_name = (LinearLayout) findViewById(R.id.seach_name);
		c_name = (EditText)findViewById(R.id.c_name);
		search_onclick = (TextView) findViewById(R.id.search_onclick);
		
		listView.setonLoadListener(this);
		listView.setOnItemClickListener(this);
		searchView.setOnClickListener(this);
		
		search_onclick.setOnClickListener(this);
		
		// searchView gets the same handler, and department, disease and hospital replies are
		// passed back to it from handleMessage.
		searchView.setHandler(handler);
		adapter = new DoctorsListAdapter(this);
		listView.setAdapter(adapter);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	}

	@Override
	public void onLoad() {
		int filterId;
		// A disease id of 0 means none was chosen, so the department id is used instead. A result
		// of -1 is replaced by the department id, a department of -1 (all) is sent as 0, as for
		// the first page, and hospital -1 is sent as 0.
		if(SearchTitleView.getDiseaseId() == 0){
			filterId = SearchTitleView.getDepartmentId();
		}else{
			filterId = SearchTitleView.getDiseaseId();
		}
		// With 20 doctors shown and the last ID "305", 305 is sent as the cursor; a user who is
		// not logged in is sent as 0.
		ExpertsListManager.instance().init(handler).getMoreExpert(AppConfig.getSelectCity(), filterId == -1 ? Math.max(SearchTitleView.getDepartmentId(), 0) : filterId,
				SearchTitleView.getHospitalId() == -1 ? 0:SearchTitleView.getHospitalId(),0, 1, doctorList.size() == 0 ? 0:Integer.parseInt(doctorList.get(doctorList.size() - 1).getID())
		, AppConfig.getLoginUser() == null ? 0:AppConfig.getLoginUser().getID());
	}

	@Override
	public void onClick(View v) {
		// Both searches start from cursor 0; the name search sends every filter as 0 together with
		// the text typed in c_name.
		if (v.getId() == R.id.search) {
			searchByFilter();
		} else if(v.getId() == R.id.search_onclick){
			//根据名字查询
			ExpertsListManager.instance().init(handler)
					.searchExpert(
							AppConfig.getSelectCity(),
							0,
							0,
							0,
							1,
							0,
							AppConfig.getLoginUser() == null ? 0 : AppConfig
									.getLoginUser().getID(), c_name.getText()
									.toString());
		}
	}
	
	
	@Override
	public void handleMessage(Message msg) {
		// Every message first calls dismiss(), which closes what searchDoctor opened with show().
		dismiss();
		switch (msg.what) {
		case Constants.LOAD_EXPERTL_SUCCESS:
			doctorList = ExpertsListManager.instance().getExpertList();
			adapter.setData(doctorList);
			listView.onLoadComplete();
			// The first full load then asks for departments; that reply comes back as
			// LOAD_DEPARTMENT_SUCCESS and is handed to searchView.
			ExpertsListManager.instance().init(handler).getDepartment();
			break;
		case Constants.LOAD_MORE_EXPERTL_SUCCESS:
			listView.onLoadComplete();
			doctorList = ExpertsListManager.instance().getExpertList();
			// msg.obj is the page just fetched: an empty page ends paging and leaves the adapter
			// unchanged, otherwise the adapter receives the manager's list.
			if (((List<ExpertListEntity>) msg.obj).size() == 0) {
				listView.noMoreData();
			} else {
				adapter.setData(doctorList);
			}
			break;

		case Constants.SEARCH_EXPERT_SUCCESS:
			doctorList = ExpertsListManager.instance().getExpertList();
			adapter.setData(doctorList);
			listView.onLoadComplete();
			break;
			
		case Constants.LOAD_EXPERT_DETAIL_SUCCESS :
			
			ExpertDetail detail = ExpertsListManager.instance().getExpertDetial();
			// A null detail only shows a toast and leaves the activity open.
			if(detail == null) {
				showToast("未查询到此医生信息！");
				return;
			}
			
			// This local variable shadows the doctorList field, so the list on screen is
			// untouched; only the six detail fields copied below reach the caller.
			ExpertListEntity doctorList = new ExpertListEntity();
			doctorList.setID(detail.getDoctorID());
			doctorList.setHospitalName(detail.getHospitalName());
			doctorList.setDoctorName(detail.getDoctorName());
			doctorList.setPosition(detail.getPosition());
			doctorList.setPhoto(detail.getPhoto());
			doctorList.setDepartmentName(detail.getDepartmentName());
			
			Intent intent = new Intent();
			intent.putExtra("doctorList", doctorList);
			// The result is RESULT_CANCELED, so the caller has to read the extra without
			// checking for RESULT_OK.
			setResult(RESULT_CANCELED, intent);
			finish();
			
			break;	
			
		case Constants.SHOW_PROGRESS_DIALOG :
			dialog.show();
			break;
		case Constants.CLOSE_PROGRESS_DIALOG :
			dialog.dismiss();
			break;
		case Constants.LOAD_DEPARTMENT_SUCCESS:
			searchView.handleMessage(msg);
			break;
		case Constants.LOAD_DISEASE_SUCCESS:
			searchView.handleMessage(msg);
			break;
		case Constants.LOAD_HOSPITAL_SUCCESS:
			searchView.handleMessage(msg);
			break;
		}
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		super.onOptionsItemSelected(item);
		if (item.getItemId() == R.id.city_tv) {
			ActivityUtils.skipActivityForResult(this,
					ChooseCityActivity.class, Constants.SELECT_REQUEST_CODE);
		} else if (item.getItemId() == R.id.qr_code) {
			Intent qr_code = new Intent(this, CaptureActivity.class);
			startActivityForResult(qr_code, Constants.CAPTURE_REQUEST_CODE);
		} else if (item.getItemId() == R.id.filter) {
			// The filter and name panels never show together, because toggling one hides the
			// other.
			searchView.setVisibility(searchView.getVisibility() == View.VISIBLE ? View.GONE
					: View.VISIBLE);
			seach_name.setVisibility(View.GONE);
		}else if (item.getItemId() == R.id.search) {
			seach_name.setVisibility(seach_name.getVisibility() == View.VISIBLE ? View.GONE
					: View.VISIBLE);
			searchView.setVisibility(View.GONE);
		}
		// Returns true for every item, including ones not matched above.
		return true;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.doctor_menu, menu);
		item = menu.findItem(R.id.city_tv);
		item.setTitle(AppConfig.getSelectCity());
		return true;
		
	}
	public void searchByFilter(){
		int filterId;
		// A disease id of 0 falls back to the department, and department -1 searches with 0 and
		// returns early. After that, filterId can be -1 only when the disease id is -1: department
		// 12 then gives 12, and department -1 gives 0.
		if(SearchTitleView.getDiseaseId() == 0){
			filterId = SearchTitleView.getDepartmentId();
				if(filterId == -1){
					ExpertsListManager.instance().init(handler).searchExpert(AppConfig.getSelectCity(), 0,
							SearchTitleView.getHospitalId() == -1 ? 0:SearchTitleView.getHospitalId(),0, 1, 0
					, AppConfig.getLoginUser() == null ? 0:AppConfig.getLoginUser().getID() , "");
					return;
				}
			
		}else{
			filterId = SearchTitleView.getDiseaseId();
		}
		ExpertsListManager.instance().init(handler).searchExpert(AppConfig.getSelectCity(), filterId == -1 ?Math.max(SearchTitleView.getDepartmentId(), 0) : filterId,
				SearchTitleView.getHospitalId() == -1 ? 0:SearchTitleView.getHospitalId(),0, 1, 0
		, AppConfig.getLoginUser() == null ? 0:AppConfig.getLoginUser().getID() , "");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK is handled, so a cancelled scan or city choice changes nothing.
		if (resultCode == RESULT_OK) {
			if (requestCode == Constants.SELECT_REQUEST_CODE) {
				item.setTitle(AppConfig.getSelectCity());
				AppConfig.setSelectCity(AppConfig.getSelectCity());
				// The new city's list starts from its first page, whatever the current list holds.
				ExpertsListManager.instance()
						.init(handler)
								.getExpert(
										AppConfig.getSelectCity(),
										0,
										0,
										0,
										1,
										0,
										AppConfig.getLoginUser() == null ? 0
												: AppConfig.getLoginUser()
														.getID());
			} else if (requestCode == Constants.QUIT_REQUEST_CODE) {
				// Ends the whole process with status 0.
				System.exit(0);
			}else if (requestCode == Constants.CAPTURE_REQUEST_CODE) {
				// The scanned text is parsed by AppTools.getQRData, and a null entity is answered
				// with a toast asking for a new scan.
				String codeData = data.getStringExtra("decode_result");
				// 取得二维码信息
				TelemedicineQREntity entity = AppTools.getQRData(codeData);
				if (entity == null) {
					showToast("请重新扫描医生二维码！");
					return;
				}
				// Codes with isDoctor equal to 1 are treated as expert codes and refused, so only
				// the remaining codes reach searchDoctor.
				if (entity.getIsDoctor() == 1) {
					showToast("当前为专家二维码，请扫描医生二维码！");
					return;
				}
				doctorID = entity.getUserId();
				searchDoctor(entity.getUserId());
			}
		}
	}
	
	/**查询 获取指定医生的详情*/
	private void searchDoctor(int doctorId) {
		// The progress shown here is closed by dismiss() at the start of handleMessage, and the
		// detail arrives as LOAD_EXPERT_DETAIL_SUCCESS.
		show();
		ExpertsListManager.instance().init(handler).getExpertDetail(doctorId,0);
	}

}
