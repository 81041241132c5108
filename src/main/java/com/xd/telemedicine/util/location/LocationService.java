/*
 * Keeps one shared AMap LocationManagerProxy behind a lazily created singleton and forwards
 * location and weather requests to it. instance(Context) must run before any other method, because
 * it creates both the wrapper and the proxy. destroy clears the wrapper and destroys the proxy, so
 * the next instance call builds both again.
 */
package com.xd.telemedicine.util.location;

import android.content.Context;

import com.amap.api.location.AMapLocalWeatherListener;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;

public class LocationService {

	private static LocationService instance;
	private static LocationManagerProxy locationManagerProxy;

	/**
	 * Only the first call's context reaches the proxy; later calls return the cached wrapper and
	 * ignore their argument until destroy clears it.
	 */
	public  static LocationService instance(Context context) {
		if (instance == null) {
			instance = new LocationService();
			locationManagerProxy = LocationManagerProxy.getInstance(context);
		}
		return instance;
	}

	public void setGpsEnable(boolean isEnable){
		locationManagerProxy.setGpsEnable(isEnable);
	}
	
	public void startOnlyLocation(AMapLocationListener locationListener){
		locationManagerProxy.requestLocationData(
				"lbs", -1, 10, locationListener);
	}
	
	public void startLocation(long minTime, float minDistance, AMapLocationListener locationListener) {
		locationManagerProxy.requestLocationData(
				"lbs", minTime, minDistance, locationListener);
	}
	/**
	 * Same as the three-argument overload, except that the caller chooses the provider instead of
	 * "lbs".
	 */
	public void startLocation(String provider,long minTime, float minDistance, AMapLocationListener locationListener) {
		locationManagerProxy.requestLocationData(
				provider, minTime, minDistance, locationListener);
	}
	
	public void requestWeather(int weatherType,AMapLocalWeatherListener listener){
		locationManagerProxy.requestWeatherUpdates(weatherType, listener);
	}
	
	public void destroy(){
		instance = null;
		locationManagerProxy.destroy();
	}
}
