package com.xd.telemedicine.widget.viewflow;

/**
 * Indicator for the view flow.
 */
public interface FlowIndicator extends ViewFlow.ViewSwitchListener {

	/**
	 * Register the ViewFlow to the indicator.
	 * 
	 * @param viewFlow viewFlow to bind
	 */
	public void setViewFlow(ViewFlow viewFlow);

	/**
	 * Handle the scrolling
	 * 
	 * @param h x offset
	 * @param v y offset
	 * @param oldh old x offset
	 * @param oldv old y offset
	 */
	public void onScrolled(int h, int v, int oldh, int oldv);
}
