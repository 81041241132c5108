package com.xd.telemedicine.widget;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import com.xd.telemedicine.R;
import com.xd.telemedicine.util.AppTools;

import java.io.File;

/**
 * 选择图片：拍照或从相册选取，以结果码 1 返回，图片 Uri 放在 data 里
 */
public class SelectPicPopupWindow extends Activity implements View.OnClickListener {

	private static final int TAKE_PHOTO = 98;
	private static final int PICK_PHOTO = 99;
	private String capturePath;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select_pic_layout);
		findViewById(R.id.btn_take_photo).setOnClickListener(this);
		findViewById(R.id.btn_pick_photo).setOnClickListener(this);
		findViewById(R.id.btn_cancel).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_take_photo) {
			// 以请求码 98 打开相机
			capturePath = AppTools.getCapturePath(this);
		} else if (v.getId() == R.id.btn_pick_photo) {
			startActivityForResult(new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI), PICK_PHOTO);
		} else {
			finish();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			Intent result = new Intent();
			result.setData(requestCode == TAKE_PHOTO ? Uri.fromFile(new File(capturePath)) : data.getData());
			setResult(1, result);
		}
		finish();
	}
}
