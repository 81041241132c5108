package com.xd.telemedicine.widget.viewflow;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Scroller;

/**
 * Horizontal flow of the adapter's views, one screen wide each, swiped or turned by a timer.
 * <p/>
 * Only the views within mSideBuffer positions of the current one are kept as children. The
 * FlowIndicator hears of every scroll and every switch.
 */
public class ViewFlow extends AdapterView<Adapter> {

	public interface ViewSwitchListener {
		/**
		 * @param view the view now shown
		 * @param position its position in the adapter
		 */
		public void onSwitched(View view, int position);
	}

	private Adapter adapter;
	private FlowIndicator indicator;
	private Scroller scroller;
	private int touchSlop;
	private int current;
	/** Adapter position of the first child. */
	private int firstPosition;
	private int mSideBuffer = 1;
	private long timeSpan = 3000;
	private boolean autoFlow;
	private boolean dragging;
	private float downX, lastX;

	private DataSetObserver observer = new DataSetObserver() {
		@Override
		public void onChanged() {
			fillBuffer(true);
		}

		@Override
		public void onInvalidated() {
			fillBuffer(true);
		}
	};

	private Runnable flowTask = new Runnable() {
		@Override
		public void run() {
			if (adapter != null && adapter.getCount() > 1 && !dragging) {
				snapTo((current + 1) % adapter.getCount());
			}
			if (autoFlow) {
				postDelayed(this, timeSpan);
			}
		}
	};

	public ViewFlow(Context context) {
		super(context);
		init(context);
	}

	public ViewFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		scroller = new Scroller(context);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setmSideBuffer(int sideBuffer) {
		this.mSideBuffer = Math.max(1, sideBuffer);
		fillBuffer(true);
	}

	public void setFlowIndicator(FlowIndicator flowIndicator) {
		this.indicator = flowIndicator;
		flowIndicator.setViewFlow(this);
	}

	public void setTimeSpan(long timeSpan) {
		this.timeSpan = timeSpan;
	}

	public void startAutoFlowTimer() {
		autoFlow = true;
		removeCallbacks(flowTask);
		postDelayed(flowTask, timeSpan);
	}

	public int getViewsCount() {
		return adapter == null ? 0 : adapter.getCount();
	}

	@Override
	public Adapter getAdapter() {
		return adapter;
	}

	@Override
	public void setAdapter(Adapter adapter) {
		if (this.adapter != null) {
			this.adapter.unregisterDataSetObserver(observer);
		}
		this.adapter = adapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(observer);
		}
		current = 0;
		fillBuffer(true);
	}

	@Override
	public View getSelectedView() {
		int index = current - firstPosition;
		return index >= 0 && index < getChildCount() ? getChildAt(index) : null;
	}

	@Override
	public void setSelection(int position) {
		if (adapter == null || adapter.getCount() == 0) {
			return;
		}
		scroller.forceFinished(true);
		current = Math.max(0, Math.min(position, adapter.getCount() - 1));
		fillBuffer(false);
		scrollTo(current * getWidth(), 0);
		switched();
	}

	/**
	 * Makes the children the views of positions current-mSideBuffer .. current+mSideBuffer; with
	 * force, also when that window has not moved.
	 */
	private void fillBuffer(boolean force) {
		int count = adapter == null ? 0 : adapter.getCount();
		if (current >= count) {
			current = Math.max(0, count - 1);
		}
		int first = Math.max(0, current - mSideBuffer);
		int last = Math.min(count - 1, current + mSideBuffer);
		if (!force && first == firstPosition && getChildCount() == last - first + 1) {
			return;
		}
		removeAllViewsInLayout();
		firstPosition = first;
		for (int p = first; p <= last; p++) {
			View child = adapter.getView(p, null, this);
			addViewInLayout(child, -1, generateDefaultLayoutParams(), true);
		}
		requestLayout();
		invalidate();
	}

	@Override
	protected LayoutParams generateDefaultLayoutParams() {
		return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int w = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
		int h = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).measure(w, h);
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		int width = right - left;
		for (int i = 0; i < getChildCount(); i++) {
			int x = (firstPosition + i) * width;
			getChildAt(i).layout(x, 0, x + width, bottom - top);
		}
		if (scroller.isFinished() && !dragging) {
			scrollTo(current * width, 0);
		}
	}

	private void snapTo(int position) {
		current = position;
		fillBuffer(false);
		int dx = current * getWidth() - getScrollX();
		scroller.startScroll(getScrollX(), 0, dx, 0, Math.min(Math.abs(dx) * 2, 600));
		invalidate();
		switched();
	}

	private void switched() {
		if (indicator != null) {
			indicator.onSwitched(getSelectedView(), current);
		}
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			postInvalidate();
		}
	}

	@Override
	protected void onScrollChanged(int h, int v, int oldh, int oldv) {
		super.onScrollChanged(h, v, oldh, oldv);
		if (indicator != null) {
			indicator.onScrolled(h, v, oldh, oldv);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downX = lastX = ev.getX();
		} else if (ev.getAction() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - downX) > touchSlop) {
			dragging = true;
		}
		return dragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		int count = adapter == null ? 0 : adapter.getCount();
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			scroller.forceFinished(true);
			downX = lastX = ev.getX();
			break;
		case MotionEvent.ACTION_MOVE:
			dragging = true;
			int max = Math.max(0, (count - 1) * getWidth());
			int x = (int) Math.max(0, Math.min(max, getScrollX() + lastX - ev.getX()));
			scrollTo(x, 0);
			lastX = ev.getX();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			dragging = false;
			if (count > 0 && getWidth() > 0) {
				// A swipe over a quarter of the width turns one slide.
				float moved = downX - ev.getX();
				int target = current;
				if (moved > getWidth() / 4 && current < count - 1) {
					target = current + 1;
				} else if (moved < -getWidth() / 4 && current > 0) {
					target = current - 1;
				}
				snapTo(target);
			}
			break;
		}
		return true;
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		removeCallbacks(flowTask);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (autoFlow) {
			startAutoFlowTimer();
		}
	}
}
