/*
 * Compound form section for one part of a medical record: a title, a text field and six
 * picture-group views. The constructor inflates the layout, creates scratch string lists and
 * starts with editing off; isChanged later turns editing on or off for the text field and every
 * group together. bindData fills the text, sorts the entity's photos by type into the scratch
 * lists as "photo%date" strings and pushes each list to its group as original pictures, then
 * repeats this for the processed photos as current pictures. Listener registration and activity
 * results are forwarded to all six groups, and the static current selection is shared by every
 * instance.
 */
package com.xd.telemedicine.activity;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xd.telemedicine.R;
import com.xd.telemedicine.bean.CureApplyEntity;
import com.xd.telemedicine.bean.CurePhoto;
import com.xd.telemedicine.bean.DisposeCurePhoto;

import java.util.ArrayList;
import java.util.List;

public class AddMedicalRecordView extends LinearLayout {
	private TextView titleName;
	private EditText content;
	private AddNetPictureItemView bl; // 病历
	private AddNetPictureItemView hybg; // 化验报告
	private AddNetPictureItemView blbg; // 病理报告
	private AddNetPictureItemView yxp; // 影像资料
	/**
	 * Receives the "影像报告" photos in bindData.
	 */
	private AddNetPictureItemView yxbg;
	private AddNetPictureItemView yzzl; // 医嘱资料
	/**
	 * Starts false, so a new view is read-only until isChanged(true) is called.
	 */
	private boolean isChanged;
	/**
	 * Scratch buffers, one per photo type, filled by bindData; each is handed to its group and
	 * then cleared so the next pass starts empty.
	 */
	private List<String> picDisease;
	private List<String> picLaboratory;
	private List<String> picReport;
	private List<String> picDiseaseReport;
	private List<String> picImage;
	private List<String> picImageReport;
	private List<String> picDoctorData;
	
	private AddNetPictureItemView.OnPictureItemClickListener listener;
	/**
	 * Static, so one selection is shared across all instances of this view.
	 */
	private static AddNetPictureItemView nowSelectView; // 当前选中的是哪个View
	
	public AddMedicalRecordView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Inflating with this as the root attaches the layout's children here, so the lookups
		// below search this view.
		inflate(context, R.layout.add_medical_record_view, this);
		// 初始化数据
		titleName = (TextView) findViewById(R.id.title_name);
		content = (EditText) findViewById(R.id.content);
		bl = (AddNetPictureItemView) findViewById(R.id.bl);
		hybg = (AddNetPictureItemView) findViewById(R.id.hybg);
		blbg = (AddNetPictureItemView) findViewById(R.id.blbg);
		yxp = (AddNetPictureItemView) findViewById(R.id.yxp);
		yxbg = (AddNetPictureItemView) findViewById(R.id.yxbg);
		yzzl = (AddNetPictureItemView) findViewById(R.id.yzzl);
		picDisease = new ArrayList<String>();
		picLaboratory = new ArrayList<String>();
		picReport = new ArrayList<String>();
		picDiseaseReport = new ArrayList<String>();
		picImage = new ArrayList<String>();
		picImageReport = new ArrayList<String>();
		picDoctorData = new ArrayList<String>();
		
