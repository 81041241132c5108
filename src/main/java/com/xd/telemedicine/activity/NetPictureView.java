/*
 * Renders one slot of a picture grid backed by AddNetPictureItemView.NetPictureItemAdapter.
 * setData stores the adapter, position and owning item view, then setPath reads the PhotoEntity at
 * that position and shows either an add button or the photo with its date. onClick splits taps
 * three ways: the close icon asks for confirmation and hands deletion to the listener, the photo
 * opens PhotoDrawDisplayActivity on the whole list, and the add button runs a date picker whose
 * DateListener stores the date in AppConfig and launches ImageGridActivity for a result. setData
 * must run before any tap, since each branch reads adapter, position or itemView.
 */
package com.xd.telemedicine.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.text.format.Time;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.xd.telemedicine.R;
import com.xd.telemedicine.bean.PhotoEntity;
import com.xd.telemedicine.constant.Constants;
import com.xd.telemedicine.util.AppConfig;
import com.xd.telemedicine.util.AppTools;

import java.io.File;
import java.util.List;

public class NetPictureView extends RelativeLayout implements View.OnClickListener {

	private ImageView addPhoto;
	private ImageView close;
	private ImageView photo;
	private TextView photoDate;
	private String path;
	private String photodate;
	// 获取当前系统时间
	private Time selectTime;
	private Activity activity;
	/**
	 * Index of this slot in the adapter; it picks the entity in setPath, the start image for the
	 * viewer and the item removed by deletePicture.
	 */
	private int position;
	private PhotoEntity photoEntity;
	private AddNetPictureItemView.NetPictureItemAdapter adapter;
	private AddNetPictureItemView itemView;
	private AddNetPictureItemView.OnPictureItemClickListener listener;
	/**
	 * Set only by the four-argument setData; the photo tap passes it to the viewer as an array.
	 */
	private List<PhotoEntity> photoList;
	private boolean isDeletePicture;

	public NetPictureView(Context context) {
		super(context);
		init(context);
	}

	public void setOnPictureItemClickListener(
			AddNetPictureItemView.OnPictureItemClickListener listener) {
		this.listener = listener;
	}

