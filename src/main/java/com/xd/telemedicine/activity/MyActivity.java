/*
 * Base for the app's activities. Its Handler is built on the creating (main) thread and forwards
 * every message to the subclass's handleMessage, so code given getHandler() reports back on the UI
 * thread. onCreate also creates the progress dialog and turns on the action bar's up arrow, which
 * onOptionsItemSelected answers by finishing the activity.
 */
package com.xd.telemedicine.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;
import android.widget.Toast;

import com.xd.telemedicine.widget.MyProgressDialog;

/**
 * Activity 基类：消息交给子类的 handleMessage，带返回按钮、进度框和提示
 */
public abstract class MyActivity extends ActionBarActivity {

	protected MyProgressDialog progressDialog;

	@SuppressLint("HandlerLeak")
	protected Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			MyActivity.this.handleMessage(msg);
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Created here, so show() and dismiss() must not be called before onCreate.
		progressDialog = new MyProgressDialog(this);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	}

	public Handler getHandler() {
		return handler;
	}

	public abstract void handleMessage(Message msg);

	public void show() {
		show("数据加载中，请稍候...");
	}

	public void show(String msg) {
		progressDialog.setMessage(msg);
		progressDialog.show();
	}

	public void dismiss() {
		progressDialog.dismiss();
	}

	public void showToast(String msg) {
		showToast(msg, Toast.LENGTH_SHORT);
	}

	public void showToast(String msg, int duration) {
		Toast.makeText(this, msg, duration).show();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
			return true;
		}
		// Menu items other than the up arrow fall through to the default handling.
		return super.onOptionsItemSelected(item);
	}
}
