/*
 * A Serializable type with no fields except its serialization version.
 */
package com.xd.telemedicine.bean;

import java.io.Serializable;

/**
 * 在线会诊列表项（Common/GetExpertList）；目前没有代码读取其内容
 */
public class CureListEntify implements Serializable {
	private static final long serialVersionUID = 4512300917264829102L;
}
