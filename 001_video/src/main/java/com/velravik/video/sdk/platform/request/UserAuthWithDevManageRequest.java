/*
 * Builds the same UserAuth request as UserAuthRequest and adds terminal device fields: the app
 * device id and the phone model name.
 */
package com.velravik.video.sdk.platform.request;

import com.velravik.video.comm.entity.AppType;
import com.velravik.video.sdk.platform.entity.Location;
import com.velravik.video.sdk.utils.TelephonyUtil;

public class UserAuthWithDevManageRequest extends BaseVideoRequest {


	public Body body = new Body();
	
	private class Body{
		public int app_type;
		public String app_lang;
		public String location;
		public String push_id;
		public String terminal_device_id;
		public String terminal_device_name;
	}
	
	public UserAuthWithDevManageRequest(int seq, String userName, String password,
			String appDeviceId, AppType appType, String language, Location location) {
		super("UserAuth", seq);
		this.session_key = createSessionKey(userName, password);
		// setAppDid must run before the body is filled, because terminal_device_id is read back
		// from getAppDid further down.
		setAppDid(appDeviceId);
		if(language == null){
			language = "";
		}
		 String loc;
		// As in UserAuthRequest, a null location becomes a single comma.
		if(location == null){
			loc = ",";
		}else{
			loc = location.toString();
		}
		
		body.app_type = appType.getNum();
		body.app_lang = language;
		body.location = loc;
		
		body.terminal_device_id =  getAppDid();
		// TelephonyUtil.getModel supplies the terminal device name.
		body.terminal_device_name = TelephonyUtil.getModel();
		
	}
	
}
