/*
 * Draws five dots, each sliding across the view in a repeating three-phase motion. Each dot object
 * owns a thread that updates its x every 10 ms and calls postInvalidate, while onDraw only paints
 * the current positions and builds the dots on its first pass. The running flag and the identity
 * of listCircleInfos, both read by every dot thread, decide when those threads end: stop clears
 * the flag, and replacing the list ends the threads of the old dots.
 */
package com.xd.telemedicine.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.xd.telemedicine.R;

import java.util.ArrayList;

@SuppressLint("DrawAllocation")
public class Win8Progress extends View {

	/**
	 * Volatile so that dot threads notice a new list reference; each thread compares it with the
	 * list it captured.
	 */
	private volatile ArrayList<CircleInfo> listCircleInfos;
	private Context mContext;
	/**
	 * Defers building the dots to the first onDraw, because by then onMeasure has set mWidth and
	 * mHeight, which the dots' geometry uses.
	 */
	private boolean isFirstInit = true;
	private int mWidth, mHeight;

	public Win8Progress(Context context) {
		super(context);
		init(context);
	}

	public Win8Progress(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		mContext = context;
		listCircleInfos = new ArrayList<CircleInfo>();

	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// In EXACTLY and AT_MOST modes both dimensions take the spec size; only UNSPECIFIED falls
		// back to 200 by 80.
		int w = measureWidth(widthMeasureSpec);
		int h = measureHeight(heightMeasureSpec);
		mWidth = w;
		mHeight = h;
		setMeasuredDimension(w, h);
	}

	private void initCircle() {
		int count = 5;
		int radius = 8;
		int color = mContext.getResources()
				.getColor(R.color.cancel_background);
		// A new list: the threads of the circles it replaces see that and end.
		listCircleInfos = new ArrayList<CircleInfo>();
		for (int i = 0; i < count; i++) {
			CircleInfo mCircleInfo = new CircleInfo(i);
			mCircleInfo.setColor(color);
			mCircleInfo.setRadius(radius);
			int x = 0;
			if (i != 0) {
				x = i * 15 + i;
			} else
				x = 0;
			mCircleInfo.setX(0);
			// All dots start at the left edge and are centred vertically; their staggered start
			// times, not their positions, keep them apart.
			mCircleInfo.setY(mHeight / 2);
			listCircleInfos.add(mCircleInfo);
		}

	}

	private int measureHeight(int specInt) {
		int specMode = MeasureSpec.getMode(specInt);
		int specSize = MeasureSpec.getSize(specInt);
		int height = 80;
		if (specMode == MeasureSpec.EXACTLY) {
			height = specSize;
		} else if (specMode == MeasureSpec.AT_MOST) {
			height = specSize;
		}
		return height;
	}

	private int measureWidth(int specInt) {
		int specMode = MeasureSpec.getMode(specInt);
		int specSize = MeasureSpec.getSize(specInt);
		int width = 200;
		if (specMode == MeasureSpec.EXACTLY) {
			width = specSize;
		} else if (specMode == MeasureSpec.AT_MOST) {
			width = specSize;
		}
		return width;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (isFirstInit) {
			initCircle();
			isFirstInit = false;
		}

		drawfps();
		Paint paint = null;
		for (CircleInfo circle : listCircleInfos) {
			paint = new Paint();
			paint.setAntiAlias(true);
			paint.setColor(circle.getColor());
			canvas.drawCircle(circle.getX(), circle.getY(), circle.getRadius(),
					paint);
		}
		super.onDraw(canvas);
	}

	private void drawfps() {
		new Thread() {
			public void run() {
			}

		}.start();

	}

	/**
	 * Shared by every dot thread and checked on each loop pass, so stop ends the loops after their
	 * current pass.
	 */
	boolean running = true;

	public void stop() {
		running = false;
	}

	/**
	 * Each initCircle call creates five CircleInfo objects, and each constructor starts a thread;
	 * the threads of the circles replaced end.
	 */
	public void start() {
		running = true;
		// Because isFirstInit is set again, the next onDraw builds yet another list, and the dots
		// made here then stop in favour of those.
		isFirstInit = true;
		initCircle();
	}

	class CircleInfo {

