/*
 * Single tab cell inflated from tab_item_view, with a title, an underline that marks selection and
 * a count badge.
 */
package com.xd.telemedicine.widget.tab;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xd.telemedicine.R;

public class TabItemView extends LinearLayout{

    private TextView name;
    private ImageView line;
    private TextView num;

    public TabItemView(Context context,String name) {
        super(context);
        inflate(context, R.layout.tab_item_view, this);
        this.name = (TextView) findViewById(R.id.name);
        this.line = (ImageView) findViewById(R.id.line);
        this.num = (TextView) findViewById(R.id.num);
        this.name.setText(name);
    }

    public void setChecked(boolean isChecked) {
        // When checked, the line is painted with the tab line colour; when unchecked, colour 0
        // makes it fully transparent.
        line.setBackgroundColor(isChecked ? getResources().getColor(R.color.restaurant_tab_line_color) : 0);
    }

	public void setNum(int num) {
		// Zero hides the badge. For example, setNum(3) shows "3" and setNum(0) hides it.
		this.num.setVisibility(num == 0?GONE: VISIBLE);
		this.num.setText(String.valueOf(num));
	}
}
