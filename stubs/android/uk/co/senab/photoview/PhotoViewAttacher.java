// Stand-in for PhotoView's PhotoViewAttacher (pinch zoom helper): adds no zoom.
package uk.co.senab.photoview;

import android.widget.ImageView;

public class PhotoViewAttacher {

	public PhotoViewAttacher(ImageView imageView) {
	}
}
