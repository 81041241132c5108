/*
 * Builds the main tab rows from a MianItemEntity's icon and name arrays and adds badge counts.
 * Task counts come from the TaskCountManager singleton and are read at construction and again on
 * each setData, so new counts appear only after setData. Position 2 shows the new-message count,
 * and position 0 shows the summed task counts. Each badge is hidden when its count is empty or
 * zero.
 */
package com.xd.telemedicine.activity.business;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.xd.telemedicine.R;
import com.xd.telemedicine.bean.MianItemEntity;
import com.xd.telemedicine.bean.TaskCount;
import com.xd.telemedicine.util.AppConfig;

public class MainTabItemAdapter extends BaseAdapter {

	/**
	 * Starts as a fresh entity; getCount returns 0 while its name array is null.
	 */
	private MianItemEntity mainItemEntity;
	private TaskCount taskCount;

	public MainTabItemAdapter() {
		mainItemEntity = new MianItemEntity();
		taskCount = TaskCountManager.instance().getTaskCount();
	}

	public void setData(MianItemEntity mainEntity) {
		this.mainItemEntity = mainEntity;
		this.taskCount = TaskCountManager.instance().getTaskCount();
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// The row count is the number of names; getIcos must have at least as many entries, or
		// bindData goes out of bounds.
		return mainItemEntity.getName() == null ? 0 : mainItemEntity.getName().length;
	}

	@Override
	public Object getItem(int position) {
		// No item object is returned; rows are built from their position alone.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder = null;
		if(convertView == null){
			holder = new Holder();
			convertView = View.inflate(AppConfig.getContext(), R.layout.main_item, null);
			holder.titleImage = (ImageView) convertView.findViewById(R.id.title_image);
			holder.titleName = (TextView) convertView.findViewById(R.id.title_name);
			holder.messageCount = (TextView) convertView.findViewById(R.id.message_count);
			convertView.setTag(holder);
		}else{
			holder = (Holder) convertView.getTag();
		}
		bindData(position, holder);
		return convertView;
	}

	private void bindData(int position, Holder holder) {
		// The icon array holds drawable resource IDs, which are set as the row background.
		holder.titleImage.setBackgroundResource(mainItemEntity.getIcos()[position]);
		holder.titleName.setText(mainItemEntity.getName()[position]);
		// Only position 2 gets the message badge, and only when the count is neither empty nor
		// "0".
		holder.messageCount.setVisibility(position == 2 ? View.VISIBLE : View.GONE);
		holder.messageCount.setText(mainItemEntity.getNewMessageCount() == null ? "" : mainItemEntity.getNewMessageCount());
		if (TextUtils.isEmpty(mainItemEntity.getNewMessageCount()) || mainItemEntity.getNewMessageCount().equals("0")) {
			
			holder.messageCount.setVisibility(View.GONE);
		}
		// the first tab shows the sum of pending diagnose, evaluate and pay tasks
		int num = Integer.parseInt(taskCount.getUnDiagnoseCount() == null ? "0" : taskCount.getUnDiagnoseCount())
				+ Integer.parseInt(taskCount.getUnEvaluateCount() == null ? "0" : taskCount.getUnEvaluateCount())
				+ Integer.parseInt(taskCount.getUnPayCount() == null ? "0" : taskCount.getUnPayCount());		
		// For example, counts "2", null and "1" sum to 3, so the first tab shows "3". Position 0
		// overrides what the message-count step set for it, and a non-numeric count throws.
		if (position == 0) {
			holder.messageCount.setVisibility(View.VISIBLE);
			holder.messageCount.setText(num == 0 ? "" : String.valueOf(num));
		}
		// When all three counts are null or "0", the first tab's badge is hidden.
		if (position == 0 && (taskCount.getUnDiagnoseCount()==null||taskCount.getUnDiagnoseCount().equals("0")) &&
				(taskCount.getUnEvaluateCount()==null||taskCount.getUnEvaluateCount().equals("0")) && 
				(taskCount.getUnPayCount()==null||taskCount.getUnPayCount().equals("0"))) {
				holder.messageCount.setVisibility(View.GONE);
		}
	}

	/**
	 * A non-static inner class that caches a row's icon, title and badge views.
	 */
	class Holder {
		public ImageView titleImage;
		public TextView titleName;
		public TextView messageCount;
	}
}
