/*
 * Shows schedule plans as rows of plan_list_item, each with date, begin and end time, weekday and
 * plan count. setData swaps in a list and redraws. getView reuses row views through a ViewHolder
 * cached in the view's tag. The edit icon is hidden, and its listener does nothing.
 */
package com.xd.telemedicine.activity.plan;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.xd.telemedicine.R;
import com.xd.telemedicine.bean.PlanListEntity;
import com.xd.telemedicine.util.AppConfig;

import java.util.ArrayList;
import java.util.List;

public class ExpertPlanListAdapter extends BaseAdapter {
	
	private List<PlanListEntity> planList;

	public ExpertPlanListAdapter (){
		// Starts empty, so getCount is 0 until setData is called.
		planList = new ArrayList<PlanListEntity>();
	}

	public void setData(List<PlanListEntity> planList) {
		// Keeps the caller's list reference, so later changes to that list show after the next
		// notify.
		this.planList = planList;
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return planList.size();
	}

	@Override
	public Object getItem(int position) {
		return planList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is just the position.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PlanListEntity entity = (PlanListEntity) getItem(position);
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(AppConfig.getContext(), R.layout.plan_list_item,
					null);
			holder.timeYear = (TextView) convertView.findViewById(R.id.time_year);
			holder.startTime = (TextView) convertView.findViewById(R.id.start_time);
			holder.endTime = (TextView) convertView.findViewById(R.id.end_time);
			holder.week = (TextView) convertView.findViewById(R.id.week);
			holder.acceptCureNum = (TextView) convertView.findViewById(R.id.accept_cure_num);
			holder.editPlan = (ImageView) convertView.findViewById(R.id.edit_plan);
			// Hidden as soon as a row is created; the listener set below has an empty onClick.
			holder.editPlan.setVisibility(View.GONE);
			holder.editPlan.setOnClickListener(holder.onclick);
			convertView.setTag(holder);
		} else {
			/** 取得缓存，提高效率 */
			holder = (ViewHolder) convertView.getTag();
		}

		// Runs for recycled rows too, so every field is overwritten with this position's plan.
		setData(position,holder, entity);
		return convertView;
	}

	private void setData(int position, ViewHolder holder, PlanListEntity entity) {
		holder.timeYear.setText(entity.getPlanDate());
		holder.startTime.setText(entity.getBeginTime());
		holder.endTime.setText(entity.getEndTime());
		holder.week.setText(entity.getWeekDay());
		holder.acceptCureNum.setText(entity.getPlanCount());
	}

	// 内部类，视图持有者
	private static class ViewHolder {
		private TextView timeYear;
		private TextView startTime;
		private TextView endTime;
		private TextView week;
		private TextView acceptCureNum;
		private ImageView editPlan;
		
		/**
		 * Each holder has its own listener instance.
		 */
		private adapterOnClickListener onclick = new adapterOnClickListener();
	}

	private static class adapterOnClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
		}

	}

}
