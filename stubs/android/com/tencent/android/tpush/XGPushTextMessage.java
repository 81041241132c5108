// Stand-in for the XG push SDK's XGPushTextMessage: a pass-through (text) message,
// built by XGPushBaseReceiver from the broadcast.
package com.tencent.android.tpush;

public class XGPushTextMessage extends XGPushContent {

	XGPushTextMessage(String title, String content, String customContent) {
		super(title, content, customContent);
	}
}
