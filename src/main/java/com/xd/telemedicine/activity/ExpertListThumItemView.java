/*
 * A list row for an expert that shows a photo, name, position and hospital, plus a status text and
 * an amount. The constructor inflates the layout and looks up the widgets once. Each setter fills
 * them from one bean for one screen, and any field a setter skips keeps its earlier contents.
 * Unlike the doctor row, no setter checks for null, so passing null throws a NullPointerException.
 */
package com.xd.telemedicine.activity;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.xd.telemedicine.R;
import com.xd.telemedicine.bean.AssessListEntity;
import com.xd.telemedicine.bean.ExpertDetail;
import com.xd.telemedicine.bean.MyCureDetail;
import com.xd.telemedicine.bean.MyVistEntity;
import com.xd.telemedicine.util.AppTools;
import com.xd.telemedicine.widget.customshape.CustomShapeImageView;

/**
 * 功能描述：医院家医.
 */
public class ExpertListThumItemView extends LinearLayout {
  private TextView expertName, canSp, amount, hospitalName, specialtyName;
  private CustomShapeImageView expertLogo;


  public ExpertListThumItemView(Context context, AttributeSet attrs) {
    super(context, attrs);
    inflate(context, R.layout.expert_list_thum_item_layout, this);
    expertLogo = ((CustomShapeImageView) findViewById(R.id.expert_logo));
    expertName = ((TextView) findViewById(R.id.expert_name));
    canSp = (TextView) findViewById(R.id.can_sp);
    amount = (TextView) findViewById(R.id.amount);
    hospitalName = ((TextView) findViewById(R.id.hospital_name));
    specialtyName = ((TextView) findViewById(R.id.specialty_name));
  }


  /**
   * Only shows the status text, and nothing here hides it again.
   */
  public void setStatusVisible() {
    canSp.setVisibility(View.VISIBLE);
  }


  /**
   * Leaves the status and amount fields untouched.
   */
  public void setData(AssessListEntity expert) {
    ImageLoader.getInstance()
        .displayImage(expert.getExpertPhoto(), expertLogo, AppTools.getDisplayImageOptions());
    expertName.setText(expert.getExpertName());
    hospitalName.setText(expert.getExpertHospitalName());
    specialtyName.setText(expert.getExpertPosition());
  }

  /**
   * 功能描述：接单待就诊.
   */
  public void setWaitCureData(AssessListEntity expert) {
    ImageLoader.getInstance()
        .displayImage(expert.getExpertPhoto(), expertLogo, AppTools.getDisplayImageOptions());
    expertName.setText(expert.getExpertName());
    hospitalName.setText(expert.getExpertHospitalName());
    specialtyName.setText(expert.getExpertPosition());
    // Puts the online value in the status text, whereas setWaitCure puts the same value in the
    // amount field.
    canSp.setText(expert.getOnline());
  }

  /**
   * 功能描述：接单进行.
   */
  public void setDoctorCureData(AssessListEntity expert) {
    ImageLoader.getInstance()
        .displayImage(expert.getExpertPhoto(), expertLogo, AppTools.getDisplayImageOptions());
    expertName.setText(expert.getExpertName());
    hospitalName.setText(expert.getExpertHospitalName());
    specialtyName.setText(expert.getExpertPosition());
  }

  /**
   * 功能描述：待支付.
   */
  public void setWaitPay(AssessListEntity expert) {
    ImageLoader.getInstance()
        .displayImage(expert.getExpertPhoto(), expertLogo, AppTools.getDisplayImageOptions());
    expertName.setText(expert.getExpertName());
    hospitalName.setText(expert.getExpertHospitalName());
    // The amount is prefixed with the ￥ sign, so an amount of "200" shows as "￥200".
    amount.setText("￥" + expert.getExpertAmt());
    specialtyName.setText(expert.getExpertPosition());
  }

  /**
   * 功能描述：进行中.
   */
  public void setWaitCure(AssessListEntity expert) {
    ImageLoader.getInstance()
        .displayImage(expert.getExpertPhoto(), expertLogo, AppTools.getDisplayImageOptions());
    expertName.setText(expert.getExpertName());
    hospitalName.setText(expert.getExpertHospitalName());
    // Here the amount widget shows the online value with no currency sign.
    amount.setText(expert.getOnline());
    specialtyName.setText(expert.getExpertPosition());
  }

  /**
   * 功能描述：家医(支付进去).
   */

  public void setBookData(ExpertDetail expert) {
    ImageLoader.getInstance()
        .displayImage(expert.getPhoto(), expertLogo, AppTools.getDisplayImageOptions());
    expertName.setText(expert.getDoctorName());
    specialtyName.setText(expert.getPosition());
    hospitalName.setText(expert.getHospitalName());
    // Shows the booking price taken from the expert detail.
    amount.setText("￥" + expert.getAmt());

  }

  /**
   * 功能描述：再次预约.
   */

  public void setBookAgainData(MyCureDetail cure) {
    ImageLoader.getInstance()
        .displayImage(cure.getExpertPhoto(), expertLogo, AppTools.getDisplayImageOptions());
    expertName.setText(cure.getExpertName());
    specialtyName.setText(cure.getExpertPosition());
    hospitalName.setText(cure.getExpertHospitalName());
    // A repeat booking shows the repeat amount instead of the first booking price.
    amount.setText("￥" + cure.getAgainAmt());
  }

  /**
   * Fills only the four shared fields, taken from the expert side of the cure detail.
   */
  public void setCureDetailData(MyCureDetail cure) {
    ImageLoader.getInstance()
        .displayImage(cure.getExpertPhoto(), expertLogo, AppTools.getDisplayImageOptions());
    expertName.setText(cure.getExpertName());
    specialtyName.setText(cure.getExpertPosition());
    hospitalName.setText(cure.getExpertHospitalName());
  }

  /**
   * Takes the position and hospital from the entry's own fields instead of the expert-prefixed
   * ones.
   */
  public void setVistData(MyVistEntity cure) {
    ImageLoader.getInstance()
        .displayImage(cure.getExpertPhoto(), expertLogo, AppTools.getDisplayImageOptions());
    expertName.setText(cure.getExpertName());
    specialtyName.setText(cure.getPosition());
    hospitalName.setText(cure.getHospitalName());
  }


}
