package com.xd.telemedicine.util;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 网络图片异步加载
 */
public class AsyncImageLoader {

	public void loadImage(String url, ImageView imageView) {
		ImageLoader.getInstance().displayImage(url, imageView, AppTools.getDisplayImageOptions());
	}
}
