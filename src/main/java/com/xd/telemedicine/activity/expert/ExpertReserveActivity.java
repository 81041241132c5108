/*
 * Books a consultation with an expert and then opens payment. The screen is filled from a passed
 * expert detail, from a passed earlier cure record for a repeat booking, or from an expert detail
 * fetched by id. Requests go to UserManager and ExpertsListManager along with handler, and
 * handleMessage reacts to each result code with the next step. Ticking the invoice box loads the
 * saved invoice data and then the invoice types. Paying with an invoice saves the invoice data
 * first and books only once that save succeeds. A successful booking opens PaymentActivity.
 */
package com.xd.telemedicine.activity.expert;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.xd.telemedicine.R;
import com.xd.telemedicine.activity.DoctorListThumItemView;
import com.xd.telemedicine.activity.ExpertListThumItemView;
import com.xd.telemedicine.activity.MyActivity;
import com.xd.telemedicine.activity.PaymentActivity;
import com.xd.telemedicine.activity.business.UserManager;
import com.xd.telemedicine.activity.doctor.DoctorsListActivity;
import com.xd.telemedicine.activity.expert.business.ExpertsListManager;
import com.xd.telemedicine.bean.BillMessageEntify;
import com.xd.telemedicine.bean.BillTypeEntify;
import com.xd.telemedicine.bean.BookCure;
import com.xd.telemedicine.bean.ExpertDetail;
import com.xd.telemedicine.bean.ExpertListEntity;
import com.xd.telemedicine.bean.MyCureDetail;
import com.xd.telemedicine.constant.Constants;
import com.xd.telemedicine.util.ActivityUtils;
import com.xd.telemedicine.util.AppConfig;
import com.xd.telemedicine.widget.MyProgressDialog;

import java.util.ArrayList;
import java.util.List;

