/*
 * Splits host and port out of URL strings and resolves a hostname to an address string in three
 * ways: through an HTTP DNS endpoint that answers in plain text, through the system resolver, or
 * through a Velravik DNS server that takes a JSON QueryARequest. Each resolver logs its outcome
 * through DanaLog and returns null when no address is obtained, so callers can try one resolver
 * after another.
 */
package com.velravik.video.sdk.utils;

import android.text.TextUtils;

import com.velravik.video.sdk.Velravik;
import com.velravik.video.sdk.http.VelravikHttpClient;
import com.velravik.video.sdk.http.parser.StringParser;
import com.velravik.video.sdk.http.request.Request;
import com.velravik.video.sdk.http.request.content.JsonBody;
import com.velravik.video.sdk.http.response.Response;
import com.velravik.video.sdk.platform.base.BaseResponse;
import com.velravik.video.sdk.platform.constant.VelravikDnsServer;
import com.velravik.video.sdk.platform.request.QueryARequest;
import com.velravik.video.sdk.platform.response.QueryAResponse;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DnsAnalysisUtil {

	/**
	 * Used only as the default when the system property velravik.dns114.server is unset, and the
	 * hostname is appended directly after dn=.
	 */
	private static final String DNS_114_SERVER = "http://114.114.114.114/d?dn=";

	public static String getPort(String host) {
		String ip = null;
		String port = "8080";
		int index = 0;
		if (host.endsWith("/")) {
			index = host.lastIndexOf('/');
			if (index != -1) {
				host = host.substring(0, index);
			}
		}
		if (host.startsWith("https://")) {
			host = host.substring(8);
		} else if (host.startsWith("http://")) {
			host = host.substring(7);
		}

		index = host.indexOf('/');
		if (index != -1) {
			host = host.substring(0, index);
		}

		index = host.indexOf(':');
		if (index != -1) {
			try {
				return host.substring(index + 1);
			} catch (Exception e) {

			}
		}
		return port;

	}

	public static String getHost(String host) {
		String ip = null;
		int port = 80;
		int index = 0;
		if (host.endsWith("/")) {
			index = host.lastIndexOf('/');
			if (index != -1) {
				host = host.substring(0, index);
			}
		}
		if (host.startsWith("https://")) {
			host = host.substring(8);
		} else if (host.startsWith("http://")) {
			host = host.substring(7);
		}

		index = host.indexOf('/');
		if (index != -1) {
			host = host.substring(0, index);
		}

		index = host.indexOf(':');
		if (index != -1) {
			try {
				String sport = host.substring(index + 1);
				if (TextUtils.isDigitsOnly(sport)) {
					port = Integer.parseInt(sport);
				}
			} catch (Exception e) {

			}
			host = host.substring(0, index);
		}

		return host;
	}

	public static String dnsAnalysisBy114(String host) {

		String ip = null;

		VelravikHttpClient velravikHttpClient = VelravikHttpClient.newApacheHttpClient(Velravik
				.getContext());

		String dns114 = System.getProperty("velravik.dns114.server", DNS_114_SERVER);
		Request request = new Request(dns114 + host);

		DanaLog.d("url:" + dns114 + host);

		request.setDataParser(new StringParser());

		try {
			Response response = velravikHttpClient.execute(request);

			if (response.isSuccess()) {
				StringParser parser = response.getDataParser();
				String str = parser.getData();
				if (!TextUtils.isEmpty(str)) {
					String[] ips = str.split(";");
					if (ips != null && ips.length > 0) {
						ip = ips[0];
					}
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		DanaLog.d("dnsAnalysisBy114:" + host + "->" + ip);

		return ip;

	}

	public static String dnsAnalysisByNative(String host) {

		String ip = null;

		try {
			// An IP literal comes back unchanged without a lookup; otherwise the first address the
			// system resolver returns is used.
			InetAddress address = InetAddress.getByName(host);
			ip = address.getHostAddress();
		} catch (UnknownHostException e) {
			e.printStackTrace();
		}

		DanaLog.d("dnsAnalysisByNative:" + host + "->" + ip);

		return ip;
	}

	public static String dnsAnalysisByVelravik(VelravikDnsServer type, String host) {

		String ip = null;

		List<String> domainNames = new ArrayList<String>();
		domainNames.add(host);

		// The batch call returns null on any failure and leaves out hosts without addresses, so
		// both cases end as a null ip here.
		Map<String, String> map = dnsAnalysisByVelravik(type, domainNames);

		if (map != null && !map.isEmpty()) {
			ip = map.get(host);
		}

		DanaLog.d("dnsAnalysisByVelravik:" + host + "->" + ip);

		return ip;

	}

	public static Map<String, String> dnsAnalysisByVelravik(VelravikDnsServer type,
			List<String> domainName) {

		Map<String, String> map = null;

		DanaLog.d("dnsAnalysisByVelravik:start");

		map = new HashMap<String, String>();

		Request request = new Request(type.getServer());

		// The whole name list goes into a single QueryARequest built with 0, so one round trip
		// resolves every domain.
		request.setHttpBody(new JsonBody(new QueryARequest(0, domainName)));

		request.setRetryMaxTimes(3);

		VelravikHttpClient velravikHttpClient = VelravikHttpClient.newApacheHttpClient(Velravik
				.getContext());

		Response response = velravikHttpClient.execute(request);

		if (response != null && response.isSuccess()) {

			BaseResponse res = response.getObject(BaseResponse.class);

			if (res != null) {

				List<QueryAResponse> ares = res
						.getBodyAsList(QueryAResponse.class);

				if (ares != null) {

					for (QueryAResponse dns : ares) {
						if (dns.ip_addr != null && !dns.ip_addr.isEmpty()) {
							// Only the first address of each answer is kept, keyed by the domain
							// name the server sends back. Answers with no addresses are skipped,
							// so the map can be empty even when the call succeeds.
							map.put(dns.domain_name, dns.ip_addr.get(0));
						}

					}
				} else {
					return null;
				}
			} else {
				return null;
			}

		} else {
			return null;
		}


		DanaLog.d("dnsAnalysisByVelravik:" + domainName + "->" + map);

		return map;

	}

}
