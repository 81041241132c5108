/*
 * Picture-group widget: a title showing a type name and a count, above a grid whose adapter keeps
 * two PhotoEntity lists, the original pictures and the current ones. The type name comes from the
 * item_name styleable attribute and maps through imageType to a numeric code. Pictures arrive as
 * "photo%date" strings through setOriginalPic and setPic, or as PhotoEntity objects from addData
 * and the photo-selection result. In editable mode the grid shows one extra add cell after the
 * current photos. Each cell's NetPictureView receives its position, the adapter, this view, the
 * editable flag and the click listener.
 */
package com.xd.telemedicine.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xd.telemedicine.R;
import com.xd.telemedicine.bean.PhotoEntity;
import com.xd.telemedicine.constant.Constants;
import com.xd.telemedicine.util.AppConfig;
import com.xd.telemedicine.widget.MyGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 图片展示item View (自定义View)
 * 
 */
@SuppressLint({ "Recycle", "InflateParams" })
public class AddNetPictureItemView extends LinearLayout implements
		AdapterView.OnItemClickListener {
	private TextView itemName;
	private MyGridView gridView;
	private Activity activity;
	private String typeName; // 类型名字
	private NetPictureItemAdapter adapter;
	private boolean isChanged; // 是否可以更改数据
	private OnPictureItemClickListener listener;
	private Map<String, Integer> imageType;
	private List<String> pathList=new ArrayList<String>();
	public AddNetPictureItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context,attrs);
	}

	/**
	 * 初始化数据
	 */
	private void init(Context context, AttributeSet attrs) {
		// The view must be inflated with an Activity context, otherwise this cast throws
		// ClassCastException.
		activity = (Activity) context;
		// Fills the type-to-code map that getTypeCode reads.
		imageTypeInit();
		TypedArray array = context.obtainStyledAttributes(attrs,
				R.styleable.PictureItemView);
		typeName = array.getString(R.styleable.PictureItemView_item_name); // 初始化itemName
		// The TypedArray is released once the name has been read.
		array.recycle();
		inflate(context, R.layout.add_picture_item_view, this);
		itemName = (TextView) findViewById(R.id.item_name);
		gridView = (MyGridView) findViewById(R.id.grid_view);
		gridView.setOnItemClickListener(this);
		adapter = new NetPictureItemAdapter();
		gridView.setAdapter(adapter);
		itemName.setText(typeName);
		// isChanged is still false at this point, so a type "病历" shows as "病历 (0) ".
		changedTitleNum(isChanged?1:0); // 初始值为0
	}
	
	/**
	 * 改变类型后的数量
	 * @param num
	 */
	private void changedTitleNum(int num) {
		itemName.setText(new StringBuilder().append(typeName).append(" (")
				.append(num).append(") ").toString());
	}
	
	/**
	 * 获取每个item的类型
	 * @return
	 */
	public String getTypeName(){
		return typeName;
	}

	/**
	 * 返回每一个类型
	 * @return
	 */
	public int getTypeCode(){
		// typeName must be one of the imageType keys; otherwise get returns null and unboxing it
		// throws NullPointerException.
		return imageType.get(typeName);
	}
	/**
	 * 设置图片Data
	 */
	public void setPic(List<String> list){
		adapter.setData(list);
	}
	
	public void setOriginalPic(List<String> list){
		adapter.setOriginalData(list);
	}
	


	/**
	 * 设置itemView是否可以更改数据
	 * @param isChanged
	 */
	public void isChanged(boolean isChanged){
		this.isChanged = isChanged;
		// A fresh adapter drops every photo held by the previous one, so the flag has to be set
		// before data is bound.
		adapter = new NetPictureItemAdapter();
		gridView.setAdapter(adapter);
	}

	/**
	 * 选择图片后由Activity回调该方法，添加返回的图片
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only the photo-selection request with a non-null intent is handled; the "DATA" extra is
		// cast unchecked to a list of PhotoEntity.
		if (requestCode == Constants.PHOTO_SELECT_REQUEST_CODE && data != null) {
		List<PhotoEntity>photos=(List<PhotoEntity>) data.getSerializableExtra("DATA");
			adapter.addData(photos);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

	}
	
	public void setOnPictureItemClickListener(OnPictureItemClickListener listener){
		this.listener = listener;
	}
	

	public NetPictureItemAdapter getAdapter() {
		return adapter;
	}

	public class NetPictureItemAdapter extends BaseAdapter {
		
		/**
		 * Placeholder item for the add cell, returned by getItem at position list.size() when
		 * editing is on.
		 */
		PhotoEntity changedPhotoEntity=new PhotoEntity(true);
		
		private List<PhotoEntity> originalList=new ArrayList<PhotoEntity>();
		private List<PhotoEntity> list = new ArrayList<PhotoEntity>();

		public void addData(List<PhotoEntity>photos ){
			list.addAll(photos);
			// The title count follows the current list only; the original pictures are not
			// counted.
			changedTitleNum(list.size());
			notifyDataSetChanged();
		}
		public void addDataOri(PhotoEntity photo){
			// The photo is stamped with AppConfig.getSelectTime() before it is stored.
			photo.setPhoteDate(AppConfig.getSelectTime());
			originalList.add(photo);
			notifyDataSetChanged();
		}
		
		public void addData(PhotoEntity photo){
			photo.setPhoteDate(AppConfig.getSelectTime());
			list.add(photo);
			changedTitleNum(list.size());
			notifyDataSetChanged();
		}
		
		public void upData(){
			changedTitleNum(list.size());
			notifyDataSetChanged();
		}
		
		/**
		 * Each entry must contain '%': part 0 is the photo and part 1 the date, so "p.jpg%d"
		 * becomes PhotoEntity("p.jpg","d"). An entry without '%' throws
		 * ArrayIndexOutOfBoundsException.
		 */
		public void setOriginalData(List<String> list){
			originalList.clear();
			for (int i = 0; i < list.size(); i++) {
				String[] split = list.get(i).split("%");
				originalList.add(new PhotoEntity(split[0],split[1]));
			}
			notifyDataSetChanged();
		}
		
		public void setData(List<String> list){
			this.list.clear();
			for (int i = 0; i < list.size(); i++) {
				String[] split = list.get(i).split("%");
				this.list.add(new PhotoEntity(split[0],split[1]));
			}
			changedTitleNum(this.list.size());
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			// With 3 photos, editable mode gives 4 cells and read-only mode gives 3.
			return isChanged ? list.size() + 1 : list.size();
		}

		@Override
		public Object getItem(int position) {
			// In editable mode, the last position maps to the add placeholder instead of indexing
			// past the list.
			return (isChanged && position == list.size()) ? changedPhotoEntity
					: list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			final PhotoEntity data=(PhotoEntity) getItem(position);
			ViewHolder viewHolder ;
			// Recycled cells reuse the holder stored in their tag, which avoids a new inflate and
			// lookup for each cell.
			if (convertView==null) {
				convertView=View.inflate(activity, R.layout.net_picture_item_view, null);
				viewHolder=new ViewHolder();
				viewHolder.photoView=(NetPictureView) convertView.findViewById(R.id.photo_item);
				convertView.setTag(viewHolder);
			}else{
				viewHolder=(ViewHolder) convertView.getTag();
			}
			bindData(position,data,viewHolder);
			return convertView;
		}
		
		
		/**
		 * 将数据绑定在View上
		 * @param position
		 * @param data
		 * @param viewHolder
		 */
		private void bindData(final int position,PhotoEntity data, ViewHolder viewHolder) {
			// The cell receives the adapter and this view, so it can call back, for example into
			// removeAt.
			viewHolder.photoView.setData(position,this,AddNetPictureItemView.this,isChanged);
			viewHolder.photoView.setOnPictureItemClickListener(listener);
		}

		public List<PhotoEntity> getData(){
			return list;
		}
		
		public List<PhotoEntity> getOriginalData(){
			return originalList;
		}
		
		private class ViewHolder{
			private NetPictureView photoView;
		}

		public void removeAt(int position) {
			// The same index is removed from both lists when it is in range; a list shorter than
			// the index is left unchanged. The title count is refreshed afterwards.
			if (list!=null && list.size() > position) {
				list.remove(position);
			}
			if (originalList!=null && originalList.size() > position) {
				originalList.remove(position);
			}
			upData();
		}
	}
	
	/**
	 * 给每一个图片点击的回调接口
	 */
	public interface OnPictureItemClickListener {
		/**
		 * 当图片点击发生回调
		 */
		void onPictureItemClick(AddNetPictureItemView itemView, NetPictureView netPictureView, int position);

		/**
		 * 当添加图片发生点击的时候回调
		 */
		void onAddPictureClick(AddNetPictureItemView itemView, NetPictureView netPictureView);

		/**
		 * 当删除图片发生点击的时候回调
		 */
		void onPictureDelete(AddNetPictureItemView itemView, NetPictureView adapter, int index);
	}
	/**
	 * 映射
	 */
	public void imageTypeInit(){
		// Type names map to codes 0 through 11; these keys are the only names getTypeCode accepts.
		imageType=new HashMap<String,Integer>();
		imageType.put("医生头像", 0);
		imageType.put("广告图片", 1);
		imageType.put("影像报告", 2);
		imageType.put("化验报告", 3);
		imageType.put("化验单", 4);
		imageType.put("病理报告", 5);
		imageType.put("患者头像", 6);
		imageType.put("科室图片", 7);
		imageType.put("诊断结果", 8);
		imageType.put("病历", 9);
		imageType.put("影像资料", 10);
		imageType.put("医嘱资料", 11);
	}
	
}
