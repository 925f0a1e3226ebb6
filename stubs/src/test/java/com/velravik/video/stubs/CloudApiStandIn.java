/*
 * Builds register three handlers with PlatformStandIn's dispatch, so an instance must exist before
 * the first request. The run fills tokenLifetimes, servers and records beforehand. Each answer
 * goes through reply, which adds count and body to PlatformStandIn's code-0 answer. A counter per
 * command and user numbers the tokens, so the secret and token text of every issue differ.
 */
package com.velravik.video.stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the platform's cloud-storage commands (on Session.SERVER, through PlatformStandIn's
 * dispatch), for accounts whose session key checks (else CODE_BAD_SESSION_KEY):
 * UserDeviceCloudToken and UserCloudToken issue a new STS-like token to a user the run gave a
 * token lifetime, expiring then (ISO 8601 UTC, as STS writes it; a negative lifetime gives an
 * expired one); to other users an empty list. GetDeviceServers answers the stored server of each
 * asked device; UserDeviceRecordInfo_v2 the stored record object of the device channel covering
 * cur_time (host, bucket, key, byte offset), or one entry with time_len 0 when none does, and
 * keeps the user id that signed each such lookup.
 */
public class CloudApiStandIn {

	public static class Record {
		final String deviceId;
		final int channel;
		final long startTime;
		final int timeLen;
		final String host;
		final String bucket;
		final String key;
		final long offset;

		public Record(String deviceId, int channel, long startTime, int timeLen, String host, String bucket, String key,
				long offset) {
			this.deviceId = deviceId;
			this.channel = channel;
			this.startTime = startTime;
			this.timeLen = timeLen;
			this.host = host;
			this.bucket = bucket;
			this.key = key;
			this.offset = offset;
		}
	}

	/** user id -> token lifetime in seconds */
	public final Map<String, Long> tokenLifetimes = new ConcurrentHashMap<>();
	/** cmd + user id -> tokens issued */
	private final Map<String, AtomicInteger> issued = new ConcurrentHashMap<>();
	/** device id -> {server, port, path} */
	public final Map<String, JsonObject> servers = new ConcurrentHashMap<>();
	public final List<Record> records = new CopyOnWriteArrayList<>();
	/** user ids that signed the record lookups, in order */
	public final List<String> lookupUsers = new CopyOnWriteArrayList<>();
	private final PlatformStandIn platform;

	public CloudApiStandIn(PlatformStandIn platform) {
		this.platform = platform;
		platform.on("UserDeviceCloudToken", this::token).on("UserCloudToken", this::token)
				.on("GetDeviceServers", this::servers).on("UserDeviceRecordInfo_v2", this::recordInfo);
	}

	public CloudApiStandIn addServer(String deviceId, String server, int port, String path) {
		JsonObject s = new JsonObject();
		s.addProperty("device_id", deviceId);
		s.addProperty("server", server);
		s.addProperty("port", port);
		s.addProperty("path", path);
		servers.put(deviceId, s);
		return this;
	}

	private JsonObject token(String path, JsonObject req) {
		PlatformStandIn.Account account = platform.checkSessionKey(req);
		if (account == null) return PlatformStandIn.reply(req, PlatformStandIn.CODE_BAD_SESSION_KEY);
		String cmd = req.get("cmd").getAsString();
		JsonArray body = new JsonArray();
		Long lifetime = tokenLifetimes.get(account.userId);
		if (lifetime != null) {
			int n = issued.computeIfAbsent(cmd + account.userId, k -> new AtomicInteger()).incrementAndGet();
			SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
			iso.setTimeZone(TimeZone.getTimeZone("UTC"));
			JsonObject token = new JsonObject();
			token.addProperty("cloud_keyId", "STS." + account.userId);
			token.addProperty("cloud_keySecret", PlatformStandIn.md5(account.userId + n));
			token.addProperty("cloud_token", cmd + "/" + account.userId + "/" + n);
			token.addProperty("cloud_expireTime", iso.format(new Date(System.currentTimeMillis() + lifetime * 1000)));
			body.add(token);
		}
		return reply(req, body);
	}

	private JsonObject servers(String path, JsonObject req) {
		if (platform.checkSessionKey(req) == null) return PlatformStandIn.reply(req, PlatformStandIn.CODE_BAD_SESSION_KEY);
		JsonArray body = new JsonArray();
		req.getAsJsonObject("body").getAsJsonArray("device_ids").forEach(id -> {
			JsonObject server = servers.get(id.getAsString());
			if (server != null) body.add(server);
		});
		return reply(req, body);
	}

	private JsonObject recordInfo(String path, JsonObject req) {
		PlatformStandIn.Account account = platform.checkSessionKey(req);
		if (account == null) return PlatformStandIn.reply(req, PlatformStandIn.CODE_BAD_SESSION_KEY);
		lookupUsers.add(account.userId);
		JsonObject q = req.getAsJsonObject("body");
		long time = q.get("cur_time").getAsLong();
		JsonObject info = new JsonObject();
		info.addProperty("time_len", 0);
		for (Record r : records) {
			if (r.deviceId.equals(q.get("device_id").getAsString()) && r.channel == q.get("chan_no").getAsInt()
					&& r.startTime <= time && time < r.startTime + r.timeLen) {
				info.addProperty("save_path", r.key);
				info.addProperty("host_name", r.host);
				info.addProperty("bucket", r.bucket);
				info.addProperty("pos_offset", r.offset);
				info.addProperty("start_time", r.startTime);
				info.addProperty("time_len", r.timeLen);
				info.addProperty("record_version", "v2");
				break;
			}
		}
		JsonArray body = new JsonArray();
		body.add(info);
		return reply(req, body);
	}

	private static JsonObject reply(JsonObject req, JsonArray body) {
		JsonObject reply = PlatformStandIn.reply(req, 0);
		reply.addProperty("count", body.size());
		reply.add("body", body);
		return reply;
	}
}
