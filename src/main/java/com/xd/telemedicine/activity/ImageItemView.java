/*
 * One cell of the ImageGridActivity grid: index 0 is the add-photo tile, and every other index
 * shows a photo with a checkbox. Checking a box updates the PhotoEntity, a darkening overlay and
 * the activity's count, and an eleventh check is refused. Tapping the image records a capture path
 * on the tile or opens PhotoDisplayActivity for a photo.
 */
package com.xd.telemedicine.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.lidroid.xutils.util.LogUtils;
import com.xd.telemedicine.R;
import com.xd.telemedicine.bean.PhotoEntity;
import com.xd.telemedicine.util.AppTools;
import com.xd.telemedicine.util.ImageLoader;

public class ImageItemView extends RelativeLayout implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private ImageGridActivity activity;
    private ImageView photo;
    private CheckBox isCheck;
    private PhotoEntity photoEntity;

    public ImageItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.image_item_view, this);
        // The cell must be inflated with an ImageGridActivity as its context, or this cast throws
        // ClassCastException.
        activity = (ImageGridActivity) context;
        photo = (ImageView) findViewById(R.id.photo_view);
        isCheck = (CheckBox) findViewById(R.id.is_check);
        photo.setOnClickListener(this);
        isCheck.setOnCheckedChangeListener(this);
    }

    public void setPhotoPath(int index, PhotoEntity photoEntity) {
        isCheck.setVisibility(index == 0 ? View.GONE : View.VISIBLE);

        if (index == 0) {
            // The first cell is the "add photo" tile; a null entity marks it for onClick
            this.photoEntity = null;
            photo.setImageResource(R.drawable.add_photo);
        } else {
            LogUtils.e("photoEntity.getPath : " + photoEntity.getPath());
            this.photoEntity = photoEntity;
            // Setting the box here fires onCheckedChanged, which returns early because the value
            // already matches the entity.
            isCheck.setChecked(photoEntity.isChecked());
            // #77000000 puts semi-transparent black over a checked photo; #00000000 is fully
            // transparent.
            photo.setColorFilter(Color.parseColor(photoEntity.isChecked() ? "#77000000" : "#00000000"));

            // Recycles any drawing-cache bitmap left from the cell's earlier photo before the new
            // image is loaded.
            Bitmap bm = photo.getDrawingCache();
            if (bm != null && ! bm.isRecycled()) {
                bm.recycle();
            }
            ImageLoader.getInstance(3, ImageLoader.Type.LIFO).loadImage(photoEntity.getPath(), photo);
        }
    }

    @Override
    public void onClick(View v) {
        if (photoEntity == null) {
            activity.setPath(AppTools.getCapturePath(activity));
        } else {
            PhotoDisplayActivity.startActivity(activity, photoEntity.getPath());
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Rebinding a recycled cell, or undoing a check at the limit, sets the box to the photo's
        // own state; that changes no count.
        if (isChecked == photoEntity.isChecked()) {
            return;
        }
        // At the limit, e.g. 10 photos already checked, the new check is undone. That call comes
        // back with false and stops at the early return above, so the count stays 10.
        if (isChecked && activity.getImagesSize() == 10) {
            Toast.makeText(activity, "单次最大只能上传10张", Toast.LENGTH_SHORT).show();
            buttonView.setChecked(false);
        } else {
            photoEntity.setChecked(isChecked);
            photo.setColorFilter(Color.parseColor(isChecked ? "#77000000" : "#00000000"));
            activity.isAddImage(isChecked);
        }
    }
}
