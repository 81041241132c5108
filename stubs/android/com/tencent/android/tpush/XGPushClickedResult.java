// Stand-in for the XG push SDK's XGPushClickedResult: a clicked notification,
// built by XGPushBaseReceiver from the broadcast.
package com.tencent.android.tpush;

public class XGPushClickedResult extends XGPushContent {

	XGPushClickedResult(String title, String content, String customContent) {
		super(title, content, customContent);
	}
}
