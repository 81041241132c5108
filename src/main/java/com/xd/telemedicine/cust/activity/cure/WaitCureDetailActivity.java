/*
 * Read-only detail of an upcoming visit. onCreate takes cureId from the intent extras and asks
 * MyCureManager for the detail. When MYCURE_DETAIL_SUCCESS arrives, handleMessage fills the doctor
 * and expert views and four text fields. It uses already_detail_layout and, unlike
 * MyCureDetailActivity, has no assess view, no confirm time and no action buttons.
 */
package com.xd.telemedicine.cust.activity.cure;

import android.os.Bundle;
import android.os.Message;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.xd.telemedicine.activity.DoctorListThumItemView;
import com.xd.telemedicine.activity.ExpertListThumItemView;
import com.xd.telemedicine.activity.MyActivity;
import com.xd.telemedicine.activity.cure.business.MyCureManager;
import com.xd.telemedicine.bean.MyCureDetail;
import com.xd.telemedicine.constant.Constants;
import com.xd.telemedicine.cust.R;
import com.xd.telemedicine.widget.MyProgressDialog;

/**
 * 待就诊详情
 *
 */
public class WaitCureDetailActivity extends MyActivity {

    /**
     * From the "cureId" extra, which WaitCureFragment puts in as a parsed int. It stays 0 when
     * getIntent() returns null.
     */
    private int cureId;
    private MyCureDetail cureDetail;

    private DoctorListThumItemView doctorView;
    private ExpertListThumItemView expertView;
    private TextView bookNumber;
    private TextView payFee;
    private TextView indateTime;
    private TextView planTime;
    private MyProgressDialog dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.already_detail_layout);
        if (getIntent() != null) {
            cureId = getIntent().getExtras().getInt("cureId");
        }
        initView();
        // Sent after initView, so the views and the progress dialog exist before any reply.
        MyCureManager.instance().init(handler).myCureDetail(cureId);
    }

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

    private void initView() {
        dialog = new MyProgressDialog(this);
        // Blank detail until the reply replaces it with the manager's copy.
        cureDetail = new MyCureDetail();
        doctorView = (DoctorListThumItemView) findViewById(R.id.doctor_view);
        expertView = (ExpertListThumItemView) findViewById(R.id.expert_view);
        bookNumber = (TextView) findViewById(R.id.book_number);
        payFee = (TextView) findViewById(R.id.pay_fee);
        indateTime = (TextView) findViewById(R.id.indate_time);
        planTime = (TextView) findViewById(R.id.plan_time);
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // Only the detail and progress codes are handled; any other code is ignored.
            case Constants.MYCURE_DETAIL_SUCCESS://获取待就诊详情成功
                cureDetail = MyCureManager.instance().getCureDetail();
                doctorView.setCureDetailData(cureDetail);
                expertView.setCureDetailData(cureDetail);
                bindBaseData(cureDetail);

                break;

            case Constants.CLOSE_PROGRESS_DIALOG:
                dialog.dismiss();
                break;
            case Constants.SHOW_PROGRESS_DIALOG:
                dialog.show();
                break;
            default:
                break;
        }
    }

    /**
     * 绑定基本信息
     */
    private void bindBaseData(MyCureDetail entity) {

        // Same binding as MyCureDetailActivity, minus the confirm time, which this screen does not
        // bind.
        bookNumber.setText(entity.getID());
        payFee.setText(entity.getAmt());
        indateTime.setText(entity.getInDate());
        planTime.setText(entity.getPlanTime());
    }
}
