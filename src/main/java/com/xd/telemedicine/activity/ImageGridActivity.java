/*
 * Shows a grid of device photos for picking up to 10 images, and returns the checked PhotoEntity
 * list as the DATA extra. loadImages scans the DCIM tree on a worker thread and posts the reversed
 * list to the main-thread handler, which passes it to PhotoAdapter. The adapter inserts an
 * add-photo placeholder at index 0 of that same list, so photoList and the adapter share one list.
 * ImageItemView cells flip each entity's checked flag and keep imagesSize in step, and the confirm
 * menu item gathers the checked entities. A CAMERA_REQUEST_CODE result returns only the file at
 * the path recorded through setPath.
 */
package com.xd.telemedicine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.lidroid.xutils.util.LogUtils;
import com.xd.telemedicine.R;
import com.xd.telemedicine.bean.PhotoEntity;
import com.xd.telemedicine.constant.Constants;
import com.xd.telemedicine.util.AppTools;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ImageGridActivity extends MyActivity {

    private GridView gridView;
    private List<PhotoEntity> photoList = new ArrayList<PhotoEntity>();
    private PhotoAdapter adapter;
    private String path;
    private int imagesSize;

    /**
     * Created on the main thread when the activity is built, so handleMessage runs there and may
     * touch the adapter. Message 1 carries the scanned list.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // photoList is replaced, not appended to, and the same object goes to setData,
                // which then inserts the placeholder into it.
                photoList = (List<PhotoEntity>) msg.obj;
                LogUtils.e("photoList list.size() : " + photoList.size());
                adapter.setData(photoList);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_grid_layout);
        gridView = (GridView) findViewById(R.id.grid_view);
        adapter = new PhotoAdapter();
        gridView.setAdapter(adapter);

        loadImages();
    }

    @Override
    protected void onResume() {
        super.onResume();
        JPushInterface.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        JPushInterface.onPause(this);
    }

    /**
     * The scan walks the whole DCIM tree off the main thread. An empty or missing folder still
     * posts an empty list, which the grid shows as the placeholder alone.
     */
    private void loadImages() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<PhotoEntity> photos = new ArrayList<PhotoEntity>();
                //反转
                List<PhotoEntity> photoEntities = new ArrayList<PhotoEntity>();
                getDcimImages(AppTools.getDCIMPath(), photos);
                // Reverses the collected order, e.g. a scan order of a, b, c is shown as c, b, a.
                for (int i = photos.size()-1; i >= 0; i--) {
                    photoEntities.add(photos.get(i));
                }
                handler.sendMessage(handler.obtainMessage(1, photoEntities));
            }
        }).start();
    }

    /**
     * Recursively collects jpg and png images under the given directory, skipping .thumbnails.
     */
    public void getDcimImages(File parent, List<PhotoEntity> photos) {
        // listFiles returns null for a non-directory or on an I/O error, and that ends this
        // branch.
        File[] children = parent.listFiles();
        if (children == null) {
            return;
        }
        for (int i = 0 ; i < children.length ; i++) {
            File image = children[i];
            // Directories ending in .thumbnails are skipped entirely. File matching uses the end
            // of the path and is case-sensitive: .jpg and .JPG match, but .Jpg and .jpeg do not.
            if (image.isDirectory() && ! image.toString().endsWith(".thumbnails")) {
                getDcimImages(image, photos);
            } else if (image.toString().endsWith(".jpg")
                    || image.toString().endsWith(".JPG")
                    || image.toString().endsWith(".png")
                    || image.toString().endsWith(".PNG")) {

                photos.add(new PhotoEntity(image.toString()));
            }
        }
    }

    /**
     * ImageItemView calls this when the placeholder is tapped; the path is kept only in this
     * field.
     */
    public void setPath(String path) {
        this.path = path;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.image_grid_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = false;
        int id = item.getItemId();
        // Confirm returns at most 10 checked photos. With 11 checked it shows a toast and stays
        // open; with none checked it still returns an empty list with RESULT_OK.
        if (id == R.id.confirm){
            List<PhotoEntity> photos = getCheckedPhotos();
            if (photos.size() > 10) {
                Toast.makeText(ImageGridActivity.this, "最多选择10张图片上传", Toast.LENGTH_LONG).show();
                handled = false;
            } else {
                Intent data = new Intent();
                data.putExtra("DATA", (Serializable) photos);
                setResult(RESULT_OK, data);
                finish();
                handled = true;
            }
        } else {
            handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode){
            // Only the camera request code is handled; any other request code does nothing.
            case Constants.CAMERA_REQUEST_CODE:
                List<PhotoEntity> photos = new ArrayList<PhotoEntity>();
                // setPath runs as the capture starts; a screen made anew meanwhile has no path. A
                // result is returned even when there is no file at the path, as an empty list,
                // whatever the resultCode.
                if (path != null && new File(path).isFile()) {
                    photos.add(new PhotoEntity(path));
                }
                Intent intent = new Intent();
                intent.putExtra("DATA", (Serializable) photos);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    public class PhotoAdapter extends BaseAdapter{
        private List<PhotoEntity> list = new ArrayList<PhotoEntity>();

        /**
         * Changes the passed list in place: a placeholder PhotoEntity goes in at index 0, and the
         * real photos move to index 1 onward.
         */
        public void setData(List<PhotoEntity> list) {
            LogUtils.e("list.size() : " + list.size());
            this.list = list;
            this.list.add(0, new PhotoEntity(""));
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return list.size();
        }

        public List<PhotoEntity> getData() {
            return list;
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Cells are recycled through the ViewHolder tag, so each bind must reset the cell's
            // whole state; setPhotoPath does this for both the placeholder and photo cells.
            if (convertView == null) {
                convertView = LayoutInflater.from(ImageGridActivity.this).inflate(R.layout.photo_item_view, null);
                holder = new ViewHolder();
                holder.photoView = (ImageItemView) convertView.findViewById(R.id.image_view);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            bindData(position, holder);
            return convertView;
        }

        private void bindData(int position, ViewHolder holder) {
            holder.photoView.setPhotoPath(position, list.get(position));
        }

        private class ViewHolder{
            private ImageItemView photoView;
        }
    }

    private List<PhotoEntity> getCheckedPhotos() {
        List<PhotoEntity> checkedPhotos =new ArrayList<PhotoEntity>();
        // The scan runs over the shared list, so the placeholder at index 0 is visited too; before
        // the image scan has delivered it, the list is empty.
        for (PhotoEntity photo: photoList) {
            if (photo.isChecked()) {
                checkedPhotos.add(photo);
            }
        }
        return checkedPhotos;
    }

    @Override
    public void handleMessage(Message msg) {

    }

    /**
     * Counts the checked photos. ImageItemView compares this count with 10 before it allows
     * another check; the counter has no bounds of its own.
     */
    public void isAddImage(boolean added) {
        if (added) {
            imagesSize++;
        } else {
            imagesSize--;
        }
    }

    public int getImagesSize() {
        return imagesSize;
    }
}
