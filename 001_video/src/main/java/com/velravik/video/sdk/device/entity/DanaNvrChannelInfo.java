/*
 * Describes one NVR channel: type, device id, alias, status, recording switch and channel number,
 * all set and read through plain accessors.
 */
package com.velravik.video.sdk.device.entity;

import com.velravik.video.sdk.device.constant.DanaNvrChannelStatus;
import com.velravik.video.sdk.device.constant.DanaNvrChannelType;

import java.io.Serializable;

public class DanaNvrChannelInfo implements Serializable {

	protected DanaNvrChannelType channelType;
	protected String deviceId;
	protected String alias;
    /**
     * Has no accessor here and package scope, so only code in the same package can reach it.
     */
    String tmpAlias;
    protected DanaNvrChannelStatus status;
    protected boolean recordSwitch;
    boolean tmpRecordSwitch;
    protected int channel;
    
	public DanaNvrChannelType getChannelType() {
		return channelType;
	}
	/**
	 * Despite its name, this stores the channel type that getChannelType returns.
	 */
	public void setDeviceType(DanaNvrChannelType channelType) {
		this.channelType = channelType;
	}
	public String getDeviceId() {
		return deviceId;
	}
	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}
	public String getAlias() {
		return alias;
	}
	public void setAlias(String alias) {
		this.alias = alias;
	}
	public DanaNvrChannelStatus getStatus() {
		return status;
	}
	public void setStatus(DanaNvrChannelStatus status) {
		this.status = status;
	}
	public int getChannel() {
		return channel;
	}
	public boolean isOnline() {
		// Only OFFLINE counts as offline; any other status, including a null one that was never
		// set, reports online.
		if (status==DanaNvrChannelStatus.OFFLINE) { 
			return false;
		}
		return true;
	}
	public void setChannel(int channel) {
		this.channel = channel;
	}
	public boolean getRecordSwitch() {
		
		return recordSwitch;
	}
	public void setRecordSwitch(boolean recordSwitch) {
		this.recordSwitch= recordSwitch;	
	}


}
