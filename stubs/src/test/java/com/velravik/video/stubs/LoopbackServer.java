/*
 * Subclasses implement handle. start binds the server and routes every path there, turns a
 * RuntimeException into a 500 with its text and always closes the exchange. getPort and getAddress
 * work only between start and stop.
 */
package com.velravik.video.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.concurrent.Executors;

/**
 * Shared base of the loopback stand-ins (stands in for nothing itself): an HTTP server on
 * 127.0.0.1 at a free port, with helpers to read a request and answer it.
 */
public abstract class LoopbackServer {
	private HttpServer server;

	/** Starts on 127.0.0.1, on a free port. */
	public synchronized LoopbackServer start() throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.setExecutor(Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, getClass().getSimpleName());
			t.setDaemon(true);
			return t;
		}));
		server.createContext("/", exchange -> {
			try {
				handle(exchange);
			} catch (RuntimeException e) {
				send(exchange, 500, String.valueOf(e));
			} finally {
				exchange.close();
			}
		});
		server.start();
		return this;
	}

	public synchronized void stop() {
		if (server != null) server.stop(0);
		server = null;
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	/** "http://127.0.0.1:port" */
	public String getAddress() {
		return "http://127.0.0.1:" + getPort();
	}

	protected abstract void handle(HttpExchange exchange) throws IOException;

	protected static String readBody(HttpExchange exchange) throws IOException {
		InputStream in = exchange.getRequestBody();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		int n;
		while ((n = in.read(buf)) != -1) out.write(buf, 0, n);
		return out.toString(StandardCharsets.UTF_8.name());
	}

	protected static void send(HttpExchange exchange, int status, String text) throws IOException {
		byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
		if (bytes.length > 0) {
			OutputStream out = exchange.getResponseBody();
			out.write(bytes);
			out.close();
		}
	}

	/** lower-case hex MD5 of the UTF-8 text */
	protected static String md5(String text) {
		try {
			StringBuilder sb = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
