/*
 * Shows one slot of a local picture grid tied to AddPictureItemView.PictureItemAdapter. setData
 * stores the slot's position and adapter and passes the entity's path to setPath. A slot with a
 * path shows the image and a close icon, while one without shows the add icon. onClick removes the
 * slot through the adapter's data list on close. When the tapped slot is the adapter's last item
 * it opens ImageGridActivity for a result; otherwise it opens PhotoDisplayActivity.
 */
package com.xd.telemedicine.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.xd.telemedicine.R;
import com.xd.telemedicine.bean.PhotoEntity;
import com.xd.telemedicine.constant.Constants;
import com.xd.telemedicine.util.ImageLoader;

public class PictureView extends RelativeLayout implements View.OnClickListener {

	private ImageView photo;
	private ImageView close;
	private String path;
	private Activity activity;
	private int position;
	private AddPictureItemView.PictureItemAdapter adapter;
	private AddPictureItemView itemView;

	public PictureView(Context context) {
		super(context);
		init(context);
	}

	public PictureView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		activity = (Activity) context;
		View view = LayoutInflater.from(context).inflate(R.layout.picture_view,
				this);
		photo = (ImageView) view.findViewById(R.id.photo_view);
		close = (ImageView) view.findViewById(R.id.photo_close);

		photo.setOnClickListener(this);
		close.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.photo_close) {
			// Removes by position straight from the adapter's list and then refreshes, so the
			// positions of later slots shift down by one.
			adapter.getData().remove(position);
			adapter.notifyDataSetChanged();
		} else {
			// The last adapter position is treated as the add slot, so a tap there starts picture
			// selection with PHOTO_SELECT_REQUEST_CODE.
			if (position == adapter.getCount() - 1) {
				activity.startActivityForResult(new Intent(activity,
						ImageGridActivity.class), Constants.PHOTO_SELECT_REQUEST_CODE);
			} else {
				Intent intent = new Intent(activity,
						PhotoDisplayActivity.class);
				activity.startActivity(intent);
			}
		}
	}

	public void isShowClose(boolean isShow) {
		close.setVisibility(isShow ? View.VISIBLE : View.GONE);
		// While the close icon shows, photo taps are disabled, so a filled slot answers only to
		// delete.
		photo.setEnabled(!isShow);
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		// A null or empty path switches the slot back to the add icon and leaves the path field as
		// it was.
		if (!TextUtils.isEmpty(path)) {
			this.path = path;
			isShowClose(true);
			ImageLoader.getInstance(3, ImageLoader.Type.LIFO).loadImage(path, photo);
		} else {
			isShowClose(false);
			photo.setImageResource(R.drawable.icon_addpic_focused);
		}
	}

	public void setData(int position, AddPictureItemView.PictureItemAdapter adapter,
			AddPictureItemView itemView, PhotoEntity entity) {
		this.adapter = adapter;
		this.itemView = itemView;
		path = entity.getPath();
		this.position = position;
		setPath(path);
	}

}
