/*
 * Builds a UserDeviceShare request whose body holds a list of share entries. The constructor fills
 * one entry from its arguments and adds it to that list.
 */
package com.velravik.video.sdk.platform.request;

import java.util.ArrayList;
import java.util.List;

public class UserDeviceShareRequest extends BaseVideoRequest {

	public Body body = new Body();

	public UserDeviceShareRequest(int requestId, String deviceId,
			String userName, int action, int need_confirm) {
		super("UserDeviceShare", requestId);
		Share share = new Share();
		share.device_id = deviceId;
		share.user_name = userName;
		share.action = action;
		share.need_confirm = need_confirm;
		// The list starts empty in Body, so after construction it holds exactly this one share.
		body.shares.add(share);
	}

	private class Body {

		/**
		 * Created with Body, so adding a share never meets a null list.
		 */
		public List<Share> shares = new ArrayList<Share>();

	}

	private class Share {

		/**
		 * 设备id
		 */
		public String device_id;

		 /**
		 * 用户名
		 */
		public String user_name;

		 /**
		 * 分享动作
		 */
		public int action;

		 /**
		 * 是否需要确认
		 */
		public int need_confirm;
	}
}
