package com.xd.telemedicine.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Wraps a SearchTitleView in a full-width PopupWindow shown below a given anchor view, passing the
 * caller's Handler to the filters and the click listener to the search button.
 */
public class SearchPopuView implements android.view.View.OnTouchListener {

	private PopupWindow popupWindow;
	private SearchTitleView view;
	private Activity activity;
	int statusBarHeight;
	private Handler handler;
	private View.OnClickListener listener;
	private int width;

	@SuppressWarnings("deprecation")
	public SearchPopuView(Activity activity, Handler handler,
			View.OnClickListener listener) {
		// The fields are set before init because init hands handler and listener straight to the
		// new SearchTitleView.
		this.activity = activity;
		this.handler = handler;
		this.listener = listener;
		init(activity);
	}

	@SuppressWarnings("deprecation")
	private void init(Context context) {
		view = new SearchTitleView(context);
		view.setHandler(handler);
		view.setOnClickListener(listener);
		popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// A focusable popup with a background and outside touches enabled closes when the user
		// touches outside it.
		popupWindow.setFocusable(true);
		popupWindow.setBackgroundDrawable(new ColorDrawable(android.R.color.transparent));
		popupWindow.setTouchInterceptor(this);
		popupWindow.setOutsideTouchable(true);
	}

	public void showView(View parent) {
		popupWindow.showAsDropDown(parent);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returning false leaves every touch to the popup's normal handling.
		return false;
	}

	public SearchTitleView getSearchView() {
		return view;
	}

}
