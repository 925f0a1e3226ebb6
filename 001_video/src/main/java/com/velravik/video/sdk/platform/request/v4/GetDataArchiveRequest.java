/*
 * Builds a device data request whose command name comes from the caller instead of being fixed, so
 * one class can serve several commands.
 */
package com.velravik.video.sdk.platform.request.v4;

import com.velravik.video.sdk.platform.base.V4BaseRequest;

public class GetDataArchiveRequest  extends V4BaseRequest{

	public Body body = new Body();
	
	/**
	 * The command name comes before the device id in the parameters; end time, days and hours are
	 * stored as given, with no checks.
	 */
	public GetDataArchiveRequest(int requestId, String cmd,String deviceId, String cmdId,
			int cmdOffset, long endTime,int days,int hours) {
		super(cmd, requestId);
		body.device_id = deviceId;
		body.cmd_id = cmdId;
		body.cmd_offset = cmdOffset;
		body.end_time = endTime;
		body.days = days;
		body.hours = hours;
	}

	private class Body{
		
		 /**
		 * 设备id
		 */
		public String device_id;

		 /**
		 * 命令id
		 */
		public String cmd_id;

		 /**
		 * 命令偏移量
		 */
		public int cmd_offset;
		

		  /**
		   * 查询历史数据时需要
		 */
		  public long end_time;
		 

		  /**
		   * 查询历史数据时需要
		 */
		  public int days;
		 

		  /**
		   * 查询历史数据时需要
		 */
		  public int hours;
	}

}
