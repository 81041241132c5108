/*
 * Full-screen, title-less wait dialog with a name label and a refuse button whose clicks go to the
 * caller's listener. The constructor stores the listener before calling init, so init can attach
 * it. Null texts leave the layout's own text in place.
 */
package com.xd.telemedicine.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.TextView;

import com.xd.telemedicine.R;

public class SendVideoWaitDialog extends Dialog{

	private TextView refuse;
	private TextView name;
	private View.OnClickListener listener;
	
	public SendVideoWaitDialog(View.OnClickListener listener,Context context,String refuseText,String nameText) {
		super(context);
		this.listener = listener;
		init(context, refuseText,nameText);
		setCanceledOnTouchOutside(false);
	}
	
	private void init(Context context,String refuseText,String nameText) {
		// Window features must be requested before setContentView; requesting one afterwards
		// throws an AndroidRuntimeException.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		
		setContentView(R.layout.send_video_wait_dialog); 
		
		// The size is set after the content so the window fills the screen, and the transparent
		// background lets only the layout's own drawing show.
		getWindow().setLayout(LayoutParams.MATCH_PARENT,  LayoutParams.MATCH_PARENT); 
		
		refuse = (TextView)findViewById(R.id.refuse);
		name = (TextView)findViewById(R.id.name);
		
		refuse.setOnClickListener(listener);
		
		if (refuseText != null) {
			refuse.setText(refuseText);
		}
		
		if(nameText != null){
			name.setText(nameText);
		}
	}
}
