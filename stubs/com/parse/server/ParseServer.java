package com.parse.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

/**
 * Stand-in for the hosted Parse service, which no longer exists. It answers the app's requests at
 * the parse_server_url setting: POST classes/_Installation stores an installation, PUT
 * classes/_Installation/objectId updates it (plain fields and the AddUnique op), anything else is
 * 404 with a Parse-style error body. Installations live in memory only.
 */
public final class ParseServer implements HttpHandler {
	private static final String INSTALLATIONS = "classes/_Installation";
	private static ParseServer running;

	/** Installations by objectId, as the app last saved them. */
	public final Map<String, JSONObject> installations = new LinkedHashMap<String, JSONObject>();
	private final String path;

	private ParseServer(String path) {
		this.path = path;
	}

	/** Starts the server at serverUrl (host, port and path), once per class loader. */
	public static synchronized ParseServer start(String serverUrl) throws IOException {
		if (running == null) {
			URI uri = URI.create(serverUrl);
			running = new ParseServer(uri.getPath());
			HttpServer server = HttpServer.create(
					new InetSocketAddress(uri.getHost(), uri.getPort()), 0);
			server.createContext(uri.getPath(), running);
			server.start();
		}
		return running;
	}

	@Override
	public synchronized void handle(HttpExchange exchange) throws IOException {
		String method = exchange.getRequestMethod();
		String route = exchange.getRequestURI().getPath().substring(path.length());
		try {
			String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			JSONObject body = new JSONObject(text.isEmpty() ? "{}" : text);
			JSONObject installation = method.equals("PUT") && route.startsWith(INSTALLATIONS + "/")
					? installations.get(route.substring(INSTALLATIONS.length() + 1)) : null;
			if (method.equals("POST") && route.equals(INSTALLATIONS)) {
				String objectId = UUID.randomUUID().toString().substring(0, 10);
				String now = now();
				installations.put(objectId, body.put("objectId", objectId).put("createdAt", now));
				answer(exchange, 201, new JSONObject().put("objectId", objectId).put("createdAt", now));
			} else if (installation != null) {
				for (Iterator<String> keys = body.keys(); keys.hasNext();) {
					String key = keys.next();
					installation.put(key, apply(installation.opt(key), body.get(key)));
				}
				String now = now();
				installation.put("updatedAt", now);
				answer(exchange, 200, new JSONObject().put("updatedAt", now));
			} else {
				answer(exchange, 404, new JSONObject().put("code", 101)
						.put("error", "object not found: " + method + " " + route));
			}
		} catch (JSONException e) {
			throw new IOException(e);
		}
	}

	/** The new value of a field: the AddUnique op adds the objects its array lacks. */
	private static Object apply(Object current, Object change) {
		if (!(change instanceof JSONObject)
				|| !"AddUnique".equals(((JSONObject) change).optString("__op"))) {
			return change;
		}
		JSONArray array = current instanceof JSONArray ? (JSONArray) current : new JSONArray();
		JSONArray objects = ((JSONObject) change).optJSONArray("objects");
		for (int i = 0; objects != null && i < objects.length(); i++) {
			boolean present = false;
			for (int j = 0; j < array.length(); j++) {
				present |= array.opt(j).equals(objects.opt(i));
			}
			if (!present) {
				array.put(objects.opt(i));
			}
		}
		return array;
	}

	private static String now() {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
		format.setTimeZone(TimeZone.getTimeZone("UTC"));
		return format.format(new Date());
	}

	private static void answer(HttpExchange exchange, int status, JSONObject json) throws IOException {
		byte[] bytes = json.toString().getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json");
		exchange.sendResponseHeaders(status, bytes.length);
		OutputStream out = exchange.getResponseBody();
		out.write(bytes);
		out.close();
	}
}
