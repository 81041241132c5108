/*
 * Wraps one shared AnyChat SDK object behind a lazily created handler: the first instance() call
 * builds both and initialises the SDK with the device API level, and later calls reuse them. login
 * connects to the configured host on port 8906 and then logs in. The call-control methods differ
 * only in the codes they pass to VideoCallControl, and the event setters hand listeners straight
 * to the SDK. Online, busy, user, friend and push-content state live on the handler object, so
 * they start again from defaults once clear or onDestroy drops the static instance.
 */
package com.soltetra.util;

import android.os.Build;

import com.soltetra.anychat.AnyChatBaseEvent;
import com.soltetra.anychat.AnyChatCoreSDK;
import com.soltetra.anychat.AnyChatStateChgEvent;
import com.soltetra.anychat.AnyChatUserInfoEvent;
import com.soltetra.anychat.AnyChatVideoCallEvent;
import com.xd.telemedicine.R;
import com.xd.telemedicine.bean.PushContentEntity;
import com.xd.telemedicine.util.AppConfig;

public class AnychatRequestHandler implements AnyChatStateChgEvent{
	// 设置项：AnyChat 服务器地址，缺省取资源 anychat_host
	public static final String ANYCHAT_HOST = "ANYCHAT_HOST";
	/**
	 * Changed only through setOnline and reset to false by onDestroy.
	 */
	private boolean isOnline=false;
	private boolean isBusy;
	private int userId;
	private int friendId;
    private PushContentEntity pushContent;
	/**
	 * Both statics are set together in instance(); after clear or onDestroy, anychat still points
	 * at the old SDK object until the next instance() call replaces it.
	 */
	private static AnychatRequestHandler instance;
	private static AnyChatCoreSDK anychat;
	/**
	 * On the first call, or the first call after clear or onDestroy, this creates a new handler
	 * and a new SDK object. Every other call returns the existing pair.
	 */
	public static AnychatRequestHandler instance(){
		if(instance==null){
			instance = new AnychatRequestHandler();
			anychat = new AnyChatCoreSDK();
			anychat.InitSDK(Build.VERSION.SDK_INT, 0);
		}
		return instance;
	}
	/**
	 * Logs the SDK out and releases it, then drops the handler reference, so the next instance()
	 * builds and initialises a fresh SDK object.
	 */
	public void clear(){
		anychat.Logout();
		anychat.Release();
		instance = null;
	}
	
	/*
	 * 实现anychat用户登录功能
	 */
	public int login(String userName)
	{
		// Only the Login return value reaches the caller.
		anychat.Connect(AppConfig.getStringConfig(ANYCHAT_HOST, AppConfig.getContext().getString(R.string.anychat_host)), 8906);
		// Login follows Connect with the same user name and an empty second argument.
		return anychat.Login(userName, "");

		
	}
	/*
	 * Anychat实现视频通话请求
	 */
	 public void requestVideoCall(int userId)
    {
        // Control code 1 with every other argument zero or empty.
        anychat.VideoCallControl(1, userId, 0, 0, 0, "");
    }
    
    /*
	 * Anychat实现同意视频通话请求
	 */ 
    public void requestVideoAgree(int userId)
    {
        // Agree, hang-up and refuse all send code 2 and differ only in the third argument: 0,
        // 100101 or 100104.
        anychat.VideoCallControl(2, userId, 0, 0, 0, "");
    }
    
    /*
	 * Anychat实现用户挂断视频通话
	 */ 
    public void requestCloseVideo(int userId)
    {
        anychat.VideoCallControl(2, userId, 100101, 0, 0, "");
    }
    /*
   	 * Anychat拒绝视频通话请求
   	 */ 
    public void refuseRequestVideo(int userId)
    {
    	anychat.VideoCallControl(2, userId, 100104, 0, 0, "");
    }
    /*
	 * Anychat实现结束视频通话请求
	 */ 
    public void finishRequestVideo(int userId)
    {
        // The fifth argument is the stored friendId, so setFriendId must run first or 0 is sent.
        anychat.VideoCallControl(4, userId, 0, 0, this.friendId, "");
    }
    
    /*
	 * Anychat进入视频通话房间功能
	 */ 
    public void enterRoom(int roomId)
    {
    	anychat.EnterRoom(roomId, "");
    }
    public void setAnychatBaseEvent(AnyChatBaseEvent event){
    	anychat.SetBaseEvent(event);
    }
    public void setAnyChatVideoCallEvent(AnyChatVideoCallEvent event){
    	anychat.SetVideoCallEvent(event);
    }
    public void setAnyChatUserInfoEvent(AnyChatUserInfoEvent event){
    	anychat.SetUserInfoEvent(event);
    }
    /*
     * 从Anychat获取用户昵称
     */
      
    public String getFriendNick(int userId){
    	// Info index 1 here and 0 in getFriendIP select which user field is returned.
    	return anychat.GetUserInfo(userId, 1);
    }
    
    /*
     * 从Anychat获取用户IP地址
     */
    public String getFriendIP(int userId){
    	return anychat.GetUserInfo(userId, 0);
    }
    
    /*
     * 从Anychat判断用户是否处于在线状态
     */ 
     public boolean userIsOnline(int userId){
    	 // Only a status of exactly 1 counts as online; every other value gives false.
    	 return anychat.GetFriendStatus(userId) == 1;
     }
    
     /*
      * 获取当前用户的好友id列表
      */
    public int[] getUserFriendsid()
    {
    	return anychat.GetUserFriends();//返回用户的好友id列表
    }
    /**
     * Unlike clear, this also leaves the room and resets the online and busy flags. The flags are
     * reset on this object, which is already detached from instance.
     */
    public void onDestroy(){
        isOnline=false;
        isBusy=false;
        instance=null;
        anychat.LeaveRoom(-1);
        anychat.Logout();
        anychat.Release();
    }
    /**
     * Returns the static SDK object shared by every caller.
     */
    public AnyChatCoreSDK getAnychat(){
    	return anychat;
    }
    public void setOnline(boolean value){
       isOnline=value;
    }
    public boolean isOnline(){
       return isOnline;
    }
    public int getUserId(){
    	return this.userId;
    }
    public void setUserId(int userId){
    	 this.userId=userId;
    }
    public int getFriendId(){
    	return this.friendId;
    }
    public void setFriendId(int friendId){
    	this.friendId=friendId;
    }
    public boolean isBusy(){
    	return this.isBusy;
    }
    public void setBusy(boolean value){
    	this.isBusy=value;
    }
    
    public PushContentEntity getPushContent() {
        return pushContent;
    }
    
    public void setPushContent(PushContentEntity pushContent) {
        this.pushContent = pushContent;
    }
	/**
	 * All of the state-change callbacks have empty bodies, so these events cause no action here.
	 */
	@Override
	public void OnAnyChatActiveStateChgMessage(int dwUserId, int dwState) {
	}
	@Override
	public void OnAnyChatCameraStateChgMessage(int dwUserId, int dwState) {
	}
	@Override
	public void OnAnyChatChatModeChgMessage(int dwUserId, boolean bPublicChat) {
	}
	@Override
	public void OnAnyChatMicStateChgMessage(int dwUserId, boolean bOpenMic) {

	}
	@Override
	public void OnAnyChatP2PConnectStateMessage(int dwUserId, int dwState) {
	}
    
}
