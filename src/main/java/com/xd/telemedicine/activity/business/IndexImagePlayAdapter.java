/*
 * Adapter that turns each TitleImageEntify into a centre-cropped ImageView. Universal Image Loader
 * fetches the picture from the entry's image URL, and the title becomes the view's content
 * description.
 */
package com.xd.telemedicine.activity.business;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.xd.telemedicine.bean.TitleImageEntify;
import com.xd.telemedicine.util.AppTools;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页轮播图：one banner image per slide of the ViewFlow.
 */
public class IndexImagePlayAdapter extends BaseAdapter {

	private Context context;
	private List<TitleImageEntify> list = new ArrayList<TitleImageEntify>();

	public IndexImagePlayAdapter(Context context) {
		this.context = context;
	}

	public void setData(List<TitleImageEntify> list) {
		// Stored as given, not copied. It must not be null because getCount calls size() on it.
		this.list = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled ImageView is reused. Loading the new entry's URL into it replaces the
		// previous slide's picture.
		ImageView image = convertView == null ? new ImageView(context) : (ImageView) convertView;
		image.setScaleType(ImageView.ScaleType.CENTER_CROP);
		image.setContentDescription(list.get(position).getTitle());
		ImageLoader.getInstance().displayImage(list.get(position).getImageUrl(), image,
				AppTools.getDisplayImageOptions());
		return image;
	}
}
