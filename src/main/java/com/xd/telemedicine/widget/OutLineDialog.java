/*
 * Dialog fragment that shows the text passed in its arguments under the key "outlineContent".
 */
package com.xd.telemedicine.widget;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.xd.telemedicine.R;

public class OutLineDialog extends DialogFragment {

	private TextView outLine;
	private String outlineContent;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.outline_dialog_layout, container);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		// Arguments must be set before the dialog is shown, or getArguments() returns null and
		// this line throws. The view already exists here because onCreateView has run.
		outlineContent = getArguments().getString("outlineContent");
		outLine = (TextView)getView().findViewById(R.id.outline_tv);
		outLine.setText(outlineContent);
	}
}
