// Stand-in for xUtils' RequestCallBack: the app only passes it on and stores it, so the type alone.
package com.lidroid.xutils.http.callback;

public abstract class RequestCallBack<T> {
}
