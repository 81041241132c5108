/*
 * A list-item view for one expert or doctor. It fills its labels from either an ExpertListEntity
 * or an ExpertCollectEntity. Its reserve button either books, asks the user to log in, or returns
 * the chosen entity to the calling activity. A popup menu is inflated once in the constructor and
 * shown beside the plan-time button; it offers the expert's plan list or a customer-service call.
 * The popup listeners and the reserve handler read entity, collectEntity, activity and fromDoctor
 * at click time, so a binder and setActivity must run before any click.
 */
package com.xd.telemedicine.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.TextView;

import com.xd.telemedicine.R;
import com.xd.telemedicine.activity.business.UserManager;
import com.xd.telemedicine.activity.expert.ExpertReserveActivity;
import com.xd.telemedicine.activity.plan.ExpertPlanListActivity;
import com.xd.telemedicine.app.MyLibApp;
import com.xd.telemedicine.bean.ExpertCollectEntity;
import com.xd.telemedicine.bean.ExpertListEntity;
import com.xd.telemedicine.constant.Constants;
import com.xd.telemedicine.util.ActivityUtils;
import com.xd.telemedicine.util.AppConfig;
import com.xd.telemedicine.util.AsyncImageLoader;
import com.xd.telemedicine.widget.customshape.CustomShapeImageView;
import com.xd.telemedicine.widget.dialog.CustomerServiceDialog;

public class ExpertsReserveView extends LinearLayout implements View.OnClickListener {
    private CustomShapeImageView expertLogo;
    private TextView expertName;
    private TextView hospitalName;
    private TextView specialtyName;
    private TextView jobTitle;
    private TextView reserveFee;
    private TextView cType;
    private TextView zjx;
    private TextView secondProfessional;
    private TextView paidui;
    private TextView canSp;
    private Button reserve;
    private RatingBar assessType;
    /**
     * The click handlers use entity whenever it is non-null; collectEntity is used only when
     * entity is null.
     */
    private ExpertListEntity entity;
    private ExpertCollectEntity collectEntity;
    private Activity activity;
    private Button planTime;
    /**
     * A value of 1 turns the reserve button into a picker. Only setDoctorList writes this field,
     * so it keeps its last value when the view is rebound through the other binders.
     */
    private int fromDoctor;
    private PopupWindow popupWindow;
    private LinearLayout seePlanTime;
    private LinearLayout callService;
    private ImageView popCloseBtn;