public class ExpertReserveActivity extends MyActivity implements
		View.OnClickListener, AdapterView.OnItemSelectedListener {

	private CheckBox isNeedInvoice;
	private DoctorListThumItemView doctorView;
	private ExpertListThumItemView expertView;
	private LinearLayout invoiceLayout;
	private EditText billName, billTell, billTitle, billAddress;
	private TextView postage, payAmount;
	private Spinner billType;
	private Button payment;
	@SuppressWarnings("unused")
	private ArrayAdapter<String> adapter;

	private int expertId;
	/**
	 * Fee plus postage as computed by spiltFee in bindInvoiceData; it is only set once invoice
	 * data has loaded.
	 */
	private String allFee;
	private ExpertDetail expertDetail;
	/**
	 * Supervising doctor picked in DoctorsListActivity; it stays null until onActivityResult
	 * accepts a pick, and a booking that does not reuse a cure record needs it.
	 */
	private ExpertListEntity doctorEntity;
	private BillMessageEntify billMessage;
	private static List<BillTypeEntify> billtypes;
	private BookCure bookCure;
	/**
	 * Earlier cure record; when present, a repeat booking uses its doctor id, expert id and record
	 * id, and the screen shows its repeat amount.
	 */
	private MyCureDetail cureDetail;

	private MyProgressDialog dialog;

	@SuppressWarnings("deprecation")
	@Override
	protected void onResume() {
		super.onResume();
		JPushInterface.onResume(this);
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onPause() {
		super.onPause();
		JPushInterface.onPause(this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.expert_reserve_layout);
		billMessage = new BillMessageEntify();
		// Stays non-null only when no extras arrive; when extras exist it is overwritten by the
		// "cureDetail" extra, which is null if that key is absent.
		cureDetail = new MyCureDetail();
		if (getIntent().getExtras() != null) {
			Bundle bundle = getIntent().getExtras();
			// Defaults to 0 when the extra is absent. Without a passed expert, the detail requested
			// below arrives as message 46 and sets expertDetail.
			expertId = bundle.getInt("expertId");
			expertDetail = (ExpertDetail) bundle.getSerializable("entityExpert");
			cureDetail = (MyCureDetail) bundle.getSerializable("cureDetail");
		}
		// Views must exist before the fetch below, because the detail result writes into payAmount
		// and expertView.
		initView();
		if (expertDetail == null) {
			ExpertsListManager.instance().init(handler)
					.getExpertDetail(expertId, 0);
		}

	}

	private void initView() {
		bookCure = new BookCure();
		dialog = new MyProgressDialog(this);
		doctorView = (DoctorListThumItemView) findViewById(R.id.doctor_view);
		expertView = (ExpertListThumItemView) findViewById(R.id.expert_view);
		invoiceLayout = (LinearLayout) findViewById(R.id.invoice_layout);

		isNeedInvoice = (CheckBox) findViewById(R.id.is_need_invoice);
		billName = (EditText) findViewById(R.id.bill_name);
		billTell = (EditText) findViewById(R.id.bill_tell);
		postage = (TextView) findViewById(R.id.postage);

		billType = (Spinner) findViewById(R.id.bill_type);
		billTitle = (EditText) findViewById(R.id.bill_title);

		billAddress = (EditText) findViewById(R.id.bill_address);

		payAmount = (TextView) findViewById(R.id.pay_amount);
		payment = (Button) findViewById(R.id.payment);
		doctorView.setOnClickListener(this);
		isNeedInvoice.setOnClickListener(this);
		payment.setOnClickListener(this);
		billType.setOnItemSelectedListener(this);

		// A passed expert detail wins over a cure record for the amount and the expert card; with
		// neither, these stay empty until the fetched detail arrives.
		if (expertDetail != null) {
			payAmount.setText("￥" + expertDetail.getAmt() + "元");
			expertView.setBookData(expertDetail);
		} else if (cureDetail != null) {
			payAmount.setText("￥" + cureDetail.getAgainAmt() + "元");
			expertView.setBookAgainData(cureDetail);
			doctorView.setBookAgainData(cureDetail);
		}
	}

	@Override
	public void onClick(View v) {
		if (v == isNeedInvoice) {
			// The layout shows at once, but the amount only gains postage after the requested
			// invoice data arrives and bindInvoiceData runs.
			if (isNeedInvoice.isChecked()) {
				UserManager.instance().init(handler).requestBillMessage();
				invoiceLayout.setVisibility(View.VISIBLE);
			} else {
				// Unchecking drops postage from the amount, using the repeat amount whenever a
				// cure record exists.
				invoiceLayout.setVisibility(View.GONE);
				payAmount.setText("￥" + (cureDetail == null ? expertDetail.getAmt()
						: cureDetail.getAgainAmt()) + "元");
			}
		} else if (v == payment) {
			if (isNeedInvoice.isChecked()) {
				// All six invoice inputs, including a selected invoice type, must be non-empty.
				// Booking waits for the save result in handleMessage.
				if (!TextUtils.isEmpty(billName.getText().toString())
						&& !TextUtils.isEmpty(billTell.getText().toString())
						&& billType.getSelectedItem() != null
						&& !TextUtils.isEmpty(billType.getSelectedItem()
								.toString())
						&& !TextUtils.isEmpty(billAddress.getText().toString())
						&& !TextUtils
								.isEmpty(billTitle.getText().toString())) {

					// Passes the id of the loaded invoice record; if that load never finished,
					// billMessage is still the empty instance made in onCreate.
					UserManager
							.instance()
							.init(handler)
							.changeBillMessage(
									billMessage.getID(),
									billName.getText().toString(),
									billTell.getText().toString(),
									billType.getSelectedItem().toString(),
									billAddress.getText().toString(),
									billTitle.getText().toString());
				} else {
					Toast.makeText(this, "请填写发票信息", 5).show();
				}

			} else {
				// True when a cure record exists and no doctor was picked, otherwise true when no
				// expert detail is loaded. Example: cure record present, doctor picked and expert
				// detail loaded gives false, so the picked doctor is booked with the expert.
				if (cureDetail != null && doctorEntity == null ? true
						: expertDetail == null) {
					// Flag 0 and six empty strings book without an invoice; ids are parsed from
					// strings, so a non-numeric id throws NumberFormatException.
					ExpertsListManager.instance().init(handler)
							.bookCure(
									AppConfig.getLoginUser().getID(),
									Integer.parseInt(cureDetail.getDoctorID()),
									Integer.parseInt(cureDetail.getExpertID()),
									0, "", "", "", "", "", "",
									cureDetail.getID());
				} else {
					if (doctorEntity == null) {
						showToast("请绑定主管医生！");
					} else {
						// Pairs the picked supervising doctor with the expert's doctor id; the
						// cure record id is sent only for a repeat, otherwise an empty string.
						ExpertsListManager
								.instance()
								.init(handler)
								.bookCure(
										AppConfig.getLoginUser().getID(),
										Integer.parseInt(doctorEntity.getID()),
										Integer.parseInt(expertDetail
												.getDoctorID()), 0, "", "", "",
										"", "", "",
										cureDetail == null ? "" : cureDetail
												.getID());
					}

				}

			}
		} else if (v == doctorView) {
			// Request code 0 is the one onActivityResult matches.
			ActivityUtils.skipActivityForResult(this,
					DoctorsListActivity.class, 0);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 0 with result data is handled; resultCode is not checked.
		if (requestCode == 0 && data != null) {
			ExpertListEntity selected = (ExpertListEntity) data
					.getSerializableExtra("doctorList");
			// Rejects a pick whose id equals the expert's doctor id, keeping any earlier pick, so
			// the supervising doctor and the expert differ.
			if (expertDetail != null
					&& expertDetail.getDoctorID()
							.equals(selected.getID())) {
				showToast("主管医生与专家不能选择同一人，请重新选择！", Toast.LENGTH_LONG);
			} else {
				doctorEntity = selected;
				doctorView.setExpertListData(doctorEntity);
			}
		}
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case Constants.CLOSE_PROGRESS_DIALOG:
			dialog.dismiss();
			break;
		case Constants.SHOW_PROGRESS_DIALOG:
			dialog.show();
			break;
		// bill types loaded
		case Constants.GETBILLTYPE_SUCCESS_CODE:
			upLoadBillType();
			break;
		// invoice message loaded
		case Constants.GETBILLMESSAGE_SUCCESS_CODE:
			// Invoice types are requested only after the saved invoice data is bound, so the
			// spinner fills after the text fields.
			billMessage = UserManager.instance().getBillMessage();
			bindInvoiceData(billMessage);
			UserManager.instance().init(handler).requestBillType();
			break;
		// expert detail loaded
		case Constants.LOAD_EXPERT_DETAIL_SUCCESS:
			expertDetail = ExpertsListManager.instance().getExpertDetial();
			// The repeat amount still wins when a cure record exists, although the card shows the
			// fetched expert.
			payAmount.setText("￥" + (cureDetail == null ? expertDetail.getAmt()
					: cureDetail.getAgainAmt()) + "元");
			expertView.setBookData(expertDetail);
			break;
		// booking succeeded
		case Constants.BOOK_CURE_SUCCESS:
			// The booking result is handed to PaymentActivity under the key "bookCure".
			bookCure = ExpertsListManager.instance().getBookCure();
			Bundle bundle = new Bundle();
			bundle.putSerializable("bookCure", bookCure);
			ActivityUtils.skipActivity(this, PaymentActivity.class, bundle);
			break;
		// booking failed
		case Constants.BOOK_CURE_RESULT:
			showToast("预约失败");
			break;
		// invoice message saved, book with invoice
		case Constants.CHANGEBILLMESSAGE_SUCCESS_CODE:
			// Same choice as the payment branch of onClick, but booking with flag 1 and the
			// invoice fields, and with postage read back from the displayed postage text.
			if (cureDetail != null && doctorEntity == null ? true
					: expertDetail == null) {
				ExpertsListManager
						.instance()
						.init(handler)
						.bookCure(
								AppConfig.getLoginUser().getID(),
								Integer.parseInt(cureDetail.getDoctorID()),
								Integer.parseInt(cureDetail.getExpertID()), 1,
								billName.getText().toString(),
								billTell.getText().toString(),
								billAddress.getText().toString(),
								billType.getSelectedItem().toString(),
								postage.getText().toString(),
								billTitle.getText().toString(),
								cureDetail.getID());
			} else {
				if (doctorEntity == null) {
					showToast("请绑定主管医生！");
				}else{
					ExpertsListManager
					.instance()
					.init(handler)
					.bookCure(
							AppConfig.getLoginUser().getID(),
							Integer.parseInt(doctorEntity.getID()),
							Integer.parseInt(expertDetail.getDoctorID()), 1,
							billName.getText().toString(),
							billTell.getText().toString(),
							billAddress.getText().toString(),
							billType.getSelectedItem().toString(),
							postage.getText().toString(),
							billTitle.getText().toString(),
							cureDetail == null ? "" : cureDetail.getID());
				}
				
			}

			break;
		default:
			break;
		}
	}

	private void bindInvoiceData(BillMessageEntify entity) {
		billName.setText(entity.getBillName());
		billTell.setText(entity.getBillPhone());
		billAddress.setText(entity.getBillAddress());
		postage.setText(entity.getPostage());
		// Base fee is the repeat amount when a cure record exists, else the expert amount; for
		// example "120.50" plus postage "8.00" shows as 128.50.
		String fee = cureDetail == null ? expertDetail.getAmt() : cureDetail
				.getAgainAmt();
		String postageFee = entity.getPostage();
		allFee = spiltFee(fee, postageFee);
		payAmount.setText("￥" + allFee + "元");
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}

	/**
	 * Adds two decimal amount strings and returns the sum as "integer.two digits". Both strings
	 * must contain '.', or substring throws. Each fractional part is read as hundredths, for
	 * example ".5" as 50 and ".05" as 5.
	 */
	public String spiltFee(String fee, String postageFee) {
		// Worked example: fee "12.5" and postage "3.75" give 12 and 50 hundredths plus 3 and 75,
		// so 15 and 125. The carry step then makes this 16 and 25, returned as "16.25".
		int yuan = Integer.parseInt(fee.substring(0, fee.indexOf(".")));
		// Appending "00" pads short fractions before two digits are taken; digits past the second
		// are dropped, so "0.999" counts as 99 hundredths.
		int jiao = Integer.parseInt((fee.substring(fee.indexOf(".") + 1,
				fee.length()) + "00").substring(0, 2));
		int postYuan = Integer.parseInt(postageFee.substring(0,
				postageFee.indexOf(".")));
		int postJiao = Integer.parseInt((postageFee.substring(
				postageFee.indexOf(".") + 1, postageFee.length()) + "00").substring(0, 2));
		int allYuan = postYuan + yuan;
		int allJiao = postJiao + jiao;
		// Two fractions add up to at most 198, so a single carry of one yuan is enough.
		if (allJiao > 100) {
			allYuan = allJiao / 100 == 1 ? allYuan + 1 : allYuan
					+ (allJiao / 100);
			allJiao = allJiao - 100;
		}
		// Exactly 100 hundredths, e.g. ".50" plus ".50", becomes one more yuan and 0.
		if (allJiao == 100) {
			allYuan++;
			allJiao = 0;
		}
		String sAllJiao = allJiao + "";
		// Pads to two digits, so 5 hundredths print as ".05" rather than ".5".
		if (allJiao < 10) {
			sAllJiao = "0" + sAllJiao;
			return allYuan + "." + sAllJiao;
		} else {
			return allYuan + "." + allJiao;
		}

	}

	/**
	 * Runs when the bill-type result arrives and rebuilds the spinner from the types cached in
	 * UserManager.
	 */
	public void upLoadBillType() {
		adapter = new ArrayAdapter<String>(this, R.layout.spinner_item_layout,
				getAllBillType(UserManager.instance().getBillTypes()));
		billType.setAdapter(adapter);
	}

	/**
	 * 获取所有发票类型
	 */
	public List<String> getAllBillType(List<BillTypeEntify> data) {
		// One string per type in the given order, so spinner positions match the list positions.
		List<String> list = new ArrayList<String>();
		for (int i = 0; i < data.size(); i++) {
			String bType = data.get(i).getBillType();
			list.add(bType);
		}
		return list;
	}

}
