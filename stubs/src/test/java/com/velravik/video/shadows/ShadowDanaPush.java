package com.velravik.video.shadows;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velravik.video.jni.DanaDevSession;
import com.velravik.video.jni.DanaPush;
import com.velravik.video.jni.DanaPush.PushMsgInfo;
import com.velravik.video.jni.DanaPush.SubInfo;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the push client of the main native library (libVelravikEucVideo) behind DanaPush.
 * nativeStart connects over TCP to DanaDevSession.VIDEO_POLICY_SERVER at the port in the system
 * property "velravik.push.port" (no port, no start) and says
 * {"cmd":"hello","appType","apiType","appDid","hb"}; each line the server sends,
 * {"result":n,"data":{PushMsgInfo}}, goes to DanaPush.nativeReceiveMsg. nativeCheckStatus sends
 * {"cmd":"hb"} and is -1 once the connection is gone. The subscriptions are kept here:
 * nativeSubMsg adds (subAction 1) or removes (2) by pid, nativeGetSubList reads them back.
 */
@Implements(DanaPush.class)
public class ShadowDanaPush {
	private static final List<SubInfo> subs = new ArrayList<>();
	private static long hbInterval;
	private static int appType;
	private static int apiType;
	private static String appDid;
	private static Socket socket;
	private static Writer out;

	@Implementation
	protected static synchronized int nativeSetHbInterval(long interval) {
		hbInterval = interval;
		return 0;
	}

	@Implementation
	protected static synchronized int nativeSetAppInfo(int type, int api, String did) {
		if (did == null) return -1;
		appType = type;
		apiType = api;
		appDid = did;
		return 0;
	}

	@Implementation
	protected static synchronized int nativeStart() {
		close();
		String port = System.getProperty("velravik.push.port");
		if (port == null) return -1;
		try {
			socket = new Socket(DanaDevSession.VIDEO_POLICY_SERVER, Integer.parseInt(port));
			out = new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8);
			JsonObject hello = new JsonObject();
			hello.addProperty("cmd", "hello");
			hello.addProperty("appType", appType);
			hello.addProperty("apiType", apiType);
			hello.addProperty("appDid", appDid);
			hello.addProperty("hb", hbInterval);
			send(hello);
		} catch (IOException | RuntimeException e) {
			close();
			return -1;
		}
		final Socket connected = socket;
		Thread t = new Thread(() -> read(connected), "danapush");
		t.setDaemon(true);
		t.start();
		return 0;
	}

	private static void read(Socket connected) {
		try (BufferedReader in = new BufferedReader(new InputStreamReader(connected.getInputStream(), StandardCharsets.UTF_8))) {
			String line;
			while ((line = in.readLine()) != null) {
				JsonObject msg = JsonParser.parseString(line).getAsJsonObject();
				PushMsgInfo data = msg.has("data") ? new Gson().fromJson(msg.get("data"), PushMsgInfo.class) : null;
				ReflectionHelpers.callStaticMethod(DanaPush.class, "nativeReceiveMsg",
						ClassParameter.from(int.class, msg.get("result").getAsInt()),
						ClassParameter.from(PushMsgInfo.class, data));
			}
		} catch (IOException e) {
			// connection gone
		} finally {
			synchronized (ShadowDanaPush.class) {
				if (socket == connected) close();
			}
		}
	}

	private static void send(JsonObject line) throws IOException {
		out.write(line + "\n");
		out.flush();
	}

	@Implementation
	protected static synchronized int nativeCheckStatus() {
		if (socket == null) return -1;
		JsonObject hb = new JsonObject();
		hb.addProperty("cmd", "hb");
		try {
			send(hb);
		} catch (IOException e) {
			close();
			return -1;
		}
		return 0;
	}

	@Implementation
	protected static synchronized void nativeStop() {
		close();
	}

	@Implementation
	protected static synchronized int nativeLogout() {
		close();
		return 0;
	}

	@Implementation
	protected static synchronized int nativeSubMsg(int size, List<SubInfo> list) {
		for (int i = 0; i < size; i++) {
			SubInfo info = list.get(i);
			if (info.subAction != SubInfo.ACTION_SUB && info.subAction != SubInfo.ACTION_CANCEL_SUB) return -1;
			subs.removeIf(s -> s.pid.equals(info.pid));
			if (info.subAction == SubInfo.ACTION_SUB) subs.add(info);
		}
		return 0;
	}

	@Implementation
	protected static synchronized List<SubInfo> nativeGetSubList() {
		return new ArrayList<>(subs);
	}

	private static void close() {
		if (socket != null) {
			try {
				socket.close();
			} catch (IOException ignored) {
			}
		}
		socket = null;
		out = null;
	}

	@Resetter
	public static synchronized void reset() {
		close();
		subs.clear();
		hbInterval = 0;
		appType = 0;
		apiType = 0;
		appDid = null;
	}
}
