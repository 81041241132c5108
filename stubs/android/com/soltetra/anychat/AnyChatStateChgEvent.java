// Stand-in for the AnyChat video-call SDK's state-change event interface (the stand-in raises none).
package com.soltetra.anychat;

public interface AnyChatStateChgEvent {

	void OnAnyChatActiveStateChgMessage(int dwUserId, int dwState);

	void OnAnyChatCameraStateChgMessage(int dwUserId, int dwState);

	void OnAnyChatChatModeChgMessage(int dwUserId, boolean bPublicChat);

	void OnAnyChatMicStateChgMessage(int dwUserId, boolean bOpenMic);

	void OnAnyChatP2PConnectStateMessage(int dwUserId, int dwState);
}
