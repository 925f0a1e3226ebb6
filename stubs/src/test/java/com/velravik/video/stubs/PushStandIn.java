package com.velravik.video.stubs;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velravik.video.jni.DanaPush;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the push server (the host in DanaDevSession.VIDEO_POLICY_SERVER): a TCP server on
 * 127.0.0.1 at a free port speaking one JSON object a line. A client says
 * {"cmd":"hello","appType","apiType","appDid","hb"} first and {"cmd":"hb"} on each heartbeat;
 * the server sends {"result":n,"data":{PushMsgInfo}} lines. It keeps the connected clients with
 * what they said; push() goes to every connected client, drop() closes their connections.
 */
public class PushStandIn {
	public static class Client {
		public volatile JsonObject hello;
		public volatile int heartbeats;
		final Socket socket;
		final Writer out;

		Client(Socket socket) throws IOException {
			this.socket = socket;
			this.out = new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8);
		}
	}

	/** clients connected now */
	public final List<Client> clients = new CopyOnWriteArrayList<>();
	/** how many connections were ever accepted */
	public volatile int connections;
	private ServerSocket server;

	public synchronized PushStandIn start() throws IOException {
		server = new ServerSocket(0, 8, InetAddress.getLoopbackAddress());
		final ServerSocket listening = server;
		Thread t = new Thread(() -> {
			try {
				while (true) {
					Client c = new Client(listening.accept());
					connections++;
					clients.add(c);
					Thread r = new Thread(() -> read(c), "push-server-conn");
					r.setDaemon(true);
					r.start();
				}
			} catch (IOException closed) {
				// stopped
			}
		}, "push-server");
		t.setDaemon(true);
		t.start();
		return this;
	}

	/** Points the push client at this server: "velravik.video.policy" and "velravik.push.port". */
	public PushStandIn configure() {
		System.setProperty("velravik.video.policy", "127.0.0.1");
		System.setProperty("velravik.push.port", String.valueOf(server.getLocalPort()));
		return this;
	}

	private void read(Client c) {
		try (BufferedReader in = new BufferedReader(new InputStreamReader(c.socket.getInputStream(), StandardCharsets.UTF_8))) {
			String line;
			while ((line = in.readLine()) != null) {
				JsonObject msg = JsonParser.parseString(line).getAsJsonObject();
				String cmd = msg.has("cmd") ? msg.get("cmd").getAsString() : "";
				if ("hello".equals(cmd)) {
					c.hello = msg;
				} else if ("hb".equals(cmd)) {
					c.heartbeats++;
				}
			}
		} catch (IOException | RuntimeException e) {
			// connection dropped or garbage
		}
		clients.remove(c);
	}

	/** Sends a message (data may be null) to every client that said hello. */
	public void push(int result, DanaPush.PushMsgInfo data) {
		JsonObject line = new JsonObject();
		line.addProperty("result", result);
		if (data != null) line.add("data", new Gson().toJsonTree(data));
		for (Client c : clients) {
			if (c.hello == null) continue;
			try {
				synchronized (c) {
					c.out.write(line + "\n");
					c.out.flush();
				}
			} catch (IOException e) {
				clients.remove(c);
			}
		}
	}

	/** Closes every client connection, as a server restart would. */
	public void drop() {
		for (Client c : clients) {
			try {
				c.socket.close();
			} catch (IOException ignored) {
			}
			clients.remove(c);
		}
	}

	public synchronized void stop() {
		drop();
		if (server != null) {
			try {
				server.close();
			} catch (IOException ignored) {
			}
		}
		server = null;
	}
}
