package com.xd.telemedicine.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import java.util.LinkedList;

/**
 * 本地图片加载：线程池按 LIFO 取任务（最近请求的先加载），缩小解码后放入内存缓存
 */
public class ImageLoader {

	public enum Type {
		LIFO
	}

	private static final int SIZE = 200;
	private static ImageLoader instance;
	private final LinkedList<Runnable> tasks = new LinkedList<Runnable>();
	private final LruCache<String, Bitmap> cache;
	private final Handler uiHandler = new Handler(Looper.getMainLooper());

	private ImageLoader(int threadCount) {
		cache = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
			@Override
			protected int sizeOf(String key, Bitmap value) {
				return value.getByteCount();
			}
		};
		for (int i = 0; i < threadCount; i++) {
			Thread worker = new Thread(new Runnable() {
				@Override
				public void run() {
					while (true) {
						nextTask().run();
					}
				}
			});
			worker.setDaemon(true);
			worker.start();
		}
	}

	public static synchronized ImageLoader getInstance(int threadCount, Type type) {
		if (instance == null) {
			instance = new ImageLoader(threadCount);
		}
		return instance;
	}

	private synchronized Runnable nextTask() {
		while (tasks.isEmpty()) {
			try {
				wait();
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
		return tasks.removeLast();
	}

	public void loadImage(final String path, final ImageView imageView) {
		imageView.setTag(path);
		Bitmap bitmap = cache.get(path);
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
			return;
		}
		synchronized (this) {
			tasks.add(new Runnable() {
				@Override
				public void run() {
					final Bitmap bm = decode(path);
					if (bm == null) {
						return;
					}
					cache.put(path, bm);
					uiHandler.post(new Runnable() {
						@Override
						public void run() {
							if (path.equals(imageView.getTag())) {
								imageView.setImageBitmap(bm);
							}
						}
					});
				}
			});
			notifyAll();
		}
	}

	private static Bitmap decode(String path) {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, opts);
		int sample = 1;
		while (opts.outWidth / (sample * 2) >= SIZE && opts.outHeight / (sample * 2) >= SIZE) {
			sample *= 2;
		}
		opts.inJustDecodeBounds = false;
		opts.inSampleSize = sample;
		return BitmapFactory.decodeFile(path, opts);
	}
}
