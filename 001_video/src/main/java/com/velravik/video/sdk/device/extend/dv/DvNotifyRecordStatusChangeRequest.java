/*
 * Represents a NotifyRecordStatusChange message. The constructor sets only the request id and
 * command name, so body must be filled from outside before the getters give meaningful device,
 * channel and action values.
 */
package com.velravik.video.sdk.device.extend.dv;

import com.velravik.video.sdk.device.extend.DeviceExtendJsonRequest;

import java.io.Serializable;

/**
 * 通知录像状态改变请求
 * 
 *
 */

public class DvNotifyRecordStatusChangeRequest extends DeviceExtendJsonRequest implements Serializable {

	private static final long serialVersionUID = 2197113663878773567L;
	public static String EXTRA_NOTIFY_RECORD_STATUS = "notify_record_status";
	public Body body = new Body();

	/**
	 * Body must be Serializable too, because the outer object's non-transient body field is
	 * written along with it during Java serialization.
	 */
	public class Body implements Serializable {
		private static final long serialVersionUID = 8070291867694814922L;
		public String device_id;
		public int chan_no;
		public int record_action;
	}

	public DvNotifyRecordStatusChangeRequest(int requestId) {

		request_id = requestId;
		cmd = "NotifyRecordStatusChange";
	}

	public String getDeviceId() {
		return body.device_id;
	}

	/**
	 * Throws IllegalArgumentException unless record_action is 0 or 1.
	 */
	public RecordAction getRecordAction() {
		return RecordAction.getRecordAction(body.record_action);
	}

	public int getChannelNo() {
		return body.chan_no;
	}
}
