/*
 * Builds the main menu model by index, pairing names from a string-array resource with six fixed
 * icon drawables.
 */
package com.xd.telemedicine.cust.widget;

import com.xd.telemedicine.bean.MianItemEntity;
import com.xd.telemedicine.cust.R;
import com.xd.telemedicine.cust.util.AppContext;

public class MenuViewControl {

	/**
	 * 获取菜单 item 内容
	 * 
	 * @param index
	 * @return
	 */
	public static MianItemEntity getMianitem(int index) {
		String[] name = null;
		int[] icos = null;
		switch (index) {
		case 0:
			// Needs AppContext.setContext to have run first, since resources are read through that
			// global context.
			name = AppContext.getContext().getResources().getStringArray(R.array.main_item_name);
			icos = new int[] { 
					R.drawable.ico_cure, 
					R.drawable.ico_list,
					R.drawable.ico_info, 
					R.drawable.ico_collect,
					R.drawable.ico_center,
					R.drawable.ico_home};
			break;

		// Any other index yields an entity whose name and icon arrays are both null.
		default:
			break;
		}
		return new MianItemEntity(name, icos);
	}
	
}