    public ExpertsReserveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflates the item layout with this LinearLayout as its parent, so the findViewById calls
        // below search the attached children.
        inflate(context, R.layout.expert_reserve_item_layout, this);
        expertLogo = (CustomShapeImageView) findViewById(R.id.expert_logo);
        expertName = (TextView) findViewById(R.id.expert_name);
        hospitalName = (TextView) findViewById(R.id.hospital_name);
        specialtyName = (TextView) findViewById(R.id.specialty_name);
        jobTitle = (TextView) findViewById(R.id.job_title);
        reserveFee = (TextView) findViewById(R.id.reserve_fee);
        cType = (TextView) findViewById(R.id.c_type);
        zjx = (TextView) findViewById(R.id.zjx);
        secondProfessional = (TextView) findViewById(R.id.second_professional);
        paidui = (TextView) findViewById(R.id.paidui);
        canSp = (TextView) findViewById(R.id.can_sp);
        reserve = (Button) findViewById(R.id.reserve);
        assessType = (RatingBar) findViewById(R.id.assess_type);
        planTime = (Button) findViewById(R.id.plan_time);
        reserve.setOnClickListener(this);
        String packageName = AppConfig.getContext().getPackageName();
        // Builds whose package name ends with the doctor or expert package hide both the booking
        // and plan-time buttons. endsWith also matches any longer name with that suffix.
        if (packageName.endsWith("com.xd.telemedicine.doctor") || packageName.endsWith("com.xd.telemedicine.expert")) {
            reserve.setVisibility(View.GONE);
            planTime.setVisibility(View.GONE);
        }
        // The popup is created once per item view and reused by every showPop call.
        initPopWindow();
    }

    private void initPopWindow() {
        View popView = LayoutInflater.from(AppConfig.getContext()).inflate(R.layout
                .list_item_pop, null);
        popupWindow = new PopupWindow(popView, LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        // A non-null background, here a fully transparent colour, lets the popup react to touches
        // outside it on older PopupWindow implementations.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setAnimationStyle(R.style.PopMenuAnimation);
        seePlanTime = (LinearLayout) popView.findViewById(R.id.ll_pop_see_plan_time);
        callService = (LinearLayout) popView.findViewById(R.id.ll_pop_call_cust_service);
        popCloseBtn = (ImageView) popView.findViewById(R.id.btn_pop_close);
    }

    /**
     *  展示PopupWindow
     * @param parent  参照父视图
     * @param x
     * @param y
     * @param position 所对应的位置
     */
    public void showPop(View parent, int x , int y, int position) {
        // Places the popup's top-left corner at the given screen coordinates; popAction passes the
        // clicked button's own top-left corner.
        popupWindow.showAtLocation(parent, Gravity.NO_GRAVITY, x,
                y);
        // Focus and outside-touch are set after the popup is shown, so update() is needed to apply
        // them to the window already on screen.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);

        popupWindow.update();

        // All three listeners are reattached on every show, and each one dismisses the popup after
        // it acts.
        setCloseBtnListener();
        setPlanTimeListener();
        setCallServiceListener();
    }

    /**
     *   设置关闭按钮的监听
     */
    private void setCloseBtnListener() {
        popCloseBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Receives the result of UserManager.contactUs() and acts only on CONTACT_US_SUCCESS. It needs
     * activity to be set, because the dialog's message string and its host both come from it.
     */
    private Handler callServiceHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == Constants.CONTACT_US_SUCCESS) {
                String phoneNum = UserManager.instance().getContact().getPhoneNum();
                CustomerServiceDialog dialog = new CustomerServiceDialog(phoneNum, activity.getResources().getString(R.string.need_call_customer_service), activity);
                dialog.show();
            }
        }
    };
    /**
     *   设置呼叫客服的监听
     */
    private void setCallServiceListener() {
        callService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // init hands this view's handler to UserManager, so the contact result comes back
                // through callServiceHandler. The popup closes at once without waiting for that
                // result.
                UserManager.instance().init(callServiceHandler).contactUs();
                popupWindow.dismiss();
            }
        });
    }

    /**
     *   设置预约计划的监听
     */
    private void setPlanTimeListener() {
        seePlanTime.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 定义Bundle用于存储数据
                Bundle bundle = new Bundle();
                // 定义String字符串用于存储待传数据
                String doctorId;

                // ExpertPlanListActivity receives the ID as a string under doctorId. A collected
                // expert's int ID is converted, e.g. 42 becomes "42".
                if (entity == null && collectEntity != null) {
                    doctorId = String.valueOf(collectEntity.getID());
                } else {
                    doctorId = entity.getID();
                }

                bundle.putString("doctorId", doctorId);
                // 跳转
                ActivityUtils.skipActivity(activity, ExpertPlanListActivity.class, bundle);
                popupWindow.dismiss();
            }
        });
    }

    /**
     *  设置点击一个item的按钮，显示popuWindow
     * @param position
     */
    public void setPopAction(int position) {
        // Replaces any earlier listener, so a recycled item view opens the popup for its newest
        // position.
        planTime.setOnClickListener(new popAction(position));
    }

    /**
     * Click listener for the plan-time button; it carries the list position through to showPop.
     */
    public class popAction implements OnClickListener {
        int position;

        public popAction(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // 获取点击视图在屏幕中的位置，pop显示在该位置
            int[] location = new int[2];
            // Fills location with the button's x and y on screen, which is the frame
            // showAtLocation uses with NO_GRAVITY.
            v.getLocationOnScreen(location);
            showPop(v, location[0], location[1], position);
        }
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * Hides only the reserve button; planTime keeps its current visibility.
     */
    public void setReserveGone() {
        reserve.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        if (v == reserve) {
            // With fromDoctor 1 the view works as a picker: it hands the entity back and closes
            // the activity instead of booking. The result code is 0, which equals RESULT_CANCELED,
            // so the caller has to read the intent data rather than check for RESULT_OK.
            if (fromDoctor == 1) {
                Intent intent = new Intent();
                intent.putExtra("doctorList", entity);
                activity.setResult(0, intent);
                activity.finish();
            } else if (!MyLibApp.isLogin()) {
                Intent intent = null;
                if (AppConfig.getContext().getPackageName().endsWith("com.xd.telemedicine.doctor")) {
                    intent = new Intent(Intent.ACTION_MAIN);
                } else {
                    intent = new Intent("startLoginAction");
                }
                Bundle bundle = new Bundle();
                bundle.putBoolean("formBook",true);
                intent.putExtras(bundle);
                activity.startActivityForResult(intent, Constants.LOGIN_REQUEST_CODE);
            } else {
                // When logged in, this opens ExpertReserveActivity with expertId as an int. A list
                // entity's string ID must parse as a decimal integer: "42" gives 42, and a
                // non-numeric ID throws NumberFormatException.
                Bundle bundle = new Bundle();
                if (entity == null && collectEntity != null) {
                    bundle.putInt("expertId", collectEntity.getID());
                } else {
                    bundle.putInt("expertId", Integer.parseInt(entity.getID()));
                }
                ActivityUtils.skipActivity(activity, ExpertReserveActivity.class, bundle);
            }

        }
    }

    public void setCollectedExpertView(final int position, ExpertCollectEntity expertCollectEntity) {
        this.collectEntity = expertCollectEntity;
        AsyncImageLoader loader = new AsyncImageLoader();
        loader.loadImage(expertCollectEntity.getExpertLogo(),expertLogo);
        // A null name falls back to a fixed placeholder; the other fields are passed to setText as
        // they are.
        expertName.setText(expertCollectEntity.getExpertName() == null ?"未知":expertCollectEntity.getExpertName());
        hospitalName.setText(expertCollectEntity.getHospitalName());
        specialtyName.setText(expertCollectEntity.getDepartmentName());
        jobTitle.setText(expertCollectEntity.getPosition());
        // The amount is framed by the currency signs, e.g. 50 shows as ￥50元.
        reserveFee.setText("￥"+expertCollectEntity.getAmt()+"元");
        // The grade string is parsed into stars, e.g. "4.5" shows 4.5 stars, so it must be
        // numeric.
        assessType.setRating(Float.parseFloat(expertCollectEntity.getExpertAVGGrade()));
        // A null status shows the default label. The colour below is chosen from the text on
        // screen: only the exact offline label gets offline_state, and anything else, the default
        // included, gets online_state.
        cType.setText(expertCollectEntity.getOnlineStatus() == null ?"接诊中":expertCollectEntity.getOnlineStatus());
        cType.setTextColor(getContext().getResources().getColor(cType.getText().equals("离线") ? R.color.offline_state : R.color.online_state));
        // A null queue count is shown as 0.
        paidui.setText("当前排队人数:"+(expertCollectEntity.getSumCount() == null ? "0":expertCollectEntity.getSumCount()) +"人");
        secondProfessional.setText(expertCollectEntity.getDisease());
        canSp.setText(expertCollectEntity.getPlanDate());
    }

    /**
     * Does the same binding as setCollectedExpertView but from an ExpertListEntity. It neither
     * clears collectEntity nor resets fromDoctor.
     */
    public void setExpertList(ExpertListEntity entity) {
        AsyncImageLoader loader = new AsyncImageLoader();
        loader.loadImage(entity.getPhoto(),expertLogo);
        this.entity = entity;
        expertName.setText(entity.getDoctorName());
        hospitalName.setText(entity.getHospitalName());
        specialtyName.setText(entity.getDepartmentName());
        assessType.setRating(Float.parseFloat(entity.getAVGGrade()));
        reserveFee.setText("￥"+entity.getAmt()+"元");
        cType.setText(entity.getOnlineStatus() == null ? "接诊中":entity.getOnlineStatus());
        cType.setTextColor(getContext().getResources().getColor(cType.getText().equals("离线") ? R.color.offline_state : R.color.online_state));

        jobTitle.setText(entity.getPosition());
        secondProfessional.setText(entity.getDisease());
        paidui.setText("当前排队人数:"+(entity.getSumCount() == null ? "0":entity.getSumCount()) +"人");
        canSp.setText(entity.getPlanDate());
    }

    /**
     * Binds like setExpertList, then hides status, fee, queue, plan date, rating, zjx and plan
     * time, relabels the reserve button and stores fromDoctor. The other binders never make these
     * hidden views visible again.
     */
    public void setDoctorList(ExpertListEntity entity, int fromDoctor) {
        AsyncImageLoader loader = new AsyncImageLoader();
        loader.loadImage(entity.getPhoto(),expertLogo);
        this.entity = entity;
        expertName.setText(entity.getDoctorName());
        hospitalName.setText(entity.getHospitalName());
        specialtyName.setText(entity.getDepartmentName());
        assessType.setRating(Float.parseFloat(entity.getAVGGrade()));
        reserveFee.setText("￥"+entity.getAmt()+"元");
        cType.setText(entity.getOnlineStatus() == null ? "接诊中":entity.getOnlineStatus());
        cType.setTextColor(getContext().getResources().getColor(cType.getText().equals("离线") ? R.color.offline_state : R.color.online_state));
        jobTitle.setText(entity.getPosition());
        secondProfessional.setText(entity.getDisease());
        paidui.setText("当前排队人数:"+(entity.getSumCount() == null ? "0":entity.getSumCount()) +"人");
        canSp.setText(entity.getPlanDate());

        cType.setVisibility(View.GONE);
        reserveFee.setVisibility(View.GONE);
        paidui.setVisibility(View.GONE);
        canSp.setVisibility(View.GONE);
        assessType.setVisibility(View.GONE);
        reserve.setText("选择");
        zjx.setVisibility(View.GONE);
        planTime.setVisibility(View.GONE);

        this.fromDoctor = fromDoctor;
    }
}
