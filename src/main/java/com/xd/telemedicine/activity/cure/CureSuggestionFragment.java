/*
 * Lets a doctor write, submit and close the consultation suggestion for one diagnosis order, or
 * only read it. onActivityCreated wires the views, reads the order, patient and finish arguments,
 * decides which controls are editable, then asks MyCureManager for the stored suggestion. The
 * reply arrives in handleMessage, which fills the text and the two photo lists. Submit sends the
 * text and an optional follow-up note through AddSuggestionsManager; complete asks for
 * confirmation in a dialog, marks the order complete and, on success, closes the host activity. A
 * progress dialog covers each request and is dismissed on its success or error message.
 */
package com.xd.telemedicine.activity.cure;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.xd.telemedicine.R;
import com.xd.telemedicine.activity.AddNetPictureItemView;
import com.xd.telemedicine.activity.BaseHandleFragment;
import com.xd.telemedicine.activity.cure.business.AddSuggestionsManager;
import com.xd.telemedicine.activity.cure.business.MyCureManager;
import com.xd.telemedicine.bean.CureApplyEntity;
import com.xd.telemedicine.bean.CurePhoto;
import com.xd.telemedicine.bean.DisposeCurePhoto;
import com.xd.telemedicine.constant.Constants;
import com.xd.telemedicine.widget.MyProgressDialog;

import java.util.ArrayList;
import java.util.List;

