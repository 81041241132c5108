package com.xd.telemedicine.widget.viewflow;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of dots, one per slide of the ViewFlow; the filled dot follows the scroll.
 */
public class CircleFlowIndicator extends View implements FlowIndicator {

	private ViewFlow viewFlow;
	private int scrollX;
	private float radius;
	private Paint inactive = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Paint active = new Paint(Paint.ANTI_ALIAS_FLAG);

	public CircleFlowIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		radius = 4 * getResources().getDisplayMetrics().density;
		inactive.setColor(0x88FFFFFF);
		active.setColor(0xFFFFFFFF);
	}

	@Override
	public void setViewFlow(ViewFlow viewFlow) {
		this.viewFlow = viewFlow;
		invalidate();
	}

	@Override
	public void onScrolled(int h, int v, int oldh, int oldv) {
		scrollX = h;
		invalidate();
	}

	@Override
	public void onSwitched(View view, int position) {
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int count = viewFlow == null ? 0 : viewFlow.getViewsCount();
		if (count == 0) {
			return;
		}
		float space = radius * 3;
		float left = (getWidth() - space * (count - 1)) / 2;
		float cy = getHeight() / 2f;
		for (int i = 0; i < count; i++) {
			canvas.drawCircle(left + i * space, cy, radius, inactive);
		}
		float page = viewFlow.getWidth() == 0 ? 0 : (float) scrollX / viewFlow.getWidth();
		canvas.drawCircle(left + page * space, cy, radius, active);
	}
}
