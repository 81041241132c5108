/*
 * Shows one pending treatment record for rating and sends the patient's doctor and expert ratings
 * to the server. onCreate fills the doctor, expert and time views from the record passed in the
 * intent. Tapping submit checks the input collected by CustAssessView and hands it to
 * MyAssessManager. The manager reports back through handler messages, which show or close the
 * progress dialog, toast the outcome and, on success, return RESULT_OK to the caller.
 */
package com.xd.telemedicine.cust.activity.assess;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.xd.telemedicine.activity.DoctorListThumItemView;
import com.xd.telemedicine.activity.ExpertListThumItemView;
import com.xd.telemedicine.activity.MyActivity;
import com.xd.telemedicine.activity.expert.ExpertDetailsActivity;
import com.xd.telemedicine.bean.AssessListEntity;
import com.xd.telemedicine.constant.Constants;
import com.xd.telemedicine.cust.R;
import com.xd.telemedicine.cust.activity.assess.business.MyAssessManager;
import com.xd.telemedicine.cust.bean.AddAssessEntity;
import com.xd.telemedicine.util.ActivityUtils;
import com.xd.telemedicine.widget.MyProgressDialog;

/**
 * @类描述：添加评价界面
 */
public class AddAssessActivity extends MyActivity implements View.OnClickListener {

	/**
	 * Record being rated. onCreate replaces it with the one from the intent, and each click reads
	 * it again for its expert ID and record ID.
	 */
	private AssessListEntity assessEntity;
	private AddAssessEntity addAssessEntity;
	private LinearLayout groupView;

	private DoctorListThumItemView doctorView;
	private ExpertListThumItemView expertView;
	private CustAssessView assessView;
	private TextView bookNumber;
	private TextView cureTime;
	private TextView indateTime;
	private TextView planTime;
	private Button addAssess;

	private MyProgressDialog dialog;

	/**
	 * Launches through the fragment with request code 100, so that fragment's onActivityResult
	 * sees the RESULT_OK set after a successful submit.
	 */
	public static void startActivity(Fragment fragment, AssessListEntity assessEntity) {
		Intent intent = new Intent(fragment.getActivity(), AddAssessActivity.class);
		intent.putExtra("DATA", assessEntity);
		fragment.startActivityForResult(intent, 100);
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
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_assess_layout);

		assessEntity = new AssessListEntity();
		addAssessEntity = new AddAssessEntity();

		initView();

		// The caller must put the record under the key DATA, as startActivity does; it replaces
		// the blank entity created above before any view reads it.
		assessEntity = (AssessListEntity) getIntent().getSerializableExtra("DATA");

		doctorView.setData(assessEntity);
		doctorView.setCureTimeGone();
		doctorView.setCureIdGone();
		expertView.setData(assessEntity);
		cureTime.setText(assessEntity.getConfirmTime());
		indateTime.setText(assessEntity.getInDate());
		planTime.setText(assessEntity.getPlanTime());
		bookNumber.setText(assessEntity.getID());
	}

	/**
	 * @方法描述：获取组件
	 */
	private void initView() {

		dialog = new MyProgressDialog(this);

		doctorView = (DoctorListThumItemView) findViewById(R.id.doctor_view);
		expertView = (ExpertListThumItemView) findViewById(R.id.expert_view);
		assessView = (CustAssessView) findViewById(R.id.assess_view);
		groupView = (LinearLayout) findViewById(R.id.group_view);
		addAssess = (Button) findViewById(R.id.add_assess);

		bookNumber = (TextView) findViewById(R.id.book_number);
		cureTime = (TextView) findViewById(R.id.cure_time);
		indateTime = (TextView) findViewById(R.id.indate_time);
		planTime = (TextView) findViewById(R.id.plan_time);

		addAssess.setOnClickListener(this);
		expertView.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		if (v == expertView) {
			Bundle bundle = new Bundle();
			// Expert details take the expert ID as an int, so getExpertID must hold a decimal
			// integer string or parseInt throws.
			bundle.putInt("DATA", Integer.parseInt(assessEntity.getExpertID()));
			ActivityUtils.skipActivity(this, ExpertDetailsActivity.class, bundle);
		} else if (v == addAssess) {
			AddAssessEntity entity = assessView.getData();
			entity.setID(assessEntity.getID());
			// A grade of "0" means no star was chosen, because CustAssessView truncates the
			// rating; for example 0.5 stars becomes "0" and is rejected here.
			if (!entity.getDoctorGrade().equals("0") && !entity.getExpertGrade().equals("0")) {
				// Text must be non-blank after trimming, but the 50-character limit below counts
				// the untrimmed text, so 48 letters plus three trailing spaces (51) fail. The
				// later else pairs with this if, because the nested chain below has no braces.
				if (!entity.getDoctorEvaluate().trim().equals("") && !entity.getExpertEvaluate().trim().equals(""))

					// 评价内容最多50字
					if (50 < entity.getDoctorEvaluate().length()) {
						showToast("医生评价超过50字！");
					} else if (50 < entity.getExpertEvaluate().length()) {
						showToast("专家评价超过50字！");
					} else {
						// init must come first, since submitAssess posts the show-dialog message
						// to the handler set here.
						MyAssessManager.instance().init(handler).submitAssess(entity);
					}
				else {
					showToast("请填写评价内容！");
				}
			} else {
				showToast("请选择评价星级!");
			}
		}
	}

	@Override
	public void handleMessage(Message msg) {
		// The manager posts these codes: it opens the dialog before submitting and closes it
		// before reporting success or failure.
		switch (msg.what) {
		case Constants.SUBMIT_ASSESS_SUCCESS: // 提交评价成功
			showToast("提交成功!");
			// The activity finishes only on success, so after a failure the typed ratings stay on
			// screen for another try.
			setResult(RESULT_OK);
			finish();
			break;
		case Constants.SUBMIT_ASSESS_FAIL: // 提交评价失败
			showToast("提交失败!");
			break;
		case Constants.SHOW_PROGRESS_DIALOG: // 显示进度框
			dialog.show();
			break;
		case Constants.CLOSE_PROGRESS_DIALOG: // 关闭进度框
			dialog.dismiss();
			break;
		}
	}
}
