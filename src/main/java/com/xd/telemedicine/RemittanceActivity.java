/*
 * Shows a remittance form for one order and submits it through RemittanceManager, whose replies
 * arrive as messages in handleMessage. onCreate wires the views, limits the amount to two decimals
 * and 20 characters, and requests the bank list and the remittance info. When the bank list
 * arrives it fills the spinner and only then requests the order's saved remittance, so the saved
 * bank can be matched in the list. A picked image is decoded at reduced size, encoded to Base64
 * and then URL-encoded into ImgFile, and it is sent with the form on submit.
 */
package com.xd.telemedicine;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.xd.telemedicine.activity.MyActivity;
import com.xd.telemedicine.bean.RemittanceEntity;
import com.xd.telemedicine.constant.Constants;
import com.xd.telemedicine.util.AppTools;
import com.xd.telemedicine.util.MDMUtils;
import com.xd.telemedicine.util.StringUtils;
import com.xd.telemedicine.widget.SelectPicPopupWindow;

import java.net.URLEncoder;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class RemittanceActivity extends MyActivity implements View.OnClickListener, DatePickerDialog.OnDateSetListener {
	Spinner bankName = null;

	Bitmap img = null;
	String picturePath = null;

	ImageView imageView = null;
	ImageView sendSMS = null;

	TextView name = null;
	TextView tel = null;
	TextView Memo = null;
	TextView OrderAmt = null;
	TextView remittanceDate = null;

	TextView remittanceInfo = null;

	/**
	 * Null until an image is picked in this screen; an image loaded from a saved remittance does
	 * not set it.
	 */
	String ImgFile = null;

	Button callCenter = null;
	Button submit = null;

	/**
	 * Read from the extra orderID (default 0), sent as a string and passed on as OrderID.
	 */
	int orderID = 0;
	/**
	 * Overwritten by the service phone in each REMITTANCE_INFO reply.
	 */
	String servicePhone = "02900000000";

	List<String> banks = null;
	/**
	 * Set true only by the call-center button; while true, a REMITTANCE_INFO reply starts a phone
	 * call.
	 */
	private boolean isCallCustCenter = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_remittance);

		submit = (Button) findViewById(R.id.submitRemittance);
		name = (TextView) findViewById(R.id.RemittanceName);
		bankName = (Spinner) findViewById(R.id.BankName);
		tel = (TextView) findViewById(R.id.RemittanceTel);
		OrderAmt = (TextView) findViewById(R.id.RemittanceAmt);
		Memo = (TextView) findViewById(R.id.RemittanceMemo);
		remittanceDate = (TextView) findViewById(R.id.RemittanceDate);
		remittanceInfo = (TextView) findViewById(R.id.RemittanceInfo);

		imageView = (ImageView) findViewById(R.id.imgAdd);
		sendSMS = (ImageView) findViewById(R.id.SendSMS);

		callCenter = (Button) findViewById(R.id.CallCenter);

		submit.setOnClickListener(this);
		imageView.setOnClickListener(this);
		remittanceDate.setOnClickListener(this);
		sendSMS.setOnClickListener(this);
		callCenter.setOnClickListener(this);
		orderID = this.getIntent().getIntExtra("orderID", 0);

		// 金额最多保留两位小数
		OrderAmt.addTextChangedListener(new TextWatcher() {

			@Override
			public void afterTextChanged(Editable edt) {
				String temp = edt.toString();
				// Example: "12.345" has posDot 2 and 6-2-1 = 3 digits after the dot, so index 5 is
				// deleted to give "12.34". Without a dot (-1), or with a leading dot (0), the
				// method returns before trimming.
				int posDot = temp.indexOf(".");
				if (posDot <= 0)
					return;
				if (temp.length() - posDot - 1 > 2) {
					edt.delete(posDot + 3, posDot + 4);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
		});
		// setFilters replaces any existing filters with this single 20-character limit.
		OrderAmt.setFilters(new InputFilter[] { new InputFilter.LengthFilter(20) });
		RemittanceManager.instance().init(this.getHandler()).GetBankInfo();
		// Cleared before the info request, so the reply triggered from onCreate never starts a
		// call.
		isCallCustCenter = false;
		RemittanceManager.instance().init(this.getHandler()).GetRemittanceInfo();

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 1 comes from the imgAdd click. Result code 1 is expected here rather than
		// RESULT_OK, which is -1.
		if (resultCode == 1 && requestCode == 1 && data != null) {
			Uri mImageCaptureUri = data.getData();
			picturePath = AppTools.getAbsolutePath(this, mImageCaptureUri);
			if (mImageCaptureUri != null) {
				try {
					if (picturePath != null) {
						BitmapFactory.Options opts = new BitmapFactory.Options();

						// A bounds-only decode fills outWidth and outHeight without allocating
						// pixels, so img is null after this call.
						opts.inJustDecodeBounds = true;

						img = BitmapFactory.decodeFile(picturePath, opts);
						// The shorter side. For example, 3000x2000 gives
						// 2000, which is at least 1280, so the sample size is 4 and the bitmap is
						// about 750x500. The decoder rounds 3 down to 2.
						int shortSide = (opts.outWidth < opts.outHeight ? opts.outWidth : opts.outHeight);
						int sampleSize = 1;
						// Short sides under 720 decode at full size, 720 to 1079 at half, and 1080
						// to 1279 request 3.
						if (shortSide < 720) {
							sampleSize = 1;
						} else if (shortSide < 1080) {
							sampleSize = 2;
						} else if (shortSide < 1280) {
							sampleSize = 3;
						} else {
							sampleSize = 4;
						}
						opts.inSampleSize = sampleSize;

						opts.inJustDecodeBounds = false;
						img = BitmapFactory.decodeFile(picturePath, opts);

						imageView.setImageBitmap(img);
						ImgFile = MDMUtils.bitmapToBase64(img);
						// The single-argument encode uses the platform default charset and turns
						// Base64 '+', '/' and '=' into percent escapes.
						ImgFile = URLEncoder.encode(ImgFile);
					}

				} catch (Exception e) {
					// Any Exception during decoding or encoding ends here and leaves the previous
					// ImgFile in place.
					showToast("图片过大");
				}
			} else {
				Bundle extras = data.getExtras();
				if (extras != null) {
					// Without a data URI, the image is taken from the bitmap in the data extra.
					img = (Bitmap) extras.getParcelable("data");
					if (img != null) {
						imageView.setImageBitmap(img);
						ImgFile = MDMUtils.bitmapToBase64(img);
						ImgFile = URLEncoder.encode(ImgFile);
					}
				}
			}
		}
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case Constants.SUBMIT_REMITTANCE_SUCCESS:
				dismiss();
				// The OK screen gets the order id, and this form closes.
				Intent it = new Intent(RemittanceActivity.this, RemittanceOKActivity.class);
				it.putExtra("OrderID", orderID);
				startActivity(it);
				this.finish();
				break;
			case Constants.SUBMIT_REMITTANCE_FAILD:
				dismiss();
				showToast(msg.obj.toString());
				break;
			case Constants.BANK_INFO_SUCCESS:
				// Unchecked cast; the manager must deliver a List<String> here.
				banks = (List<String>) msg.obj;
				// 建立银行下拉框数源
				ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this,
						R.layout.mydropdown_simple_spinner, android.R.id.text1, banks);
				bankName.setAdapter(arrayAdapter);
				// Sent only after the spinner has an adapter, so the saved bank name can be
				// selected from it.
				RemittanceManager.instance().init(this.getHandler()).GetRemittanceInfoByOrderID(orderID);
				break;
			case Constants.REMITTANCE_INFO_SUCCESS:
				RemittanceEntity entity = (RemittanceEntity) msg.obj;
				remittanceInfo.setText(entity.getRemittanceinfo());
				servicePhone = entity.getServicePhone();
				if (isCallCustCenter) {
					// ACTION_CALL dials directly and needs the CALL_PHONE permission.
					Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + servicePhone));
					startActivity(intent);
				}
				break;
			case Constants.REMITTANCE_ORDER_SUCCESS:
				RemittanceEntity entity2 = (RemittanceEntity) msg.obj;
				if (entity2 != null) {
					name.setText(entity2.getName());
					if (banks != null) {
						// The loop does not stop at a match, so if a bank name appears twice the
						// last match is selected.
						for (int i = 0; i < banks.size(); i++) {
							Log.i("free", banks.get(i) + "-" + entity2.getBankName());
							if (banks.get(i).equals(entity2.getBankName())) {
								bankName.setSelection(i);
							}
						}
					}
					tel.setText(entity2.getTel());
					if (entity2.getOrderAmt() != null) {
						// String.valueOf of a double always shows a decimal, so 100 appears as
						// "100.0".
						OrderAmt.setText(String.valueOf(entity2.getOrderAmt()));
					}
					Memo.setText(entity2.getMemo());
					String photoStr = entity2.getPhotoStr();
					// Only the preview is loaded from the saved photo URL; ImgFile stays unset, so
					// a resubmit without a new pick sends no image.
					if (!StringUtils.isEmpty(photoStr)) {
						ImageLoader.getInstance().displayImage(entity2.getPhotoStr(), imageView,
								AppTools.getDisplayImageOptions());
					}
					remittanceDate.setText(entity2.getRemittanceDateStr());
				}
				break;

			default:
				// Any other message only closes the progress display.
				dismiss();
				break;
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.submitRemittance) {
			// The progress display shown here is closed by the success or failure message.
			show();
			RemittanceEntity entity = new RemittanceEntity();
			// Left unset while the bank list is empty (not yet loaded); the server then asks for a bank.
			if (bankName.getSelectedItem() != null) {
				entity.setBankName(bankName.getSelectedItem().toString());
			}
			entity.setOrderID(String.valueOf(orderID));
			entity.setTel(tel.getText().toString());
			entity.setName(name.getText().toString());
			entity.setMemo(Memo.getText().toString());
			entity.setRemittanceDate(remittanceDate.getText().toString());
			// The amount is left unset when the field is empty or holds no number (a lone ".").
			if (!StringUtils.isEmpty(OrderAmt.getText().toString())) {
				try {
					entity.setOrderAmt(Double.parseDouble(OrderAmt.getText().toString()));
				} catch (NumberFormatException e) {
				}
			}
			if (ImgFile != null) {
				entity.setFileString(ImgFile);
			}
			RemittanceManager.instance().init(this.getHandler()).addRemittance(entity);
		}

		if (v.getId() == R.id.imgAdd) {
			Intent intent = new Intent();
			intent.setClass(this, SelectPicPopupWindow.class);
			intent.putExtra("CutImg", false);
			// Request code 1 is the value onActivityResult checks for.
			startActivityForResult(intent, 1);
		}

		if (v.getId() == R.id.RemittanceDate) {
			// 通过Calendar获取系统时间，建立DatePickerDialog实例。
			// 第一个参数为当前的Activity的this
			// 第二个参数是一个DatePickerDialog.OnDateSetListener对象，当用户选定好日期时点击"Done"按钮，这个监听器的onDateSet方法就会被调用
			// 第三个，第四个，第五个参数，则依次为显示时应当指定的年，月，日。

			Calendar d = Calendar.getInstance(Locale.CHINA);
			Date myDate = new Date();
			d.setTime(myDate);
			int year = d.get(Calendar.YEAR);
			// Calendar.MONTH is zero-based, which is the form DatePickerDialog expects.
			int month = d.get(Calendar.MONTH);
			int day = d.get(Calendar.DAY_OF_MONTH);

			DatePickerDialog dlg = new DatePickerDialog(this, this, year, month, day);
			dlg.show();
		}

		if (v.getId() == R.id.SendSMS) {
			// smsto: with no number leaves the recipient empty and pre-fills the body with the
			// remittance info text.
			Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
			intent.putExtra("sms_body", remittanceInfo.getText());
			startActivity(intent);
		}

		if (v.getId() == R.id.CallCenter) {
			RemittanceManager.instance().init(this.getHandler()).GetRemittanceInfo();
			// Only the reply to this request dials; the flag makes its REMITTANCE_INFO handling
			// start the call.
			isCallCustCenter = true;
		}
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
		// monthOfYear is zero-based, hence +1. Month and day are not zero-padded, so single-digit
		// values stay one digit.
		remittanceDate.setText(Integer.toString(year) + "-" + Integer.toString(monthOfYear + 1) + "-"
				+ Integer.toString(dayOfMonth));
	}
}
