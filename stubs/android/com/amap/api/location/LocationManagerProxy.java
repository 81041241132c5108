// Stand-in for AMap's LocationManagerProxy (location service): accepts the requests and delivers
// nothing.
package com.amap.api.location;

import android.content.Context;

public class LocationManagerProxy {

	public static LocationManagerProxy getInstance(Context context) {
		return new LocationManagerProxy();
	}

	public void setGpsEnable(boolean enable) {
	}

	public void requestLocationData(String provider, long minTime, float minDistance,
			AMapLocationListener listener) {
	}

	public void requestWeatherUpdates(int weatherType, AMapLocalWeatherListener listener) {
	}

	public void destroy() {
	}
}
