/*
 * Shows the follow-up records of one diagnosis order and lets the user add one. onActivityCreated
 * reads the order ID and asks MyCureManager for the list, passing this fragment's handler; submit
 * sends the typed text and a fresh timestamp the same way. Replies come to the handler. A loaded
 * list replaces the adapter data, while a successful submit puts a local entry built from the
 * logged-in user at the top instead of reloading.
 */
package com.xd.telemedicine.activity.cure;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.ListFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.xd.telemedicine.R;
import com.xd.telemedicine.activity.cure.business.CureVisitAdapter;
import com.xd.telemedicine.activity.cure.business.MyCureManager;
import com.xd.telemedicine.bean.CureVistEntity;
import com.xd.telemedicine.constant.Constants;
import com.xd.telemedicine.util.AppConfig;
import com.xd.telemedicine.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class CureVisitFragment extends ListFragment implements View.OnClickListener{
	
	private Button submit;
	
	private EditText content;
	
	private String newTime;
	
	private List<CureVistEntity> vistList;
	
	private CureVistEntity vistEntity;

	private String diagnoseOrderID;
	
	private CureVisitAdapter adapter;
	
	public static Fragment instance(String diagnoseOrderID) {
		CureVisitFragment cureVisitFragment = new CureVisitFragment();
		Bundle bundle = new Bundle();
		bundle.putString("diagnoseOrderID", diagnoseOrderID);
		cureVisitFragment.setArguments(bundle);
		return cureVisitFragment;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.cure_visit_layout, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initView();
		// initView must run first because it sets diagnoseOrderID; the ID is parsed as an int, so
		// a non-numeric argument throws NumberFormatException here. init(handler) routes the
		// manager's replies to this fragment.
		MyCureManager.instance().init(handler).getCureVistList(Integer.parseInt(diagnoseOrderID));
	}

	private void initView() {
		// The time is taken when the view is created and again at each submit, which sends it and
		// shows it in the local entry.
		newTime=DateUtils.getDate("yyyy-MM-dd HH:mm");
		vistEntity=new CureVistEntity();
		vistList=new ArrayList<CureVistEntity>();
		content=(EditText) getView().findViewById(R.id.visit_content);
		submit=(Button) getView().findViewById(R.id.submit);
		adapter=new CureVisitAdapter();
		getListView().setAdapter(adapter);
		submit.setOnClickListener(this);
		diagnoseOrderID=getArguments().getString("diagnoseOrderID");
	}
	
	/**
	 * The no-argument Handler binds to the Looper of the thread that creates the fragment, and its
	 * callbacks run there.
	 */
	private Handler handler=new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case Constants.CURE_VIST_SUCCESS: // visit list loaded
				vistList=MyCureManager.instance().getVistList();
				adapter.setData(vistList);
				break;
			case Constants.SUB_CURE_VIST_SUCCESS: // visit submitted, show it at the top
				// A new entity is built for each success so the one already in the list is not
				// changed; the text is read from the field at this moment, and newTime is the time
				// sent with the request.
				vistEntity=new CureVistEntity();
				vistEntity.setDoctorType(String.valueOf(AppConfig.getLoginUser().getType()));
				vistEntity.setDoctorName(AppConfig.getLoginUser().getDotorName());
				vistEntity.setVisitResult(content.getText().toString());
				vistEntity.setVisitTime(newTime);
				// Index 0 puts the new visit first; for example, a list of two becomes a list of
				// three with this entry on top.
				vistList.add(0, vistEntity);
				adapter.setData(vistList);
				// The field is cleared only on success, so the text stays if the request fails.
				content.setText("");
				Toast.makeText(getActivity(), "提交成功", Toast.LENGTH_SHORT).show();
				break;
			default:
				break;
			}
		}
	};

	@Override
	public void onClick(View v) {
		if (v==submit) {
			if (TextUtils.isEmpty(content.getText().toString())) {
				Toast.makeText(getActivity(), "请填写随访内容", 3).show();
			}else {
				// Refreshing the time here makes the time sent in the request match the time shown
				// in the local entry on success.
				newTime=DateUtils.getDate("yyyy-MM-dd HH:mm");
				MyCureManager.instance().init(handler).subCureVist(Integer.parseInt(diagnoseOrderID), 
						content.getText().toString(), newTime);
			}
		}
	}

}
