/*
 * An inner PagerAdapter builds one ImageView per page and hands loading to Universal Image Loader.
 * The activity itself listens for page changes to keep the title in step with the page on screen.
 */
package com.xd.telemedicine.activity;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.xd.telemedicine.R;
import com.xd.telemedicine.bean.PhotoEntity;
import com.xd.telemedicine.util.AppTools;

/**
 * Browses the photos of one category, one per page, starting at the tapped one. Extras:
 * "pathList" (Object[] of PhotoEntity) and "pathPosition" (int). The title shows the number and
 * the date of the photo on screen.
 */
public class PhotoDrawDisplayActivity extends MyActivity implements ViewPager.OnPageChangeListener {

	/**
	 * Every element is cast to PhotoEntity wherever it is read, so each one must be a PhotoEntity.
	 */
	private Object[] photos;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.photo_draw_display_view);
		photos = (Object[]) getIntent().getSerializableExtra("pathList");
		ViewPager pager = (ViewPager) findViewById(R.id.photo_pager);
		pager.setAdapter(new PhotoPagerAdapter());
		pager.setOnPageChangeListener(this);
		int position = getIntent().getIntExtra("pathPosition", 0);
		pager.setCurrentItem(position);
		// Called directly so the title is set for the starting page. For example, position 2 of 5
		// photos shows 3/5 followed by that photo's date.
		onPageSelected(position);
	}

	@Override
	public void onPageSelected(int position) {
		setTitle((position + 1) + "/" + photos.length + "  " + ((PhotoEntity) photos[position]).getPhoteDate());
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void handleMessage(Message msg) {

	}

	private class PhotoPagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return photos.length;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Each page's key object is its own ImageView, so identity comparison is enough.
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			ImageView view = new ImageView(PhotoDrawDisplayActivity.this);
			String path = ((PhotoEntity) photos[position]).getPath();
			// 本地文件需要 file:// 前缀
			ImageLoader.getInstance().displayImage(path.startsWith("http") ? path : "file://" + path, view,
					AppTools.getDisplayImageOptions());
			container.addView(view);
			return view;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Removes the view added in instantiateItem. Page views are not reused.
			container.removeView((View) object);
		}
	}
}
