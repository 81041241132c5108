/*
 * Offers department, disease and hospital filters as three Spinners, filled by list-loaded
 * messages that the owner forwards to handleMessage. Each list gets an entry with ID "-1" placed
 * first, is cached in CacheConfig and is set on its Spinner. Loading departments then asks
 * ExpertsListManager for the hospitals of the selected city, and picking a department asks it for
 * that department's diseases, so the lists arrive one after another through the handler. The
 * chosen IDs live in static fields, read through static getters and shared by every instance.
 */
package com.xd.telemedicine.activity;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.xd.telemedicine.R;
import com.xd.telemedicine.activity.business.DepartAdapter;
import com.xd.telemedicine.activity.business.DiseaseAdapter;
import com.xd.telemedicine.activity.business.HospitalAdapter;
import com.xd.telemedicine.activity.expert.business.ExpertsListManager;
import com.xd.telemedicine.bean.DepartmentEntity;
import com.xd.telemedicine.bean.DiseaseEntity;
import com.xd.telemedicine.bean.HospitalEntity;
import com.xd.telemedicine.constant.Constants;
import com.xd.telemedicine.util.AppConfig;
import com.xd.telemedicine.util.CacheConfig;

import java.util.ArrayList;
import java.util.List;

public class SearchTitleView extends LinearLayout implements AdapterView.OnItemSelectedListener {

	private Spinner hospital;
	private Spinner disease;
	private Spinner department;
	private DepartAdapter departmentAdapter;
	private DiseaseAdapter diseaseAdapter;
	private HospitalAdapter hospitalAdapter;

	public Spinner getDepartSpinner(){
		return department;
	}
	
	public Spinner getDiseaseSpinner(){
		return disease;
	}
	
	private Button search;
	private Handler handler;
	private List<DepartmentEntity> listDepartment;
	private List<DiseaseEntity> listDisease;
	private List<HospitalEntity> listHospital;

	public SearchTitleView(Context context) {
		super(context);
		init(context);
	}

	public SearchTitleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		inflate(context, R.layout.search_title_view, this);
		listDepartment = new ArrayList<DepartmentEntity>();
		listDisease = new ArrayList<DiseaseEntity>();
		listHospital = new ArrayList<HospitalEntity>();
		departmentAdapter = new DepartAdapter(context);
		diseaseAdapter = new DiseaseAdapter(context);
		hospitalAdapter = new HospitalAdapter(context);
		department = (Spinner) findViewById(R.id.department);
		disease = (Spinner) findViewById(R.id.disease);
		hospital = (Spinner) findViewById(R.id.hospital);
		search = (Button) findViewById(R.id.search);
		department.setOnItemSelectedListener(this);
		hospital.setOnItemSelectedListener(this);
		disease.setOnItemSelectedListener(this);
	}

	/**
	 * Must be set before any load message or selection, since ExpertsListManager is initialised
	 * with it to report its results.
	 */
	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	@Override
	public void setOnClickListener(OnClickListener listener) {
		search.setOnClickListener(listener);
	}

	/**
	 * Not called by Android itself; the owner must pass its Handler messages here.
	 */
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// department list loaded
		case Constants.LOAD_DEPARTMENT_SUCCESS: {
			listDepartment = ExpertsListManager.instance().getDepartmentList();
			// Prepends an entry with ID "-1" so that position 0 means no department filter; the
			// hospital request follows, so hospitals load only after departments are in place.
			DepartmentEntity entity = new DepartmentEntity();
			entity.setDepartmentID("-1");
			entity.setDepartmentName("全部");
			listDepartment.add(0, entity);
			CacheConfig.putDepartmentList(listDepartment);
			departmentAdapter.setData(listDepartment);
			department.setAdapter(departmentAdapter);
			ExpertsListManager.instance().init(handler)
					.getHospital(AppConfig.getSelectCity());
		}
			break;
		// disease list loaded
		case Constants.LOAD_DISEASE_SUCCESS: {
			listDisease = ExpertsListManager.instance().getDiseaseList();
			DiseaseEntity entityD = new DiseaseEntity();
			entityD.setDiseaseID("-1");
			entityD.setDiseaseName("全部");
			listDisease.add(0, entityD);
			CacheConfig.putDiseaseList(listDisease);
			diseaseAdapter.setData(listDisease);
			disease.setAdapter(diseaseAdapter);
			break;
		}
		// hospital list loaded
		case Constants.LOAD_HOSPITAL_SUCCESS: {
			listHospital = ExpertsListManager.instance().getHospitalList();
			HospitalEntity entityH = new HospitalEntity();
			entityH.setID("-1");
			entityH.setHospitalName("全部");
			listHospital.add(0, entityH);
			hospitalAdapter.setData(listHospital);
			CacheConfig.putHospitalList(listHospital);
			hospital.setAdapter(hospitalAdapter);
			break;
		}
		}
	}

	/**
	 * Static, so the last selection made in any instance is what the getters return; values are
	 * parsed from string IDs, which must be numeric or parseInt throws NumberFormatException.
	 */
	private static int departmentId;
	private static int diseaseId;
	private static int hospitalId;

	public static int getDepartmentId() {
		return departmentId;
	}

	public static int getDiseaseId() {
		return diseaseId;
	}

	public static int getHospitalId() {
		return hospitalId;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		if (parent.getId() == R.id.department) {
			departmentId = Integer
					.parseInt(listDepartment.get(position).getDepartmentID());
			// For the "-1" entry the disease filter resets to 0 and to position 0, and diseases
			// load for the department at index 1, the first real entry, so at least one real
			// department must exist for get(1) to succeed.
			if(departmentId == -1){
				diseaseId = 0;
				disease.setSelection(0);
				ExpertsListManager
						.instance()
						.init(handler)
						.getDisease(
								Integer.parseInt(listDepartment.get(1).getDepartmentID()));
				return;
			}
			
			ExpertsListManager
					.instance()
					.init(handler)
					.getDisease(
							Integer.parseInt(listDepartment.get(position)
									.getDepartmentID()));
		}
		// A department selection that did not return above falls through these checks without
		// matching either.
		if (parent.getId() == R.id.disease) {
			diseaseId = Integer.parseInt(listDisease.get(position)
					.getDiseaseID());
		} else {
			if (parent.getId() == R.id.hospital) {
				hospitalId = Integer.parseInt(listHospital.get(position)
						.getID());
				// The hospital "-1" entry maps to 0, while the department one leaves departmentId
				// at -1.
				if (hospitalId == -1) {
					hospitalId = 0;
				}

			}
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}

}
