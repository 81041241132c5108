/*
 * Singleton that loads a patient's medical history forms and keeps them in a static list.
 * getHistoryList asks from the first held ID with direction 0 and replaces the list with the
 * reply. getMoreHistoryList asks from the last held ID with direction 1 and appends. Each reply
 * first sends CLOSE_PROGRESS_DIALOG, then HISTORY_MEDICAL_SUCCESS, through sendData. setContext
 * empties the list, so a new screen starts from cursor "0".
 */
package com.xd.telemedicine.activity.info.business;

import android.content.Context;
import android.os.Handler;

import com.xd.telemedicine.bean.AssessListEntity;
import com.xd.telemedicine.bean.User;
import com.xd.telemedicine.constant.Constants;
import com.xd.telemedicine.service.BaseDataManager;
import com.xd.telemedicine.service.form.MedicalHistoryFormImpl;
import com.xd.telemedicine.service.form.MedicalHistoryFormService;
import com.xd.telemedicine.util.AppConfig;

import java.util.ArrayList;
import java.util.List;

public class MedicalHistoryFormManager extends BaseDataManager
{
    private static MedicalHistoryFormManager  instance ;
    
    private static MedicalHistoryFormService formService ;
    
    private static List<AssessListEntity> formList ;
    
    private static User user ;
    
    private Handler handler ;
    
    public static MedicalHistoryFormManager instance()
    {
        if (instance == null)
        {
            instance = new MedicalHistoryFormManager() ;
            formService = new MedicalHistoryFormImpl() ;
            formList = new ArrayList<AssessListEntity>() ;
            // The login user is read when the singleton is created and again with each new
            // context.
            user = AppConfig.getLoginUser() ;
        }
        return instance ;
    }
    
    public MedicalHistoryFormManager init(Handler handler)
    {
        this.handler = handler ;
        return instance ;
    }
    
    
    @Override
    public void setContext(Context context)
    {
        super.setContext(context);
        // Empties the cached forms so the next request starts with cursor "0".
        formList = new ArrayList<AssessListEntity>() ;
        user = AppConfig.getLoginUser() ;
    }
    
    public void setHistoryForm(List<AssessListEntity> formList)
    {
        MedicalHistoryFormManager.formList = formList ;
    }
    
    public List<AssessListEntity> getHistoryForm()
    {
        return formList ;
    }
    
    public void getHistoryList(String patientId)
    {
        if (handler != null)
        {
            handler.sendMessage(handler.obtainMessage(Constants.SHOW_PROGRESS_DIALOG));
        }
        // The login user's type is sent plus one; the cursor is "0" for an empty list, otherwise
        // the first form's ID.
        formService.medicalHistoryList(Constants.HISTORY_MEDICAL_PRESULT, instance, user.getType() + 1, 0,
                formList.size() == 0 ? "0" : formList.get(0).getID(),patientId);
    }
    
    
    public void getMoreHistoryList(String patientId)
    {
        // Direction 1 with the last held form's ID as cursor; unlike the first load, it shows no
        // progress dialog.
        formService.medicalMoreHistoryList(Constants.HISTORY_MORE_MEDICAL_PRESULT, instance, user.getType() + 1, 1, formList.size() == 0 ? "0" : formList.get(formList.size() - 1).getID(), patientId);
    }
    

    @SuppressWarnings("unchecked")
    @Override
    public void requestResult(int tag, String methodName, Object result)
    {
        sendData(Constants.CLOSE_PROGRESS_DIALOG, result) ;
        switch (tag)
        {
            case Constants.HISTORY_MEDICAL_PRESULT:
                // The reply replaces the list rather than being merged, so pages loaded earlier
                // are dropped.
                setHistoryForm((List<AssessListEntity>)result);
                sendData(Constants.HISTORY_MEDICAL_SUCCESS, result) ;
                break;
            case Constants.HISTORY_MORE_MEDICAL_PRESULT:
                // A null page counts as an empty one.
                if (result != null) {
                    formList.addAll((List<AssessListEntity>)result);
                }
                sendData(Constants.HISTORY_MEDICAL_SUCCESS, result) ;
                break;
            default:
                break;
        }
    }

    @Override
    public void requestError(int tag, String methodName, Throwable error, String msg)
    {
        // A failure ends the request with 4444 as well, without a list.
        sendData(Constants.CLOSE_PROGRESS_DIALOG, msg) ;
    }
    
    @Override
    public void sendData(int tag, Object result)
    {
        super.sendData(tag, result);
        if (handler != null)
        {
            // The handler gets only the tag, and the result goes to the base class alone, so
            // screens read the list through getHistoryForm.
            handler.sendMessage(handler.obtainMessage(tag));
        }
    }

    @Override
    public void onDestroy()
    {
        
    }

}
