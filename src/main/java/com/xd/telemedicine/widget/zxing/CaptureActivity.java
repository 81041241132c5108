/*
 * Activity whose whole content is a DecodeScanView, and which hands the decoded text back to its
 * caller. Lifecycle events go to the view and to JPushInterface. On a decode, it puts the text
 * under the extra "decode_result" in the intent that launched it, sets RESULT_OK and finishes.
 */
package com.xd.telemedicine.widget.zxing;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.google.zxing.Result;
import com.xd.telemedicine.widget.zxing.view.OnDecodeScanResultListener;

public class CaptureActivity extends Activity implements OnDecodeScanResultListener {
    private DecodeScanView scanView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        scanView = new DecodeScanView(this);
        setContentView(scanView);
        scanView.setOnDecodeScanResultListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        scanView.onResume();
        JPushInterface.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        scanView.onPause();
        JPushInterface.onPause(this);
    }

    @Override
    protected void onDestroy() {
        scanView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onDecodeScanResultListener(Result result, Bitmap barcode) {
        Log.e("test", "decode_result : " + result.getText());
        // 返回扫描结果给上一个页面
        setResult(RESULT_OK,
                getIntent().putExtra("decode_result", result.getText()));
        finish();
    }

}
