/*
 * Runs a two-party audio/video session on the shared AnyChat SDK object that AnychatRequestHandler
 * hands out. init registers this fragment for SDK callbacks, enters a room, binds the views and
 * starts two timers. The timer tasks post messages to a main-thread Handler: one polls video state
 * and mic levels every 100 ms, the other advances the call clock every second. SDK callbacks open
 * or close the camera and mic for the local user (-1) and for friendId, and reset the flags that
 * CheckVideoStatus uses to bind each surface once. onDestroyView turns the devices off and drops
 * the timers, and onDestroy ends the session through the request handler.
 */
package com.soltetra.callcenter;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.soltetra.anychat.AnyChatBaseEvent;
import com.soltetra.anychat.AnyChatCoreSDK;
import com.soltetra.anychat.AnyChatVideoCallEvent;
import com.soltetra.bussinesscenter.BussinessCenter;
import com.soltetra.util.AnychatRequestHandler;
import com.soltetra.util.BaseMethod;
import com.soltetra.util.ConfigEntity;
import com.soltetra.util.ConfigService;
import com.soltetra.util.DialogFactory;
import com.xd.telemedicine.R;
import com.xd.telemedicine.util.AppConfig;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Acts as the SDK's base and video-call event receiver and as the click listener for its own
 * buttons; bSelfVideoOpened and bOtherVideoOpened make CheckVideoStatus bind each surface only
 * once until a callback that reopens that camera clears the flag again.
 */
