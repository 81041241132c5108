package com.soltetra.util;

/*
 * 视频通话配置项
 */
public class ConfigEntity {
	// 非 0 时本地视频用 overlay（push buffers）方式显示
	public int videoOverlay = 0;
}
