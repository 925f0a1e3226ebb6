/*
 * Builds a DeviceGetCloudState2 command asking for the cloud state of each given device channel.
 */
package com.velravik.video.sdk.cloud.storage.request;

import com.velravik.video.sdk.platform.entity.DeviceChannel;

import java.util.ArrayList;
import java.util.List;

public class DeviceGetCloudStateRequest extends BaseCloudRequest{
	public Body body = new Body();

	private class Body {
		public List<Info> device_inf;
	}
	
	private class Info {
		public String device_id;
		public int chan_no;
		
		public Info(String id, int chn) {
			device_id = id;
			chan_no = chn;
		}
	}

	public DeviceGetCloudStateRequest(int request_id,List<DeviceChannel> infos) {
		super("DeviceGetCloudState2", request_id);
		body.device_inf = new ArrayList<Info>();
		// Copies id and channel out of each DeviceChannel in list order; duplicates are kept, an
		// empty list gives an empty device_inf, and a null list throws.
		for(DeviceChannel info:infos){
			body.device_inf.add(new Info(info.getDeviceId(), info.getChannel()));
		}
	}
}
