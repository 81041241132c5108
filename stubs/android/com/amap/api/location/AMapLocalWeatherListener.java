// Stand-in for AMap's weather listener (location service): the stand-in proxy never reports weather.
package com.amap.api.location;

public interface AMapLocalWeatherListener {
}