	public NetPictureView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	/**
	 * Casts the context to Activity because the dialogs, toasts and activity launches below need
	 * one, so a non-Activity context throws ClassCastException here. The close icon starts hidden
	 * until setData is called with isDeletePicture true.
	 */
	private void init(Context context) {
		activity = (Activity) context;
		View view = LayoutInflater.from(context).inflate(R.layout.picture_view,
				this);
		selectTime = new Time();
		selectTime.setToNow();
		photo = (ImageView) view.findViewById(R.id.photo_view);
		close = (ImageView) view.findViewById(R.id.photo_close);
		addPhoto = (ImageView) view.findViewById(R.id.photo_add);

		photoDate = (TextView) view.findViewById(R.id.photo_date);
		close.setOnClickListener(this);
		photo.setOnClickListener(this);
		addPhoto.setOnClickListener(this);
		isShowClose(false);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.photo_close) {
			if (listener != null) {
				// Deletion happens only through the listener, so with no listener the close tap
				// does nothing; the negative button carries the delete action and the positive one
				// just closes the dialog.
				AlertDialog.Builder builder = new AlertDialog.Builder(activity);
				builder.setTitle("提示");
				builder.setMessage("是否确定删除？");
				builder.setNegativeButton("删除", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						listener.onPictureDelete(itemView, NetPictureView.this,
								position);
					}
				});
				builder.setPositiveButton("取消", null);
				builder.create().show();
			}
		} else {
			if (v.getId() == R.id.photo_view) {
				Intent intent = new Intent(activity,
						PhotoDrawDisplayActivity.class);
				// The viewer receives the full list and the tapped index so it can open at this
				// photo.
				intent.putExtra("pathList", photoList.toArray());
				intent.putExtra("pathPosition", position);
				String uriStr = adapter.getOriginalData().get(position)
						.getPath();
				if (!uriStr.startsWith("http")) {
					uriStr = Uri.fromFile(new File(uriStr)).toString();

				}
				ImageLoader.getInstance().displayImage(uriStr, photo,
						AppTools.getDisplayImageOptions());
				activity.startActivity(intent);
			} else {
				// The listener hears about the add tap before the size check, so it is told even
				// when the limit stops the picker.
				if (listener != null) {
					listener.onAddPictureClick(itemView, this);
				}
				if (AppConfig.getImageSize() >= Constants.IMAGE_MAX_SIZE) {
					Toast.makeText(activity, "图片数量已达最大值！",
							Toast.LENGTH_SHORT).show();
				} else {
					// The picker opens on selectTime, which starts at the current day and
					// afterwards keeps the last date chosen.
					DatePickerDialog datePicker = new DatePickerDialog(activity,
							new DateListener(), selectTime.year, selectTime.month,
							selectTime.monthDay);
					datePicker.setTitle("请选择影像资料拍摄时间");
					datePicker.show();

				}
			}

		}
	}

	public void isShowClose(boolean isShow) {
		close.setVisibility(isShow ? View.VISIBLE : View.GONE);
	}

	/**
	 * Each add tap builds a new DateListener, so the mFired guard lets one dialog start the
	 * picture picker at most once, even if onDateSet is called again.
	 */
	private class DateListener implements DatePickerDialog.OnDateSetListener {

		boolean mFired = false;

		@Override
		public void onDateSet(DatePicker view, int year, int month,
				int monthDay) {
			selectTime.year = year;
			selectTime.month = month;
			selectTime.monthDay = monthDay;

			if (!mFired) {
				mFired = true;
				// Formats the date as year-month-day with two-digit month and day; DatePicker
				// months count from 0, so month 2 and day 5 give "-03-05".
				AppConfig.setSelectTime(selectTime.year
						+ "-"
						+ ((selectTime.month + 1 < 10) ? "0"
								+ (selectTime.month + 1) : (selectTime.month + 1))
						+ "-"
						+ ((selectTime.monthDay < 10) ? "0" + selectTime.monthDay
								: selectTime.monthDay));
				// Records which item view the picker result belongs to before launching, because
				// the result returns to the activity and not to this view.
				AddMedicalRecordView.setNowSelectView(itemView);
				activity.startActivityForResult(new Intent(activity,
						ImageGridActivity.class), Constants.PHOTO_SELECT_REQUEST_CODE);
			}
		}
	}

	public PhotoEntity getPhoto() {
		return photoEntity;
	}

	/**
	 * 以下逻辑应该放在数据中处理
	 */
	public void setPath() {
		// Add entries show only the add button with no close icon; real entries show the photo and
		// the date, and an empty path leaves the earlier image and date text in place.
		photoEntity = (PhotoEntity) adapter.getItem(position);
		if (photoEntity.isAdd()) {
			addPhoto.setVisibility(View.VISIBLE);
			photo.setVisibility(View.GONE);
			photoDate.setVisibility(View.GONE);
			isShowClose(false);
		} else {
			addPhoto.setVisibility(View.GONE);
			photo.setVisibility(View.VISIBLE);
			photoDate.setVisibility(View.VISIBLE);
			path = photoEntity.getPath();
			photodate = photoEntity.getPhoteDate();
			if (!TextUtils.isEmpty(path)) {
				photoDate.setText(photodate);
				// Web images go through Universal Image Loader, local files through the app's util
				// ImageLoader in LIFO mode.
				if (path.startsWith("http")) {
					ImageLoader.getInstance().displayImage(path, photo,
							AppTools.getDisplayImageOptions());
				} else {
					com.xd.telemedicine.util.ImageLoader.getInstance(3,
							com.xd.telemedicine.util.ImageLoader.Type.LIFO)
							.loadImage(path, photo);
				}
			}
		}
	}

	public void setData(int position, AddNetPictureItemView.NetPictureItemAdapter adapter,
			AddNetPictureItemView itemView) {
		this.adapter = adapter;
		this.itemView = itemView;
		this.position = position;
		setPath();
	}

	/**
	 * Unlike the three-argument form, this one also captures photoList from the item view's
	 * adapter and sets the close icon's visibility from isDeletePicture.
	 */
	public void setData(int position, AddNetPictureItemView.NetPictureItemAdapter adapter,
			AddNetPictureItemView itemView, boolean isDeletePicture) {
		this.adapter = adapter;
		this.itemView = itemView;
		photoList = itemView.getAdapter().getOriginalData();
		this.position = position;
		this.isDeletePicture = isDeletePicture;
		isShowClose(this.isDeletePicture);
		setPath();
	}

	public void deletePicture() {
		// Removes this slot's entry from the adapter by its stored position.
		adapter.removeAt(position);
	}
}