		private float x;
		private float y;
		private float radius;
		private int color;
		private float a = -0.024f;
		private int t1 = 0;
		private int t0 = 0;
		private int tf = 0;
		private float speed = 3.2f;
		private int type;
		private long startTime;
		public int index;
		private boolean hasDrawn = false;
		private long time1 = 100;
		private long time2 = 100;
		private float midLength = 80;
		private float leftLength;

		public CircleInfo(int index) {
			this.index = index;
			time1 = 100;
			time2 = 100;
			// Phase one covers leftLength in time1 ticks and ends at speed midLength/time2, so
			// phase two covers midLength in time2 ticks. For example, with mWidth 200: leftLength
			// is 60, a is 0.004 and speed is 0.4. After 100 ticks x is 40+20 = 60 at speed 0.8,
			// and 100 more ticks would reach 140.
			leftLength = (mWidth - midLength) / 2;
			a = (midLength * time1 / time2 - leftLength)
					* 2
					/ (time1 * time1);
			speed = midLength
					/ time2
					- (midLength * time1 / time2 - leftLength)
					* 2
					/ time1;
			moveStart();
		}

		public void changePosition(long tempTime) {
			if (type == -1) {
				x = speed * tempTime + a * tempTime * tempTime / 2.0f;
			} else if (type == 0) {
				// Phase two is the end position of phase one plus constant speed for the ticks
				// past time1.
				long constantTime = tempTime - time1;
				float constantSpeed = speed + a * time1;
				x = (speed * time1 + a * time1 * time1 / 2.0f + constantTime
						* constantSpeed);
			} else if (type == 1) {
				// Phase three counts a full time2 of phase two, then accelerates at a1, which is a
				// with its sign flipped plus 0.05; with a = 0.004, a1 is 0.046.
				long accelerateTime = tempTime - time1 - time2;
				float startSpeed = speed + a * time1;
				float a1 = a * -1 + 0.05f;
				x =
						(speed * time1 + a * time1 * time1 / 2.0f + time2
								* startSpeed + accelerateTime * startSpeed
								+ accelerateTime * a1 * accelerateTime / 2.0f);
				t1++;
			}

		}

		public void moveStart() {
			// Captured before the thread starts. initCircle assigns its new list before building
			// the dots, so each thread holds its own generation's list.
			final ArrayList<CircleInfo> circles = listCircleInfos;
			new Thread() {
				public void run() {
					if (!hasDrawn) {
						try {
							// Staggers the dots 250 ms apart, so dot 4 waits 1 s. This happens
							// once per thread, since hasDrawn is read only before the loop.
							sleep(index * 250);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						hasDrawn = true;
					}
					startTime = System.currentTimeMillis();
					long tempTime = 0;
					while (running && circles == listCircleInfos) {
						try {
							sleep(10);
							// Elapsed time in 10 ms ticks, so time1 and time2 of 100 each last one
							// second.
							tempTime = (System.currentTimeMillis() - startTime) / 10;
							if (tempTime <= time1) {
								type = -1;
							} else if (tempTime <= time1 + time2 && x < (mWidth * 2 / 3)) {
								type = 0;
							} else if (x < mWidth ) {
								type = 1;
							} else {
								// Past the right edge, the dot is parked one radius left of the
								// view for a second, then restarts its clock at x = 0.
								reset(0);
								sleep(1000);
								reset(1);
							}

							changePosition(tempTime);

						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						// postInvalidate is used because this runs off the UI thread.
						postInvalidate();
					}
				};
			}.start();
		}
		
		public void reset(int type) {
			
			if (type == 0) {
				x = -radius;
			} else
				x =  0;
			tf = 0;
			t0 = 0;
			t1 = 0;
			hasDrawn = false;
			
			startTime = System.currentTimeMillis();
		}

		public float getX() {
			return x;
		}

		public void setX(float x) {
			this.x = x;
		}

		public float getY() {
			return y;
		}

		public void setY(float y) {
			this.y = y;
		}

		public float getRadius() {
			return radius;
		}

		public void setRadius(float radius) {
			this.radius = radius;
		}

		public int getColor() {
			return color;
		}

		public void setColor(int color) {
			this.color = color;
		}

		public float getSpeed() {
			return speed;
		}

		public void setSpeed(float speed) {
			this.speed = speed;
		}
	}
}
