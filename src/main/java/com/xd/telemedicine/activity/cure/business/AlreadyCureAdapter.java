/*
 * Backs a list of already-cured entries; each row shows a customer thumbnail with its cure id
 * visible, plus an expert thumbnail. Data arrives either through setData or through upData, which
 * pulls MyCureManager's already-cure list. Both swap the list reference and call
 * notifyDataSetChanged so the list redraws. getView reuses rows through a ViewHolder kept in the
 * row's tag.
 */
package com.xd.telemedicine.activity.cure.business;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.xd.telemedicine.R;
import com.xd.telemedicine.activity.CustListThumItemView;
import com.xd.telemedicine.activity.ExpertListThumItemView;
import com.xd.telemedicine.bean.AssessListEntity;
import com.xd.telemedicine.util.AppConfig;

import java.util.ArrayList;
import java.util.List;

public class AlreadyCureAdapter extends BaseAdapter {
    /**
     * Starts empty, so getCount is 0 before data arrives; setData(null) would make getCount throw.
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
            // Rows are inflated with the application context from AppConfig and no parent, and the
            // child views are looked up only once per new row.
            convertView = View.inflate(AppConfig.getContext(), R.layout.wait_cure_item_layout, null);
            holder.expertView = (ExpertListThumItemView) convertView.findViewById(R.id.expert_view);
            holder.custView = (CustListThumItemView) convertView.findViewById(R.id.cust_view);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        setData(position, holder, entity);
        return convertView;
    }

    /**
     * Runs for every row, new or recycled, so it must set every bound view each time to keep a
     * previous entry's data from showing.
     */
    private void setData(final int position, ViewHolder holder, AssessListEntity entity) {
        holder.custView.setCureIdVisible();
        holder.custView.setWaitCureData(entity);
        holder.expertView.setData(entity);
    }

    private static class ViewHolder {
        private ExpertListThumItemView  expertView;
        private CustListThumItemView    custView;
    }
}
