/*
 * Home screen with a rotating advert banner and its dot indicators, a department grid and a search
 * box, where search and grid taps open the experts list. Banner and department data come from
 * singleton managers, which post results to the base handler read by handleMessage. The banner
 * timer posts message 2 to myHandler, which moves the pager on the UI thread. On creation with a
 * network, and on every restart, a background thread checks for a newer version. If one is
 * confirmed, the APK is downloaded and opened only when its package name and signatures match the
 * installed app, while declining ends the process.
 */
package com.xd.telemedicine.cust.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.lidroid.xutils.util.LogUtils;
import com.tencent.bugly.crashreport.CrashReport;
import com.xd.telemedicine.activity.MyActivity;
import com.xd.telemedicine.activity.business.IndexAdapter;
import com.xd.telemedicine.activity.business.TitlePageAdapter;
import com.xd.telemedicine.activity.business.UserManager;
import com.xd.telemedicine.activity.expert.business.ExpertsListManager;
import com.xd.telemedicine.activity.info.business.TitlePageManager;
import com.xd.telemedicine.app.MyLibApp;
import com.xd.telemedicine.bean.DepartmentEntity;
import com.xd.telemedicine.bean.TitleImageEntify;
import com.xd.telemedicine.constant.Constants;
import com.xd.telemedicine.cust.R;
import com.xd.telemedicine.cust.activity.expert.ExpertsListActivity;
import com.xd.telemedicine.cust.app.MyApp;
import com.xd.telemedicine.util.ActivityUtils;
import com.xd.telemedicine.util.AppConfig;
import com.xd.telemedicine.util.AppTools;
import com.xd.telemedicine.widget.MyProgressDialog;
import com.xd.telemedicine.widget.dialog.CustomerServiceDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

/**
 * Three message paths meet here: manager results go to handleMessage, banner ticks go to
 * myHandler, and update and download results go to handler.
 */
