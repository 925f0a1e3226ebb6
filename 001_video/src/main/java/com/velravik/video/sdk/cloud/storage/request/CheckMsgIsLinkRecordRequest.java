/*
 * Builds a CheckMsgIsLinkRecord command, one entry per message.
 */
package com.velravik.video.sdk.cloud.storage.request;

import java.util.ArrayList;
import java.util.List;

/**
 * @hide
 */
public class CheckMsgIsLinkRecordRequest extends BaseCloudRequest {
	
	public Body body = new Body();
	private class Body{
		public List<InnerBody> infos;
	}
	
	private class InnerBody{
		public String msg_id;
		public String device_id;
		public int chan_no;
		public long cur_time;
	}
	
	public CheckMsgIsLinkRecordRequest(int request_id, List<String> msg_ids,
			List<String> device_ids, List<Integer> chan_nos,
			List<Long> cur_times) {
		super("CheckMsgIsLinkRecord", request_id);
		List<InnerBody> list = new ArrayList<InnerBody>();
		// Pairs the lists by index over the size of msg_ids: the other three need at least as many
		// elements, or get throws IndexOutOfBoundsException, and a null channel or time fails on
		// unboxing. For msg_ids [a, b], entry a takes element 0 of each list and b takes element
		// 1.
		for (int i = 0; i < msg_ids.size(); i++) {
			InnerBody iBody = new InnerBody();
			iBody.msg_id = msg_ids.get(i);
			iBody.device_id = device_ids.get(i);
			iBody.chan_no = chan_nos.get(i);
			iBody.cur_time = cur_times.get(i);
			list.add(iBody);
		}
		body.infos = list;
	}

}
