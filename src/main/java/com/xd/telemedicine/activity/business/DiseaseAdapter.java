/*
 * Supplies a list of diseases to a spinner, showing each disease name in a one-text row. setData
 * replaces the list and redraws. getView reuses rows through a ViewHolder kept in the view tag and
 * fills them with upData.
 */
package com.xd.telemedicine.activity.business;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.xd.telemedicine.R;
import com.xd.telemedicine.bean.DiseaseEntity;
import com.xd.telemedicine.widget.spinner.SpinnerAdapter;

import java.util.List;

public class DiseaseAdapter extends SpinnerAdapter {
	/**
	 * Null until setData is called; getCount dereferences it, so setData must come before the
	 * spinner asks for rows.
	 */
	private List<DiseaseEntity> listDisease;
	private Context context;

	public DiseaseAdapter(Context context) {
		super(context);
		this.context = context;
	}

	public void setData(List<DiseaseEntity> listDisease) {
		this.listDisease = listDisease;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return listDisease.size();
	}

	@Override
	public Object getItem(int position) {
		return listDisease.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getSelectorPosition() {
		// selectorPosition is inherited from SpinnerAdapter.
		return selectorPosition;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		DiseaseEntity entity = (DiseaseEntity) getItem(position);
		if (convertView == null) {
			holder = new ViewHolder();
			// A new row is inflated only when no recycled view is offered; recycled rows keep
			// their holder in the tag.
			convertView = View.inflate(context, R.layout.spinner_item_layout, null);
			holder.name = (TextView) convertView.findViewById(R.id.name);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		upData(holder, position, entity);
		return convertView;
	}
	
	/**
	 * Public, so a subclass can change how a row's text is filled.
	 */
	public void upData(ViewHolder holder, int position, DiseaseEntity entity){
		holder.name.setText(entity.getDiseaseName());
	}
	
	public static class ViewHolder {
		public TextView name;
	
	}

}
