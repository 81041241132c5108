/*
 * Callback that receives an id, a position and a title when a tab is selected.
 */
package com.xd.telemedicine.widget.tab;

public interface OnTabItemSelectListener {
	public void onTabItemSelectListener(int id,int position,String title);
}