public class CureSuggestionFragment extends BaseHandleFragment implements
		View.OnClickListener,CompoundButton.OnCheckedChangeListener{

	private EditText content;
	
	private Button processing;
	
	private Button complete;
	
	private AddNetPictureItemView pictures;
	
	private CureApplyEntity applyEntity;
	
	private LinearLayout groupView;
	
	private CheckBox isVisit;
	
	private EditText visitContent;
	
	private AlertDialog.Builder alertDialog;
	
	private String patientId;
	
	private String diagnoseOrderId;
	
	private int finish;
	
	private AddNetPictureItemView.OnPictureItemClickListener listener;
	
	private MyProgressDialog proDialog;
	
	private boolean isWaitCure;
	
	/**
	 * finish is stored as an int; initView reads it back with a default of -1, which falls into
	 * the last branch of its state check.
	 */
	public static Fragment instance(String patientId,String diagnoseOrderId,int finish) {
		CureSuggestionFragment cureSuggestionFragment = new CureSuggestionFragment();
		Bundle bundle = new Bundle();
		bundle.putString("patientId", patientId);
		bundle.putInt("finish", finish);
		bundle.putString("diagnoseOrderId", diagnoseOrderId);
		cureSuggestionFragment.setArguments(bundle);
		return cureSuggestionFragment;
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.cure_suggestion_layout, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The manager needs the context before any submit or complete request is made.
		AddSuggestionsManager.instance().setContext(getActivity());
		initView();
		// the doctor app may only read the suggestion
		if(getActivity().getPackageName().equals("com.xd.telemedicine.doctor")) {
			groupView.setVisibility(View.GONE);
			isVisit.setVisibility(View.GONE);
			content.setEnabled(false);
			content.setFocusable(false);
			pictures.isChanged(false);
		}
		// Needs patientId and diagnoseOrderId, which initView has just read from the arguments.
		MyCureManager.instance().getCureSuggestion(patientId,diagnoseOrderId);
	}

	private void initView() {
		alertDialog=new AlertDialog.Builder(getActivity());
		content=(EditText) getView().findViewById(R.id.suggestion_content);
		processing=(Button) getView().findViewById(R.id.processing);
		complete=(Button) getView().findViewById(R.id.complete);
		groupView=(LinearLayout) getView().findViewById(R.id.group_view);
		isVisit=(CheckBox) getView().findViewById(R.id.is_visit);
		visitContent=(EditText) getView().findViewById(R.id.visit_content);
		pictures=(AddNetPictureItemView) getView().findViewById(R.id.ct_pricture);
		// The host activity must implement OnPictureItemClickListener, or this cast throws
		// ClassCastException.
		listener=(AddNetPictureItemView.OnPictureItemClickListener)getActivity();
		pictures.setOnPictureItemClickListener(listener);
		processing.setOnClickListener(this);
		complete.setOnClickListener(this);
		isVisit.setOnCheckedChangeListener(this);
		proDialog=new MyProgressDialog(getActivity());
		finish=getArguments().getInt("finish", -1);
		patientId=getArguments().getString("patientId");
		diagnoseOrderId=getArguments().getString("diagnoseOrderId");
		// A host whose class name ends in WaitCureDetailActivity always gets changeable pictures,
		// and finish is not consulted.
		isWaitCure=getActivity().getLocalClassName().endsWith("activity.cure.WaitCureDetailActivity");
		if (isWaitCure) {
			pictures.isChanged(true);
		} else {
			// finish 0 leaves everything editable; 1 locks the text and hides the button group and
			// the follow-up checkbox; any other value, such as the default -1, hides the buttons
			// and locks the pictures but leaves the text editable.
			if (finish==0)
				pictures.isChanged(true);
			else if (finish==1) {
				this.content.setEnabled(false);
				groupView.setVisibility(View.GONE);
				this.pictures.isChanged(false);
				this.isVisit.setVisibility(View.GONE);
			} else {
				groupView.setVisibility(View.GONE);
				this.pictures.isChanged(false);
			}
		}
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case Constants.REQUEST_ADD_DIAGNOSIS_SUCCESS: // suggestion submitted
			Toast.makeText(getActivity(), "信息提交成功!", Toast.LENGTH_SHORT).show();
			// After a submit without a follow-up, the checkbox is hidden, so no follow-up can be
			// added later from this view.
			if(!isVisit.isChecked()) {
				isVisit.setVisibility(View.GONE);
			}
			proDialog.dismiss();
			break;
		
		case Constants.CURE_SUGGESTION_SUCCESS: // suggestion loaded
			applyEntity=(CureApplyEntity)msg.obj;
			content.setText(applyEntity.getContent());
			// The processed photos go to setPic and the original ones to setOriginalPic, both in
			// the encoded form built below.
			pictures.setPic(getPhotos(applyEntity));
			pictures.setOriginalPic(getOriginalPhotos(applyEntity));
			break;
			
		case Constants.REQUEST_EXCEPTION: // network error
			Toast.makeText(getActivity(), (String)msg.obj, 5).show();
			proDialog.dismiss();
			break;
		case Constants.CHANGE_DIAGNOSE_STATUS_SUCCESS: // consultation marked complete
			proDialog.dismiss();
			getActivity().finish();
			break;
		default:
			break;
		}
	}

	/**
	 * Encodes each processed photo as its path and date joined by "%", so a photo "p1" dated "d1"
	 * becomes "p1%d1"; an empty photo list gives an empty result.
	 */
	private List<String> getPhotos(CureApplyEntity entity) {
		List<String> list=new ArrayList<String>();
		for (DisposeCurePhoto photo : entity.getDisposePhoto()) {
			String data=photo.getPhoto()+"%"+photo.getPhotoDate();
			list.add(data);
		}
		return list;
	}

	private List<String> getOriginalPhotos(CureApplyEntity entity) {
		List<String> list=new ArrayList<String>();
		for (CurePhoto photo : entity.getPhoto()) {
			String data=photo.getPhoto()+"%"+photo.getPhotoDate();
			list.add(data);
		}
		return list;
	}
	@Override
	public void onClick(View v) {
		if(v.getId()==R.id.processing) {
			// The follow-up note is required only when the checkbox is ticked, and it is checked
			// before the suggestion text.
			if(isVisit.isChecked()&&TextUtils.isEmpty(visitContent.getText().toString())) {
				Toast.makeText(getActivity(), "请填写随访信息!", Toast.LENGTH_SHORT).show();
				return;
			}
			if (TextUtils.isEmpty(content.getText().toString())) {
				Toast.makeText(getActivity(), "请输入会诊建议!", Toast.LENGTH_SHORT).show();
				return;
			}
				
			proDialog.show();
			// An unticked checkbox sends false and an empty note, whatever text is left in the
			// hidden field.
			AddSuggestionsManager.instance().addDiagnosisContent(
					diagnoseOrderId,
					content.getText().toString(),
					isVisit.isChecked(),
					isVisit.isChecked()?visitContent.getText().toString():"");
			
		} else {
			// Any view other than the processing button lands here; the complete button is the
			// only other view registered with this listener.
			alertDialog.setMessage("此次会诊将结束，主管医生将不能上传病例资料，您也将不能进行视频或语音会诊，是否继续此操作？")
			.setPositiveButton("是", new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Skips show if a submit is still running, so the dialog is not shown twice.
					if(!proDialog.isShowing()) {
						proDialog.show();
					}
					AddSuggestionsManager.instance().changeDiagnoseStatusComplete(diagnoseOrderId);
				}
			}).setNegativeButton("否", new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int id) {
					dialog.cancel();
				}
			}).create().show();
		}
	}
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Hiding the field keeps its text, but onClick ignores that text while the box is
		// unticked.
		visitContent.setVisibility(isChecked?View.VISIBLE:View.GONE);
	}

}
