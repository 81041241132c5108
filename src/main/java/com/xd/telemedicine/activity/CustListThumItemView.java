/*
 * List-row view that shows a patient's photo, name, sex, age, a date and an appointment order
 * number. Each data setter fills the same text views from an AssessListEntity or a MyVistEntity,
 * and they differ only in which date goes into cureTime, its label, and whether cureId is made
 * visible. The visibility methods let the list's owner show or hide the optional parts, because
 * the setters never change bookTime, allData or cureHistory.
 */
package com.xd.telemedicine.activity;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.xd.telemedicine.R;
import com.xd.telemedicine.bean.AssessListEntity;
import com.xd.telemedicine.bean.MyVistEntity;
import com.xd.telemedicine.util.AppTools;
import com.xd.telemedicine.widget.customshape.CustomShapeImageView;

public class CustListThumItemView extends LinearLayout {
    private CustomShapeImageView custLogo;
    private TextView custName;
    private TextView allData;
    private TextView cureId;//预约单号
    /**
     * This holds whichever date the chosen setter writes: in-date, plan time, confirm time or
     * begin time.
     */
    private TextView cureTime;
    private ImageView cureHistory;
    private TextView custSex;
    private TextView custAge;
	private TextView bookTime;

    public CustListThumItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout is inflated straight into this LinearLayout, so the findViewById calls below
        // search its children.
        inflate(context, R.layout.cust_list_thum_item_layout, this);
        custLogo = (CustomShapeImageView) findViewById(R.id.cust_logo);
        custName = (TextView) findViewById(R.id.cust_name);
        allData = (TextView) findViewById(R.id.all_data);
        cureId = (TextView) findViewById(R.id.cure_id);
        cureTime = (TextView) findViewById(R.id.cure_time);
		bookTime = (TextView) findViewById(R.id.book_time);
        cureHistory = (ImageView) findViewById(R.id.cure_history);
        custSex = (TextView) findViewById(R.id.cust_sex);
        custAge = (TextView) findViewById(R.id.cust_age);
    }
    

	/**
	 * bookTime is written only by setData, so this is needed only for rows filled that way.
	 */
	public void setBookTimeVisible(){
		bookTime.setVisibility(View.VISIBLE);
	}

	public void setAllDataVisible(){
		allData.setVisibility(View.VISIBLE);
	}

    public void setCureHistoryVisible(){
        cureHistory.setVisibility(View.VISIBLE);
    }
    
    public void setCureIdVisible(){
        cureId.setVisibility(View.VISIBLE);
    }
    
    public void setCureIdGone(){
        cureId.setVisibility(View.GONE);
    }
    
    
    /**
     * Exposed so the caller can attach its own click handling to the history icon.
     */
    public ImageView getCureHistory() {
        return cureHistory;
    }
    
    public void setCureTimeGone(){
        cureTime.setVisibility(View.GONE);
    }

    /**
     * Fills bookTime with the plan time and cureTime with the in-date. A null entity leaves the
     * row untouched, so a recycled row keeps its previous content.
     */
    public void setData(AssessListEntity entity){
        if (entity != null) {
            ImageLoader.getInstance().displayImage(entity.getPatientPhoto(),
                    custLogo, AppTools.getDisplayImageOptions());
            custName.setText(entity.getPatientName());
			bookTime.setText("预约日期"+entity.getPlanTime());
            cureTime.setText("会诊日期"+entity.getInDate());
            // Sex 0 shows "女" (female); any other value, such as 1 or 2, shows "男" (male).
            custSex.setText("性别："+(entity.getPatientSex() == 0 ? "女" : "男"));
            custAge.setText("年龄："+entity.getPatientAge());
            cureId.setText("预约单号 "+entity.getID());
            cureId.setVisibility(View.VISIBLE);
        }
    }
    
    /**
     * Puts the plan time into cureTime and leaves cureId's visibility as it was, unlike setData.
     */
    public void setWaitCureData(AssessListEntity entity){
        if (entity != null) {
            ImageLoader.getInstance().displayImage(entity.getPatientPhoto(),
                    custLogo, AppTools.getDisplayImageOptions());
            custName.setText(entity.getPatientName());
            cureTime.setText("预约日期"+entity.getPlanTime());
            custSex.setText("性别："+(entity.getPatientSex() == 0 ? "女" : "男"));
            custAge.setText("年龄："+entity.getPatientAge());
            cureId.setText("预约单号 "+entity.getID());
        }
    }
    
 /**
  * Shows the confirm time with the label "就诊日期：" (with a colon) and makes the order number
  * visible.
  */
 public void setDoctorCureData(AssessListEntity entity){
      if (entity != null) {
          ImageLoader.getInstance().displayImage(entity.getPatientPhoto(),
                  custLogo, AppTools.getDisplayImageOptions());
          custName.setText(entity.getPatientName());
          custSex.setText("性别："+(entity.getPatientSex() == 0 ? "女" : "男"));
          custAge.setText("年龄："+entity.getPatientAge());
          cureTime.setText("就诊日期："+entity.getConfirmTime());
          cureId.setText("预约单号 "+entity.getID());
          cureId.setVisibility(View.VISIBLE);
      }
  }

    /**
     * MyVistEntity gives the begin time, getAge and getDiagnoseOrderID in place of the
     * AssessListEntity fields; cureId's visibility is left as it was.
     */
    public void setVistData(MyVistEntity entity){
        if (entity != null) {
            ImageLoader.getInstance().displayImage(entity.getPatientPhoto(),
                    custLogo, AppTools.getDisplayImageOptions());
            custName.setText(entity.getPatientName());
            cureTime.setText("就诊日期"+entity.getBeginTime());
            custSex.setText("性别："+(entity.getPatientSex() == 0 ? "女" : "男"));
            custAge.setText("年龄："+entity.getAge());
            cureId.setText("预约单号 "+entity.getDiagnoseOrderID());
        }
    }
    
    /**
     * Same fields as setDoctorCureData, but the date label "就诊日期" has no colon.
     */
    public void setAlreadyCureData(AssessListEntity entity){
        if (entity != null) {
            ImageLoader.getInstance().displayImage(entity.getPatientPhoto(),
                    custLogo, AppTools.getDisplayImageOptions());
            custName.setText(entity.getPatientName());
            cureTime.setText("就诊日期"+entity.getConfirmTime());
            custSex.setText("性别："+(entity.getPatientSex() == 0 ? "女" : "男"));
            custAge.setText("年龄："+entity.getPatientAge());
            cureId.setText("预约单号 "+entity.getID());
            cureId.setVisibility(View.VISIBLE);
        }
    }
    
}
