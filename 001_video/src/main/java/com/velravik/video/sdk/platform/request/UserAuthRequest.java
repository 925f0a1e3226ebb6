/*
 * Builds a UserAuth request from a user name and password, which feed the session key, along with
 * app type, language and location.
 */
package com.velravik.video.sdk.platform.request;

import com.velravik.video.comm.entity.AppType;
import com.velravik.video.sdk.platform.entity.Location;

public class UserAuthRequest extends BaseVideoRequest {


	public Body body = new Body();
	
	private class Body{
		public int app_type;
		public String app_lang;
		public String location;
	}
	
	public UserAuthRequest(int seq, String userName, String password,
			String appDeviceId, AppType appType, String language, Location location) {
		super("UserAuth", seq);
		this.session_key = createSessionKey(userName, password);
		setAppDid(appDeviceId);
		// A null language becomes an empty string and a null location is sent as a single comma;
		// otherwise Location.toString supplies the text.
		if(language == null){
			language = "";
		}
		if(location == null){
			body.location = ",";
		}else{
			body.location = location.toString();
		}
		
		body.app_type = appType.getNum();
		body.app_lang = language;
	}
	
}
