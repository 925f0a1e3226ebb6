/*
 * Builds the paged "DeviceOrderCloudList" command, which lists cloud orders for device channels
 * within a time window that is given in milliseconds and sent in seconds.
 */
package com.velravik.video.sdk.platform.request;

import com.velravik.video.sdk.platform.entity.DeviceChannel;

import java.util.ArrayList;
import java.util.List;

public class DeviceOrderCloudListRequest extends BaseVideoRequest {

	public Body body;

	private class Body{
		public List<Info> device_inf;
		public long start_time;
		public long end_time;
	}

	/**
	 * @param start_time 毫秒时间戳, 发送时换算为秒
	 * @param end_time   毫秒时间戳, 发送时换算为秒
	 */
	public DeviceOrderCloudListRequest(int request_id, List<DeviceChannel> devinfoList, long start_time, long end_time, int page,int pagesize){
		super("DeviceOrderCloudList", request_id, page, pagesize);
		this.body = new Body();
		// A null or empty list still sends the window, divided by 1000, with an empty device_inf,
		// and returns early.
		if(null==devinfoList||devinfoList.size()==0){
			this.body.start_time = start_time / 1000;
			this.body.end_time = end_time / 1000;
			this.body.device_inf = new ArrayList<Info>();
			return;
		}
		// When start_time is at least 0 and end_time is above 0, both are truncated to seconds,
		// for example 1500999 ms becomes 1500 s. Each channel then becomes a device id and channel
		// pair.
		if (null != devinfoList && start_time >= 0 && end_time > 0) {
			body.start_time = start_time / 1000;
			body.end_time = end_time / 1000;
			if (null != devinfoList && devinfoList.size() > 0) {
				this.body.device_inf = new ArrayList<Info>();
				for(DeviceChannel info : devinfoList){
					this.body.device_inf.add(new Info(info.getDeviceId(),info.getChannel()));
				}
			}
		} else if(start_time == 0 && end_time == 0){
			if(null != devinfoList && devinfoList.size() > 0){
				this.body.start_time = 0;
				this.body.end_time = 0;
				this.body.device_inf = new ArrayList<Info>();
				for(DeviceChannel info : devinfoList){
					this.body.device_inf.add(new Info(info.getDeviceId(),info.getChannel()));
				}
			}
		}
	}

	private class Info {
		public String device_id;
		public int chan_no;
		public Info(String device_id, int chan_no) {
			this.device_id = device_id;
			this.chan_no = chan_no;
		}
	}

}
