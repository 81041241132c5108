/*
 * Runs each request on a shared thread pool. invoke builds the URL and reads the token on the
 * calling thread, post sends the form and returns the body, and the parsed result or error goes
 * back to the listener on the main thread. EntityToMap turns an object's fields into the parameter
 * map that invoke expects.
 */
package com.xd.telemedicine.service;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.xd.telemedicine.R;
import com.xd.telemedicine.util.AppConfig;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 服务端接口基类：以表单 POST 到 服务地址 + 接口名，应答为 {"Status":0,"Message":"","Data":...}，
 * Data 按调用者的 TypeReference 解析后在主线程回调 listener。服务地址为设置项 SERVICE_URL，
 * 缺省取资源 service_url。
 */
public class WebService {

	public static final String SERVICE_URL = "SERVICE_URL";
	private static final String NET_ERROR = "网络异常，请稍后重试";
	/**
	 * A cached pool reuses idle threads and creates new ones when all are busy, with no upper
	 * bound.
	 */
	private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

	protected <T> void invoke(final int tag, final String methodName, final TypeReference<T> type,
			final OnServiceRequestListener listener, final Map<String, Object> params) {
		// The method name is appended as it is, so the base address must end with its own
		// separator.
		final String url = AppConfig.getStringConfig(SERVICE_URL,
				AppConfig.getContext().getString(R.string.service_url)) + methodName;
		final String token = AppConfig.getAuthToken();
		EXECUTOR.execute(new Runnable() {
			@Override
			public void run() {
				Object result;
				String error = null;
				Throwable tr = null;
				try {
					JSONObject reply = JSON.parseObject(post(url, token, params));
					// A non-zero Status takes the server's Message as the error, but Data is still
					// parsed.
					if (reply.getIntValue("Status") != 0) {
						error = reply.getString("Message");
					}
					// String targets use getString, so Data comes back as raw text even when it
					// holds JSON.
					result = type.getType() == String.class ? reply.getString("Data")
							: reply.getObject("Data", type.getType());
				} catch (Exception e) {
					result = null;
					tr = e;
					error = NET_ERROR;
				}
				final Object data = result;
				// A null error means success, and an empty server message becomes NET_ERROR. For
				// example, Status 3 with Message "" reports NET_ERROR, while Status 0 calls
				// requestResult.
				final String msg = error == null || error.length() > 0 ? error : NET_ERROR;
				final Throwable cause = tr;
				// Posting to the main looper lets listeners update views directly.
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						if (msg == null) {
							listener.requestResult(tag, methodName, data);
						} else {
							listener.requestError(tag, methodName, cause, msg);
						}
					}
				});
			}
		});
	}

	private static String post(String url, String token, Map<String, Object> params) throws Exception {
		StringBuilder body = new StringBuilder();
		for (Map.Entry<String, Object> e : params.entrySet()) {
			if (body.length() > 0) {
				body.append('&');
			}
			// Null values become empty strings. For example, {UserID=7, UserType=0} gives
			// UserID=7&UserType=0, in HashMap iteration order.
			body.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
					.append(URLEncoder.encode(e.getValue() == null ? "" : String.valueOf(e.getValue()), "UTF-8"));
		}
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(30000);
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			conn.setRequestProperty("Token", token == null ? "" : token);
			OutputStream out = conn.getOutputStream();
			out.write(body.toString().getBytes("UTF-8"));
			out.close();
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buf = new byte[8192];
			// read returns -1 at the end of the stream, which stops the loop.
			for (int n; (n = in.read(buf)) > 0;) {
				bytes.write(buf, 0, n);
			}
			in.close();
			return bytes.toString("UTF-8");
		} finally {
			// Runs even when writing or reading throws, so the connection is always released.
			conn.disconnect();
		}
	}

	/**
	 * 实体转参数表：每个非静态、非空字段以声明名为键
	 */
	protected Map<String, Object> EntityToMap(Object entity) {
		Map<String, Object> map = new HashMap<>();
		// Only fields declared on the object's own class are read, and inherited ones are skipped.
		// For example, a DepartmentEntity with id "3" and a null name gives {DepartmentID=3}.
		for (Field field : entity.getClass().getDeclaredFields()) {
			// Skips class-level fields such as serialVersionUID.
			if (Modifier.isStatic(field.getModifiers())) {
				continue;
			}
			field.setAccessible(true);
			try {
				Object value = field.get(entity);
				if (value != null) {
					map.put(field.getName(), value);
				}
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}
		return map;
	}
}
