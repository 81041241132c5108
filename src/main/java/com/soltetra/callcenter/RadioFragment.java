/*
 * Runs one side of a two-party call on the AnyChat SDK. It registers as the SDK's base and
 * video-call listener, enters a room, shows the friend's video on a surface and sizes the local
 * preview from the screen width. Two timers post to a UI-thread handler: one checks every 100 ms
 * whether each side's video has started and refreshes the volume bars, the other ticks the call
 * clock once a second. Room and user callbacks turn camera and speech back on and clear the opened
 * flags so the next check binds again. The static dialog, friendId and currentFragment let the
 * activity's static key handler reach the call.
 */
package com.soltetra.callcenter;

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
 * Stays the SDK's base and video-call listener once init registers it; the touch listener returns
 * false, so touches are never consumed here.
 */
public class RadioFragment extends Fragment implements AnyChatBaseEvent,
		View.OnClickListener,View.OnTouchListener,AnyChatVideoCallEvent{

	private AnyChatCoreSDK anychat;
	/**
	 * Static so the static onKeyDown can hand it to the end-call dialog; init copies it from the
	 * request handler before initView tags the surface with it.
	 */
	static int friendId;	
	
	private LinearLayout remoteVideo;
	private RelativeLayout videoGroup;
	private LinearLayout localVideo;
	private View remoteView;
	private View localView;
	private RelativeLayout.LayoutParams layoutParams;
	/**
	 * When true, switchVideo makes the local view fill the group and gives the remote view the
	 * local view's old layout params.
	 */
	private boolean isSwitch;

	/**
	 * Static so the instance callbacks and the static onKeyDown share one slot; each new dialog
	 * replaces the reference, so code that needs the old one gone dismisses it first.
	 */
	private static Dialog dialog;
	private ProgressBar mProgressSelf, mProgressRemote;

	private TextView mTxtTime;
	private Button mBtnEndSession;
	private SurfaceView mSurfaceRemote;

	/**
	 * Each flag lets CheckVideoStatus bind its side only once; the room and user callbacks clear
	 * them so the next tick binds again.
	 */
	boolean bSelfVideoOpened = false;
	boolean bOtherVideoOpened = false;
	boolean bVideoViewLoaded = false;
	int videoIndex = 0;
	/**
	 * The handler shows the current value and then increments it, so the first tick shows 0, the
	 * next 1, and so on.
	 */
	int videocallSeconds = 0;
	public static final int MSG_CHECKAV = 1;
	public static final int MSG_TIMEUPDATE = 2;

	/**
	 * Added to every preview height computed in adjustLocalVideo and getsize.
	 */
	public static final int PROGRESSBAR_HEIGHT = 5;

	private Timer mTimerShowVideoTime;
	private Timer mTimerCheckAv;
	private TimerTask mTimerTask;
	private Handler mHandler;

	private ConfigEntity configEntity;

    /**
     * Returns a new fragment on each call; currentFragment is set only later, when its view is
     * created.
     */
    public static Fragment instance(){
        return new RadioFragment();
    }
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 防止屏幕关闭
		getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// The session ends with the fragment, not with its view, which the pager drops on the
		// record page and makes again.
		AnychatRequestHandler.instance().onDestroy();
		if (currentFragment == this) {
			currentFragment = null;
		}
	}

	/**
	 * Set in onCreateView and cleared by closeCurrentVideo or onDestroy, so it can still point at
	 * this fragment after its view is gone.
	 */
	public static RadioFragment currentFragment;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.radio_activity, container, false);
		currentFragment = this;
		return view;
	}


	public void closeCurrentVideo(){
		AnychatRequestHandler.instance().finishRequestVideo(friendId);
		currentFragment = null;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		init();
	}

	/**
	 * Must run after onCreateView because initView reads getView(). Order matters: anychat must be
	 * set before initView binds video, friendId before initView tags the surface, and mHandler
	 * before the timers whose tasks post to it.
	 */
	public void init() {

		anychat = AnychatRequestHandler.instance().getAnychat();
		anychat.SetBaseEvent(this);
		anychat.SetVideoCallEvent(this);

		anychat.mSensorHelper.InitSensor(AppConfig.getContext());

		AnyChatCoreSDK.mCameraHelper
				.SetContext(AppConfig.getContext());

		// The outcome arrives later in OnAnyChatEnterRoomMessage, which turns on the local camera
		// and speech.
		anychat.EnterRoom(8, "");
		friendId = AnychatRequestHandler.instance().getFriendId();

		initView();
		BussinessCenter.mContext = AppConfig.getContext();
		// Created on the UI thread here, so the timer threads only post messages and all view
		// updates run on that thread.
		mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
					case MSG_CHECKAV:
						CheckVideoStatus();
						updateVolume();
						break;
					case MSG_TIMEUPDATE:
						mTxtTime.setText(BaseMethod
								.getTimeShowString(videocallSeconds++));
						break;
					default:
						break;
				}
			};
		};
		initTimerCheckAv();
		initTimerShowTime();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Turns off camera and speech for id -1, the id the class also uses for the local volume
		// bar and self-video check, and the friend's speech.
		anychat.UserCameraControl(-1, 0);
		anychat.UserSpeakControl(-1, 0);
		anychat.UserSpeakControl(friendId, 0);
		anychat.UserCameraControl(-1, 0);

		mTimerCheckAv.cancel();
		mTimerShowVideoTime.cancel();
		// A cancelled Timer takes no more tasks: init makes new ones when the view comes back.
		mTimerCheckAv = null;
		mTimerShowVideoTime = null;

		if(dialog != null && dialog.isShowing()){
			dialog.dismiss();
		}
	}

    @Override
    public void onResume() {
        super.onResume();
        // Switches back to the activity on each resume, since init set it to the application
        // context.
        BussinessCenter.mContext = getActivity();
    }
    
	@Override
	public void onStart() {
		super.onStart();
		// 使用Java视频显示驱动时绑定远程视频
		if (AnyChatCoreSDK.GetSDKOptionInt(83) == 5) {
			anychat = AnychatRequestHandler.instance().getAnychat();

			videoIndex = anychat.mVideoHelper.bindVideo(mSurfaceRemote
					.getHolder());
			anychat.mVideoHelper.SetVideoUser(videoIndex, friendId);
		}
	}

	private void initTimerShowTime() {
		// Reuses a live timer; after onDestroyView nulls it, a fresh one is made.
		if (mTimerShowVideoTime == null) {
			mTimerShowVideoTime = new Timer();
		}

		mTimerTask = new TimerTask() {

			@Override
			public void run() {

				mHandler.sendEmptyMessage(MSG_TIMEUPDATE);
			}
		};

		// First clock tick after 100 ms, then one every 1000 ms.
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

		// First check after 1000 ms, then every 100 ms, so about ten status checks and volume
		// updates a second.
		mTimerCheckAv.schedule(mTimerTask, 1000, 100);
	}

    /**
     * Static so the hosting activity can forward keys without an instance. Back opens the end-call
     * dialog. It returns true for every key.
     */
    public static boolean onKeyDown(int keyCode, KeyEvent event){
        if(keyCode == KeyEvent.KEYCODE_BACK){
            dialog = DialogFactory.getDialog(DialogFactory.DIALOGID_ENDCALL, friendId, currentFragment.getActivity());
            dialog.show();
        }
        return true;
    }

	/**
	 * Looks up everything in the inflated layout, so getView() must already be non-null.
	 */
	private void initView() {
		mSurfaceRemote = (SurfaceView)getView(). findViewById(R.id.surface_remote);
		mProgressSelf = (ProgressBar) getView().findViewById(R.id.progress_local);
		mProgressRemote = (ProgressBar) getView().findViewById(R.id.progress_remote);

		mTxtTime = (TextView) getView().findViewById(R.id.txt_time);

		mBtnEndSession = (Button) getView().findViewById(R.id.btn_endsession);
		mBtnEndSession.setOnClickListener(this);

		// The surface starts hidden and carries the friend's id as its tag.
		mSurfaceRemote.setTag(Integer.valueOf(friendId));
		mSurfaceRemote.setVisibility(View.GONE);

		// Hides the end-call button when the package name ends with this suffix; back still opens
		// the end-call dialog through the activity.
		if(getActivity().getPackageName().endsWith("com.xd.telemedicine.doctor")){
			mBtnEndSession.setVisibility(View.GONE);
		}

		configEntity = ConfigService.LoadConfig(getActivity());

		if (AnyChatCoreSDK.GetSDKOptionInt(95) == 3) {
			Log.i("ANYCHAT", "VIDEOCAPTRUE---JAVA");
		}

		if (AnyChatCoreSDK.GetSDKOptionInt(83) == 5) {

			videoIndex = anychat.mVideoHelper.bindVideo(mSurfaceRemote
					.getHolder());
			anychat.mVideoHelper.SetVideoUser(videoIndex, friendId);
			Log.i("ANYCHAT", "VIDEOSHOW---JAVA");
		}

		// 监听本地视频窗口位置及大小的变化
		View layoutLocal = getView().findViewById(R.id.frame_local_area);
		layoutLocal.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {
					@Override
					public void onGlobalLayout() {
						// Sets the flag on the first layout pass and leaves it set afterwards.
						if (bVideoViewLoaded == false) {
							bVideoViewLoaded = true;
						}
					}
				});
		if (AnyChatCoreSDK.GetSDKOptionInt(95) == 3) {
			if (AnyChatCoreSDK.mCameraHelper.GetCameraNumber() > 1) {
				// 默认打开前置摄像头
				AnyChatCoreSDK.mCameraHelper
						.SelectVideoCapture(1);
			}

		} else {
			// Picks the first device whose name contains Front, only when more than one is listed;
			// with one device or none the default stays.
			String[] strVideoCaptures = anychat.EnumVideoCapture();
			// 如果有两个视频设备，则打开前置摄像头
			if (strVideoCaptures != null && strVideoCaptures.length > 1) {
				for (int i = 0; i < strVideoCaptures.length; i++) {
					String strDevices = strVideoCaptures[i];
					if (strDevices.indexOf("Front") >= 0) {
						anychat.SelectVideoCapture(strDevices);
						break;
					}
				}
			}
		}

		// Any orientation other than these two leaves the preview at the size the layout gave it.
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			adjustLocalVideo(true);
		} else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			adjustLocalVideo(false);
		}
	}


	// 调整本地视频显示
	public void adjustLocalVideo(boolean bLandScape) {
		DisplayMetrics dMetrics = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay()
				.getMetrics(dMetrics);
		// Preview width is a quarter of the screen width. Example: a 1080 px wide screen gives
		// 270; if the dividing option is 0, landscape height is 0.75 × 270 + 5 = 207.5, stored as
		// 207, and portrait height is 4/3 × 270 + 5 = 365.
		float width = dMetrics.widthPixels / 4f;
		float height;
		LinearLayout layoutLocal = (LinearLayout) getView().findViewById(
				R.id.frame_local_area);
		FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) layoutLocal
				.getLayoutParams();
		// Each branch checks its divisor option for zero before dividing and otherwise falls back
		// to a fixed 3:4 or 4:3 shape, with options 38 and 39 swapping roles between orientations.
		if (bLandScape) {
			if (AnyChatCoreSDK
					.GetSDKOptionInt(38) != 0) {
				height = AnyChatCoreSDK
								.GetSDKOptionInt(39)
						* width
						/ AnyChatCoreSDK
								.GetSDKOptionInt(38)
						+ PROGRESSBAR_HEIGHT;
			} else {
				height = 3f / 4 * width + PROGRESSBAR_HEIGHT;
			}
		} else {
			if (AnyChatCoreSDK
					.GetSDKOptionInt(39) != 0) {
				height = AnyChatCoreSDK
								.GetSDKOptionInt(38)
						* width
						/ AnyChatCoreSDK
								.GetSDKOptionInt(39)
						+ PROGRESSBAR_HEIGHT;
			} else {
				height = 4f / 3f * width + PROGRESSBAR_HEIGHT;
			}
		}
		// The casts truncate, dropping any fractional pixel.
		layoutParams.width = (int) width;
		layoutParams.height = (int) height;
		layoutLocal.setLayoutParams(layoutParams);

	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		// Both branches also make the camera helper update its display orientation.
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			adjustLocalVideo(true);
			AnyChatCoreSDK.mCameraHelper.setCameraDisplayOrientation();
		} else {
			adjustLocalVideo(false);
			AnyChatCoreSDK.mCameraHelper.setCameraDisplayOrientation();
		}

	}

	/**
	 * Waits until the friend's camera state reads 2 and its video width is non-zero, then attaches
	 * the surface once; the self side only sets its flag under the same kind of test.
	 */
	private void CheckVideoStatus() {
		if (bOtherVideoOpened == false
				&& anychat
						.GetCameraState(friendId) == 2
				&& anychat.GetUserVideoWidth(friendId) != 0) {

			SurfaceHolder holder = mSurfaceRemote.getHolder();
			if (AnyChatCoreSDK
					.GetSDKOptionInt(83) != 5) {
				// Outside the mVideoHelper branch the surface is fixed to the friend's video size in
				// RGB_565.
				holder.setFormat(PixelFormat.RGB_565);
				holder.setFixedSize(
						anychat.GetUserVideoWidth(friendId),
						anychat.GetUserVideoHeight(friendId));
			}
			Surface s = holder.getSurface();

			// With option 83 at 5 the surface was already bound in initView or onStart, so only
			// the user is set on that slot; otherwise the SDK is given the surface directly for
			// the friend's video.
			if (AnyChatCoreSDK
					.GetSDKOptionInt(83) == 5) {
				anychat.mVideoHelper.SetVideoUser(videoIndex, friendId);
			} else {
				anychat.SetVideoPos(friendId, s, 0, 0, 0, 0);
			}
			bOtherVideoOpened = true;
		}

		if (bSelfVideoOpened == false
				&& anychat
						.GetCameraState(-1) == 2
				&& anychat.GetUserVideoWidth(-1) != 0) {

			if (AnyChatCoreSDK
					.GetSDKOptionInt(83) != 5) {
			}
			bSelfVideoOpened = true;
		}
	}

	/**
	 * Both bars show the SDK's current speak volume, the first for id -1 and the second for the
	 * friend.
	 */
	private void updateVolume() {
		mProgressSelf.setProgress(anychat
				.GetUserSpeakVolume(-1));
		mProgressRemote.setProgress(anychat
				.GetUserSpeakVolume(friendId));
	}

	@Override
	public void OnAnyChatConnectMessage(boolean bSuccess) {
		// 网络波动时处理连接波动对话框
		if(dialog != null && dialog.isShowing()){
			// Only the network-closed dialog is dismissed on reconnect; any other open dialog stays.
			if(DialogFactory.getCurrentDialogId() == DialogFactory.DIALOG_NETCLOSE){
				dialog.dismiss();
			}
		}
	}

	@Override
	public void OnAnyChatLoginMessage(int dwUserId, int dwErrorCode) {
		if (dwErrorCode == 0) {
			// Only a zero error code stores the login id and the name the SDK reports for it.
			BussinessCenter.selfUserId = dwUserId;
			BussinessCenter.selfUserName = anychat.GetUserName(dwUserId);
		}
	}

	@Override
	public void OnAnyChatEnterRoomMessage(int roomId, int errorCode) {

		// On success turns on the local camera and speech and clears the self flag so the next
		// check runs again.
		if (errorCode == 0) {
			anychat.UserCameraControl(-1, 1);
			anychat.UserSpeakControl(-1, 1);

			bSelfVideoOpened = false;
		}
	}

	@Override
	public void OnAnyChatOnlineUserMessage(int dwUserNum, int dwRoomId) {
		// Any change in the room's users turns the friend's speech back on and clears the friend
		// flag so the next check rebinds the surface.
		anychat.UserCameraControl(-1, 1);
		anychat.UserSpeakControl(friendId, 1);
		bOtherVideoOpened = false;
	}

	@Override
	public void OnAnyChatUserAtRoomMessage(int dwUserId, boolean bEnter) {
		// Same effect as the online-user message, whether the user entered or left.
		anychat.UserCameraControl(-1, 1);
		anychat.UserSpeakControl(friendId, 1);
		bOtherVideoOpened = false;
	}

	@Override
	public void OnAnyChatLinkCloseMessage(int dwErrorCode) {
		anychat.UserCameraControl(-1, 0);
		anychat.UserSpeakControl(-1, 0);
		anychat.UserSpeakControl(friendId, 0);
		anychat.UserCameraControl(-1, 0);

		// Error code 0 ends the session with a toast and the network-closed dialog. Any other code
		// tears down the request handler and closes the activity.
		if (dwErrorCode == 0) {

			// Closes whatever dialog is up, because the static field is about to be replaced.
			if(dialog != null && dialog.isShowing()){
				dialog.dismiss();
			}

			BaseMethod.showToast(getActivity().getString(R.string.session_end),
					getActivity());
			dialog = DialogFactory.getDialog(DialogFactory.DIALOG_NETCLOSE, 3, getActivity());
			// With no dialog from the factory the toast is the only notice and the log line below
			// is skipped.
			if(dialog == null){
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
		// Only the end-session button is given this listener, in initView.
		if (v == mBtnEndSession) {
			dialog = DialogFactory.getDialog(DialogFactory.DIALOGID_ENDCALL, friendId, getActivity());
			dialog.show();
		}
	}
	
	@Override
	public void OnAnyChatVideoCallEvent(int dwEventType, int dwUserId, int dwErrorCode,
			int dwFlags, int dwParam, String userStr) {
		switch (dwEventType) {
		// Event type 4 shows the session-end toast and closes the activity; every other type is
		// ignored.
		case 4:
			BaseMethod.showToast(getActivity().getString(R.string.session_end),getActivity());
			getActivity().finish();
			break;
		default:
			break;
		}
	}
	
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}
	
	
	
	/**
	 * Rebuilds videoGroup; children added later are drawn on top. When isSwitch is true the local
	 * view fills the group and the remote view takes the small params; otherwise getsize supplies
	 * the small params for the local view. Under option 83 at 5 the surface is bound again
	 * afterwards.
	 */
	private void switchVideo(){
		videoGroup.removeAllViews();
		if(isSwitch){
			layoutParams = (RelativeLayout.LayoutParams) localView.getLayoutParams();
			localView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			videoGroup.addView(localView);
			videoGroup.addView(remoteView, layoutParams);
		}else{
			videoGroup.addView(remoteVideo, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			videoGroup.addView(localVideo);
			getsize();
			localVideo.setLayoutParams(layoutParams);
		}
		if (AnyChatCoreSDK.GetSDKOptionInt(95) == 3) {
			Log.i("ANYCHAT", "VIDEOCAPTRUE---JAVA");
		}
		
		if (AnyChatCoreSDK.GetSDKOptionInt(83) == 5) {
			videoIndex = anychat.mVideoHelper.bindVideo(mSurfaceRemote.getHolder());
			anychat.mVideoHelper.SetVideoUser(videoIndex, friendId);
		}
	}
	
	/**
	 * 获取小窗口宽高
	 */
	private void getsize() {
		// Computes the small-window size only while layoutParams is null, so later calls keep the
		// cached params, including ones switchVideo took from localView. It always uses the
		// portrait formula of adjustLocalVideo.
		if (layoutParams == null) {
			DisplayMetrics dMetrics = new DisplayMetrics();
			getActivity().getWindowManager().getDefaultDisplay().getMetrics(dMetrics);
			float width = dMetrics.widthPixels / 4f;
			float height;
			if (AnyChatCoreSDK.GetSDKOptionInt(39) != 0) {
				height = AnyChatCoreSDK.GetSDKOptionInt(38) * width
						/ AnyChatCoreSDK.GetSDKOptionInt(39) + PROGRESSBAR_HEIGHT;
			} else {
				height = 4f / 3f * width + PROGRESSBAR_HEIGHT;
			}
			layoutParams = (RelativeLayout.LayoutParams) localVideo.getLayoutParams();
			layoutParams.width = (int) width;
			layoutParams.height = (int) height;
		}
	}
}
