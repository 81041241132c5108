// Part of the XG push SDK stand-in: title, content and custom content shared by the message objects
// that XGPushBaseReceiver builds from a broadcast's extras.
package com.tencent.android.tpush;

abstract class XGPushContent {

	private final String title;
	private final String content;
	private final String customContent;

	XGPushContent(String title, String content, String customContent) {
		this.title = title;
		this.content = content;
		this.customContent = customContent;
	}

	public String getContent() {
		return content;
	}

	public String getCustomContent() {
		return customContent;
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + " [title=" + title + ", content=" + content
				+ ", customContent=" + customContent + "]";
	}
}
