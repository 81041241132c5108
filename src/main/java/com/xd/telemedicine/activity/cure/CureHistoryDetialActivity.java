/*
 * Shows the detail screen for one finished consultation passed in as a serialized
 * AssessListEntity. onCreate reads the entity from the Intent, fills the ID and time fields and
 * the patient, doctor and expert cards, and builds a tab strip over a ViewPager whose pages come
 * from CureHistoryDetialAdapter. The tab view and the pager keep each other in step through their
 * two listener callbacks. The picture callbacks do nothing here, but the class must implement them
 * because CureSuggestionFragment casts its host activity to that listener type.
 */
package com.xd.telemedicine.activity.cure;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.xd.telemedicine.R;
import com.xd.telemedicine.activity.AddNetPictureItemView;
import com.xd.telemedicine.activity.CustListThumItemView;
import com.xd.telemedicine.activity.DoctorListThumItemView;
import com.xd.telemedicine.activity.ExpertListThumItemView;
import com.xd.telemedicine.activity.MyActivity;
import com.xd.telemedicine.activity.NetPictureView;
import com.xd.telemedicine.activity.cure.business.CureHistoryDetialAdapter;
import com.xd.telemedicine.bean.AssessListEntity;
import com.xd.telemedicine.widget.tab.OnTabItemSelectListener;
import com.xd.telemedicine.widget.tab.TabView;

public class CureHistoryDetialActivity extends MyActivity implements OnTabItemSelectListener,
		ViewPager.OnPageChangeListener, AddNetPictureItemView.OnPictureItemClickListener {
	
	private CustListThumItemView custView;

	private ExpertListThumItemView expertView;
	
	private DoctorListThumItemView doctorView;
	
	private TextView bookNumber;
	
	private TextView cureTime;
	
	private TextView bookDay;
	
	private TextView indateTime;

	private TabView tabView;

	private ViewPager viewPager;

	private CureHistoryDetialAdapter pagerAdapter;

	private AssessListEntity data;
	
	/**
	 * Packs the entity under the "DATA" key that onCreate reads back, so the key must match on
	 * both sides and the entity travels in its Serializable form.
	 */
	public static void startActivity(Context context, AssessListEntity data) {
		Intent intent = new Intent(context, CureHistoryDetialActivity.class);
		intent.putExtra("DATA", data);
		context.startActivity(intent);
	}
	@Override
	protected void onResume() {
		super.onResume();
		// JPush is told of each resume and each pause so its tracking follows this activity's
		// lifecycle.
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
		this.setContentView(R.layout.already_cure_detail_layout);
		custView=(CustListThumItemView) findViewById(R.id.cust_view);
		expertView=(ExpertListThumItemView) findViewById(R.id.expert_view);
		bookNumber=(TextView) findViewById(R.id.book_number);
		cureTime=(TextView) findViewById(R.id.cure_time);
		bookDay=(TextView) findViewById(R.id.plan_time);
		indateTime=(TextView) findViewById(R.id.indate_time);
		doctorView=(DoctorListThumItemView) findViewById(R.id.doctor_view);
		tabView = (TabView) findViewById(R.id.tab_view);
		viewPager = (ViewPager) findViewById(R.id.view_page);
		
		// Runs after the findViewById calls and before anything reads data, since every field and
		// card below comes from this one entity.
		data=(AssessListEntity) this.getIntent().getSerializableExtra("DATA");
		bookNumber.setText(data.getID());
		cureTime.setText(data.getConfirmTime());
		indateTime.setText(data.getInDate());
		bookDay.setText(data.getPlanTime());
		// The adapter gets the patient ID, the order ID and the finish flag so its pages can load
		// their own data; no page is shown until it is set on the pager.
		pagerAdapter = new CureHistoryDetialAdapter(getSupportFragmentManager(),
				data.getPatientID(),data.getID(),data.getFinish());

		viewPager.setAdapter(pagerAdapter);

		tabView.setTitles(getResources().getStringArray(R.array.cure_history_detail));
		tabView.setOnTabItemSelectListener(this);
		viewPager.setOnPageChangeListener(this);
		
		// the doctor app hides the doctor card, the other app hides the expert card
		if(getPackageName().equals("com.xd.telemedicine.doctor")) {
			doctorView.setVisibility(View.GONE);
		} else {
			expertView.setVisibility(View.GONE);
		}
		
		bindData(data);
	}

	/**
	 * Fills all three cards from the same entity, including the card onCreate has just hidden; the
	 * ID and time rows are hidden on the patient and doctor cards because the screen shows them in
	 * its own fields.
	 */
	private void bindData(AssessListEntity entity) {
		custView.setDoctorCureData(entity);
		custView.setCureIdGone();
		custView.setCureTimeGone();
		doctorView.setData(entity);
		doctorView.setCureTimeGone();
		doctorView.setCureIdGone();
		expertView.setDoctorCureData(entity);
	}

	@Override
	public void handleMessage(Message msg) {

	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		// A swipe moves the tab highlight to the page now showing.
		tabView.setChecked(position);
	}

	@Override
	public void onTabItemSelectListener(int resId, int position, String title) {
		// A tab tap moves the pager, which then calls onPageSelected and checks the same tab
		// again.
		viewPager.setCurrentItem(position);
	}

	@Override
	public void onAddPictureClick(AddNetPictureItemView parentView,
								  NetPictureView itemView) {

	}

	@Override
	public void onPictureItemClick(AddNetPictureItemView parentView,
								   NetPictureView itemView, int position) {

	}

	@Override
	public void onPictureDelete(AddNetPictureItemView parentView,
								NetPictureView itemView, int position) {

	}
}
