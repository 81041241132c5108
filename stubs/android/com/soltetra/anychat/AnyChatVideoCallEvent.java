// Stand-in for the AnyChat video-call SDK's video-call event interface. Event types: 1 request,
// 2 reply, 3 start (dwParam = room id), 4 finish.
package com.soltetra.anychat;

public interface AnyChatVideoCallEvent {

	void OnAnyChatVideoCallEvent(int dwEventType, int dwUserId, int dwErrorCode, int dwFlags,
			int dwParam, String userStr);
}
