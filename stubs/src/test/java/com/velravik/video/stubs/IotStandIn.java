/*
 * The constructor hooks seven commands into PlatformStandIn, each wrapped by check. check rejects
 * a path other than PATH and finds the caller in platform.apps by app_did. It then runs the
 * handler under the instance lock with the account's name. The plain config commands pass a null
 * user, so one handler serves shared and private configs. A device list naming any unknown id
 * fails as a whole. State set by IotRunCmd lives on Device, and GetDeviceReportData reads it back.
 */
package com.velravik.video.stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.velravik.video.sdk.platform.constant.v4.CmdType;
import com.velravik.video.sdk.platform.device.superdevice.SupportControlCmd;

import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the platform's V4 IoT API (Session.V4_CMD_SERVER, "/v4/iot_user_device"):
 * GetDeviceCmd, IotRunCmd, GetDeviceReportData, Get/Set(Private)DeviceConfig, answered for apps
 * that logged in (by app_did) from the devices the run adds. It commands no real device: IotRunCmd
 * records what was asked (on/off bits, curtain tracks, timer bytes) and GetDeviceReportData reports
 * it back. Command ids and types are those of SupportControlCmd.
 */
public class IotStandIn {
	public static final String PATH = "/v4/iot_user_device";
	public static final int CODE_NOT_LOGGED_IN = 1101;
	public static final int CODE_NO_SUCH_DEVICE = 1102;
	public static final int CODE_CMD_NOT_SUPPORTED = 1103;
	public static final int CODE_BAD_ARGS = 1104;

	public static class Device {
		public final String id;
		/** the hub IotRunCmd must be addressed to; the device itself unless set */
		public String hubId;
		final String classCode;
		final String productConfig;
		/** cmd -> {arg_type, arg_value, arg_value_restrict} */
		final Map<SupportControlCmd, JsonObject> cmds = new ConcurrentHashMap<>();
		public volatile String config;
		/** user name -> private config */
		public final Map<String, String> privateConfigs = new ConcurrentHashMap<>();
		/** bit n = socket / switch n (0 = main) */
		public volatile int onOff;
		/** track -> {state, value} */
		public final Map<Integer, int[]> tracks = new TreeMap<>();
		public final Map<SupportControlCmd, byte[]> timers = new ConcurrentHashMap<>();
		public volatile int motorInits;

		Device(String id, String classCode, String productConfig) {
			this.id = id;
			this.hubId = id;
			this.classCode = classCode;
			this.productConfig = productConfig;
		}

		/** Adds a command the device supports, with its argument rule (may be null). */
		public Device cmd(SupportControlCmd cmd, String argType, String argValue, String restrict) {
			JsonObject args = new JsonObject();
			args.addProperty("arg_type", argType);
			args.addProperty("arg_value", argValue);
			args.addProperty("arg_value_restrict", restrict);
			cmds.put(cmd, args);
			return this;
		}

		public Device cmds(SupportControlCmd... supported) {
			for (SupportControlCmd cmd : supported) cmd(cmd, null, null, null);
			return this;
		}
	}

	private final PlatformStandIn platform;
	public final Map<String, Device> devices = new ConcurrentHashMap<>();

	IotStandIn(PlatformStandIn platform) {
		this.platform = platform;
		platform.on("GetDeviceCmd", (path, req) -> check(path, req, this::getDeviceCmd));
		platform.on("GetDeviceReportData", (path, req) -> check(path, req, this::getReportData));
		platform.on("IotRunCmd", (path, req) -> check(path, req, this::runCmd));
		platform.on("GetDeviceConfig", (path, req) -> check(path, req, (r, user) -> getConfig(r, null)));
		platform.on("GetPrivateDeviceConfig", (path, req) -> check(path, req, this::getConfig));
		platform.on("SetDeviceConfig", (path, req) -> check(path, req, (r, user) -> setConfig(r, null)));
		platform.on("SetPrivateDeviceConfig", (path, req) -> check(path, req, this::setConfig));
	}

