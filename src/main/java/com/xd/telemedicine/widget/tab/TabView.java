/*
 * Horizontal row of tabs built from an array of titles, with a divider image between each pair.
 * This puts tabs at even child indices and dividers at odd ones. A click on a tab turns its child
 * index back into a tab index and selects it. setChecked highlights one tab and notifies the
 * listener, and setViewNum uses the same even-index mapping to update a tab's badge.
 */
package com.xd.telemedicine.widget.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.xd.telemedicine.R;

public class TabView extends LinearLayout implements View.OnClickListener{

	private OnTabItemSelectListener listener;
	/**
	 * Index of the selected tab; setTitles sets it to 0.
	 */
	private int position;

	public TabView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setBackgroundResource(R.drawable.default_edit_ii);
	}

	public void setTitles(String[] titles) {
		for (int i = 0; i < titles.length;i++) {
			TabItemView itemView = new TabItemView(getContext(), titles[i]);
			// Zero width with weight 1 makes every tab share the width equally.
			itemView.setLayoutParams(new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
			addView(itemView);
			itemView.setNum(0);
			itemView.setOnClickListener(this);
			addView(getLine());
		}
		// Removes the trailing divider. For example, 3 titles add 6 children, which leaves 5: tab,
		// line, tab, line, tab.
		removeViewAt(getChildCount() - 1);
		setChecked(0);
	}

	private ImageView getLine() {
		ImageView line = new ImageView(getContext());
		LayoutParams params = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.CENTER;
		line.setLayoutParams(params);
		line.setImageResource(R.drawable.ki_vertical_line);
		return line;
	}
	
	public void setOnTabItemSelectListener(OnTabItemSelectListener listener){
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		if (v instanceof TabItemView) {
			// Tabs and divider lines alternate, so the tab index is half the child index
			int num = getClickViewPosition(v) / 2;
			// Clicking the tab that is already selected does nothing, so the listener is not
			// called again.
			if (position != num) {
				setChecked(num);
			}
		}
	}

	public void setChecked(int position) {
		int num = position * 2;
		// Bounds check for the tab's child index. With 3 tabs there are 5 children: position 2
		// gives num 4 and 5 <= 5 passes, while position 3 gives 7 > 5 and is ignored.
		if (num + 1 <= getChildCount()) {
			for (int i = 0; i < getChildCount(); i++) {
				if(getChildAt(i) instanceof TabItemView){
					TabItemView view = (TabItemView) getChildAt(i);
					view.setChecked(i == num);
				}
			}
			this.position = position;
			if (listener != null) {
				// The listener always gets id 0 and an empty title; only the position varies.
				// Because setTitles calls this, a listener set beforehand also gets the initial
				// selection.
				listener.onTabItemSelectListener(0, this.position, "");
			}
		}
	}

	private int getClickViewPosition(View v) {
		int position = 0;
		for (int i = 0; i < getChildCount(); i++) {
			if (v == getChildAt(i)) {
				// A view that is not a child falls through and is reported as index 0.
				position = i;
			}
		}
		return position;
	}

	public void setViewNum(int position,int num){
		int n = position * 2;
		// Same even-index bound as setChecked, so the child at n is always a TabItemView.
		if (n + 1 <= getChildCount()) {
			TabItemView view = (TabItemView) getChildAt(n);
			view.setNum(num);
		}
	}
	
}