@SuppressLint({ "SimpleDateFormat", "HandlerLeak", "InflateParams" })
public class VideoFragment extends Fragment implements AnyChatBaseEvent,
		View.OnClickListener, View.OnTouchListener,
		AnyChatVideoCallEvent {
	// for（check audio level with timer）
	public static final int MSG_CHECKAV = 1;
	// Handled by showing videocallSeconds and then incrementing it, once per tick of the
	// one-second timer.
	public static final int MSG_TIMEUPDATE = 2;
	// extra height added for the progress bar
	public static final int PROGRESSBAR_HEIGHT = 5;
	// Set in onCreateView and cleared by closeCurrentVideo or onDestroy.
	public static VideoFragment currentFragment = null;
	// Static so that the static onKeyDown and the instance callbacks share one reference;
	// assigning a new dialog replaces the reference without dismissing the one it held.
	private static Dialog dialog;
	// Read from AnychatRequestHandler in init and used as the remote user id for every camera,
	// speak, volume and video-binding call; static so onKeyDown can pass it to the end-call
	// dialog.
	static int friendId;
	// anychat modle
	private AnyChatCoreSDK anychat;
	// configuration information
	private ConfigEntity configEntity;
	private Timer mTimerCheckAv;
	private Timer mTimerShowVideoTime;
	// Both timer setups assign this field, so after init it holds only the check task created
	// last.
	private TimerTask mTimerTask;
	// handle the update ui logic
	private Handler mHandler;
	private SurfaceView mSurfaceSelf;
	private SurfaceView mSurfaceRemote;
	private ProgressBar mProgressSelf;
	private ProgressBar mProgressRemote;
	private Button mBtnEndSession;
	private ImageButton cameraControl;
	private ImageView mImgSwitch;
	private TextView mTxtTime;
	private LinearLayout localVideo;
	private LinearLayout remoteVideo;
	// Flipped by a click on video_switch and read by switchVideo to decide which video fills the
	// group.
	private boolean isSwitch = false;
	private ImageView videoSwitch;
	private View localView;
	private View remoteView;
	private RelativeLayout videoGroup;
	private RelativeLayout.LayoutParams layoutParams;
	boolean bSelfVideoOpened = false;
	boolean bOtherVideoOpened = false;
	boolean bVideoViewLoaded = false;
	// Slot returned by mVideoHelper.bindVideo; SetVideoUser needs the same value to attach
	// friendId's stream to that slot.
	int videoIndex = 0;
	// Post-incremented by the time handler, so the first tick shows 0 and the tick at count 65
	// shows getTimeShowString(65).
	int videocallSeconds = 0;

	@SuppressLint("SimpleDateFormat")
	public static Fragment instance() {
		return new VideoFragment();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// 保持屏幕常亮
		getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		
		// 取消常亮
		getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// The session ends with the fragment, not with its view, which the pager drops on the
		// record page and makes again.
		AnychatRequestHandler.instance().onDestroy();
		if (currentFragment == this) {
			currentFragment = null;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.video_activity, container, false);
		
		// Set on every inflation, so the static onKeyDown opens its dialog on the activity of the
		// latest view.
		currentFragment = this;
		return view;
	}

	public void closeCurrentVideo() {
		// Asks the request handler to end the video request with friendId before the static
		// reference is cleared.
		AnychatRequestHandler.instance().finishRequestVideo(friendId);
		currentFragment = null;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Runs here because initView reads getView() and getActivity(), which are only available
		// once onCreateView has returned a view.
		init();
	}

	// The SDK event receivers are registered before EnterRoom is called. friendId is read before
	// initView, which tags the remote surface and binds the video user with it. mHandler exists
	// before either timer starts because both timer tasks post to it.
	public void init() {
		anychat = AnychatRequestHandler.instance().getAnychat();
		anychat.SetBaseEvent(this);
		anychat.SetVideoCallEvent(this);
		anychat.mSensorHelper.InitSensor(AppConfig.getContext());
		AnyChatCoreSDK.mCameraHelper.SetContext(AppConfig.getContext());
		anychat.EnterRoom(8, "");
		friendId = AnychatRequestHandler.instance().getFriendId();
		initView();
		BussinessCenter.mContext =AppConfig.getContext();
		// Created on the thread running init, which is the main thread here, so handleMessage can
		// touch views while the timer threads only send messages.
		mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case MSG_CHECKAV: {
					CheckVideoStatus();
					updateVolume();
				}
					break;
				case MSG_TIMEUPDATE: {
					mTxtTime.setText(BaseMethod.getTimeShowString(videocallSeconds++));
				}
				}
			}
		};
		initTimerCheckAv();
		initTimerShowTime();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// close camera and record for both me and targetId(doctor or patient)
		anychat.UserCameraControl(-1, 0);
		anychat.UserSpeakControl(-1, 0);
		anychat.UserSpeakControl(friendId, 0);
		anychat.UserCameraControl(friendId, 0);
		mTimerCheckAv.cancel();
		mTimerShowVideoTime.cancel();
		// A cancelled Timer takes no more tasks: init makes new ones when the view comes back.
		mTimerCheckAv = null;
		mTimerShowVideoTime = null;
		// Dismissed here so a dialog started from this view does not stay on screen after the view
		// is torn down.
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// init sets the application context; once the fragment is resumed, the activity replaces
		// it.
		BussinessCenter.mContext=getActivity();
	}

	@Override
	public void onStart() {
		super.onStart();
		// video draw method 5: rebind the remote surface for OpenGL rendering
		if (AnyChatCoreSDK.GetSDKOptionInt(83) == 5) {
			anychat = AnychatRequestHandler.instance().getAnychat();
			videoIndex = anychat.mVideoHelper.bindVideo(mSurfaceRemote.getHolder());
			anychat.mVideoHelper.SetVideoUser(videoIndex, friendId);
		}
	}

	private void initTimerShowTime() {
		// Reuses an existing timer; after onDestroyView sets it to null, a new one is created.
		if (mTimerShowVideoTime == null) {
			mTimerShowVideoTime = new Timer();
		}
		mTimerTask = new TimerTask() {
			@Override
			public void run() {
				mHandler.sendEmptyMessage(MSG_TIMEUPDATE);
			}
		};
		// First tick after 100 ms, then one every 1000 ms.
		mTimerShowVideoTime.schedule(mTimerTask, 100, 1000);
	}

	private void initTimerCheckAv() {
		if (mTimerCheckAv == null) {
			mTimerCheckAv = new Timer();
		}
		mTimerTask = new TimerTask() {
			@Override
			public void run() {
				mHandler.sendEmptyMessage(MSG_CHECKAV);
			}

		};
		// First check after 1000 ms, then every 100 ms, so the video state and the volume bars
		// update ten times a second.
		mTimerCheckAv.schedule(mTimerTask, 1000, 100);
	}

	/***
	 * back key shows the end session dialog
	 */
	public static boolean onKeyDown(int keyCode, KeyEvent event) {
		// Uses the static currentFragment's activity for the dialog; the method returns true for
		// every key, not only for back.
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			dialog = DialogFactory.getDialog(DialogFactory.DIALOGID_ENDCALL, friendId,
					currentFragment.getActivity());
			dialog.show();
		}
		return true;
	}

	private void initView() {
		// local view
		mSurfaceSelf = (SurfaceView) getView().findViewById(R.id.surface_local);
		// remote view
		mSurfaceRemote = (SurfaceView) getView().findViewById(
				R.id.surface_remote);
		// mic voice for mine
		mProgressSelf = (ProgressBar) getView().findViewById(
				R.id.progress_local);
		// remote
		mProgressRemote = (ProgressBar) getView().findViewById(
				R.id.progress_remote);
		// camera on/off button
		cameraControl = (ImageButton) getView().findViewById(
				R.id.btn_cameraControl);
		// swith camera
		mImgSwitch = (ImageView) getView().findViewById(R.id.img_switch);
		// session time has been passed
		mTxtTime = (TextView) getView().findViewById(R.id.txt_time);
		// end session
		mBtnEndSession = (Button) getView().findViewById(R.id.btn_endsession);
		mBtnEndSession.setOnClickListener(this);

		mImgSwitch.setOnClickListener(this);
		cameraControl.setOnClickListener(this);
		// Tags the remote surface with the friend's id.
		mSurfaceRemote.setTag(friendId);
		// just for patient
		if (getActivity().getPackageName().endsWith("com.xd.telemedicine.doctor")) {
			mBtnEndSession.setVisibility(View.GONE);
		}

		configEntity = ConfigService.LoadConfig(getActivity());
		// A nonzero videoOverlay in the loaded config makes the local surface a push-buffer
		// surface.
		if (configEntity.videoOverlay != 0) {
			mSurfaceSelf.getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		}
		// Draws the local preview above the remote surface that shares the screen with it.
		mSurfaceSelf.setZOrderOnTop(true);
		// When option 95 equals 3, the camera helper receives the local surface's lifecycle
		// callbacks so that it can drive capture from Java.
		if (AnyChatCoreSDK.GetSDKOptionInt(95) == 3) {
			mSurfaceSelf.getHolder()
					.addCallback(AnyChatCoreSDK.mCameraHelper);
			Log.i("ANYCHAT", "VIDEOCAPTRUE---JAVA");
		}

		if (AnyChatCoreSDK.GetSDKOptionInt(83) == 5) {
			videoIndex = anychat.mVideoHelper.bindVideo(mSurfaceRemote.getHolder());
			anychat.mVideoHelper.SetVideoUser(videoIndex, friendId);
			Log.i("ANYCHAT", "VIDEOSHOW---JAVA");
		}
		final View layoutLocal = getView().findViewById(
				R.id.frame_local_area);

		// The flag is set on the first layout pass; the listener stays registered and fires again
		// on later passes without changing anything.
		layoutLocal.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {
					@Override
					public void onGlobalLayout() {
						if (!bVideoViewLoaded) {
							bVideoViewLoaded = true;
						}
					}
				});

		if (AnyChatCoreSDK.GetSDKOptionInt(95) == 3) {
			// With the camera helper, the switch icon appears only when more than one camera is
			// reported.
			if (AnyChatCoreSDK.mCameraHelper.GetCameraNumber() > 1) {
				mImgSwitch.setVisibility(View.VISIBLE);
				// select the front camera
				AnyChatCoreSDK.mCameraHelper.SelectVideoCapture(1);
			}
		} else {
			// Otherwise the devices are enumerated by name and the first one containing "Front" is
			// selected; if no name matches, the current device stays, though the switch icon is
			// still shown.
			String[] strVideoCaptures = anychat.EnumVideoCapture();
			if (strVideoCaptures != null && strVideoCaptures.length > 1) {
				mImgSwitch.setVisibility(View.VISIBLE);
				for (int i = 0; i < strVideoCaptures.length; i++) {
					String strDevices = strVideoCaptures[i];
					if (strDevices.indexOf("Front") >= 0) {
						anychat.SelectVideoCapture(strDevices);
						break;
					}
				}
			}
		}

		// An orientation that is neither landscape nor portrait leaves the local frame at its
		// layout size.
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
			adjustLocalVideo(true);
		else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
			adjustLocalVideo(false);
	}

	// Width is a quarter of the screen width. Height uses the ratio option39/option38 in landscape
	// and option38/option39 in portrait, falling back to 3:4 or 4:3 when the divisor option is 0,
	// and adds PROGRESSBAR_HEIGHT. Example: 1080 px wide in portrait with option 39 at 0 gives
	// width 270 and height 4/3*270+5 = 365.
	public void adjustLocalVideo(boolean bLandScape) {
		float height, width;
		DisplayMetrics dMetrics = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay()
				.getMetrics(dMetrics);
		width = dMetrics.widthPixels / 4.0f;
		LinearLayout layoutLocal = (LinearLayout) getView().findViewById(
				R.id.frame_local_area);
		// Casting to FrameLayout.LayoutParams requires frame_local_area's parent to be a
		// FrameLayout; any other parent throws a ClassCastException.
		FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) layoutLocal
				.getLayoutParams();
		if (bLandScape) {
			if (AnyChatCoreSDK.GetSDKOptionInt(38) != 0)
				height = width * AnyChatCoreSDK.GetSDKOptionInt(39)
						/ AnyChatCoreSDK.GetSDKOptionInt(38) + PROGRESSBAR_HEIGHT;
			else
				height = 3.0f / 4 * width + PROGRESSBAR_HEIGHT;
		} else {
			if (AnyChatCoreSDK.GetSDKOptionInt(39) != 0)
				height = width * AnyChatCoreSDK.GetSDKOptionInt(38)
						/ AnyChatCoreSDK.GetSDKOptionInt(39) + PROGRESSBAR_HEIGHT;
			else
				height = 4.0f / 3 * width + PROGRESSBAR_HEIGHT;
		}
		layoutParams.width = (int) width;
		layoutParams.height = (int) height;
		layoutLocal.setLayoutParams(layoutParams);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Unlike initView, every orientation other than landscape is handled as portrait here.
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {

			adjustLocalVideo(true);
			AnyChatCoreSDK.mCameraHelper.setCameraDisplayOrientation();
		} else {
			adjustLocalVideo(false);
			AnyChatCoreSDK.mCameraHelper.setCameraDisplayOrientation();
		}
	}

	/***
	 * check the targetId current audio/video status
	 */
	private void CheckVideoStatus() {
		// Binds the remote surface once the friend's camera state is 2 and a nonzero width is
		// reported. When option 83 is 5 the video helper renders it; otherwise the surface is
		// given RGB_565 and the stream's size, and SetVideoPos draws into it.
		if (!bOtherVideoOpened&& anychat.GetCameraState(friendId) == 2&& anychat.GetUserVideoWidth(friendId) != 0) {
			SurfaceHolder holder = mSurfaceRemote.getHolder();
			if (AnyChatCoreSDK.GetSDKOptionInt(83) != 5) {
				holder.setFormat(PixelFormat.RGB_565);
				holder.setFixedSize(anychat.GetUserVideoWidth(friendId),
						anychat.GetUserVideoHeight(friendId));
			}
			Surface s = holder.getSurface();

			if (AnyChatCoreSDK.GetSDKOptionInt(83) == 5) {
				anychat.mVideoHelper.SetVideoUser(videoIndex, friendId);
			} else {
				anychat.SetVideoPos(friendId, s, 0, 0, 0, 0);
			}
			bOtherVideoOpened = true;
		}
		// The local surface always goes through SetVideoPos, whatever option 83 is.
		if (!bSelfVideoOpened && anychat.GetCameraState(-1) == 2&& anychat.GetUserVideoWidth(-1) != 0) {
			SurfaceHolder holder = mSurfaceSelf.getHolder();
			if (AnyChatCoreSDK.GetSDKOptionInt(83) != 5) {
				holder.setFormat(PixelFormat.RGB_565);
				holder.setFixedSize(anychat.GetUserVideoWidth(-1),
						anychat.GetUserVideoHeight(-1));
			}
			Surface s = holder.getSurface();
			anychat.SetVideoPos(-1, s, 0, 0, 0, 0);
			bSelfVideoOpened = true;
		}
	}

	/***
	 * update audio level for me and targetId(doctor or patient)
	 */
	private void updateVolume() {
		// Volumes are written to the bars directly, so the bars' maximum set in the layout
		// determines how full they look.
		mProgressSelf.setProgress(anychat.GetUserSpeakVolume(-1));
		mProgressRemote.setProgress(anychat.GetUserSpeakVolume(friendId));
	}

	/***
	 * Anychat Callback
	 */
	@Override
	public void OnAnyChatConnectMessage(boolean bSuccess) {
		// cancel dialog
		if (dialog != null && dialog.isShowing()&& DialogFactory.getCurrentDialogId() == DialogFactory.DIALOG_NETCLOSE) {
			dialog.dismiss();
		}
	}

	@Override
	public void OnAnyChatLoginMessage(int dwUserId, int dwErrorCode) {

		// store current user id and current user name
		if (dwErrorCode == 0) {
			// A successful login stores the id and name in BussinessCenter's static fields.
			BussinessCenter.selfUserId = dwUserId;
			BussinessCenter.selfUserName = anychat.GetUserName(dwUserId);
		}
	}

	@Override
	public void OnAnyChatEnterRoomMessage(int dwRoomId, int dwErrorCode) {
		// Clearing the flag makes the next 100 ms check rebind the local surface to the newly
		// opened camera.
		if (dwErrorCode == 0) {

			// open camera for me
			anychat.UserCameraControl(-1, 1);
			// open voice for me
			anychat.UserSpeakControl(-1, 1);
			bSelfVideoOpened = false;
		}
	}

	@Override
	public void OnAnyChatOnlineUserMessage(int dwUserNum, int dwRoomId) {
		// open camera for other user
		anychat.UserCameraControl(friendId, 1);
		// open voice for other user
		anychat.UserSpeakControl(friendId, 1);
		bOtherVideoOpened = false;
	}

	// Runs for any user and for both entering and leaving, always reopening friendId's devices and
	// clearing the remote flag.
	@Override
	public void OnAnyChatUserAtRoomMessage(int dwUserId, boolean bEnter) {
		// open camera for other user
		anychat.UserCameraControl(friendId, 1);
		// open voice for other user
		anychat.UserSpeakControl(friendId, 1);
		bOtherVideoOpened = false;
	}

	@Override
	public void OnAnyChatLinkCloseMessage(int dwErrorCode) {

		// close camera and voice for both users after disconnect
		anychat.UserCameraControl(-1, 0);
		anychat.UserSpeakControl(-1, 0);
		anychat.UserSpeakControl(friendId, 0);
		anychat.UserCameraControl(friendId, 0);
		// Error code 0 keeps the activity and shows the network-closed dialog; any other code ends
		// the session and finishes the activity.
		if (dwErrorCode == 0) {
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
			}
			BaseMethod.showToast(getActivity().getString(R.string.session_end),getActivity());
			dialog = DialogFactory.getDialog(DialogFactory.DIALOG_NETCLOSE, 3, getActivity());
			// If the factory returns no dialog, the method returns before show and before the log
			// line below.
			if (dialog == null) {
				return;
			}
			dialog.show();

		} else {
			Toast.makeText(getActivity(), R.string.str_serverlink_close,
					Toast.LENGTH_SHORT).show();
			AnychatRequestHandler.instance().onDestroy();
			getActivity().finish();
		}
		Log.i("ANYCHAT", "OnAnyChatLinkCloseMessage:" + dwErrorCode);
	}

	@Override
	public void onClick(View v) {
		if (v == mBtnEndSession) {
			dialog = DialogFactory.getDialog(DialogFactory.DIALOGID_ENDCALL, friendId, getActivity());
			dialog.show();
		} else if (v == mImgSwitch) {
			if (AnyChatCoreSDK.GetSDKOptionInt(95) != 3) {
				String[] strVideoCaptures = anychat.EnumVideoCapture();
				// 获取当前选择的采集设备
				String curVideoCapture = anychat.GetCurVideoCapture();
				// Picks the first device whose name differs from the current one. The camera is
				// closed before the device is selected and reopened after it, and the flag is
				// cleared so the local surface is bound again; with a single device nothing
				// changes.
				for (int i = 0; i < strVideoCaptures.length; i++) {
					if (!curVideoCapture.equals(strVideoCaptures[i])) {
						anychat.UserCameraControl(-1, 0);
						anychat.SelectVideoCapture(strVideoCaptures[i]);
						anychat.UserCameraControl(-1, 1);
						bSelfVideoOpened = false;
						break;
					}
				}
			} else {
				AnyChatCoreSDK.mCameraHelper.SwitchCamera();
			}

		} else if (v.getId() == R.id.video_switch) {
			isSwitch = !isSwitch;
		} else if (v.getId() == R.id.btn_cameraControl) {
			// Camera state 2 is the state in which this button turns the camera off; any other
			// state turns it on, and the icon is changed to match.
			if (anychat.GetCameraState(-1) == 2) {
				cameraControl.setImageResource(R.drawable.camera_off);
				anychat.UserCameraControl(-1, 0);
			} else {
				cameraControl.setImageResource(R.drawable.camera_on);
				anychat.UserCameraControl(-1, 1);
			}

		}
	}
	@Override
	public void OnAnyChatVideoCallEvent(int dwEventType, int dwUserId,
			int dwErrorCode, int dwFlags, int dwParam, String userStr) {
		switch (dwEventType) {
		// call finished
		case 4: {
			BaseMethod.showToast(getActivity().getString(R.string.session_end),
                    getActivity());
			// Event type 4 ends the call by finishing the host activity.
			getActivity().finish();
			break;
		}
		default:
			break;
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returning false leaves touch events to the view's own handling.
		return false;

	}

	// Rebuilds videoGroup. With isSwitch set, the local view takes the full area and the remote
	// view receives the local view's previous params; otherwise the remote video fills the area
	// and the local video gets getsize's params. Afterward the camera callback and the remote
	// video binding are redone, as in initView.
	private void switchVideo() {
		videoGroup.removeAllViews();
		if (isSwitch) {
			layoutParams = (RelativeLayout.LayoutParams) localView
					.getLayoutParams();
			localView.setLayoutParams(new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.FILL_PARENT,
					RelativeLayout.LayoutParams.FILL_PARENT));
			videoGroup.addView(localView);
			videoGroup.addView(remoteView, layoutParams);

		} else {
			videoGroup.addView(remoteVideo, new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.FILL_PARENT,
					RelativeLayout.LayoutParams.FILL_PARENT));
			videoGroup.addView(localVideo);
			getsize();
			localVideo.setLayoutParams(layoutParams);

		}
		if (AnyChatCoreSDK.GetSDKOptionInt(95) == 3) {
			mSurfaceSelf.getHolder().addCallback(AnyChatCoreSDK.mCameraHelper);
			Log.i("ANYCHAT", "VIDEOCAPTRUE---JAVA");
		}

		if (AnyChatCoreSDK.GetSDKOptionInt(83) == 5) {
			videoIndex = anychat.mVideoHelper.bindVideo(mSurfaceRemote.getHolder());
			anychat.mVideoHelper.SetVideoUser(videoIndex, friendId);
		}
	}

	private void getsize() {
		// Computes the params only while layoutParams is null and always uses the portrait
		// formula. Example: a 720 px wide screen with option 39 at 0 gives width 180 and height
		// 4/3*180+5 = 245.
		if (layoutParams == null) {
			float height, width;
			DisplayMetrics dMetrics = new DisplayMetrics();
			getActivity().getWindowManager().getDefaultDisplay()
					.getMetrics(dMetrics);

			width = dMetrics.widthPixels / 4.0f;
			if (AnyChatCoreSDK.GetSDKOptionInt(39) != 0)
				height = width * AnyChatCoreSDK.GetSDKOptionInt(38)
						/ AnyChatCoreSDK.GetSDKOptionInt(39) + PROGRESSBAR_HEIGHT;
			else
				height = 4.0f / 3 * width + PROGRESSBAR_HEIGHT;
			layoutParams = (RelativeLayout.LayoutParams) localVideo.getLayoutParams();
			layoutParams.width = (int) width;
			layoutParams.height = (int) height;
		}
	}
}
