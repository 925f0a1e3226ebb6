/*
 * Carries one system message as parsed from a list reply, keeping its body as a raw Gson
 * JsonElement. getShareMsg turns that body into a ShareMessage on demand. Read state is held as
 * the int used in the JSON.
 */
package com.velravik.video.sdk.platform.entity;

import com.velravik.video.sdk.http.data.Json;
import com.velravik.video.sdk.platform.constant.MsgStatus;
import com.velravik.video.sdk.platform.constant.ShareActionTypeNew;
import com.velravik.video.sdk.platform.constant.SysMsgType;
import com.velravik.video.sdk.platform.response.GetSysMsgListV2Response;
import com.google.gson.JsonElement;

public class SystemMsgNew {


	String msg_id;
	SysMsgType msg_type;
	JsonElement msg_body;
	long create_time;
	int is_read;
	MsgStatus status;

	public String getMsg_id() {
		return msg_id;
	}

	public void setMsg_id(String msg_id) {
		this.msg_id = msg_id;
	}

	public SysMsgType getMsg_type() {
		return msg_type;
	}

	public void setMsg_type(SysMsgType msg_type) {
		this.msg_type = msg_type;
	}

	public JsonElement getMsg_body() {
		return msg_body;
	}

	public void setMsg_body(JsonElement msg_body) {
		this.msg_body = msg_body;
	}

	public long getCreate_time() {
		return create_time;
	}

	public void setCreate_time(long create_time) {
		this.create_time = create_time;
	}

	/**
	 * Only exactly 1 counts as read; 0 or any other value gives false.
	 */
	public boolean is_read() {
		if (is_read == 1) {
			return true;
		} else {
			return false;
		}
	}

	public void setIs_read(boolean is_read) {
		this.is_read = is_read ? 1 : 0;
	}

	public void setMsgStatus(MsgStatus status) {
		this.status = status;
	}

	public MsgStatus getMsgStatus() {
		return status;
	}

	public ShareMessage getShareMsg() {
		if (msg_body == null) {
			return null;
		}

		ShareMessage shareMsg = null;
		// getAsString requires the body to be a JSON string that holds the share JSON; Gson throws
		// for an object body. A null parse result gives a null ShareMessage.
		GetSysMsgListV2Response.ShareMsgResponse response = Json.get().toObject(msg_body.getAsString(),
				GetSysMsgListV2Response.ShareMsgResponse.class);
		if (response != null) {
			shareMsg = new ShareMessage();
			shareMsg.setDevice_id(response.device_id);
			shareMsg.setAction(ShareActionTypeNew.getShareMsgType(response.action));
			shareMsg.setDevice_name(response.device_name);
			shareMsg.setReceiver_name(response.receiver_name);
			shareMsg.setSender_id(response.sender_id);
			shareMsg.setSender_name(response.sender_name);

		}
		return shareMsg;

	}
}
