/*
 * Holds network settings with built-in defaults: address strings that start non-null, port 80, and
 * two fallback DNS servers that the setters restore when given null.
 */
package com.velravik.video.sdk.device.entity;

import com.velravik.video.sdk.device.constant.DhcpType;

import java.io.Serializable;

public class NetInfo implements Serializable{
	
	protected DhcpType ipType;
	protected String ip = "";
	protected String netmask = "";
	protected String gateway = "";
	protected DhcpType dnsType;
	protected String dns1 =  "8.8.8.8";
	protected String dns2 = "8.8.4.4";
	protected int port = 80;
	
	public DhcpType getIpType() {
		return ipType;
	}
	
	public void setIpType(DhcpType type) {
		this.ipType = type;
	}
	
	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public String getNetmask() {
		return netmask;
	}

	public void setNetmask(String netmask) {
		this.netmask = netmask;
	}

	public String getGateway() {
		return gateway;
	}

	public void setGateway(String gateway) {
		this.gateway = gateway;
	}

	public DhcpType getDnsType() {
		return dnsType;
	}
	
	public void setDnsType(DhcpType dnsType) {
		this.dnsType = dnsType;
	}
	
	public String getDns1() {
		return dns1;
	}

	public void setDns1(String dns1) {
		// Null restores the fallback from the field initialiser.
		if (dns1 == null) dns1 = "8.8.8.8";
		this.dns1 = dns1;
	}

	public String getDns2() {
		return dns2;
	}

	public void setDns2(String dns2) {
		// Same null handling as setDns1, using the second fallback value.
		if(dns2==null) dns2 = "8.8.4.4";
		this.dns2 = dns2;
	}
	
	public int getPort() {
		return port;
	}
	
	public void setPort(int port) {
		// Only 1 to 65534 are kept: 8080 is stored, while 0, -1 and 65535 all become 80.
		if(port <= 0 || port >= 65535) port = 80;
		this.port = port;
	}
}
