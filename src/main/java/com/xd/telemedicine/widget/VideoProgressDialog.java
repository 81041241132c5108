/*
 * Full-screen, title-less dialog that shows a name label and is not dismissed by outside touches;
 * a null name keeps the layout's text.
 */
package com.xd.telemedicine.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.TextView;

import com.xd.telemedicine.R;

public class VideoProgressDialog extends Dialog{

	private TextView name;

	public VideoProgressDialog(Context context,String nameText) {
		super(context);
		// The window feature is requested before setContentView, which the platform requires.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setCanceledOnTouchOutside(false);
	
		getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		
		setContentView(R.layout.video_progress_dialog); 
		
		name = (TextView)findViewById(R.id.name);
		
		getWindow().setLayout(LayoutParams.MATCH_PARENT,  LayoutParams.MATCH_PARENT); 
		
		if(nameText != null){
			name.setText(nameText);
		}
	}

	
}
