/*
 * Spinner adapter over a list of DepartmentEntity, with one inflated row per department showing
 * its name. Rows are recycled, and their TextView is found once and kept in a ViewHolder stored as
 * the view's tag.
 */
package com.xd.telemedicine.activity.business;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.xd.telemedicine.R;
import com.xd.telemedicine.bean.DepartmentEntity;
import com.xd.telemedicine.widget.spinner.SpinnerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 科室下拉列表：shows each department's name.
 */
public class DepartAdapter extends SpinnerAdapter {
	private List<DepartmentEntity> listDepartment;

	public DepartAdapter(Context context) {
		super(context);
		listDepartment = new ArrayList<DepartmentEntity>();
	}

	public void setData(List<DepartmentEntity> listDepartment) {
		// The list is stored as given, not copied, and must not be null because getCount calls
		// size() on it.
		this.listDepartment = listDepartment;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return listDepartment.size();
	}

	@Override
	public Object getItem(int position) {
		return listDepartment.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The item id is simply the position.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			// Uses the context field from SpinnerAdapter. Only a new row pays for inflation and
			// the findViewById lookup.
			convertView = View.inflate(context, R.layout.spinner_item_layout, null);
			holder.name = (TextView) convertView.findViewById(R.id.name);
			convertView.setTag(holder);
		} else {
			// A recycled row already carries its holder, so only the text is replaced.
			holder = (ViewHolder) convertView.getTag();
		}
		holder.name.setText(((DepartmentEntity) getItem(position)).getDepartmentName());
		return convertView;
	}

	public static class ViewHolder {
		public TextView name;
	}

}
