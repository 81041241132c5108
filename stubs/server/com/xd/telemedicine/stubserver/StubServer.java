/*
 * Stand-in for the app's backend, which can't be had: a small HTTP server on 127.0.0.1 that
 * answers every endpoint the app's services call, computed from the data in Store.
 * Request: form POST to <base><path> (paths case-insensitive). Reply: HTTP 200,
 * {"Status":0,"Message":"","Data":<payload>} or {"Status":<n>,"Message":"<text>","Data":null}.
 * Also serves the update check (v2.aspx, plain text "X.Y?<apkUrl>") and stored files (files/<name>).
 */
package com.xd.telemedicine.stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StubServer {

	/** One endpoint: computes the payload from the request and the store, or throws Store.Fail. */
	interface Route {
		Object call(Req r);
	}

	/** The form fields of a request; keys are matched case-insensitively. */
	static final class Req {
		final Map<String, String> p = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

		String s(String key) {
			String v = p.get(key);
			return v == null ? "" : v;
		}

		boolean has(String key) {
			return !s(key).trim().isEmpty();
		}

		/** Refuses the request with the message when one of the fields is empty. */
		void need(String message, String... keys) {
			for (String key : keys) {
				if (!has(key)) {
					throw new Store.Fail(message);
				}
			}
		}

		/** An int field; empty is 0. A malformed number answers Status 2. */
		int i(String key) {
			String v = s(key).trim();
			return v.isEmpty() ? 0 : (int) Double.parseDouble(v);
		}

		/** A Base64 file field; callers URL-encode it once more before the form encoding. */
		byte[] file(String key) {
			if (!has(key)) {
				throw new Store.Fail("请选择要上传的图片");
			}
			try {
				return Base64.getMimeDecoder().decode(URLDecoder.decode(s(key), StandardCharsets.UTF_8));
			} catch (IllegalArgumentException e) {
				throw new Store.Fail("图片数据有误，请重新上传");
			}
		}
	}

	private final HttpServer http;
	private final ExecutorService pool = Executors.newFixedThreadPool(4);
	private final Store store;
	private final Map<String, Route> routes = new HashMap<>();

	private StubServer(int port) throws IOException {
		http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
		store = new Store("http://127.0.0.1:" + http.getAddress().getPort() + "/");
		AccountRoutes.register(routes, store);
		CatalogRoutes.register(routes, store);
		OrderRoutes.register(routes, store);
		http.createContext("/", this::handle);
		http.setExecutor(pool);
		http.start();
	}

	/** Starts on the port (0 = any free port), bound to 127.0.0.1 only. */
	public static StubServer start(int port) {
		try {
			return new StubServer(port);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public String baseUrl() {
		return store.base;
	}

	/** Publishes a new version of a client app for the update check, as the backend's admin would. */
	public void publishVersion(String client, String version, byte[] apk) {
		synchronized (store) {
			store.appVersions.put(client, version);
			store.files.put(client + "-" + version + ".apk", apk);
		}
	}

	public void stop() {
		http.stop(0);
		pool.shutdownNow();
	}

	public static void main(String[] a) throws InterruptedException {
		StubServer server = start(a.length > 0 ? Integer.parseInt(a[0]) : 8086);
		System.out.println("stub server listening at " + server.baseUrl());
		Thread.currentThread().join();
	}

	static void put(Map<String, Route> routes, String path, Route route) {
		routes.put(path.toLowerCase(Locale.ROOT), route);
	}

	private void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath().substring(1);
			Req req = new Req();
			parseForm(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), req.p);
			if (path.startsWith("files/")) {
				byte[] file;
				synchronized (store) {
					file = store.files.get(path.substring(6));
				}
				String type = path.endsWith(".png") ? "image/png" : path.endsWith(".apk")
						? "application/vnd.android.package-archive" : "image/jpeg";
				send(ex, file == null ? 404 : 200, type, file == null ? new byte[0] : file);
				return;
			}
			if (path.equalsIgnoreCase("v2.aspx")) {
				String text;
				synchronized (store) {
					// the APK's URL only once its file is published
					String version = store.appVersions.get(req.s("client")), apk = req.s("client") + "-" + version + ".apk";
					text = version == null ? null : version + "?" + (store.files.containsKey(apk) ? store.url(apk) : "");
				}
				send(ex, text == null ? 404 : 200, "text/plain; charset=UTF-8",
						(text == null ? "" : text).getBytes(StandardCharsets.UTF_8));
				return;
			}
			Route route = routes.get(path.toLowerCase(Locale.ROOT));
			if (route == null) {
				send(ex, 404, "text/plain; charset=UTF-8", ("no such endpoint: " + path).getBytes(StandardCharsets.UTF_8));
				return;
			}
			JSONObject reply = Store.obj("Status", 0, "Message", "", "Data", null);
			try {
				synchronized (store) {
					reply.put("Data", route.call(req));
				}
			} catch (Store.Fail f) {
				reply.put("Status", 1);
				reply.put("Message", f.getMessage());
			} catch (NumberFormatException e) {
				reply.put("Status", 2);
				reply.put("Message", "请求参数有误");
			}
			send(ex, 200, "application/json; charset=UTF-8",
					JSON.toJSONString(reply, SerializerFeature.WriteMapNullValue).getBytes(StandardCharsets.UTF_8));
		} catch (RuntimeException e) {
			e.printStackTrace();
			send(ex, 500, "text/plain; charset=UTF-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		} finally {
			ex.close();
		}
	}

	private static void parseForm(String text, Map<String, String> into) {
		if (text.isEmpty()) {
			return;
		}
		for (String pair : text.split("&")) {
			int eq = pair.indexOf('=');
			String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
			into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
		}
	}

	private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}
}