public class IndexActivity extends MyActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener, ViewPager.OnPageChangeListener {
	// 检查更新地址的设置项，缺省取资源 update_url
	public static final String UPDATE_URL = "UPDATE_URL";
	private MenuItem loginItem;
	private EditText content;
	private ImageView search;
	private IndexAdapter adapter;
	private GridView gridView;
	private TitlePageAdapter titleAdapter;
	private List<DepartmentEntity> departmentList;
	// 广告滚动栏
	private ViewPager titleViewpager;
	// 触点指示
	private ImageView pot;
	/**
	 * One dot per banner image, rebuilt by drawPots; onPageSelected indexes it by page position,
	 * so its length must match the adapter's page count.
	 */
	private ImageView[] pots;
	private LinearLayout potsLayout;
	private List<TitleImageEntify> titleList;
	/**
	 * Single thread that runs ViewPageTask; after onDestroy shuts it down, handleMessage also
	 * stops setting up the banner.
	 */
	private ScheduledExecutorService scheduledExecutorService;
	/**
	 * Full wake lock acquired in onResume and released in onPause, so it is held only while this
	 * screen is in the foreground.
	 */
	private PowerManager.WakeLock wakeLock;
	private PowerManager powerManager;
	private AlertDialog.Builder alertDialog;
	private MyProgressDialog progressDialog;
	/**
	 * Stays null if the package lookup fails; Float.parseFloat then throws in autoUpdate, and the
	 * check is reported and skipped.
	 */
	private String versionName;
	/**
	 * Written by autoUpdate on the update thread and read by DownLoadAPKThread only after the user
	 * accepts the prompt.
	 */
	private String apkUrl;
	/**
	 * Written by onPageSelected on the main thread and by ViewPageTask on the scheduler thread,
	 * hence volatile.
	 */
	private volatile int currentItem;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.index_layout);

		// Must exist before the banner setup below, which may schedule immediately when adverts
		// are already cached.
		scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();

		// 不显示返回按钮
		getSupportActionBar().setDisplayHomeAsUpEnabled(false);
		departmentList = new ArrayList<DepartmentEntity>();
		titleList = new ArrayList<TitleImageEntify>();
		// 绑定视图
		titleViewpager = (ViewPager) findViewById(R.id.title_viewpager);
		potsLayout = (LinearLayout) findViewById(R.id.pots);
		content = (EditText) findViewById(R.id.content);
		search = (ImageView) findViewById(R.id.search);
		gridView = (GridView) findViewById(R.id.grid_view);

		// 实例化适配器
		adapter = new IndexAdapter();
		titleAdapter = new TitlePageAdapter(this);

		// 事件绑定

		gridView.setAdapter(adapter);
		search.setOnClickListener(this);
		gridView.setOnItemClickListener(this);

		// 标题翻页监听
		titleViewpager.setOnPageChangeListener(this);
		alertDialog = new AlertDialog.Builder(this);
		progressDialog = new MyProgressDialog(this);
		// 设置适配器
		titleViewpager.setAdapter(titleAdapter);

		// Both managers get this activity as context before any request below is started.
		TitlePageManager.instance().setContext(this);
		ExpertsListManager.instance().setContext(this);

		powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
		// 点亮屏幕
		wakeLock = this.powerManager.newWakeLock(
				PowerManager.FULL_WAKE_LOCK, "My Lock");
		// 如果第一次加载
		if (TitlePageManager.instance().getAdvertImage().size() == 0) {
			// First load: the result arrives as GET_TITLEIMAGE_SUCCESS, and handleMessage then
			// fills the banner.
			TitlePageManager.instance().init(getHandler())
					.requestAdvertImage();
		} else {
			// 保存广告图片
			titleList = TitlePageManager.instance().getAdvertImage();
			// 设置广告图片的适配器
			titleAdapter.setData(titleList);
			// Cached adverts: the first automatic page turn comes after 5 seconds, then every 5
			// seconds.
			scheduledExecutorService.scheduleAtFixedRate(new ViewPageTask(), 5,
					5, TimeUnit.SECONDS);
			drawPots(titleList);
		}

		// Departments load asynchronously; the grid refreshes on LOAD_DEPARTMENT_SUCCESS.
		ExpertsListManager.instance().init(getHandler())
				.getDepartment();

		try {
			// 获取当前版本号
			PackageInfo info = getPackageManager().getPackageInfo(
					getPackageName(), 0);
			// autoUpdate parses it as a float, e.g. "1.2".
			versionName = info.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			// The error is reported and versionName stays null.
			CrashReport.postCatchedException(e);
		}
		// 检查是否有新版本
		if (!AppTools.isNetworkConnected(this)) {
			// Without a network no check starts now; onRestart starts one without checking
			// connectivity.
			Toast.makeText(this, "请检查网络...", 5).show();
		} else {
			new AutoUpdateThread().start();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		JPushInterface.onResume(this);
		// loginItem is null until onCreateOptionsMenu has run, which sets the title itself the
		// first time.
		if (MyLibApp.isLogin() && loginItem != null) {
			this.loginItem.setTitle("我的");
		}
		// Balanced by the release in onPause, one acquire per resume.
		wakeLock.acquire();
	}

	@Override
	protected void onPause() {
		super.onPause();
		JPushInterface.onPause(this);
		wakeLock.release();
	}

	@Override
	protected void onDestroy() {
		// Shutting the scheduler down below stops ViewPageTask and makes later advert results
		// ignored.
		super.onDestroy();
		// 停止广告栏翻页
		scheduledExecutorService.shutdownNow();
	}

	@Override
	public void onClick(View v) {
		if (v == search) {
			Bundle bundle = new Bundle();
			// The search text is passed as typed and may be empty.
			bundle.putString("searchKey", content.getText().toString());
			ActivityUtils.skipActivity(this, ExpertsListActivity.class, bundle);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Bundle bundle = new Bundle();
		// The department ID string is parsed to an int, so a non-numeric ID throws
		// NumberFormatException here.
		bundle.putInt("departmentId",
				Integer.parseInt(departmentList.get(position).getDepartmentID()));
		ActivityUtils.skipActivity(this, ExpertsListActivity.class, bundle);

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.index_menu, menu);
		// Kept so onResume can retitle the item after a later login.
		loginItem = menu.findItem(R.id.login);
		if (MyLibApp.isLogin()) {
			loginItem.setTitle("我的");
		}
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.login:
			if (MyLibApp.isLogin()) {
				ActivityUtils.skipActivity(this, MainActivity.class);
			} else {
				ActivityUtils.skipActivity(this, LoginActivity.class);
			}
			break;
		case R.id.customer_service:
			// The phone number comes back as CONTACT_US_SUCCESS, and handleMessage then opens the
			// call dialog.
			UserManager.instance().init(getHandler())
					.contactUs();
			break;
		}
		return true;
	}

	@Override
	public void handleMessage(Message msg) {
		//首页广告（界面关闭后不再翻页）
		if (msg.what == Constants.GET_TITLEIMAGE_SUCCESS && !scheduledExecutorService.isShutdown()) {
			// 保存广告图片
			titleList = TitlePageManager.instance()
					.getAdvertImage();
			// 设置广告图片的适配器
			titleAdapter.setData(titleList);
			// Same banner setup as the cached path in onCreate.
			scheduledExecutorService.scheduleAtFixedRate(new ViewPageTask(), 5,
					5, TimeUnit.SECONDS);
			drawPots(titleList);
			// 所有科室
		} else if (msg.what == Constants.LOAD_DEPARTMENT_SUCCESS) {
			// Replaces the list that onItemClick reads by grid position.
			departmentList = ExpertsListManager.instance()
					.getDepartmentList();
			adapter.upData();
			// 联系我们
		} else if (msg.what == Constants.CONTACT_US_SUCCESS) {
			String number = UserManager.instance()
					.getContact().getPhoneNum();
			new CustomerServiceDialog(number, getResources().getString(
					R.string.need_call_customer_service), this).show();
		}

	}

	/**
	 * 广告栏显示
	 */
	public void drawPots(List<TitleImageEntify> titleList) {
		pots = new ImageView[titleList.size()];
		for (int i = 0; i < titleList.size(); i++) {
			pot = new ImageView(this);
			// ViewGroup.LayoutParams sizes are in pixels, so each dot is 15 by 15 pixels whatever
			// the screen density.
			ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(15, 15);
			pot.setLayoutParams(layoutParams);
			pots[i] = pot;
			if (i == 0) {
				pots[i].setBackgroundResource(R.drawable.dot_select);
			} else {
				pots[i].setBackgroundResource(R.drawable.dot_un);
			}
			potsLayout.addView(pot);
		}
	}

	/**
	 * 广告栏监听事件
	 */
	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		// Recording the page lets rotation continue from a swipe: with 4 images, swiping to page 2
		// makes the next tick show page 3.
		currentItem = position;
		for (int i = 0; i < pots.length; i++) {
			pots[position].setBackgroundResource(R.drawable.dot_select);
			if (i != position) {
				pots[i].setBackgroundResource(R.drawable.dot_un);
			}
		}
	}

	/**
	 * Created on the main thread, so message 2 from ViewPageTask moves the pager on the UI thread.
	 */
	Handler myHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 2) {
				titleViewpager.setCurrentItem(currentItem);
			}
		}
	};

	public class ViewPageTask implements Runnable {
		@Override
		public void run() {
			// Wraps around: with 3 images, page 2 becomes (2 + 1) % 3 = 0, the first image.
			currentItem = (currentItem + 1)
					% TitlePageManager.instance().getAdvertImage()
							.size();
			Message msg = new Message();
			msg.what = 2;
			myHandler.sendMessage(msg);
		}
	}

	/**
	 * Does blocking network I/O, so it runs only on AutoUpdateThread. The result reaches the UI
	 * through handler message 177.
	 */
	public void autoUpdate() {
		// A stored UPDATE_URL setting overrides the update_url resource.
		String url = AppConfig.getStringConfig(UPDATE_URL, getString(R.string.update_url));
		HttpPost httpPost = new HttpPost(url);
		List<NameValuePair> info = new ArrayList<NameValuePair>();
		info.add(new BasicNameValuePair("ops", "android"));
		info.add(new BasicNameValuePair("client", "patient"));

		try {
			httpPost.setEntity(new UrlEncodedFormEntity(info, "UTF-8"));
			HttpResponse response = new DefaultHttpClient().execute(httpPost);
			if (response.getStatusLine().getStatusCode() == 200) {
				String reply = EntityUtils.toString(response.getEntity());

				LogUtils.e("********-----------******" + reply);

				// The reply is read by position: for a ten-character reply, characters 0 to 2 are
				// the version, character 3 is skipped and characters 4 to 9 are the APK URL.
				String newCode = reply.substring(0, 3);

				apkUrl = reply.substring(4, reply.length());

				// Any difference triggers the prompt, a lower server version included; "1.2" and
				// "1.20" compare equal as floats.
				if (Float.parseFloat(versionName) != Float.parseFloat(newCode)) {

					Message message = new Message();
					message.what = Constants.UPDATE_APK_RESULT;
					handler.sendMessage(message);
				}
			}
		} catch (Exception e) {
			CrashReport.postCatchedException(e);
		}
	}

	/**
	 * Started from onCreate and from every onRestart, so each return to this screen rechecks.
	 */
	private class AutoUpdateThread extends Thread {
		public void run() {
			autoUpdate();
		}
	}

	/***
	 * 从服务器中下载APK
	 */
	private class DownLoadAPKThread extends Thread {
		public void run() {
			downLoadAPK(apkUrl);
		}
	}

	/**
	 * Created on the main thread, so messages from the update and download threads are handled on
	 * the UI thread.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case Constants.UPDATE_APK_RESULT:
				alertDialog
						.setMessage("有新版本是否更新？")
						.setPositiveButton("是",
								new DialogInterface.OnClickListener() {
									// 更新
									public void onClick(DialogInterface dialog,
											int which) {
										new DownLoadAPKThread().start();
									}
								})
						.setNegativeButton("否",
								new DialogInterface.OnClickListener() {
									// 取消
									public void onClick(DialogInterface dialog,
											int id) {
										// Declining calls MyApp's exit and then ends the process,
										// so the app cannot be used without updating.
										dialog.cancel();
										MyApp.getInstance().exit();
										System.exit(0);
									}
								}).create().show();
				break;
			// 下载完成
			case Constants.CLOSE_PROGRESS_DIALOG:
				progressDialog.dismiss();
				break;
			// 正在下载
			case Constants.SHOW_PROGRESS_DIALOG:
				progressDialog.show();
				break;
			// 下载失败
			case Constants.UPDATE_APK_FAIL:
				progressDialog.dismiss();
				Toast.makeText(IndexActivity.this, "下载失败！", Toast.LENGTH_SHORT)
						.show();
				break;
			}

		}
	};

	/**
	 * Runs on DownLoadAPKThread. Every UI change goes through handler messages: 6666 shows
	 * progress, 4444 hides it, and 178 hides it and reports failure, an exception included.
	 */
	private void downLoadAPK(String url) {
		try {
			handler.sendMessage(handler.obtainMessage(Constants.SHOW_PROGRESS_DIALOG));
			// 创建URL
			URL _url = new URL(url);
			// 打开连接
			HttpURLConnection _urlCon = (HttpURLConnection) _url
					.openConnection();
			// 120000 ms gives two minutes to connect.
			_urlCon.setConnectTimeout(120000);
			// 判断请求是否成功
			if (_urlCon.getResponseCode() == 200) {
				// 获取输入流
				InputStream is = _urlCon.getInputStream();
				// 取得文件存放路径
				File filePath = new File(
						com.xd.telemedicine.cust.util.AppTools.getSDPATH()
								+ getPackageName());
				// 判断文件夹是否存在，不存在就创建
				if (!filePath.exists()) {
					filePath.mkdirs();
				}
				// 创建文件输出流，写到指定的文件
				File filename = new File(filePath, getPackageName());
				// 判断文件是否存在,不存在就创建
				if (!filename.exists()) {
					// The APK is saved as a file named after the package, inside a folder also
					// named after the package, and each download overwrites it.
					filename.createNewFile();
				}
				FileOutputStream fs = new FileOutputStream(filename);
				int len = 0;
				// 定义存放读入数据的数组
				byte[] buf = new byte[1024];
				while (true) {
					// 把输入流的数据按数据长度读到字节数组里
					len = is.read(buf);
					// read returns -1 at end of stream; otherwise up to 1024 bytes are written per
					// pass.
					if (len != -1) {
						// 把数组的数据写到指定文件
						fs.write(buf, 0, len);
					} else {
						break;
					}
				}
				is.close();
				fs.close();
				// The file is opened only if it parses as an archive of this package signed like
				// the installed app; otherwise it is deleted and failure is reported.
				if (isSignedLikeThisApp(filename)) {
					handler.sendMessage(handler.obtainMessage(Constants.CLOSE_PROGRESS_DIALOG));
					com.xd.telemedicine.cust.util.AppTools
							.openFile(this, filename);
				} else {
					filename.delete();
					handler.sendMessage(handler.obtainMessage(Constants.UPDATE_APK_FAIL));
				}
			} else {
				handler.sendMessage(handler.obtainMessage(Constants.UPDATE_APK_FAIL));
			}
		} catch (Exception e) {
			CrashReport.postCatchedException(e);
			handler.sendMessage(handler.obtainMessage(Constants.UPDATE_APK_FAIL));
		}
	}

	/**
	 * Arrays.equals compares the archive's and the installed app's signature arrays element by
	 * element, so count and order must match.
	 */
	private boolean isSignedLikeThisApp(File apk) {
		PackageManager pm = getPackageManager();
		PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(),
				PackageManager.GET_SIGNATURES);
		// Unreadable archives, missing or empty signatures and a different package name are all
		// rejected.
		if (archive == null || archive.signatures == null
				|| archive.signatures.length == 0
				|| !getPackageName().equals(archive.packageName)) {
			return false;
		}
		try {
			PackageInfo installed = pm.getPackageInfo(getPackageName(),
					PackageManager.GET_SIGNATURES);
			return Arrays.equals(archive.signatures, installed.signatures);
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Rechecks each time the activity comes back from being stopped.
		new AutoUpdateThread().start();
	}

}
