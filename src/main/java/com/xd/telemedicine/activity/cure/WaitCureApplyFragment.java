/*
 * Shows one cure application inside a medical-record view, fetched by the patient id and diagnose
 * order id passed in as fragment arguments. The static factory stores both ids in the argument
 * bundle, and initView reads them back in onActivityCreated; only after that is MyCureManager
 * asked for the application. A CURE_APPLY_SUCCESS reply is always kept in applyEntity. While
 * isAccept is true it is also cached in AnychatConfig and bound to the view. isAccept is raised in
 * onStart and lowered in onStop, and onStart rebinds the view from the AnychatConfig copy rather
 * than from applyEntity.
 */
package com.xd.telemedicine.activity.cure;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;

import com.soltetra.util.AnychatConfig;
import com.xd.telemedicine.R;
import com.xd.telemedicine.activity.AddMedicalRecordView;
import com.xd.telemedicine.activity.AddNetPictureItemView;
import com.xd.telemedicine.activity.BaseHandleFragment;
import com.xd.telemedicine.activity.NetPictureView;
import com.xd.telemedicine.activity.cure.business.MyCureManager;
import com.xd.telemedicine.bean.CureApplyEntity;
import com.xd.telemedicine.constant.Constants;

public class WaitCureApplyFragment extends BaseHandleFragment implements AddNetPictureItemView.OnPictureItemClickListener {
    private String                  className;
    private CureApplyEntity         applyEntity;
    private String                  patientId, diagnoseOrderId;
    private AddMedicalRecordView    recordView;
    /**
     * Decides whether a reply reaches AnychatConfig and the view; it stays true until the first
     * onStop.
     */
    private boolean                 isAccept = true;

    /**
     * The bundle keys must match the ones initView reads. The framework keeps the argument bundle
     * when it recreates the fragment, so the ids survive that as well.
     */
    public static Fragment instance(String patientId, String diagnoseOrderId) {
        Fragment fg = new WaitCureApplyFragment();
        Bundle bundle = new Bundle();
        bundle.putString("patientId", patientId);
        bundle.putString("diagnoseOrderId", diagnoseOrderId);
        fg.setArguments(bundle);
        return fg;
    }

    @Override
    public View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container,
            android.os.Bundle savedInstanceState) {
        return inflater.inflate(R.layout.cure_apply_layout, container, false);
    }

    @Override
    public void onActivityCreated(android.os.Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The manager's context is set before the request is sent. initView must run before
        // getCureApply because it is what fills patientId and diagnoseOrderId; in the other order
        // both would still be null.
        MyCureManager.instance().setContext(getActivity());
        initView();
        MyCureManager.instance().getCureApply(patientId, diagnoseOrderId);
        className = getActivity().getClass().getName();
        
    }

    private void initView() {
        applyEntity = new CureApplyEntity();
        // getView() is non-null here because onCreateView has already returned the inflated
        // layout.
        recordView = (AddMedicalRecordView) getView().findViewById(R.id.medical_view);
        recordView.setOnPictureItemClickListener(this);
        patientId = getArguments().getString("patientId");
        diagnoseOrderId = getArguments().getString("diagnoseOrderId");
    }

    @Override
    public void handleMessage(android.os.Message msg) {
        switch (msg.what) {
            case Constants.CURE_APPLY_SUCCESS:
                // The payload is stored even when the view is not updated, so applyEntity always
                // holds the latest reply.
                applyEntity = (CureApplyEntity) msg.obj;
                // only bind while the fragment is in the foreground
                if(isAccept){
                    Log.i("test", "claaName : ==================================");
                        AnychatConfig.instance().setCureApply(applyEntity);
                        recordView.bindData(applyEntity);
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onPictureItemClick(AddNetPictureItemView parentView, NetPictureView itemView, int position) {
        
    }

    @Override
    public void onPictureDelete(AddNetPictureItemView parentView, NetPictureView itemView, int position) {
        
    }

    @Override
    public void onAddPictureClick(AddNetPictureItemView parentView, NetPictureView itemView) {
        
    }
    
    
    @Override
    public void onStart() {
        super.onStart();
        registerReceiver();
        Log.i("test", "========================== onStart =======================");
        isAccept = true;
        // onStart follows onActivityCreated, so recordView is already set. What this shows is the
        // last entity cached while isAccept was true; a reply that arrived after onStop reached
        // only applyEntity and is not shown here.
        recordView.bindData(AnychatConfig.instance().getCureApply());
        
    }
    @Override
    public void onStop() {
        super.onStop();
        // From onStop until the next onStart, replies with code 134 update applyEntity but not
        // the view.
        isAccept = false;
        Log.i("test", "========================== onStop =======================");
    }
   

}
