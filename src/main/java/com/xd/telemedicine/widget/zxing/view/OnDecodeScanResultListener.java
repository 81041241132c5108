/*
 * Single-method callback that hands a ZXing decode result to its receiver along with a bitmap.
 */
package com.xd.telemedicine.widget.zxing.view;

import android.graphics.Bitmap;

import com.google.zxing.Result;

public interface OnDecodeScanResultListener { //解析完成回调  解析结果，扫描出来的图片
    void onDecodeScanResultListener(Result result, Bitmap bitmap);
}
