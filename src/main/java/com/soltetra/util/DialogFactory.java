/*
 * Builds the system-alert dialogs used around a video call and keeps the most recent one in a
 * static field. getDialog(id, object, context) calls initDialog, which records the id, picks a
 * builder by id and stores the result in mDialog. It then makes the dialog a system-alert window
 * that can be closed only by its buttons. The button listeners call AnychatRequestHandler control
 * methods with the user id passed in as object. releaseDialog clears the id, the dialog and the
 * factory, and getDialogFactory builds a new factory the next time one is needed.
 */
package com.soltetra.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.TextView;

import com.soltetra.bussinesscenter.BussinessCenter;
import com.xd.telemedicine.R;
import com.xd.telemedicine.util.AppTools;

/*
 * 主界面Dialog工厂
 */
public class DialogFactory{
	/**
	 * mContext and mLayoutInflater are refreshed only when initDialog receives a different context
	 * than last time.
	 */
	private Context mContext;
	private TextView mTextViewTitle;
	private LayoutInflater mLayoutInflater; 
	/**
	 * Static, so it outlives any single factory; it holds the last dialog built until
	 * releaseDialog or the RESUME id sets it to null.
	 */
	private static Dialog mDialog;
	
	public final static int DIALOGID_CALLING=1;//呼叫时显示界面
	public final static int DIALOGID_REQUEST=2;//请求确认时显示
	public final static int DIALOGID_RESUME=3;//退出界面
	/**
	 * Builds nothing, so mDialog keeps whatever dialog was built before.
	 */
	public final static int DIALOGID_CALLRESUME=4;
	public final static int DIALOGID_ENDCALL=5;//挂断视频确认框
	public final static int DIALOGID_EXIT=6;//退出程序确认框
	 
	
	/**
	 * Shares the value 3 with DIALOGID_RESUME, so passing it to getDialog behaves as RESUME and
	 * returns null.
	 */
	public final static int DIALOG_NETCLOSE=3;//网络断开
	
	
	/**
	 * Holds the id most recently passed to initDialog, including ids that build nothing, and
	 * returns to 0 after releaseDialog.
	 */
	public static int mCurrentDialogId=0;
	/**
	 * Created eagerly and becomes null only after releaseDialog.
	 */
	public static DialogFactory mDialogFactory=new DialogFactory();

	private DialogFactory(){
	}
	/*
	 * 对外提供创建dialog接口
	 */
	public static DialogFactory getDialogFactory(){
		if(mDialogFactory==null){
			mDialogFactory=new DialogFactory();
		}
		return mDialogFactory; 
	}
	/**
	 * Goes through getDialogFactory, so it also works after releaseDialog. RESUME builds none and
	 * gives null. For CALLRESUME and unknown ids, the previous dialog is returned unchanged.
	 */
	public static Dialog getDialog(int dwDialogId,Object object,Context context){
			getDialogFactory().initDialog(dwDialogId,object,context);
		return mDialog;
	}
	/**
	 * Returns the same dialog it was given; the title changes only if the dialog has a TextView
	 * with id name.
	 */
	public static Dialog getDialog(Dialog dlog,String title){
				getDialogFactory().initDialog(dlog,title);
			return dlog;
		}
	/*
	 * 对外提供获取当前dialog的Id
	 */
	public static int getCurrentDialogId(){
		return mCurrentDialogId;
	}
	
	/*
	 * 设置新的title
	 */
	public void initDialog(Dialog dlog,String title) {
		if (dlog != null) {
			TextView tv = (TextView) dlog.findViewById(R.id.name);
			if (tv != null) {
				tv.setText(title);
			}
		}
	}
	public void initDialog(int dwDialogId, Object object, Context context) {
		if (mContext != context) {
			mContext = context;
			mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}
		// Recorded before the switch, so an unknown id still becomes the current id while mDialog
		// keeps the previous dialog.
		mCurrentDialogId=dwDialogId;
		switch (dwDialogId) {
		case DialogFactory.DIALOGID_CALLING:
			mDialog = initCallingDialog(context, object);
			break;
		case DialogFactory.DIALOGID_REQUEST:
			mDialog = initCallReceivedDialog(context, object);
			break;
		case DialogFactory.DIALOGID_CALLRESUME:
			break;
		case DialogFactory.DIALOGID_ENDCALL:
			mDialog = initEndSessionResumeDialog(context, object);
			break;
		case DialogFactory.DIALOGID_RESUME:
			mDialog = null;
			break;
		case DialogFactory.DIALOGID_EXIT:
			mDialog = initQuitResumeDialog(context);
			break;
		default:
			break;
		}
		
		// Also runs for CALLRESUME and unknown ids, where it reapplies these settings to the
		// previous dialog. With back press and outside touches disabled, only the buttons close
		// it.
		if(mDialog!=null){
			mDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
			mDialog.setCanceledOnTouchOutside(false);
			mDialog.setCancelable(false);
		}
	}


