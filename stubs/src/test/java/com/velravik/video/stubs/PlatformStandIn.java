package com.velravik.video.stubs;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the platform's HTTP JSON API (Session.SERVER and the V4 servers): JSON POSTs
 * {"cmd", "request_id", "session_key", "dana_time", "body", ...} answered by the handler
 * registered for the cmd (map cmd -> handler; add more with on()). It holds the accounts the run
 * gives (user name + password, or access token + token secret) and checks V3 session keys as
 * V3BaseRequest builds them: "name MD5(cmd + request_id + dana_time + secret) apiType".
 */
public class PlatformStandIn extends LoopbackServer {
	public static final int CODE_UNKNOWN_CMD = 1001;
	public static final int CODE_NO_SUCH_USER = 1004;
	public static final int CODE_BAD_SESSION_KEY = 1005;

	public static class Account {
		public final String name;
		public final String secret;
		public final String userId;
		/** terminal device ids that logged in with terminal auth */
		public final Set<String> terminals = ConcurrentHashMap.newKeySet();

		Account(String name, String secret, String userId) {
			this.name = name;
			this.secret = secret;
			this.userId = userId;
		}
	}

	public interface CmdHandler {
		/** the whole reply; request_id is added when missing */
		JsonObject handle(String path, JsonObject request);
	}

	/** user name -> account */
	public final Map<String, Account> users = new ConcurrentHashMap<>();
	/** access token -> account */
	public final Map<String, Account> tokens = new ConcurrentHashMap<>();
	private final Map<String, CmdHandler> handlers = new ConcurrentHashMap<>();
	/** app_did -> account that logged in from that app (V4 requests carry no session key) */
	public final Map<String, Account> apps = new ConcurrentHashMap<>();
	/** the smart-home devices behind the V4 IoT commands */
	public final IotStandIn iot = new IotStandIn(this);
	/** the cloud-storage commands: tokens, device servers, record play info */
	public final CloudApiStandIn cloud = new CloudApiStandIn(this);

	public PlatformStandIn() {
		on("UserAuth", this::userAuth);
	}

	public PlatformStandIn on(String cmd, CmdHandler handler) {
		handlers.put(cmd, handler);
		return this;
	}

	public PlatformStandIn addUser(String username, String password, String userId) {
		users.put(username, new Account(username, password, userId));
		return this;
	}

	public PlatformStandIn addAccessToken(String accessToken, String tokenSecret, String userId) {
		tokens.put(accessToken, new Account(accessToken, tokenSecret, userId));
		return this;
	}

	/** Points "velravik.server" at 127.0.0.1 and "velravik.cms.port" at this stand-in. */
	public PlatformStandIn configure() {
		System.setProperty("velravik.server", "http://127.0.0.1");
		System.setProperty("velravik.cms.port", String.valueOf(getPort()));
		return this;
	}

	@Override
	protected void handle(HttpExchange exchange) throws IOException {
		JsonObject req = JsonParser.parseString(readBody(exchange)).getAsJsonObject();
		CmdHandler handler = req.has("cmd") ? handlers.get(req.get("cmd").getAsString()) : null;
		JsonObject reply = handler == null ? reply(req, CODE_UNKNOWN_CMD)
				: handler.handle(exchange.getRequestURI().getPath(), req);
		if (!reply.has("request_id")) reply.add("request_id", req.get("request_id"));
		send(exchange, 200, reply.toString());
	}

	public static JsonObject reply(JsonObject request, int code) {
		JsonObject reply = new JsonObject();
		reply.add("request_id", request.get("request_id"));
		reply.addProperty("code", code);
		return reply;
	}

	/** The account whose name (or access token) signs the request's session_key, or null. */
	public Account account(JsonObject request) {
		String[] key = request.has("session_key") ? request.get("session_key").getAsString().split(" ") : new String[0];
		return key.length != 3 ? null : users.containsKey(key[0]) ? users.get(key[0]) : tokens.get(key[0]);
	}

	/** The account when the request's session_key is right, else null. */
	public Account checkSessionKey(JsonObject request) {
		Account account = account(request);
		if (account == null) return null;
		String sign = md5(request.get("cmd").getAsString() + request.get("request_id").getAsString()
				+ request.get("dana_time").getAsString() + account.secret);
		return sign.equals(request.get("session_key").getAsString().split(" ")[1]) ? account : null;
	}

	private JsonObject userAuth(String path, JsonObject req) {
		if (account(req) == null) return reply(req, CODE_NO_SUCH_USER);
		Account account = checkSessionKey(req);
		if (account == null) return reply(req, CODE_BAD_SESSION_KEY);
		JsonObject body = req.getAsJsonObject("body");
		if (body != null && body.has("terminal_device_id")) {
			account.terminals.add(body.get("terminal_device_id").getAsString());
		}
		if (req.has("app_did")) apps.put(req.get("app_did").getAsString(), account);
		JsonObject reply = reply(req, 0);
		JsonObject user = new JsonObject();
		user.addProperty("user_id", account.userId);
		reply.add("body", user);
		return reply;
	}
}
