/*
 * Clients reach it directly at getPort, or through the tunnel socket named by the replaced proxy
 * selector; both paths end in serve, which reads one request head and writes the answer. start
 * must come before use and stop after, because start swaps the trust properties, the default host
 * name verifier and the proxy selector for the whole JVM, and stop puts them back. The static key
 * store is shared by every instance in a run.
 */
package com.velravik.video.stubs;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

import okhttp3.internal.tls.OkHostnameVerifier;

/**
 * Stand-in for the object storage (Aliyun OSS) cloud records are downloaded from: a small HTTPS
 * server on 127.0.0.1 (one request a connection; header names as OSS writes them, which the OSS
 * SDK reads case-sensitively) serving the files of a folder as objects, reached as host HOST
 * ("localhost", a name: the OSS SDK refuses an IP). The object key is the URL path (for a host outside aliyuncs.com
 * the bucket is in no URL, only in the signature; signatures are ignored). HEAD answers
 * Content-Length, Date and Last-Modified; GET the object, or with "Range: bytes=b-e" 206 and bytes
 * b..min(e, size-1); a range starting past the end gets the whole object with 200, as OSS does; a
 * missing key 404 with OSS's error XML. The certificate is made for the run (keytool, for
 * "localhost") and trusted through the javax.net.ssl.trustStore property; the JVM's default host
 * name check (which OSS asks) is set to Android's, OkHostnameVerifier. An endpoint without port
 * goes to localhost:443: the JVM's proxy selector sends just that through a CONNECT tunnel into
 * this server. stop() puts the JVM settings back. It counts the connections it takes.
 */
public class OssStandIn {
	public static final String HOST = "localhost";
	private static final String PASS = "changeit";
	private static final String[] TRUST_PROPS = {"javax.net.ssl.trustStore", "javax.net.ssl.trustStoreType",
			"javax.net.ssl.trustStorePassword"};

	private static KeyStore keyStore;
	private static File trustFile;
	private final Path root;
	/** connections taken, tunnelled ones included */
	public final AtomicInteger connections = new AtomicInteger();
	private SSLContext context;
	private ServerSocket server;
	private ServerSocket tunnel;
	private ProxySelector oldSelector;
	private HostnameVerifier oldVerifier;
	private final String[] oldTrust = new String[TRUST_PROPS.length];

	/** Serves the files under root. */
	public OssStandIn(File root) {
		this.root = root.toPath().toAbsolutePath().normalize();
	}

	/** The 2048-byte tail the cloud service appends to a file-storage object: byte 1 audio codec, byte 2 video codec. */
	public static byte[] tail(int audioCodec, int videoCodec) {
		byte[] tail = new byte[2048];
		tail[1] = (byte) audioCodec;
		tail[2] = (byte) videoCodec;
		return tail;
	}

