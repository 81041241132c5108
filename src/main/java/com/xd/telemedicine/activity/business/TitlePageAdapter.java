package com.xd.telemedicine.activity.business;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.xd.telemedicine.bean.TitleImageEntify;
import com.xd.telemedicine.util.AppTools;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页广告翻页：每页一张广告图片
 */
public class TitlePageAdapter extends PagerAdapter {

	private Context context;
	private List<TitleImageEntify> list = new ArrayList<TitleImageEntify>();

	public TitlePageAdapter(Context context) {
		this.context = context;
	}

	public void setData(List<TitleImageEntify> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView image = new ImageView(context);
		image.setScaleType(ImageView.ScaleType.CENTER_CROP);
		image.setContentDescription(list.get(position).getTitle());
		ImageLoader.getInstance().displayImage(list.get(position).getImageUrl(), image,
				AppTools.getDisplayImageOptions());
		container.addView(image);
		return image;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
