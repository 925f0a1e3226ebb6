/*
 * handle sends the path /d to the 114 form and treats any other path as a QueryA post; both read
 * the one records map. configure needs start first, because the address holds the bound port.
 */
package com.velravik.video.stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the platform's DNS service (JSON POST, cmd "QueryA", at VelravikDnsServer's
 * address) and for the 114 HTTP DNS (GET /d?dn=host, answer "ip;ip"). Both answer from the
 * records the run puts in. QueryA answers code 0 with an entry per asked name (ip_addr empty for
 * an unknown one), or CODE_NO_RECORD without body when no asked name is known; the 114 service
 * answers an empty text for an unknown name.
 */
public class DnsStandIn extends LoopbackServer {
	public static final int CODE_NO_RECORD = 4041;
	public static final int CODE_BAD_REQUEST = 4000;

	/** host name -> its addresses */
	public final Map<String, List<String>> records = new ConcurrentHashMap<>();

	public DnsStandIn put(String host, String... ips) {
		records.put(host, new ArrayList<>(Arrays.asList(ips)));
		return this;
	}

	/** Points the settings "velravik.dns.server" and "velravik.dns114.server" at this stand-in. */
	public DnsStandIn configure() {
		System.setProperty("velravik.dns.server", getAddress() + "/");
		System.setProperty("velravik.dns114.server", getAddress() + "/d?dn=");
		return this;
	}

	@Override
	protected void handle(HttpExchange exchange) throws IOException {
		if (exchange.getRequestURI().getPath().equals("/d")) {
			String query = exchange.getRequestURI().getRawQuery();
			String host = query != null && query.startsWith("dn=")
					? URLDecoder.decode(query.substring(3), StandardCharsets.UTF_8.name()) : "";
			// Only names put in resolve, whereas the public 114 service answers any public name.
			send(exchange, 200, String.join(";", records.getOrDefault(host, new ArrayList<>())));
			return;
		}
		JsonObject req = JsonParser.parseString(readBody(exchange)).getAsJsonObject();
		JsonObject reply = new JsonObject();
		reply.add("request_id", req.get("request_id"));
		JsonObject body = req.has("body") ? req.getAsJsonObject("body") : null;
		if (!"QueryA".equals(req.get("cmd").getAsString()) || body == null || !body.has("domain_name")) {
			reply.addProperty("code", CODE_BAD_REQUEST);
			send(exchange, 200, reply.toString());
			return;
		}
		JsonArray answers = new JsonArray();
		boolean known = false;
		for (JsonElement name : body.getAsJsonArray("domain_name")) {
			List<String> ips = records.getOrDefault(name.getAsString(), new ArrayList<>());
			known |= !ips.isEmpty();
			JsonObject answer = new JsonObject();
			answer.add("domain_name", name);
			JsonArray ipArray = new JsonArray();
			ips.forEach(ipArray::add);
			answer.add("ip_addr", ipArray);
			answers.add(answer);
		}
		reply.addProperty("code", known ? 0 : CODE_NO_RECORD);
		if (known) reply.add("body", answers);
		send(exchange, 200, reply.toString());
	}
}
