package com.xd.telemedicine.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.xd.telemedicine.R;
import com.xd.telemedicine.util.ActivityUtils;
import com.xd.telemedicine.util.AppTools;

import uk.co.senab.photoview.PhotoViewAttacher;

public class PhotoDisplayActivity extends MyActivity implements
		ImageLoadingListener {
	private ImageView photo;
	private String path;
	private PhotoViewAttacher attacher;

	public static void startActivity(Activity activity, String path) {
		Intent intent = new Intent(activity, PhotoDisplayActivity.class);
		intent.putExtra("path", path);
		ActivityUtils.skipActivity(activity, intent);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reports the activity coming to the foreground to the JPush SDK; onPause reports the
		// matching pause.
		JPushInterface.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		JPushInterface.onPause(this);
	}

	@Override
	public void handleMessage(Message msg) {

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.photo_display_view);
		photo = (ImageView) findViewById(R.id.photo);
		if (this.getIntent().getStringExtra("path") != null) {
			path = this.getIntent().getStringExtra("path");
		}
		show("图片加载中，请稍候...");
		if (path.startsWith("http")) {
			ImageLoader.getInstance().loadImage(path,
					AppTools.getDisplayImageOptions(), this);
		} else {
			ImageLoader.getInstance().loadImage("file://" + path,
					AppTools.getDisplayImageOptions(), this);
		}
		// Attaches zoom support at once; onLoadingComplete attaches a new attacher after the
		// bitmap is set so zoom works on the loaded image.
		attacher = new PhotoViewAttacher(photo);
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
		dismiss();
		photo.setImageBitmap(bitmap);
		attacher = new PhotoViewAttacher(photo);
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		// Failure leaves the image unset and closes the wait message, as success does.
		Toast.makeText(this, "图片加载失败！", Toast.LENGTH_SHORT).show();
		dismiss();
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {

	}
}
