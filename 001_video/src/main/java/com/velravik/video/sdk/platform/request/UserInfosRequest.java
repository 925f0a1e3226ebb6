/*
 * Builds a UserInfos request whose body holds two lists, user names and user ids.
 */
package com.velravik.video.sdk.platform.request;

import java.util.ArrayList;
import java.util.List;

public class UserInfosRequest extends BaseVideoRequest{

	public Body body = new Body();
	
	public UserInfosRequest(int requestId,List<String> userAccList,List<String> userIdList) {
		super("UserInfos", requestId);
		// A null list is replaced by an empty one, so neither body list is ever null; a non-null
		// list is kept by reference.
		if(userAccList==null){
			body.user_names = new ArrayList<String>();
		}else{
			body.user_names = userAccList;
		}
		
		if(userIdList == null){
			body.user_ids = new ArrayList<String>();
		}else {
			body.user_ids = userIdList;
		}
	}
	
	private class Body{
		
		/**
		 * 用户名列表
		 */
		public  List<String> user_names;
		
		public List<String> user_ids;
		
	}
}
