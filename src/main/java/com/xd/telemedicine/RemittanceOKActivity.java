/*
 * Confirmation screen shown after a remittance is submitted: it displays the order number passed
 * in the launching intent with a fixed pending-review message. The button, the action-bar home
 * item and the back key each start an activity by the implicit action "returnMain" and then finish
 * this one.
 */
package com.xd.telemedicine;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.xd.telemedicine.activity.MyActivity;

public class RemittanceOKActivity extends MyActivity implements View.OnClickListener{
	@Override
	public void handleMessage(Message msg) {

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_remittance_ok);
		
		// A missing "OrderID" extra shows as 0.
		int order=getIntent().getIntExtra("OrderID", 0);
		TextView number=(TextView) findViewById(R.id.number);
		number.setText(String.valueOf(order));
		TextView content=(TextView) findViewById(R.id.service_callback);
		content.setText("您的汇款提交成功，请等待审核。");
		Button toMainbtn=(Button)findViewById(R.id.ToMain);
		toMainbtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Intent intent=new Intent("returnMain");
		startActivity(intent);
		finish();		
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// Home navigation leaves the same way as the button and back key; super is still called
		// afterwards.
		case android.R.id.home:
			Intent intent=new Intent("returnMain");
			startActivity(intent);
			finish();		
			break;
		default:
			break;
		}
		
		return super.onOptionsItemSelected(item);
	}
	
	@Override  
    public boolean onKeyDown(int keyCode, KeyEvent event) {  
        //监听到按下的是back键  
        if(keyCode == KeyEvent.KEYCODE_BACK){
        	Intent intent=new Intent("returnMain");
			startActivity(intent);
			finish();		
            // Returning true consumes the back press, so the default handling does not run after
            // the navigation above.
            return true;  
        }  
 
        return super.onKeyDown(keyCode, event);  
	}
}
