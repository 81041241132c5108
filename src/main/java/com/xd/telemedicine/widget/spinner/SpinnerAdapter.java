package com.xd.telemedicine.widget.spinner;

import android.content.Context;
import android.widget.BaseAdapter;

/**
 * Base of the adapters shown in a Spinner or SpinnerView; it keeps the selected position.
 */
public abstract class SpinnerAdapter extends BaseAdapter {

	protected Context context;
	protected int selectorPosition;

	public SpinnerAdapter(Context context) {
		this.context = context;
	}

	public int getSelectorPosition() {
		return selectorPosition;
	}
}
