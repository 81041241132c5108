/*
 * Subclass of CustomShapeImageView that only adds a context-only constructor, which passes
 * straight to its parent.
 */
package com.xd.telemedicine.widget.customshape;

import android.content.Context;

public class CustomShapeSquareImageView extends CustomShapeImageView{
	
	public CustomShapeSquareImageView(Context context) {
		super(context);
	}
}
