// Stand-in for the XG push SDK's XGPushShowedResult: a shown notification,
// built by XGPushBaseReceiver from the broadcast.
package com.tencent.android.tpush;

public class XGPushShowedResult extends XGPushContent {

	XGPushShowedResult(String title, String content, String customContent) {
		super(title, content, customContent);
	}
}
