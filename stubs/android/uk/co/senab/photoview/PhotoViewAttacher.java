// Stand-in for PhotoView's PhotoViewAttacher (pinch zoom helper): keeps the ImageView, adds no zoom.
package uk.co.senab.photoview;

import android.widget.ImageView;

public class PhotoViewAttacher {

	private final ImageView imageView;

	public PhotoViewAttacher(ImageView imageView) {
		this.imageView = imageView;
	}
}
