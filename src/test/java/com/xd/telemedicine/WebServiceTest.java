/*
 * Two end-to-end checks of a manager's round trip to the stub server. A successful request leaves
 * parsed beans cached in the manager once its handler is told. A rejected login hands the server's
 * own text to the handler.
 */
package com.xd.telemedicine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.os.Message;

import com.xd.telemedicine.activity.business.UserManager;
import com.xd.telemedicine.activity.info.business.TitlePageManager;
import com.xd.telemedicine.bean.TitleImageEntify;

import org.junit.Test;

/** The core: a manager's request goes through WebService to the server and back to its handler. */
public class WebServiceTest extends ServerTestCase {

	@Test
	public void replyReachesTheHandlerAsParsedBeans() {
		Recorder recorder = new Recorder();
		// The manager keeps the parsed banners itself; the recorder only signals, via message 36,
		// that they are ready to read back from the singleton.
		TitlePageManager.instance().init(recorder).requestAdvertImage();
		recorder.await(36);
		assertFalse(TitlePageManager.instance().getAdvertImage().isEmpty());
		TitleImageEntify banner = TitlePageManager.instance().getAdvertImage().get(0);
		assertFalse(banner.getImageUrl().isEmpty());
	}

	@Test
	public void serverErrorReachesRequestErrorWithItsMessage() {
		Recorder recorder = new Recorder();
		// A wrong password is refused by the server, and message 2 carries that exact text as its
		// object.
		UserManager.instance().init(recorder).login("13800000000", "wrong", "");
		Message failed = recorder.await(2);
		assertEquals("手机号或密码错误", failed.obj);
	}
}
