package com.xd.telemedicine.widget.zxing;

import android.app.Activity;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.xd.telemedicine.widget.zxing.view.OnDecodeScanResultListener;

import java.io.IOException;

/**
 * 扫描视图：显示相机预览，逐帧用 zxing 解码二维码，解出后回调监听（附该帧的灰度缩略图）
 */
public class DecodeScanView extends SurfaceView implements SurfaceHolder.Callback, Camera.PreviewCallback {
	private Camera camera;
	private int width;
	private int height;
	private boolean hasSurface;
	private OnDecodeScanResultListener listener;
	private final QRCodeReader reader = new QRCodeReader();

	public DecodeScanView(Activity activity) {
		super(activity);
		getHolder().addCallback(this);
	}

	public void setOnDecodeScanResultListener(OnDecodeScanResultListener listener) {
		this.listener = listener;
	}

	public void onResume() {
		camera = Camera.open();
		Camera.Size size = camera.getParameters().getPreviewSize();
		width = size.width;
		height = size.height;
		if (hasSurface) {
			startPreview();
		}
	}

	public void onPause() {
		if (camera != null) {
			camera.setOneShotPreviewCallback(null);
			camera.stopPreview();
			camera.release();
			camera = null;
		}
	}

	public void onDestroy() {
		getHolder().removeCallback(this);
	}

	private void startPreview() {
		try {
			camera.setPreviewDisplay(getHolder());
		} catch (IOException e) {
			Log.e("DecodeScanView", "preview display", e);
			return;
		}
		camera.setOneShotPreviewCallback(this);
		camera.startPreview();
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		hasSurface = true;
		if (camera != null) {
			startPreview();
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		hasSurface = false;
	}

	/** 预览帧为 NV21，前 width*height 字节即亮度 */
	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
		PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
		Result result;
		try {
			result = reader.decode(new BinaryBitmap(new HybridBinarizer(source)));
		} catch (ReaderException e) {
			// 没有解出，等下一帧
			camera.setOneShotPreviewCallback(this);
			return;
		} finally {
			reader.reset();
		}
		Bitmap barcode = Bitmap.createBitmap(source.renderThumbnail(), source.getThumbnailWidth(),
				source.getThumbnailHeight(), Bitmap.Config.ARGB_8888);
		listener.onDecodeScanResultListener(result, barcode);
	}
}
