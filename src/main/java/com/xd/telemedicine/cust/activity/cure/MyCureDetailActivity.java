/*
 * Shows one finished visit. onCreate reads cureId from the intent extras and asks MyCureManager
 * for its details. When the detail arrives, handleMessage fills the doctor, expert and assess
 * views and the text fields. cure_again passes the loaded detail and its expert id on to
 * ExpertReserveActivity. contact_service asks UserManager for the service contact, and when it
 * arrives a dialog offers to dial it. Progress codes show and hide a MyProgressDialog.
 */
package com.xd.telemedicine.cust.activity.cure;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.xd.telemedicine.activity.DoctorListThumItemView;
import com.xd.telemedicine.activity.ExpertListThumItemView;
import com.xd.telemedicine.activity.MyActivity;
import com.xd.telemedicine.activity.business.UserManager;
import com.xd.telemedicine.activity.cure.business.MyCureManager;
import com.xd.telemedicine.activity.expert.ExpertReserveActivity;
import com.xd.telemedicine.bean.ContactUs;
import com.xd.telemedicine.bean.MyCureDetail;
import com.xd.telemedicine.constant.Constants;
import com.xd.telemedicine.cust.R;
import com.xd.telemedicine.cust.activity.assess.CustAssessView;
import com.xd.telemedicine.util.ActivityUtils;
import com.xd.telemedicine.widget.MyProgressDialog;

/**
 * 就诊详情
 *
 */
public class MyCureDetailActivity extends MyActivity implements View.OnClickListener {

    /**
     * Visit id from the "cureId" extra. It stays 0 when getIntent() returns null.
     */
    private int cureId;
    private MyCureDetail cureDetail;
    /**
     * Replaced by the UserManager copy when the contact reply arrives. The dial button reads it at
     * the moment it is tapped.
     */
    private ContactUs contact;

    private DoctorListThumItemView doctorView;
    private ExpertListThumItemView expertView;
    private TextView bookNumber;
    private TextView payFee;
    private CustAssessView assessView;
    private TextView cureTime;
    private TextView indateTime;
    private TextView planTime;
    private Button cureAgain;
    private Button contactService;
    private MyProgressDialog dialog;
    /**
     * One builder is kept and reused. Each contact reply sets its message, title and buttons again
     * before create().
     */
    private android.app.AlertDialog.Builder alertDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_cure_detail);

        if (getIntent() != null) {
            // getExtras() must hold a Bundle here. AlreadyCureFragment supplies one with cureId as
            // a parsed int.
            cureId = getIntent().getExtras().getInt("cureId");
        }

        initView();
        // Sent after initView, so the views and dialog exist before any reply is handled.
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
        // Blank placeholders until the replies arrive. cure_again sends whatever cureDetail holds
        // at tap time, and its expert id, so it needs reply 79 first.
        cureDetail = new MyCureDetail();
        contact = new ContactUs();
        dialog = new MyProgressDialog(this);
        alertDialog = new AlertDialog.Builder(this);

        doctorView = (DoctorListThumItemView) findViewById(R.id.doctor_view);
        expertView = (ExpertListThumItemView) findViewById(R.id.expert_view);
        bookNumber = (TextView) findViewById(R.id.book_number);
        payFee = (TextView) findViewById(R.id.pay_fee);
        assessView = (CustAssessView) findViewById(R.id.assess_view);
        cureTime = (TextView) findViewById(R.id.cure_time);
        indateTime = (TextView) findViewById(R.id.indate_time);
        planTime = (TextView) findViewById(R.id.plan_time);
        cureAgain = (Button) findViewById(R.id.cure_again);
        contactService = (Button) findViewById(R.id.contact_service);

        cureAgain.setOnClickListener(this);
        contactService.setOnClickListener(this);
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case Constants.MYCURE_DETAIL_SUCCESS://获取就诊详情成功
                cureDetail = MyCureManager.instance().getCureDetail();

                doctorView.setCureDetailData(cureDetail);
                expertView.setCureDetailData(cureDetail);
                assessView.setAssessData();
                assessView.setAlreadyCure(cureDetail);
                bindBaseData(cureDetail);
                break;

            case Constants.CONTACT_US_SUCCESS:
                contact = UserManager.instance().getContact();
                // The title shows the phone number and the message asks whether to call it. "是"
                // dials and "否" cancels.
                alertDialog.setMessage("是否需要拨打客服电话？")
                        .setTitle(contact.getPhoneNum())
                        .setPositiveButton("是", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // ACTION_CALL places the call directly instead of opening the
                                // dialer, which needs the CALL_PHONE permission.
                                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + contact.getPhoneNum()));
                                startActivity(intent);
                            }
                        })
                        .setNegativeButton("否", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        })
                        .create().show();
                break;
            case Constants.CLOSE_PROGRESS_DIALOG:
                // The progress dialog is driven only by the managers' show and close codes;
                // nothing else in this activity opens or closes it.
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

        // cureTime shows the visit's confirm time. All values are passed to setText exactly as the
        // detail holds them.
        bookNumber.setText(entity.getID());
        payFee.setText(entity.getAmt());
        cureTime.setText(entity.getConfirmTime());
        indateTime.setText(entity.getInDate());
        planTime.setText(entity.getPlanTime());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cure_again://再次就诊
                Bundle bundle = new Bundle();
                // putSerializable hands over the whole detail, so MyCureDetail must be
                // Serializable. The expert id goes separately as a parsed int.
                bundle.putSerializable("cureDetail", cureDetail);
                bundle.putInt("expertId", Integer.parseInt(cureDetail.getExpertID()));
                ActivityUtils.skipActivity(this, ExpertReserveActivity.class, bundle);
                break;
            case R.id.contact_service://一键联系客服
                // Each tap sends a new request. The dialog is built only when CONTACT_US_SUCCESS
                // comes back.
                UserManager.instance().init(getHandler()).contactUs();
                break;
            default:
                break;
        }
    }
}
