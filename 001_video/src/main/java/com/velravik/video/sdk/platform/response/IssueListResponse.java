/*
 * Describes one submitted issue: its service type, contact details, content, device ids held as a
 * single string, app and network info, status, creation time and attached files.
 */
package com.velravik.video.sdk.platform.response;

public class IssueListResponse {
	public int issue_id;
	public int servicetype_id;
	public String name;
	public int app_type;
	public String mail_addr;
	public String phone;
	public String content;
	public String device_ids;
	public String app_imei;
	public String app_info;
	public String app_netinfo;
	public String other_info;
	public int status;
	public int create_time;
	public Att_Info[] att_info;
	
	/**
	 * Each attachment gives a file id, name and URL.
	 */
	public static class Att_Info {
		public String file_id;
		public String file_name;
		public String file_url;
	}
}
