/*
 * Full-screen, title-less dialog with a title and two buttons, accept and refuse. Both buttons
 * send their clicks to one shared listener, which tells them apart by the clicked view. The
 * listener is stored before init runs so that init can attach it, and null strings keep the
 * layout's default text.
 */
package com.xd.telemedicine.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.TextView;

import com.xd.telemedicine.R;

public class VideoDialog extends Dialog{

	private TextView title;
	private TextView refuse;
	private TextView confirm;
	private View.OnClickListener listener;
	
	public VideoDialog(View.OnClickListener listener,Context context,String titleText,String refuseText,String confirmText) {
		super(context);
		// This must come before init, which attaches this field; if the order were reversed, both
		// buttons would get a null listener.
		this.listener = listener;
		init(context, titleText,refuseText,confirmText);
		setCanceledOnTouchOutside(false);
	}
	
	private void init(Context context,String titleText,String refuseText,String confirmText) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);

        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		
		setContentView(R.layout.video_dialog_layout); 
		
		getWindow().setLayout(LayoutParams.MATCH_PARENT,  LayoutParams.MATCH_PARENT); 
		
		// The title text goes to the view with id name.
		title = (TextView)findViewById(R.id.name);
		confirm = (TextView)findViewById(R.id.accept);
		refuse = (TextView)findViewById(R.id.refuse);
		
		confirm.setOnClickListener(listener);
		refuse.setOnClickListener(listener);
		
		if (titleText != null) {
			title.setText(titleText);
		}
		
		if(refuseText != null){
			refuse.setText(refuseText);
		}
		
		if(confirmText != null){
			confirm.setText(confirmText);
		}
	}
}
