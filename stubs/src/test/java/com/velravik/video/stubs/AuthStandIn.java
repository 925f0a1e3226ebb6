package com.velravik.video.stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the third-party auth API (POST /auth1/user_info_list, cmd "UserInfoList"). It
 * holds the clients' access tokens with their token secrets and the users (client uid, platform
 * user name, platform uid, nick name, e-mail, phone) the run gives. It checks the Signature
 * header, MD5(DanaTime + token secret + request body), and answers the asked user names in
 * d_unamelist and the asked uids in velravik_uidlist; a bad signature gets CODE_BAD_SIGNATURE.
 */
public class AuthStandIn extends LoopbackServer {
	public static final int CODE_BAD_SIGNATURE = 2001;

	public static class User {
		public String clientUid, userName, velravikUid, nickName, email, phone;
	}

	/** access token -> token secret */
	public final Map<String, String> secrets = new ConcurrentHashMap<>();
	public final List<User> users = new CopyOnWriteArrayList<>();

	public AuthStandIn addUser(String clientUid, String userName, String velravikUid, String nickName) {
		User user = new User();
		user.clientUid = clientUid;
		user.userName = userName;
		user.velravikUid = velravikUid;
		user.nickName = nickName;
		user.email = userName + "@mail.test";
		user.phone = "";
		users.add(user);
		return this;
	}

	/** Points the setting "velravik.auth.api" at this stand-in. */
	public AuthStandIn configure() {
		System.setProperty("velravik.auth.api", getAddress() + "/auth1/user_info_list");
		return this;
	}

	@Override
	protected void handle(HttpExchange exchange) throws IOException {
		String text = readBody(exchange);
		JsonObject req = JsonParser.parseString(text).getAsJsonObject();
		JsonObject reply = new JsonObject();
		reply.add("request_id", req.get("request_id"));
		String secret = secrets.get(String.valueOf(exchange.getRequestHeaders().getFirst("AccessToken")));
		String time = exchange.getRequestHeaders().getFirst("DanaTime");
		if (secret == null || !md5(time + secret + text).equals(exchange.getRequestHeaders().getFirst("Signature"))) {
			reply.addProperty("code", CODE_BAD_SIGNATURE);
			send(exchange, 200, reply.toString());
			return;
		}
		JsonObject asked = req.getAsJsonObject("body");
		JsonArray names = new JsonArray();
		JsonArray uids = new JsonArray();
		for (User user : users) {
			if (contains(asked.getAsJsonArray("d_usernames"), user.userName)) {
				JsonObject o = entry(user);
				o.addProperty("d_username", user.userName);
				names.add(o);
			}
			if (contains(asked.getAsJsonArray("velravik_uids"), user.velravikUid)) {
				JsonObject o = entry(user);
				o.addProperty("velravik_uid", user.velravikUid);
				uids.add(o);
			}
		}
		JsonObject body = new JsonObject();
		body.add("d_unamelist", names);
		body.add("velravik_uidlist", uids);
		reply.addProperty("code", 0);
		reply.add("body", body);
		send(exchange, 200, reply.toString());
	}

	private static boolean contains(JsonArray array, String value) {
		if (array == null || value == null) return false;
		for (JsonElement e : array) if (value.equals(e.getAsString())) return true;
		return false;
	}

	private static JsonObject entry(User user) {
		JsonObject o = new JsonObject();
		o.addProperty("client_uid", user.clientUid);
		o.addProperty("nick_name", user.nickName);
		o.addProperty("user_email", user.email);
		o.addProperty("user_phone", user.phone);
		return o;
	}
}
