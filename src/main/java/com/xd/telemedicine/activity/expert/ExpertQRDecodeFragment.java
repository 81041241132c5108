/*
 * Builds a QR code for one doctor id and shows it as a bitmap. onCreateView writes a small JSON
 * text from the id argument, and encode turns that text into a SIZE by SIZE black and white image
 * with ZXing.
 */
package com.xd.telemedicine.activity.expert;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.xd.telemedicine.R;

/**
 * 专家二维码：内容为 AppTools.getQRData 读取的 JSON，IsDoctor 为 1 表示专家
 */
public class ExpertQRDecodeFragment extends Fragment {
	private static final int SIZE = 400;

	public static Fragment instance(int doctorId) {
		ExpertQRDecodeFragment fragment = new ExpertQRDecodeFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("doctorId", doctorId);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.expert_qr_layout, container, false);
		// For example, doctorId 25 gives {"IsDoctor":1,"UserId":25}; the keys match the fields of
		// TelemedicineQREntity.
		String text = "{\"IsDoctor\":1,\"UserId\":" + getArguments().getInt("doctorId") + "}";
		((ImageView) view.findViewById(R.id.qr_image)).setImageBitmap(encode(text));
		return view;
	}

	private static Bitmap encode(String text) {
		BitMatrix matrix;
		try {
			matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, SIZE, SIZE);
		} catch (WriterException e) {
			// WriterException is checked, so it is wrapped in an unchecked exception to keep
			// encode free of a throws clause.
			throw new IllegalArgumentException(e);
		}
		int[] pixels = new int[SIZE * SIZE];
		for (int y = 0; y < SIZE; y++) {
			for (int x = 0; x < SIZE; x++) {
				// Pixels are stored row by row: module (x=3, y=2) lands at index 2*400+3 = 803.
				// Set modules become black and clear ones white.
				pixels[y * SIZE + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
			}
		}
		return Bitmap.createBitmap(pixels, SIZE, SIZE, Bitmap.Config.ARGB_8888);
	}
}
