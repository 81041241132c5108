/*
 * Shows a titled grid of picture cells whose title comes from the item_name XML attribute and
 * whose cells are backed by the inner PictureItemAdapter. The adapter's list always keeps one
 * PhotoEntity with an empty path as its last entry; setPic replaces every entry before it, and
 * onActivityResult puts newly picked photos in front. The hosting activity must forward its
 * onActivityResult calls here for picked photos to arrive, and getPictures hands back the
 * adapter's live list, including that last entry.
 */
package com.xd.telemedicine.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xd.telemedicine.R;
import com.xd.telemedicine.bean.PhotoEntity;
import com.xd.telemedicine.constant.Constants;
import com.xd.telemedicine.widget.MyGridView;

import java.util.ArrayList;
import java.util.List;

@SuppressLint({"Recycle", "InflateParams"})
public class AddPictureItemView extends LinearLayout implements OnItemClickListener {
    
    private Activity activity;
    private PictureItemAdapter adapter;
    
    private String typeName;
    private List<String> picList;
    
    private TextView itemName;
    private MyGridView gridView;
    
    public AddPictureItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // The view must be inflated with an Activity context; any other Context fails this cast
        // with a ClassCastException.
        activity = (Activity) context;
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.PictureItemView);
        typeName = typedArray
                .getString(R.styleable.PictureItemView_item_name);
        // The attribute is read into typeName before the TypedArray is recycled, because the array
        // cannot be read after recycle.
        typedArray.recycle();
        inflate(context, R.layout.add_picture_item_view, this);
        itemName = (TextView) findViewById(R.id.item_name);
        gridView = (MyGridView) findViewById(R.id.grid_view);
        gridView.setOnItemClickListener(this);
        
        adapter = new PictureItemAdapter();
        gridView.setAdapter(adapter);
        
        itemName.setText(typeName);
    }

    public String getTypeName() {
        return typeName;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Photos are added only for the photo-select request code, an OK result and a non-empty
        // "DATA" list; cancelled or empty picks leave the grid unchanged.
        if (requestCode == Constants.PHOTO_SELECT_REQUEST_CODE && resultCode == Activity.RESULT_OK && ((List<PhotoEntity>)data.getSerializableExtra("DATA")).size() != 0) {
            List<PhotoEntity> photos = (List<PhotoEntity>)data.getSerializableExtra("DATA");
            adapter.addData(photos);
        }
    }
    
    /**
     * 回显图片传递过来的数据
     */
    public void setPic(List<String> picList) {
        this.picList = picList;
        adapter.setData(picList);
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        
    }

    // The returned list is the adapter's own list, so its last element is always the empty-path
    // entry.
    public List<PhotoEntity> getPictures() {
        return adapter.getData();
    }

    public class PictureItemAdapter extends BaseAdapter{
        
        /**
         * Entries run in display order, and the empty-path entry is never removed by setData or
         * addData.
         */
        private List<PhotoEntity> list = new ArrayList<PhotoEntity>();
        
        public PictureItemAdapter() {
            list.add(new PhotoEntity(""));
        }
        
        public void setData(List<String> picList) {
            // 图片放在末尾的添加占位项之前
            list.subList(0, list.size() - 1).clear();
            for (int i = 0; i < picList.size(); i++) {
                list.add(i, new PhotoEntity(picList.get(i)));
            }
            notifyDataSetChanged();
        }
        
        public void addData(List<PhotoEntity> photos){
            // Picked photos are put in front of the existing ones: [x, blank] plus [p, q] gives
            // [p, q, x, blank].
            list.addAll(0, photos);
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
            PhotoEntity data = list.get(position);
            ViewHolder viewHolder = null;
            // A new row is inflated only when no recycled view is offered; otherwise the holder
            // stored in its tag is reused.
            if (convertView == null) {
                convertView = LayoutInflater.from(activity).inflate(R.layout.picture_item_view, null);
                viewHolder = new ViewHolder();
                viewHolder.photoView = (PictureView) convertView.findViewById(R.id.photo_item);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            
            bindData(position, data, viewHolder);
            return convertView;
        }

        private void bindData(int position, PhotoEntity data,
                ViewHolder viewHolder) {
            // The cell receives its position, this adapter and the enclosing view together with
            // the entry.
            viewHolder.photoView.setData(position, this, AddPictureItemView.this, data);
        }
        
        private class ViewHolder{
            private PictureView photoView;
        }

        public List<PhotoEntity> getData() {
            return list;
        }
    }
    
}