	/**
	 * 释放dialog
	 */
	public static void releaseDialog(){
		mCurrentDialogId=0;
		mDialog=null;
		mDialogFactory=null;
	}
	public Dialog initCallingDialog(Context context,Object object) {
		// object must be an Integer. Null fails on unboxing, and any other type fails the cast.
		final int userId=(Integer)object;
		AlertDialog.Builder builder=new AlertDialog.Builder(context);
		builder.setTitle("提示");
		builder.setMessage(R.string.str_calling);
		builder.setNegativeButton("挂断",new android.content.DialogInterface.OnClickListener()
		{

			@Override
			public void onClick(DialogInterface dialog, int which) {
				 AnychatRequestHandler.instance().requestCloseVideo(userId);
				 dialog.dismiss();
			}
		});
		return builder.create();
	}

	public Dialog initCallReceivedDialog(Context context,Object object){
		final int userId=(Integer)object;
		AlertDialog.Builder builder=new AlertDialog.Builder(context);
		builder.setTitle("提示");
		builder.setMessage(R.string.str_calling);
		// Replaces the message set just above, so this literal text is what the dialog shows.
		builder.setMessage("专家向您发起视频请求确认，是否接受？");
		builder.setPositiveButton("接受",new android.content.DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which) {
				 AnychatRequestHandler.instance().requestVideoAgree(userId);
				 dialog.dismiss();
			}
		});
		builder.setNegativeButton("拒绝",new android.content.DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which) {
				 // Refusing also clears the pending session and stops its ringtone; accepting does
				 // neither.
				 AnychatRequestHandler.instance().refuseRequestVideo(userId);
				 BussinessCenter.sessionItem=null;
				 BussinessCenter.getBussinessCenter().stopSessionMusic();
				 dialog.dismiss();
			}
		});
		return builder.create();
	}

	public Dialog initQuitResumeDialog(final Context context) {
		AlertDialog.Builder builder=new AlertDialog.Builder(context);
		builder.setTitle("提示");
		builder.setMessage("是否确认挂断视频？");
		builder.setPositiveButton("挂断",new android.content.DialogInterface.OnClickListener()
		{

			@Override
			public void onClick(DialogInterface dialog, int which) {
				/************关闭后台service*********************/
				Intent intent=new Intent();
				// The service is identified by its action string alone, and the listener keeps the
				// context passed in.
				intent.setAction("com.soltetra.callcenter.backservice");
				context.stopService(intent);
				dialog.dismiss();
			}
		});
		builder.setNegativeButton("取消",new android.content.DialogInterface.OnClickListener()
		{

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});

		return builder.create();
	}

	public Dialog initEndSessionResumeDialog(final Context context,Object object) {
		final int userId=(Integer)object;
		AlertDialog.Builder builder=new AlertDialog.Builder(context);
		builder.setTitle("提示");
		builder.setMessage("是否确认挂断视频？");
		builder.setPositiveButton("挂断",new android.content.DialogInterface.OnClickListener()
		{

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				// Without a network only the local teardown runs. With a network the finish
				// request goes out first, because onDestroy logs out and releases the SDK. In both
				// cases context must be an Activity for the cast.
				if(!AppTools.checkNetworkAvailable(context)){
					AnychatRequestHandler.instance().onDestroy();
					((Activity) context).finish();
				}else{
					AnychatRequestHandler.instance().finishRequestVideo(userId);
					AnychatRequestHandler.instance().onDestroy();
					((Activity) context).finish();
				}

			}
		});
		builder.setNegativeButton("取消",new android.content.DialogInterface.OnClickListener()
		{

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		return builder.create();
	}

	
}