	/** Stores an object: the file key under the folder. */
	public OssStandIn put(String key, byte[]... parts) throws IOException {
		File file = root.resolve(key).toFile();
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			for (byte[] part : parts) out.write(part);
		}
		return this;
	}

	/** The key and certificate for HOST (made once a run) and a trust store holding the certificate. */
	private static synchronized void makeCertificate() throws Exception {
		if (keyStore != null) return;
		Path dir = Files.createTempDirectory("oss-cert");
		dir.toFile().deleteOnExit();
		File keys = dir.resolve("oss.p12").toFile();
		keys.deleteOnExit();
		Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
				"-alias", "oss", "-keyalg", "RSA", "-keysize", "2048", "-dname", "CN=" + HOST, "-ext", "SAN=dns:" + HOST,
				"-validity", "2", "-storetype", "PKCS12", "-keystore", keys.getPath(), "-storepass", PASS, "-keypass", PASS)
				.redirectErrorStream(true).start();
		String log = new String(keytool.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		if (keytool.waitFor() != 0) throw new IOException("keytool: " + log);
		KeyStore made = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream(keys)) {
			made.load(in, PASS.toCharArray());
		}
		KeyStore trust = KeyStore.getInstance("PKCS12");
		trust.load(null, null);
		trust.setCertificateEntry("oss", made.getCertificate("oss"));
		trustFile = dir.resolve("trust.p12").toFile();
		trustFile.deleteOnExit();
		try (OutputStream out = new FileOutputStream(trustFile)) {
			trust.store(out, PASS.toCharArray());
		}
		keyStore = made;
	}

	public synchronized OssStandIn start() throws Exception {
		makeCertificate();
		String[] values = {trustFile.getPath(), "PKCS12", PASS};
		for (int i = 0; i < TRUST_PROPS.length; i++) {
			oldTrust[i] = System.getProperty(TRUST_PROPS[i]);
			System.setProperty(TRUST_PROPS[i], values[i]);
		}
		oldVerifier = HttpsURLConnection.getDefaultHostnameVerifier();
		HttpsURLConnection.setDefaultHostnameVerifier(OkHostnameVerifier.INSTANCE);

		KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
		kmf.init(keyStore, PASS.toCharArray());
		// the first provider's TLS: the JDK's breaks when Robolectric has put Conscrypt first
		context = SSLContext.getInstance("TLS");
		context.init(kmf.getKeyManagers(), null, null);
		server = context.getServerSocketFactory().createServerSocket(0, 50, InetAddress.getLoopbackAddress());
		tunnel = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
		listen(server, false);
		listen(tunnel, true);
		oldSelector = ProxySelector.getDefault();
		final ProxySelector previous = oldSelector;
		final SocketAddress proxy = tunnel.getLocalSocketAddress();
		ProxySelector.setDefault(new ProxySelector() {
			@Override
			public List<Proxy> select(URI uri) {
				if ("https".equalsIgnoreCase(uri.getScheme()) && HOST.equalsIgnoreCase(uri.getHost())
						&& (uri.getPort() == -1 || uri.getPort() == 443)) {
					return Collections.singletonList(new Proxy(Proxy.Type.HTTP, proxy));
				}
				return previous != null ? previous.select(uri) : Collections.singletonList(Proxy.NO_PROXY);
			}

			@Override
			public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
			}
		});
		return this;
	}

	public int getPort() {
		return server.getLocalPort();
	}

	/** "localhost:port", as a record's play info names the host */
	public String getHost() {
		return HOST + ":" + getPort();
	}

	public synchronized void stop() {
		if (server == null) return;
		try {
			server.close();
			tunnel.close();
		} catch (IOException ignored) {
		}
		server = null;
		ProxySelector.setDefault(oldSelector);
		HttpsURLConnection.setDefaultHostnameVerifier(oldVerifier);
		for (int i = 0; i < TRUST_PROPS.length; i++) {
			if (oldTrust[i] == null) System.clearProperty(TRUST_PROPS[i]);
			else System.setProperty(TRUST_PROPS[i], oldTrust[i]);
		}
	}

	/** One request a connection (answered with Connection: close); through the tunnel after its CONNECT. */
	private void listen(final ServerSocket listening, final boolean viaConnect) {
		daemon("OssStandIn").newThread(() -> {
			while (!listening.isClosed()) {
				try {
					final Socket client = listening.accept();
					connections.incrementAndGet();
					daemon("OssStandIn").newThread(() -> {
						try (Socket c = client) {
							Socket tls = c;
							if (viaConnect) {
								String connect = head(c.getInputStream());
								if (connect == null || !connect.startsWith("CONNECT " + HOST + ":443 ")) return;
								c.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
								SSLSocket layered = (SSLSocket) context.getSocketFactory().createSocket(c, HOST, 443, true);
								layered.setUseClientMode(false);
								tls = layered;
							}
							try (Socket s = tls) {
								serve(s);
							}
						} catch (IOException ignored) {
						}
					}).start();
				} catch (IOException e) {
					return;
				}
			}
		}).start();
	}

	/** The request line and headers, up to the blank line; null at the end of the stream. */
	private static String head(InputStream in) throws IOException {
		ByteArrayOutputStream head = new ByteArrayOutputStream();
		while (!head.toString("ISO-8859-1").endsWith("\r\n\r\n")) {
			int b = in.read();
			if (b < 0) return null;
			head.write(b);
		}
		return head.toString("ISO-8859-1");
	}

	private void serve(Socket socket) throws IOException {
		String request = head(socket.getInputStream());
		if (request == null) return;
		String[] lines = request.split("\r\n");
		String[] first = lines[0].split(" ");
		String range = null;
		for (String line : lines) {
			if (line.toLowerCase(Locale.US).startsWith("range:")) range = line.substring(6).trim();
		}
		boolean head = "HEAD".equals(first[0]);
		// Any bucket serves the same folder and no signature is checked, whereas OSS answers 403
		// to a bad signature.
		Path file = root.resolve(URI.create(first[1]).getPath().substring(1)).normalize();
		StringBuilder headers = new StringBuilder("Date: " + rfc822(System.currentTimeMillis()) + "\r\n");
		int status = 200;
		byte[] body;
		int begin = 0;
		int length;
		long size;
		if (!file.startsWith(root) || !Files.isRegularFile(file)) {
			status = 404;
			// RequestId is always 0, whereas OSS gives each request its own id.
			body = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><Error><Code>NoSuchKey</Code>"
					+ "<Message>The specified key does not exist.</Message><RequestId>0</RequestId><HostId>" + HOST
					+ "</HostId></Error>").getBytes(StandardCharsets.UTF_8);
			headers.append("Content-Type: application/xml\r\n");
			length = body.length;
			size = length;
		} else {
			body = Files.readAllBytes(file);
			size = body.length;
			length = body.length;
			// No ETag or x-oss-request-id header is written, whereas OSS sends both.
			headers.append("Last-Modified: ").append(rfc822(Files.getLastModifiedTime(file).toMillis())).append("\r\n")
					.append("Content-Type: application/octet-stream\r\nAccept-Ranges: bytes\r\n");
			// A suffix range such as bytes=-500 fails this pattern and gets the whole object with
			// 200, whereas OSS answers the last 500 bytes.
			Matcher m = Pattern.compile("bytes=(\\d+)-(\\d*)").matcher(range == null || head ? "" : range);
			if (m.matches()) {
				long b = Long.parseLong(m.group(1));
				long e = m.group(2).isEmpty() ? size - 1 : Math.min(Long.parseLong(m.group(2)), size - 1);
				if (b <= e) {
					status = 206;
					begin = (int) b;
					length = (int) (e - b + 1);
					headers.append("Content-Range: bytes ").append(b).append('-').append(e).append('/').append(size).append("\r\n");
				}
			}
		}
		// Every answer closes the connection, whereas OSS keeps connections alive.
		headers.append("Content-Length: ").append(length).append("\r\nConnection: close\r\n\r\n");
		OutputStream out = socket.getOutputStream();
		out.write(("HTTP/1.1 " + status + (status == 404 ? " Not Found" : status == 206 ? " Partial Content" : " OK")
				+ "\r\n" + headers).getBytes(StandardCharsets.ISO_8859_1));
		if (!head) out.write(body, begin, length);
		out.flush();
	}

	private static String rfc822(long ms) {
		SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
		format.setTimeZone(TimeZone.getTimeZone("GMT"));
		return format.format(new Date(ms));
	}

	private static java.util.concurrent.ThreadFactory daemon(String name) {
		return r -> {
			Thread t = new Thread(r, name);
			t.setDaemon(true);
			return t;
		};
	}
}
