// Stand-in for the XG push service's XGPushBaseReceiver: onReceive turns a broadcast into a callback.
// ACTION_PUSH_MESSAGE carries a pass-through message; ACTION_FEEDBACK with EXTRA_FEEDBACK_TYPE
// FEEDBACK_NOTIFACTION_CLICKED a clicked notification. No other result is delivered. The action and
// extra names are the stand-in's own (each constant's qualified name); the stand-in service itself
// sends nothing, so a test can broadcast these intents.
package com.tencent.android.tpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class XGPushBaseReceiver extends BroadcastReceiver {

	public static final String ACTION_PUSH_MESSAGE = "com.tencent.android.tpush.XGPushBaseReceiver.ACTION_PUSH_MESSAGE";
	public static final String ACTION_FEEDBACK = "com.tencent.android.tpush.XGPushBaseReceiver.ACTION_FEEDBACK";

	public static final String EXTRA_FEEDBACK_TYPE = "com.tencent.android.tpush.XGPushBaseReceiver.EXTRA_FEEDBACK_TYPE";
	public static final String EXTRA_TITLE = "com.tencent.android.tpush.XGPushBaseReceiver.EXTRA_TITLE";
	public static final String EXTRA_CONTENT = "com.tencent.android.tpush.XGPushBaseReceiver.EXTRA_CONTENT";
	public static final String EXTRA_CUSTOM_CONTENT = "com.tencent.android.tpush.XGPushBaseReceiver.EXTRA_CUSTOM_CONTENT";

	public static final int FEEDBACK_NOTIFACTION_CLICKED = 1;

	@Override
	public final void onReceive(Context context, Intent intent) {
		String title = intent.getStringExtra(EXTRA_TITLE);
		String content = intent.getStringExtra(EXTRA_CONTENT);
		String customContent = intent.getStringExtra(EXTRA_CUSTOM_CONTENT);
		if (ACTION_PUSH_MESSAGE.equals(intent.getAction())) {
			onTextMessage(context, new XGPushTextMessage(title, content, customContent));
		} else if (ACTION_FEEDBACK.equals(intent.getAction())
				&& intent.getIntExtra(EXTRA_FEEDBACK_TYPE, 0) == FEEDBACK_NOTIFACTION_CLICKED) {
			onNotifactionClickedResult(context, new XGPushClickedResult(title, content, customContent));
		}
	}

	public abstract void onRegisterResult(Context context, int errorCode, XGPushRegisterResult message);

	public abstract void onUnregisterResult(Context context, int errorCode);

	public abstract void onSetTagResult(Context context, int errorCode, String tagName);

	public abstract void onDeleteTagResult(Context context, int errorCode, String tagName);

	public abstract void onTextMessage(Context context, XGPushTextMessage message);

	public abstract void onNotifactionClickedResult(Context context, XGPushClickedResult message);

	public abstract void onNotifactionShowedResult(Context context, XGPushShowedResult message);
}