	/** A device of the given product code(s) ("60609", or "60609,60615") and product config. */
	public Device addDevice(String id, String classCode, String productConfig) {
		Device device = new Device(id, classCode, productConfig);
		devices.put(id, device);
		return device;
	}

	private interface Cmd {
		JsonObject handle(JsonObject req, String user);
	}

	private JsonObject check(String path, JsonObject req, Cmd cmd) {
		if (!path.endsWith(PATH)) return PlatformStandIn.reply(req, PlatformStandIn.CODE_UNKNOWN_CMD);
		PlatformStandIn.Account account = req.has("app_did") ? platform.apps.get(req.get("app_did").getAsString()) : null;
		if (account == null) return PlatformStandIn.reply(req, CODE_NOT_LOGGED_IN);
		synchronized (this) {
			return cmd.handle(req, account.name);
		}
	}

	private static JsonObject ok(JsonObject req, JsonElement body) {
		JsonObject reply = PlatformStandIn.reply(req, 0);
		if (body != null) reply.add("body", body);
		return reply;
	}

	private List<Device> devices(JsonObject req) {
		List<Device> list = new ArrayList<>();
		for (JsonElement id : req.getAsJsonObject("body").getAsJsonArray("device_ids")) {
			Device device = devices.get(id.getAsString());
			if (device == null) return null;
			list.add(device);
		}
		return list;
	}

	private JsonObject getDeviceCmd(JsonObject req, String user) {
		List<Device> list = devices(req);
		if (list == null) return PlatformStandIn.reply(req, CODE_NO_SUCH_DEVICE);
		JsonArray body = new JsonArray();
		for (Device device : list) {
			JsonObject info = new JsonObject();
			info.addProperty("device_id", device.id);
			info.addProperty("class_code", device.classCode);
			info.addProperty("product_config", device.productConfig);
			info.addProperty("device_config", device.config);
			JsonArray cmds = new JsonArray();
			for (Map.Entry<SupportControlCmd, JsonObject> e : device.cmds.entrySet()) {
				JsonObject cmd = e.getValue().deepCopy();
				cmd.addProperty("cmd_id", e.getKey().getCmd());
				cmd.addProperty("cmd_type", cmdType(e.getKey()));
				cmd.addProperty("class_code", device.classCode);
				cmds.add(cmd);
			}
			info.add("device_cmds", cmds);
			body.add(info);
		}
		return ok(req, body);
	}

	private static int cmdType(SupportControlCmd cmd) {
		for (CmdType type : CmdType.values()) {
			if (SupportControlCmd.getSupportControlCmd(type.getValue(), cmd.getCmd()) == cmd) return type.getValue();
		}
		return -1;
	}

	private static SupportControlCmd cmd(String cmdId) {
		for (SupportControlCmd cmd : SupportControlCmd.values()) {
			if (cmd.getCmd().equals(cmdId)) return cmd;
		}
		return null;
	}

	private static boolean isTimer(SupportControlCmd cmd) {
		return cmd.name().endsWith("_DEFINITE_TIME");
	}

	private JsonObject getReportData(JsonObject req, String user) {
		JsonArray body = new JsonArray();
		for (JsonElement e : req.getAsJsonArray("body")) {
			JsonObject ask = e.getAsJsonObject();
			Device device = devices.get(ask.get("device_id").getAsString());
			if (device == null) return PlatformStandIn.reply(req, CODE_NO_SUCH_DEVICE);
			JsonArray data = new JsonArray();
			for (JsonElement id : ask.getAsJsonArray("cmd_ids")) {
				SupportControlCmd cmd = cmd(id.getAsString());
				if (cmd == null || !device.cmds.containsKey(cmd)) return PlatformStandIn.reply(req, CODE_CMD_NOT_SUPPORTED);
				JsonObject item = new JsonObject();
				item.addProperty("cmd_id", cmd.getCmd());
				JsonArray ints = new JsonArray();
				JsonArray bytes = new JsonArray();
				if (isTimer(cmd)) {
					byte[] timer = device.timers.get(cmd);
					if (timer != null) bytes.add(Base64.getEncoder().encodeToString(timer));
				} else if (cmd == SupportControlCmd.OBTAIN_CURTAIN_STATE) {
					for (Map.Entry<Integer, int[]> t : device.tracks.entrySet()) {
						ints.add(t.getKey());
						ints.add(t.getValue()[0]);
						ints.add(t.getValue()[1]);
					}
				} else {
					ints.add(device.onOff);
				}
				item.add("data_int32", ints);
				item.add("data_byte", bytes);
				data.add(item);
			}
			JsonObject report = new JsonObject();
			report.addProperty("device_id", device.id);
			report.add("device_data", data);
			body.add(report);
		}
		return ok(req, body);
	}

