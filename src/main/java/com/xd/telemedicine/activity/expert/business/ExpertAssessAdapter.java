/*
 * Feeds a list of assessment entries to an Android list view, one AssessItemView row per entry.
 * setData swaps in a new list and asks the view to redraw. getView then reuses recycled rows
 * through a ViewHolder kept in each row's tag, and inflates the layout only when no row is passed
 * in.
 */
package com.xd.telemedicine.activity.expert.business;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.xd.telemedicine.R;
import com.xd.telemedicine.activity.expert.AssessItemView;
import com.xd.telemedicine.bean.AssessListEntity;

import java.util.ArrayList;
import java.util.List;

public class ExpertAssessAdapter extends BaseAdapter {
	private Context context;
	private List<AssessListEntity>assessList= new ArrayList<AssessListEntity>();
	public ExpertAssessAdapter(Context context) {
		this.context = context;
	}
	public void setData(List<AssessListEntity> assessList) {
		// The given list is held by reference, so a null list would make getCount fail.
		this.assessList = assessList;
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return assessList.size();
	}

	@Override
	public Object getItem(int position) {
		return this.assessList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AssessListEntity entity= (AssessListEntity) getItem(position);
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.expert_assess_item_layout, null);
			holder.assessView = (AssessItemView) convertView.findViewById(R.id.assess_view);
			// Keeping the holder in the tag lets recycled rows skip findViewById.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		setData(position, holder, entity);
		return convertView;
	}

	private void setData(int position, ViewHolder holder, AssessListEntity entity) {
		holder.assessView.setAssessData(entity);
	}
	
	private static class ViewHolder{
		private AssessItemView assessView;
		
	}

}
