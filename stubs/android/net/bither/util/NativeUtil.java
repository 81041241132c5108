// Stand-in for bither's NativeUtil (native libjpeg compression): decodes the image, compresses it to
// JPEG with Bitmap.compress and returns the bytes as Base64 (no line breaks).
package net.bither.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class NativeUtil {

	private static final int QUALITY = 80;

	public static String compressImageBitmapToBase64(String path) {
		return toBase64(BitmapFactory.decodeFile(path));
	}

	public static String compressImageStreamToBase64(String path) {
		try (InputStream in = new FileInputStream(path)) {
			return toBase64(BitmapFactory.decodeStream(in));
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	private static String toBase64(Bitmap bitmap) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
		return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
	}
}
