/*
 * A header bar holding three drop-down selectors, for department, disease and hospital, inflated
 * from its own layout. Callers reach each selector through its getter.
 */
package com.xd.telemedicine.activity;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.xd.telemedicine.R;
import com.xd.telemedicine.widget.spinner.SpinnerView;

/**
 * 功能描述：家医搜索.
 */
public class DoctorSearchTitleView extends LinearLayout {


  public DoctorSearchTitleView(Context context, AttributeSet attrs) {
    super(context, attrs);
    inflate(context, R.layout.doctor_search_view, this);
    init();
  }


  private void init() {
    department = ((SpinnerView) findViewById(R.id.department));
    disease = ((SpinnerView) findViewById(R.id.disease));
    hospital = ((SpinnerView) findViewById(R.id.hospital));
  }


  /**
   * One listener is shared by all three selectors, so it must tell them apart itself, for example
   * by comparing against the getters' results.
   */
  public void setOnSpinnerSelectListener(SpinnerView.OnSpinnerSelectListener listener) {
    department.setOnSpinnerSelectListener(listener);
    disease.setOnSpinnerSelectListener(listener);
    hospital.setOnSpinnerSelectListener(listener);

  }

  private SpinnerView department, disease, hospital;


  public SpinnerView getDepartmentSpinnerView() {
    return department;
  }

  public SpinnerView getDiseaseSpinnerView() {
    return disease;
  }

  public SpinnerView getHospitalSpinnerView() {
    return hospital;
  }


}
