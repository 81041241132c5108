// Stand-in for AMap's location listener (location service): the stand-in proxy never reports a fix.
package com.amap.api.location;

public interface AMapLocationListener {
}
