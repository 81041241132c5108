/*
 * Compound layout that plays a list of image entries in an auto-advancing ViewFlow with a circle
 * indicator. The constructor attaches the adapter to the flow once. setData then configures the
 * flow, hands the list to the adapter, returns to the first item and starts the timer.
 */
package com.xd.telemedicine.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.xd.telemedicine.R;
import com.xd.telemedicine.activity.business.IndexImagePlayAdapter;
import com.xd.telemedicine.bean.TitleImageEntify;
import com.xd.telemedicine.widget.viewflow.CircleFlowIndicator;
import com.xd.telemedicine.widget.viewflow.ViewFlow;

import java.util.List;

public class IndexImagePlayView extends LinearLayout{

	private IndexImagePlayAdapter adapter;
	private ViewFlow viewFlow;
	private CircleFlowIndicator indic;
	
	public IndexImagePlayView(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflate(context, R.layout.index_image_paly_layout, this);
		adapter = new IndexImagePlayAdapter(context);
		
		viewFlow = (ViewFlow)findViewById(R.id.viewflow);
		viewFlow.setAdapter(adapter);
		
		indic = (CircleFlowIndicator)findViewById(R.id.viewflowindic);
	}
	
	public void setData(List<TitleImageEntify> list){
	    
		// The list must not be null because its size is read first, and an empty list gives a side
		// buffer of zero.
		viewFlow.setmSideBuffer(list.size());
		viewFlow.setFlowIndicator(indic);
		viewFlow.setTimeSpan(2000);
		
		adapter.setData(list);
		viewFlow.setSelection(0);
		
		viewFlow.startAutoFlowTimer();
	}
	
	
}
