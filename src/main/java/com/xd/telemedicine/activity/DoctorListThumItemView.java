/*
 * A reusable list row that shows a doctor's photo, name, position and hospital, plus an optional
 * date, an order number and two action buttons. The constructor inflates the row layout into
 * itself and looks up every widget once. Each setter then fills those same widgets from a
 * different bean for a different screen. Setters write only the fields they handle, so anything
 * they skip keeps its earlier text and visibility.
 */
package com.xd.telemedicine.activity;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.xd.telemedicine.R;
import com.xd.telemedicine.bean.AssessListEntity;
import com.xd.telemedicine.bean.ExpertListEntity;
import com.xd.telemedicine.bean.MyCureDetail;
import com.xd.telemedicine.bean.MyVistEntity;
import com.xd.telemedicine.util.AppTools;
import com.xd.telemedicine.widget.customshape.CustomShapeImageView;

public class DoctorListThumItemView extends LinearLayout {

  /**
   * cureTime and cureId hold the date line and the order-number line. Only some setters fill them.
   */
  private TextView doctorName, cureTime, cureId, hospitalName, specialtyName;
  private CustomShapeImageView doctorLogo;
  private Button sendVideo, sendRadio;


  public DoctorListThumItemView(Context context, AttributeSet attrs) {
    super(context, attrs);
    // Inflating with this view as the root attaches the layout as the row's children, so the
    // findViewById calls below search inside it.
    inflate(context, R.layout.doctor_list_thum_item_layout, this);
    doctorLogo = ((CustomShapeImageView) findViewById(R.id.doctor_logo));
    doctorName = ((TextView) findViewById(R.id.doctor_name));
    cureTime = ((TextView) findViewById(R.id.doctor_cure_time));
    cureId = ((TextView) findViewById(R.id.cure_id));
    hospitalName = ((TextView) findViewById(R.id.doctor_hospital_name));
    sendVideo = (Button) findViewById(R.id.send_video);
    sendRadio = (Button) findViewById(R.id.send_radio);
    specialtyName = ((TextView) findViewById(R.id.doctor_specialty_name));
  }


  /**
   * These two methods only ever show the buttons, and nothing in this class hides them again.
   * Callers attach click listeners through the getters below.
   */
  public void setSendvideoVisible() {
    sendVideo.setVisibility(View.VISIBLE);
  }

  public void setSendradioVisible() {
    sendRadio.setVisibility(View.VISIBLE);
  }

  public Button getSendVideoBtn() {
    return sendVideo;
  }

  public Button getSendRadioBtn() {
    return sendRadio;
  }

  public void setCureTimeGone() {
    cureTime.setVisibility(View.GONE);
  }

  public void setCureIdGone() {
    cureId.setVisibility(View.GONE);
  }

  /**
   * 功能描述：问诊显示.
   */
  public void setData(AssessListEntity doctor) {
    // A null entity leaves the row unchanged. The photo is loaded by the shared ImageLoader with
    // the app's display options.
    if (doctor != null) {
      ImageLoader.getInstance()
          .displayImage(doctor.getDoctorPhoto(), doctorLogo, AppTools.getDisplayImageOptions());
      doctorName.setText(doctor.getDoctorName());
      hospitalName.setText(doctor.getDoctorHospitalName());
      // Labels the confirmed time as the visit date. The waiting-to-pay and waiting-for-visit
      // setters instead label the planned time as the appointment date.
      cureTime.setText("就诊日期 " + doctor.getConfirmTime());
      specialtyName.setText(doctor.getDoctorPosition());
      cureId.setText("预约单号 " + doctor.getID());
      // Forces the order number visible, which undoes an earlier setCureIdGone on the same row.
      cureId.setVisibility(View.VISIBLE);
    }
  }

  public void setWaitPayData(AssessListEntity doctor) {
    if (doctor != null) {
      ImageLoader.getInstance()
          .displayImage(doctor.getDoctorPhoto(), doctorLogo, AppTools.getDisplayImageOptions());
      doctorName.setText(doctor.getDoctorName());
      hospitalName.setText(doctor.getDoctorHospitalName());
      cureTime.setText("预约日期 " + doctor.getPlanTime());
      specialtyName.setText(doctor.getDoctorPosition());
      cureId.setText("预约单号 " + doctor.getID());
      cureId.setVisibility(View.VISIBLE);
    }
  }

  /**
   * 功能描述：足迹.
   */
  public void setVistData(MyVistEntity entity) {
    // Same fields as setData, but taken from a footprint entry, using the expert's photo and name
    // and the diagnosis order ID.
    if (entity != null) {
      ImageLoader.getInstance()
          .displayImage(entity.getExpertPhoto(), doctorLogo, AppTools.getDisplayImageOptions());
      doctorName.setText(entity.getExpertName());
      hospitalName.setText(entity.getHospitalName());
      cureTime.setText("就诊日期 " + entity.getInDate());
      specialtyName.setText(entity.getPosition());
      cureId.setText("预约单号 " + entity.getDiagnoseOrderID());
      cureId.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Fills exactly the same fields as setWaitPayData.
   */
  public void setWaitCureData(AssessListEntity doctor) {
    if (doctor != null) {
      ImageLoader.getInstance()
          .displayImage(doctor.getDoctorPhoto(), doctorLogo, AppTools.getDisplayImageOptions());
      doctorName.setText(doctor.getDoctorName());
      hospitalName.setText(doctor.getDoctorHospitalName());
      cureTime.setText("预约日期 " + doctor.getPlanTime());
      specialtyName.setText(doctor.getDoctorPosition());
      cureId.setText("预约单号 " + doctor.getID());
      cureId.setVisibility(View.VISIBLE);
    }
  }


  /**
   * 功能描述：家医搜索列表.
   */

  public void setExpertListData(ExpertListEntity doctor) {
    // Writes neither the date nor the order number, so those lines keep whatever an earlier setter
    // left in them.
    if (doctor != null) {
      ImageLoader.getInstance()
          .displayImage(doctor.getPhoto(), doctorLogo, AppTools.getDisplayImageOptions());
      doctorName.setText(doctor.getDoctorName());
      specialtyName.setText(doctor.getPosition());
      hospitalName.setText(doctor.getHospitalName());
    }
  }


  /**
   * 功能描述：再次预约.
   */

  public void setBookAgainData(MyCureDetail cure) {
    // Like setExpertListData, this method and setCureDetailData touch only the photo, name,
    // position and hospital, and the two methods are identical.
    if (cure != null) {
      ImageLoader.getInstance()
          .displayImage(cure.getDoctorPhoto(), doctorLogo, AppTools.getDisplayImageOptions());
      doctorName.setText(cure.getDoctorName());
      specialtyName.setText(cure.getDoctorPosition());
      hospitalName.setText(cure.getDoctorHospitalName());
    }
  }

  /**
   * 功能描述：诊断详情.
   */

  public void setCureDetailData(MyCureDetail cure) {
    if (cure != null) {
      ImageLoader.getInstance()
          .displayImage(cure.getDoctorPhoto(), doctorLogo, AppTools.getDisplayImageOptions());
      doctorName.setText(cure.getDoctorName());
      specialtyName.setText(cure.getDoctorPosition());
      hospitalName.setText(cure.getDoctorHospitalName());
    }
  }



}
