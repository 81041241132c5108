package com.xd.telemedicine.widget.viewflow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterViewFlipper;

/**
 * The adapter's views shown one at a time, turned by a timer (no swiping). The FlowIndicator hears
 * of every switch.
 */
public class ViewFlow extends AdapterViewFlipper {

	public interface ViewSwitchListener {
		/**
		 * @param view the view now shown
		 * @param position its position in the adapter
		 */
		public void onSwitched(View view, int position);
	}

	private FlowIndicator indicator;

	public ViewFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** The flipper makes each view when it is shown, so no side buffer is kept. */
	public void setmSideBuffer(int sideBuffer) {
	}

	public void setFlowIndicator(FlowIndicator flowIndicator) {
		indicator = flowIndicator;
		flowIndicator.setViewFlow(this);
	}

	public void setTimeSpan(long timeSpan) {
		setFlipInterval((int) timeSpan);
	}

	public void startAutoFlowTimer() {
		startFlipping();
	}

	@Override
	public void setDisplayedChild(int whichChild) {
		super.setDisplayedChild(whichChild);
		if (indicator != null) {
			indicator.onSwitched(getCurrentView(), getDisplayedChild());
		}
	}
}
