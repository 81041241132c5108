// Stand-in for the AnyChat video-call SDK and its server. Connect, Login, EnterRoom and VideoCallControl
// succeed and report their events to the registered event objects on the main thread; the called
// peer accepts at once. Two capture devices (front and back) are listed and the own camera's open
// state is kept, but there is no picture or sound: the other media calls do nothing and return 0, and
// no friends are listed.
package com.soltetra.anychat;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.SurfaceHolder;

public class AnyChatCoreSDK {

	private static final int VIDEOCALL_REQUEST = 1;
	private static final int VIDEOCALL_REPLY = 2;
	private static final int VIDEOCALL_START = 3;
	private static final int VIDEOCALL_FINISH = 4;
	/** The room a started call takes place in: the one the call screens enter. */
	private static final int CALL_ROOM = 8;

	public static CameraHelper mCameraHelper = new CameraHelper();
	public SensorHelper mSensorHelper = new SensorHelper();
	public VideoHelper mVideoHelper = new VideoHelper();

	private final Handler handler = new Handler(Looper.getMainLooper());
	private AnyChatBaseEvent baseEvent;
	private AnyChatVideoCallEvent videoCallEvent;
	private String userName;
	private int userId;
	private final String[] captures = { "Front Camera", "Back Camera" };
	private String curCapture = captures[1];
	private boolean cameraOpen;

	/** SDK options (video sizes, capture and display drivers): all unset here. */
	public static int GetSDKOptionInt(int optname) {
		return 0;
	}

	public int InitSDK(int osver, int flags) {
		return 0;
	}

	public void SetBaseEvent(AnyChatBaseEvent e) {
		baseEvent = e;
	}

	public void SetVideoCallEvent(AnyChatVideoCallEvent e) {
		videoCallEvent = e;
	}

	public void SetUserInfoEvent(AnyChatUserInfoEvent e) {
	}

	public int Connect(String serverAddr, int port) {
		handler.post(() -> {
			if (baseEvent != null) baseEvent.OnAnyChatConnectMessage(true);
		});
		return 0;
	}

	/** A numeric user name is the user id; another name gets a stable id made from it. */
	public int Login(String name, String password) {
		userName = name;
		try {
			userId = Integer.parseInt(name);
		} catch (NumberFormatException e) {
			userId = name.hashCode() & 0x7fffffff;
		}
		final int id = userId;
		handler.post(() -> {
			if (baseEvent != null) baseEvent.OnAnyChatLoginMessage(id, 0);
		});
		return 0;
	}

	public String GetUserName(int dwUserId) {
		return dwUserId == userId ? userName : String.valueOf(dwUserId);
	}

	public int EnterRoom(int roomId, String password) {
		handler.post(() -> {
			if (baseEvent != null) baseEvent.OnAnyChatEnterRoomMessage(roomId, 0);
		});
		handler.post(() -> {
			if (baseEvent != null) baseEvent.OnAnyChatOnlineUserMessage(1, roomId);
		});
		return 0;
	}

	public int LeaveRoom(int roomId) {
		return 0;
	}

	/**
	 * A request is accepted by the peer at once (the call starts); an accepting reply starts the
	 * call, a refusing one (nonzero error code) does not; finish is echoed back as finished.
	 */
	public int VideoCallControl(int dwEventType, int dwUserId, int dwErrorCode, int dwFlags,
			int dwParam, String szUserStr) {
		if (dwEventType == VIDEOCALL_REQUEST) {
			postVideoCall(VIDEOCALL_START, dwUserId, 0, dwFlags, CALL_ROOM, szUserStr);
		} else if (dwEventType == VIDEOCALL_REPLY && dwErrorCode == 0) {
			postVideoCall(VIDEOCALL_START, dwUserId, 0, dwFlags, CALL_ROOM, szUserStr);
		} else if (dwEventType == VIDEOCALL_FINISH) {
			postVideoCall(VIDEOCALL_FINISH, dwUserId, 0, dwFlags, dwParam, szUserStr);
		}
		return 0;
	}

	private void postVideoCall(int type, int userId, int errorCode, int flags, int param, String userStr) {
		handler.post(() -> {
			if (videoCallEvent != null) videoCallEvent.OnAnyChatVideoCallEvent(type, userId, errorCode, flags, param, userStr);
		});
	}

	public int Logout() {
		return 0;
	}

	/** Events still queued are dropped once the SDK is released. */
	public int Release() {
		baseEvent = null;
		videoCallEvent = null;
		return 0;
	}

	/** infoId 0 is the IP address, 1 the nick name; nothing is known of other users. */
	public String GetUserInfo(int dwUserId, int infoId) {
		return "";
	}

	/** 1 is online; the stand-in server lists no friends, so none is. */
	public int GetFriendStatus(int dwFriendUserId) {
		return 0;
	}

	public int[] GetUserFriends() {
		return new int[0];
	}

	/** -1 is the own camera. */
	public int UserCameraControl(int userid, int bopen) {
		if (userid == -1) cameraOpen = bopen != 0;
		return 0;
	}

	public int UserSpeakControl(int userid, int bopen) {
		return 0;
	}

	public String[] EnumVideoCapture() {
		return captures.clone();
	}

	public int SelectVideoCapture(String captureName) {
		curCapture = captureName;
		return 0;
	}

	public String GetCurVideoCapture() {
		return curCapture;
	}

	/** 2 is "camera open": only the own camera opens here. */
	public int GetCameraState(int userid) {
		return userid == -1 && cameraOpen ? 2 : 0;
	}

	public int GetUserVideoWidth(int userid) {
		return 0;
	}

	public int GetUserVideoHeight(int userid) {
		return 0;
	}

	public int SetVideoPos(int userid, Surface surface, int lef, int top, int rig, int bottom) {
		return 0;
	}

	public int GetUserSpeakVolume(int userid) {
		return 0;
	}

	public static class SensorHelper {
		public void InitSensor(Context context) {
		}
	}

	public static class VideoHelper {
		public int bindVideo(SurfaceHolder holder) {
			return 0;
		}

		public void SetVideoUser(int index, int userid) {
		}
	}

	public static class CameraHelper implements SurfaceHolder.Callback {
		public void SetContext(Context context) {
		}

		public int GetCameraNumber() {
			return 0;
		}

		public void SelectVideoCapture(int facing) {
		}

		public void SwitchCamera() {
		}

		public void setCameraDisplayOrientation() {
		}

		@Override
		public void surfaceCreated(SurfaceHolder holder) {
		}

		@Override
		public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		}

		@Override
		public void surfaceDestroyed(SurfaceHolder holder) {
		}
	}
}
