/*
 * Opens the history screen for one patient id and record id, and passes both ids on as intent
 * extras to the hosted fragment.
 */
package com.xd.telemedicine.activity.cure;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.xd.telemedicine.activity.MyActivity;

/**
 * A patient's past consultations: hosts CureHistoryFragment for the "PatientID" and "ID" extras.
 */
public class CureHistoryActivity extends MyActivity {

	public static void startActivity(Activity activity, String patientID, String ID) {
		Intent intent = new Intent(activity, CureHistoryActivity.class);
		intent.putExtra("PatientID", patientID);
		intent.putExtra("ID", ID);
		activity.startActivity(intent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// After a configuration change the fragment manager restores the fragment on its own, so
		// adding it only on a fresh start avoids a second copy in the content view.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction().add(android.R.id.content,
					CureHistoryFragment.instance(getIntent().getStringExtra("PatientID"),
							getIntent().getStringExtra("ID"))).commit();
		}
	}

	@Override
	public void handleMessage(Message msg) {

	}
}
