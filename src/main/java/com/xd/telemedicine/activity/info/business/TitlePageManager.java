/*
 * Singleton that loads the home page's advert images through HomePageAdvertImageService and keeps
 * the last list it received. A reply for GET_TITLEIMAGE_REQUEST becomes GET_TITLEIMAGE_SUCCESS,
 * and a failure becomes GET_TITLEIMAGE_DEFAULT, on the handler given to init. The screen then
 * reads the list with getAdvertImage.
 */
package com.xd.telemedicine.activity.info.business;

import android.os.Handler;

import com.lidroid.xutils.http.callback.RequestCallBack;
import com.xd.telemedicine.bean.TitleImageEntify;
import com.xd.telemedicine.constant.Constants;
import com.xd.telemedicine.service.BaseDataManager;
import com.xd.telemedicine.service.info.HomePageAdvertImageService;

import java.util.ArrayList;
import java.util.List;

public class TitlePageManager extends BaseDataManager
{
    private static TitlePageManager instance ;
    
    private static HomePageAdvertImageService service ;
    
    private Handler handler ;
    
    /**
     * Starts empty and is only ever replaced by a non-null reply, so getAdvertImage never returns
     * null.
     */
    private List<TitleImageEntify> list = new ArrayList<TitleImageEntify>();

    
    public static TitlePageManager instance()
    {
        if (instance == null)
        {
            instance = new TitlePageManager() ;
            service = new HomePageAdvertImageService() ;
        }
        return instance ;
    }
    
    public TitlePageManager init(Handler handler)
    {
        this.handler = handler ;
        return instance ;
    }
    
    public void requestAdvertImage()
    {
        service.getHomePageAdvertImage(Constants.GET_TITLEIMAGE_REQUEST, instance);
    }
    
    public List<TitleImageEntify> getAdvertImage()
    {
        return list ;
    }
    
    @SuppressWarnings("unchecked")
    @Override
    public void requestResult(int tag, String methodName, Object result)
    {
        switch (tag)
        {
            case Constants.GET_TITLEIMAGE_REQUEST:
                if (result != null)
                {
                    // The reply replaces the list wholesale; a null reply keeps the old one, and
                    // success is sent either way.
                    list = (List<TitleImageEntify>) result ;
                }
                handler.sendMessage(handler.obtainMessage(Constants.GET_TITLEIMAGE_SUCCESS));
                break;
            default:
                break;
        }
    }

    @Override
    public void requestProgress(int tag, String methodName, RequestCallBack<?> client)
    {
        // Keeps the request client in the inherited client field.
        this.client = client ;
    }

    @Override
    public void requestError(int tag, String methodName, Throwable error, String msg)
    {
        switch (tag)
        {
            case Constants.GET_TITLEIMAGE_REQUEST:
                handler.sendMessage(handler.obtainMessage(Constants.GET_TITLEIMAGE_DEFAULT));
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy()
    {
    }

}
