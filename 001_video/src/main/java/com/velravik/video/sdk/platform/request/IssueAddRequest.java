/*
 * Builds an IssueAdd request from eighteen arguments after seq and spreads them over a body with
 * two nested objects: app_info for device and app versions, and app_netinfo for network settings.
 * No argument is checked or defaulted, so nulls pass through.
 */
package com.velravik.video.sdk.platform.request;

import java.util.List;

public class IssueAddRequest extends BaseVideoRequest {


	public Body body = new Body();
	
	private class Body{
		
		public int servicetype_id;
		public String name;
		public String mail_addr;
		public String phone;
		public String content;
		public List<String> device_ids;
		public int app_type;
		public String app_imei;
		/**
		 * Both nested objects are created along with the body, so the constructor can set their
		 * fields without allocating them first.
		 */
		public AppInfo app_info = new AppInfo();
		public NetInfo app_netinfo = new NetInfo();
		public String other_info;
	}
	
	/**
	 * Sits in the body as app_info.
	 */
	private class AppInfo{

		
		public String brand;
		public String model;
		public String os_version;
		public String app_version;
	}
	
	/**
	 * Sits in the body as app_netinfo.
	 */
	private class NetInfo{
		public String ip;
		public String netmask;
		public String gateway;
		public String dns;
		public String type;
	}
	
	public IssueAddRequest(int seq, int servicetype_id, String name,
			String mail_addr, String phone, String content,
			List<String> device_ids, int app_type, String app_imei,
			String brand, String model, String os_version, String app_version,
			String ip, String netmask, String gateway, String dns,
			String type, String other_info) {
		super("IssueAdd", seq);
		
		body.servicetype_id = servicetype_id;
		body.name = name;
		body.mail_addr = mail_addr;
		body.phone = phone;
		body.content = content;
		body.device_ids = device_ids;
		body.app_type = app_type;
		body.app_imei = app_imei;
		// The four app arguments fill app_info.
		body.app_info.brand = brand;
		body.app_info.model = model;
		body.app_info.os_version = os_version;
		body.app_info.app_version = app_version;
		// The next five arguments fill app_netinfo in the same order as the parameter list.
		body.app_netinfo.ip = ip;
		body.app_netinfo.netmask = netmask;
		body.app_netinfo.gateway = gateway;
		body.app_netinfo.dns = dns;
		body.app_netinfo.type = type;
		body.other_info = other_info;
	}
	
}
