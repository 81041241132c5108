/*
 * TextView that acts as a spinner: tapping it shows or hides a PopupWindow holding a ListView,
 * dropped down below the view. Both constructors call init, which builds the list and the popup
 * once. setAdapter must be called before the first tap, because it is what puts the list into the
 * popup. Picking a row passes the click to the registered OnSpinnerSelectListener, if there is
 * one, and then dismisses the popup.
 */
package com.xd.telemedicine.widget.spinner;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.xd.telemedicine.R;

/**
 * Spinner
 * <p/>
 * desc: 可以点击弹出ListView
 */
public class SpinnerView extends TextView implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Shared by onClick, which toggles it, and onItemClick, which closes it; its width is set
     * once, after the first layout.
     */
    private PopupWindow popupWindow;
    private ListView listView;
    private OnSpinnerSelectListener listener;

    public SpinnerView(Context context) {
        super(context);
        init();
    }

    public SpinnerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }
    private void init() {
        listView = new ListView(getContext());
        // A transparent cache colour hint keeps the list from flashing a dark background while it
        // scrolls.
        listView.setCacheColorHint(0);
        listView.setSelector(R.drawable.spinner_selectable_background);
        listView.setDivider(getResources().getDrawable(R.color.item_line));
        listView.setDividerHeight(1);
        listView.setVerticalScrollBarEnabled(false);
        listView.setOnItemClickListener(this);

        popupWindow = new PopupWindow();

        // Match the popup width to this view once it has been laid out
        ViewTreeObserver viewTreeObserver = getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressWarnings("deprecation")
			@Override
            public void onGlobalLayout() {
                // Removing the listener here means the width is copied only once, so a later
                // resize of this view does not resize the popup.
                getViewTreeObserver().removeGlobalOnLayoutListener(this);
                popupWindow.setWidth(getWidth());
            }
        });

        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A focusable popup with a background drawable gets touch input and closes when the user
        // touches outside it.
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0xffffffff));
        setOnClickListener(this);
    }

    public interface OnSpinnerSelectListener {
        /**
         * view is the spinner itself, view1 is the tapped row and position is that row's index in
         * the adapter.
         */
        public void onSpinnerItemClick(View view, AdapterView<?> adapterView, View view1, int position);
    }

    public void setOnSpinnerSelectListener(OnSpinnerSelectListener listener) {
        this.listener = listener;
    }

    public void setAdapter(ListAdapter adapter) {
        listView.setAdapter(adapter);
        // Without this content view, showAsDropDown would have nothing to show.
        popupWindow.setContentView(listView);
    }

    @Override
    public void onClick(View view) {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            // The y offset of -3 moves the popup 3 pixels up so that it overlaps the bottom edge
            // of this view.
            popupWindow.showAsDropDown(this, 0, -3);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (listener != null) {
            // The spinner is passed as the first argument, so one listener can serve several
            // spinners.
            listener.onSpinnerItemClick(this, adapterView, view, position);
        }
        popupWindow.dismiss();
    }
}
