/*
 * List adapter for follow-up visit records, one row per CureVistEntity showing a name, a time and
 * a result text. setData swaps the list and notifies the list. getView reuses rows through a
 * ViewHolder, and bindData fills the three text views.
 */
package com.xd.telemedicine.activity.cure.business;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.xd.telemedicine.R;
import com.xd.telemedicine.bean.CureVistEntity;
import com.xd.telemedicine.util.AppConfig;

import java.util.ArrayList;
import java.util.List;

public class CureVisitAdapter extends BaseAdapter {
    private List<CureVistEntity> cureList = new ArrayList<CureVistEntity>();

    public void setData(List<CureVistEntity> cureList) {
        this.cureList = cureList;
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
        CureVistEntity entity = (CureVistEntity) getItem(position);
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated with no parent, so the layout parameters on the XML root are not applied.
            convertView = LayoutInflater.from(AppConfig.getContext()).inflate(R.layout.cure_vist_item, null);
            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.time = (TextView) convertView.findViewById(R.id.time);
            holder.content = (TextView) convertView.findViewById(R.id.content);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        bindData(holder, position, entity);
        return convertView;
    }

    private void bindData(ViewHolder holder, int position, CureVistEntity entity) {
        // doctorType "0" marks the visitor as a doctor and adds the suffix （医生）; any other value
        // adds （专家）, expert. For example, name X with type "1" shows X（专家）. Time and result are
        // set the same way in both branches, and a null doctorType throws NullPointerException.
        if(entity.getDoctorType().equals("0")){
            holder.name.setText(entity.getDoctorName() + "（医生）");
            holder.time.setText(entity.getVisitTime());
            holder.content.setText(entity.getVisitResult());
        }else{
            holder.name.setText(entity.getDoctorName() + "（专家）");
            holder.time.setText(entity.getVisitTime());
            holder.content.setText(entity.getVisitResult());
        }
    }

    private static class ViewHolder {
        private TextView name;
        private TextView time;
        private TextView content;
    }
}
