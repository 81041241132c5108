package com.xd.telemedicine.cust;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xd.telemedicine.ServerTestCase;
import com.xd.telemedicine.cust.activity.IndexActivity;
import com.xd.telemedicine.util.AppConfig;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

/**
 * The app's start, as Android starts it: the stub server runs in-process, the service URL points at
 * it, and the activity the package manager gives as the launch intent is started. Once the replies
 * have come, the texts on the screen are printed and the screen is drawn to target/start.png.
 * Run it with: mvn test -Dtest=AppStartTest
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStartTest extends ServerTestCase {

	@Test
	public void startShowsTheBannerAndTheDepartments() throws Exception {
		AppConfig.setStringConfig(IndexActivity.UPDATE_URL, server.baseUrl() + "v2.aspx");
		ActivityController<IndexActivity> home = launch();
		IndexActivity activity = home.get();
		// the service and the update check speak plain HTTP, which the manifest allows
		assertTrue((activity.getApplicationInfo().flags & ApplicationInfo.FLAG_USES_CLEARTEXT_TRAFFIC) != 0);

		ViewPager banner = (ViewPager) activity.findViewById(R.id.title_viewpager);
		LinearLayout dots = (LinearLayout) activity.findViewById(R.id.pots);
		GridView departments = (GridView) activity.findViewById(R.id.grid_view);
		waitFor(() -> dots.getChildCount() > 0 && departments.getChildCount() > 0);
		// The banner's images come on their own threads; the picture waits a few seconds for them.
		for (long end = System.currentTimeMillis() + 5000; ((ImageView) banner.getChildAt(0)).getDrawable() == null
				&& System.currentTimeMillis() < end; Thread.sleep(10)) {
			shadowOf(Looper.getMainLooper()).idle();
		}

		View screen = activity.getWindow().getDecorView();
		List<String> texts = new ArrayList<String>();
		collectTexts(screen, texts);
		System.out.println("Screen: " + activity.getClass().getName() + " " + texts);
		// the server publishes the app's own version: the update check (run here to its end) asks nothing
		activity.autoUpdate();
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertFalse(dialog != null && dialog.isShowing());
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		File png = new File("target", "start.png");
		png.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screenshot: " + png.getAbsolutePath());

		assertEquals(3, banner.getAdapter().getCount());
		assertEquals(3, dots.getChildCount());
		assertTrue(texts.containsAll(java.util.Arrays.asList("心血管内科", "神经内科", "消化内科", "骨科")));
		// closing home ends the banner's page turner with it
		home.pause().stop().destroy();
		assertTrue(((ExecutorService) ReflectionHelpers.getField(activity, "scheduledExecutorService")).isShutdown());
		activity.handleMessage(Message.obtain(null, 36)); // a late banner reply is dropped
	}

	/** The texts of the visible TextViews (a field's hint when it is empty), in screen order. */
	private static void collectTexts(View view, List<String> texts) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			TextView text = (TextView) view;
			CharSequence s = text.getText().length() > 0 ? text.getText() : text.getHint();
			if (s != null && s.length() > 0) {
				texts.add(s.toString());
			}
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collectTexts(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}
}