	private JsonObject runCmd(JsonObject req, String user) {
		JsonObject body = req.getAsJsonObject("body");
		String hubId = body.get("device_id").getAsString();
		String subId = body.has("sub_dev_id") ? body.get("sub_dev_id").getAsString() : hubId;
		Device device = devices.get(subId);
		if (device == null || !device.hubId.equals(hubId)) return PlatformStandIn.reply(req, CODE_NO_SUCH_DEVICE);
		SupportControlCmd cmd = cmd(body.get("cmd_id").getAsString());
		if (cmd == null || !device.cmds.containsKey(cmd)) return PlatformStandIn.reply(req, CODE_CMD_NOT_SUPPORTED);
		List<Integer> args = new ArrayList<>();
		if (body.has("arg_int32")) {
			for (JsonElement e : body.getAsJsonArray("arg_int32")) args.add(e.getAsInt());
		}
		JsonObject reply = new JsonObject();
		reply.addProperty("cmd_result", 0);
		JsonArray ints = new JsonArray();
		if (isTimer(cmd)) {
			JsonArray bytes = body.getAsJsonArray("arg_byte");
			if (bytes == null || bytes.size() != 1) return PlatformStandIn.reply(req, CODE_BAD_ARGS);
			device.timers.put(cmd, Base64.getMimeDecoder().decode(bytes.get(0).getAsString()));
			JsonArray back = new JsonArray();
			back.add(Base64.getEncoder().encodeToString(device.timers.get(cmd)));
			reply.add("arg_byte", back);
		} else if (cmd == SupportControlCmd.CONTROL_MOTOR_INIT) {
			device.motorInits++;
		} else if (cmd == SupportControlCmd.CONTROL_CURTAIN_STATE) {
			if (args.size() != 3) return PlatformStandIn.reply(req, CODE_BAD_ARGS);
			device.tracks.put(args.get(0), new int[]{args.get(1), args.get(2)});
			for (int arg : args) ints.add(arg);
		} else {
			// [on, number]: number 0 is every socket / switch
			if (args.size() != 2 || args.get(1) < 0 || args.get(1) > 31) return PlatformStandIn.reply(req, CODE_BAD_ARGS);
			int mask = args.get(1) == 0 ? -1 : 1 << args.get(1);
			device.onOff = args.get(0) == 1 ? device.onOff | mask : device.onOff & ~mask;
			ints.add(device.onOff);
		}
		reply.add("arg_int32", ints);
		return ok(req, reply);
	}

	private JsonObject getConfig(JsonObject req, String user) {
		List<Device> list = devices(req);
		if (list == null) return PlatformStandIn.reply(req, CODE_NO_SUCH_DEVICE);
		JsonArray body = new JsonArray();
		for (Device device : list) {
			String config = user == null ? device.config : device.privateConfigs.get(user);
			if (config == null) continue;
			JsonObject item = new JsonObject();
			item.addProperty("device_id", device.id);
			item.addProperty("device_config", config);
			body.add(item);
		}
		return ok(req, body);
	}

	private JsonObject setConfig(JsonObject req, String user) {
		JsonObject body = req.getAsJsonObject("body");
		Device device = devices.get(body.get("device_id").getAsString());
		if (device == null) return PlatformStandIn.reply(req, CODE_NO_SUCH_DEVICE);
		String config = body.get("device_config").getAsString();
		if (user == null) {
			device.config = config;
		} else {
			device.privateConfigs.put(user, config);
		}
		return ok(req, null);
	}
}
