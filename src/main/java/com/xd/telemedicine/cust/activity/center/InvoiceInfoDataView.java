/*
 * Compound form for invoice details: title, contact name, phone, a type spinner and an address.
 * The constructor inflates it from a layout and leaves it read-only. The hosting activity calls
 * change to make it editable and upLoadBillType to load the spinner choices. It uses upLoadData
 * and getBillChange to move data in from UserManager's cached BillMessageEntify and back out of
 * the fields.
 */
package com.xd.telemedicine.cust.activity.center;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.xd.telemedicine.activity.business.UserManager;
import com.xd.telemedicine.bean.BillMessageEntify;
import com.xd.telemedicine.bean.BillTypeEntify;
import com.xd.telemedicine.cust.R;
import com.xd.telemedicine.util.AppConfig;
import com.xd.telemedicine.widget.spinner.SpinnerView;

import java.util.ArrayList;
import java.util.List;

public class InvoiceInfoDataView extends LinearLayout implements
		SpinnerView.OnSpinnerSelectListener {
	private EditText billTitle;

	private EditText billName;
	private EditText billTell;
	private SpinnerView billType;
	private EditText billAddress;
	/**
	 * Mirrors the enabled state last passed to change.
	 */
	private boolean isChange;
	private Context context;

	/**
	 * Built only in upLoadBillType; onSpinnerItemClick reads from it, so the types must be loaded
	 * before a choice can be shown.
	 */
	private ArrayAdapter<String> adapter;

	public InvoiceInfoDataView(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflate(context, R.layout.get_invoice_info_layout, this);
		this.context = context;
		billTitle = (EditText) this.findViewById(R.id.bill_title);
		billName = (EditText) this.findViewById(R.id.bill_name);
		billTell = (EditText) this.findViewById(R.id.bill_tell);
		billType = (SpinnerView) this.findViewById(R.id.bill_type);
		billAddress = (EditText) this.findViewById(R.id.bill_address);
		billType.setOnSpinnerSelectListener(this);
		// Every field starts disabled until a host calls change(true).
		change(false);
	}

	public void change(boolean isChange) {
		this.isChange = isChange;
		billName.setEnabled(isChange);
		billTell.setEnabled(isChange);
		billType.setEnabled(isChange);
		billAddress.setEnabled(isChange);
		billTitle.setEnabled(isChange);
	}

	public boolean isChange() {
		return isChange;
	}

	@Override
	public void onSpinnerItemClick(View parent, AdapterView<?> adapter,
			View view, int pos) {
		// Copies the chosen type's text into the spinner's display; for example, position 1 over
		// the list [A, B] shows B.
		billType.setText(this.adapter.getItem(pos));
	}

	public void upLoadData() {
		BillMessageEntify billMeEntify = UserManager.instance()
				.getBillMessage();
		// When UserManager has no cached bill message, the fields keep whatever text they already
		// hold.
		if (billMeEntify != null) {
			billName.setText(billMeEntify.getBillName());
			billTell.setText(billMeEntify.getBillPhone());
			billType.setText(billMeEntify.getBillType());
			billAddress.setText(billMeEntify.getBillAddress());
			billTitle.setText(billMeEntify.getBillTitle());
		}
	}

	/**
	 * Builds a new entity from each field's current text, empty strings included, and tags it with
	 * the logged-in user's ID; the callers check for empty values.
	 */
	public BillMessageEntify getBillChange() {
		BillMessageEntify billMeEntify = new BillMessageEntify();
		billMeEntify.setBillName(billName.getText().toString());
		billMeEntify.setBillPhone(billTell.getText().toString());
		billMeEntify.setBillType(billType.getText().toString());
		billMeEntify.setBillAddress(billAddress.getText().toString());
		billMeEntify.setBillTitle(billTitle.getText().toString());
		billMeEntify.setID(AppConfig.getLoginUser().getID());
		return billMeEntify;
	}

	/**
	 * 获取所有发票类型
	 */
	public List<String> getAllBillType(List<BillTypeEntify> data) {
		// Keeps the given order, one string per entry, so spinner positions line up with the type
		// list; an empty list gives an empty spinner.
		List<String> list = new ArrayList<String>();
		for (int i = 0; i < data.size(); i++) {
			String bType = data.get(i).getBillType();
			list.add(bType);
		}
		return list;

	}

	/**
	 * Each call replaces the adapter with one built over the currently cached types.
	 */
	public void upLoadBillType() {
		adapter = new ArrayAdapter<String>(context, R.layout.spinner_item_layout,
				getAllBillType(UserManager.instance().getBillTypes()));
		billType.setAdapter(adapter);
	}
}
