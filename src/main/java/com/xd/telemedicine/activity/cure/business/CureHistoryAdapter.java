/*
 * List adapter for cure history rows that show expert and doctor thumbnails built from the same
 * AssessListEntity. setData or upData replace the backing list and notify the list, and getView
 * reuses rows through a ViewHolder. upData reads the same MyCureManager already-cure list as the
 * already-cure adapter.
 */
package com.xd.telemedicine.activity.cure.business;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.xd.telemedicine.R;
import com.xd.telemedicine.activity.CustListThumItemView;
import com.xd.telemedicine.activity.DoctorListThumItemView;
import com.xd.telemedicine.activity.ExpertListThumItemView;
import com.xd.telemedicine.bean.AssessListEntity;
import com.xd.telemedicine.util.AppConfig;

import java.util.ArrayList;
import java.util.List;

public class CureHistoryAdapter extends BaseAdapter {
    /**
     * Empty at start, so the list shows no rows until data is set.
     */
    private List<AssessListEntity> cureList = new ArrayList<AssessListEntity>();

    public void setData(List<AssessListEntity> cureList) {
        this.cureList = cureList;
        notifyDataSetChanged();
    }
    
    public void upData(){
        cureList = MyCureManager.instance().getAlreadyCureData();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return cureList.size();
    }

    @Override
    public Object getItem(int position) {
        return cureList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AssessListEntity entity = (AssessListEntity) getItem(position);
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Uses the cure_history_item layout, which holds the three thumbnail views looked up
            // below.
            convertView = View.inflate(AppConfig.getContext(), R.layout.cure_history_item, null);
            holder.custView = (CustListThumItemView) convertView.findViewById(R.id.cust_view);
            holder.doctorView = (DoctorListThumItemView) convertView.findViewById(R.id.doctor_view);
            holder.expertView = (ExpertListThumItemView) convertView.findViewById(R.id.expert_view);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        setData(position, holder, entity);
        return convertView;
    }

    private void setData(final int position, ViewHolder holder, AssessListEntity entity) {
        // The customer view is still filled, but then hidden with GONE so it takes no space in the
        // row.
        holder.custView.setAlreadyCureData(entity);
        holder.custView.setVisibility(View.GONE);
        // Both branches bind the expert and doctor views in the same way, so a row looks the same
        // whatever package name the app runs under.
        if(AppConfig.getContext().getPackageName().equals("com.xd.telemedicine.doctor")){
            holder.expertView.setData(entity);
            holder.doctorView.setData(entity);
        }else {
            holder.expertView.setData(entity);
            holder.doctorView.setData(entity);
        }
    }

    private static class ViewHolder {
        private ExpertListThumItemView  expertView;
        private DoctorListThumItemView  doctorView; 
        private CustListThumItemView    custView;
    }
}
