/*
 * Builds a ConfigEntity from the private AnyChatConfig preferences. Only the videoOverlay setting
 * is read.
 */
package com.soltetra.util;

import android.content.Context;
import android.content.SharedPreferences;

/*
 * 从本地设置读取视频通话配置
 */
public class ConfigService {
	public static ConfigEntity LoadConfig(Context context) {
		ConfigEntity configEntity = new ConfigEntity();
		SharedPreferences share = context.getSharedPreferences("AnyChatConfig", Context.MODE_PRIVATE);
		// A missing key keeps the entity's default of 0, so local video is not shown as an
		// overlay.
		configEntity.videoOverlay = share.getInt("videoOverlay", configEntity.videoOverlay);
		return configEntity;
	}
}