		// Pushes the initial false flag to the text field and to each group; each group's
		// isChanged installs a fresh adapter, so this must happen before any data is bound.
		changedViewEnabled();
	}

	/**
	 * 绑定监听器，同时绑定所有自定义图片view的监听事件
	 * @param listener
	 */
	public void setOnPictureItemClickListener(AddNetPictureItemView.OnPictureItemClickListener listener) {
		// Every group gets the same listener, so one handler serves all six groups and tells them
		// apart by the itemView argument.
		this.listener = listener;
		bl.setOnPictureItemClickListener(listener);
		hybg.setOnPictureItemClickListener(listener);
		blbg.setOnPictureItemClickListener(listener);
		yxp.setOnPictureItemClickListener(listener);
		yxbg.setOnPictureItemClickListener(listener);
		yzzl.setOnPictureItemClickListener(listener);
	}

	public void setPictureData(List<CureApplyEntity> cureApplyData) {
	}

	/**
	 * Every group receives the same result; each one checks the request code itself.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		bl.onActivityResult(requestCode, resultCode, data);
		hybg.onActivityResult(requestCode, resultCode, data);
		blbg.onActivityResult(requestCode, resultCode, data);
		yxp.onActivityResult(requestCode, resultCode, data);
		yxbg.onActivityResult(requestCode, resultCode, data);
		yzzl.onActivityResult(requestCode, resultCode, data);
	}

	
	public EditText getContentView() {
		return content;
	}

	public static AddNetPictureItemView getNowSelectView() {
		return nowSelectView;
	}

	public static void setNowSelectView(AddNetPictureItemView nowSelectView) {
		AddMedicalRecordView.nowSelectView = nowSelectView;
	}

	public String getContent() {
		return content.getText().toString();
	}
	
	public void setTitle(int resId){
		titleName.setText(resId);
	}
	
	public void setTitle(CharSequence title){
		titleName.setText(title);
	}
	
	/**
	 * One flag controls the text field and all six groups at once.
	 */
	public void isChanged(boolean isChanged) {
		this.isChanged = isChanged;
		changedViewEnabled();
	}

	private void changedViewEnabled() {
		content.setEnabled(isChanged);
		bl.isChanged(isChanged);
		hybg.isChanged(isChanged);
		blbg.isChanged(isChanged);
		yxp.isChanged(isChanged);
		yxbg.isChanged(isChanged);
		yzzl.isChanged(isChanged);
	}









	/**
	 * A null entity leaves the view unchanged. The entity's photo list must not be null, and each
	 * photo must have a non-null type, because both are dereferenced without checks.
	 */
	public void bindData(CureApplyEntity entity) {
		if (entity != null) {
			content.setText(entity.getContent());
			// 先绑定原始图片数据
			List<CurePhoto> photo = entity.getPhoto();
			// Photos are routed by their type string, and a type that matches no branch is
			// skipped. For "化验单", a duplicate moves on to the next photo.
			photos: for (CurePhoto curePhoto : photo) {
				String photoType = curePhoto.getPhotoType();
				if (photoType.equals("病历")) {
					for (String uri : picDisease) {
						if (uri.equals(curePhoto.getPhoto())) {
							return;
						}
					}
					// Stored as photo and date joined by '%'; for example "p.jpg" with date "d"
					// becomes "p.jpg%d", which the group's adapter later splits back into the two
					// parts.
					picDisease.add(curePhoto.getPhoto()+"%"+curePhoto.getPhotoDate());
				} else
					if (photoType.equals("化验单")) {
					for (String uri : picLaboratory) {
						if (uri.equals(curePhoto.getPhoto())) {
							continue photos;
						}
					}
					picLaboratory.add(curePhoto.getPhoto());
				} else
					if (photoType.equals("化验报告")) {
					for (String uri : picReport) {
						if (uri.equals(curePhoto.getPhoto())) {
							return;
						}
					}
					picReport.add(curePhoto.getPhoto()+"%"+curePhoto.getPhotoDate());
				} else
					if (photoType.equals("病理报告")) {
					for (String uri : picDiseaseReport) {
						if (uri.equals(curePhoto.getPhoto())) {
							return;
						}
					}
					picDiseaseReport.add(curePhoto.getPhoto()+"%"+curePhoto.getPhotoDate());
				} else
					if (photoType.equals("影像资料")) {
					for (String uri : picImage) {
						if (uri.equals(curePhoto.getPhoto())) {
							return;
						}
					}
					picImage.add(curePhoto.getPhoto()+"%"+curePhoto.getPhotoDate());
				} else
					if (photoType.equals("影像报告")) {
					for (String uri : picImageReport) {
						if (uri.equals(curePhoto.getPhoto())) {
							return;
						}
					}
					picImageReport.add(curePhoto.getPhoto()+"%"+curePhoto.getPhotoDate());
				}
				else if(photoType.equals("医嘱资料")){
					for (String uri : picDoctorData) {
						if (uri.equals(curePhoto.getPhoto())) {
							return;
						}
					}
					picDoctorData.add(curePhoto.getPhoto()+"%"+curePhoto.getPhotoDate());
				}
			}
			// 先把所图片数据进行绑定
			bl.setOriginalPic(picDisease);
			picDisease.clear();
			hybg.setOriginalPic(picReport);
			picReport.clear();
			blbg.setOriginalPic(picDiseaseReport);
			picDiseaseReport.clear();
			yxp.setOriginalPic(picImage);
			picImage.clear();
			yxbg.setOriginalPic(picImageReport);
			picImageReport.clear();
			yzzl.setOriginalPic(picDoctorData);
			picDoctorData.clear();
			picLaboratory.clear();
			// With no processed photos, the groups keep only the original pictures set above.
			if (entity.getDisposePhoto() == null) {
				return;
			}

			// 绑定处理后的图片数据
			List<DisposeCurePhoto> disposePhoto = entity.getDisposePhoto();
			// Same routing and '%' format as the first pass, but applied to processed photos.
			disposePhotos: for (DisposeCurePhoto curePhoto : disposePhoto) {
				String photoType = curePhoto.getPhotoType();
				if (photoType.equals("病历")) {
					for (String uri : picDisease) {
						if (uri.equals(curePhoto.getPhoto())) {
							return;
						}
					}
					picDisease.add(curePhoto.getPhoto()+"%"+curePhoto.getPhotoDate());
				} else
					if (photoType.equals("化验单")) {
					for (String uri : picLaboratory) {
						if (uri.equals(curePhoto.getPhoto())) {
							continue disposePhotos;
						}
					}
					picLaboratory.add(curePhoto.getPhoto());
				} else
					if (photoType.equals("化验报告")) {
					for (String uri : picReport) {
						if (uri.equals(curePhoto.getPhoto())) {
							return;
						}
					}
					picReport.add(curePhoto.getPhoto()+"%"+curePhoto.getPhotoDate());
				} else
					if (photoType.equals("病理报告")) {
					for (String uri : picDiseaseReport) {
						if (uri.equals(curePhoto.getPhoto())) {
							return;
						}
					}
					picDiseaseReport.add(curePhoto.getPhoto()+"%"+curePhoto.getPhotoDate());
				} else
					if (photoType.equals("影像资料")) {
					for (String uri : picImage) {
						if (uri.equals(curePhoto.getPhoto())) {
							return;
						}
					}
					picImage.add(curePhoto.getPhoto()+"%"+curePhoto.getPhotoDate());
				} else
					if (photoType.equals("影像报告")) {
					for (String uri : picImageReport) {
						if (uri.equals(curePhoto.getPhoto())) {
							return;
						}
					}
					picImageReport.add(curePhoto.getPhoto()+"%"+curePhoto.getPhotoDate());
				}
				else if(photoType.equals("医嘱资料")){
					for (String uri : picDoctorData) {
						if (uri.equals(curePhoto.getPhoto())) {
							return;
						}
					}
					picDoctorData.add(curePhoto.getPhoto()+"%"+curePhoto.getPhotoDate());
				}
			}
			// 将图片数据进行绑定
			bl.setPic(picDisease);
			picDisease.clear();
			hybg.setPic(picReport);
			picReport.clear();
			blbg.setPic(picDiseaseReport);
			picDiseaseReport.clear();
			yxp.setPic(picImage);
			picImage.clear();
			yxbg.setPic(picImageReport);
			picImageReport.clear();
			yzzl.setPic(picDoctorData);
			picDoctorData.clear();
			picLaboratory.clear();
		}
	}

}
