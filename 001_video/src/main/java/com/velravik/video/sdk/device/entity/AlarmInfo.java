/*
 * Holds six alarm detection levels and keeps each within 0 to 3 by clamping in its setter; fields
 * start at 0 and the getters return the stored value unchanged.
 */
package com.velravik.video.sdk.device.entity;

import java.io.Serializable;

public class AlarmInfo implements Serializable{
	protected int motionDetect;   // 移动侦测
    protected int soundDetect;    // 声音侦测
    protected int ioDetect;       // 红外侦测
    protected int smogDetect;     // 烟雾侦测
    protected int coverDetect;    // 遮挡侦测
    protected int otherDetect;    // 外部报警
    
    /**
     * Inclusive bounds shared by all six setters.
     */
    protected static final int MIN = 0, MAX = 3;
    
    public int getMotionDetect() {
		return motionDetect;
	}

	public void setMotionDetect(int motionDetect) {
		// Out-of-range input is clamped rather than rejected: setMotionDetect(5) stores 3 and
		// setMotionDetect(-1) stores 0.
		if(motionDetect < MIN) motionDetect = MIN;
		if(motionDetect > MAX) motionDetect = MAX;
		this.motionDetect = motionDetect;
	}

	public int getSoundDetect() {
		return soundDetect;
	}

	public void setSoundDetect(int soundDetect) {
		if(soundDetect < MIN) soundDetect = MIN;
		if(soundDetect > MAX) soundDetect = MAX;
		this.soundDetect = soundDetect;
	}

	public int getIoDetect() {
		return ioDetect;
	}

	public void setIoDetect(int ioDetect) {
		// Uses the same clamping as the other setters; a value of 2 passes through unchanged.
		if(ioDetect < MIN) ioDetect = MIN;
		if(ioDetect > MAX) ioDetect = MAX;
		this.ioDetect = ioDetect;
	}

	public int getSmogDetect() {
		return smogDetect;
	}

	public void setSmogDetect(int smogDetect) {
		if(smogDetect < MIN) smogDetect = MIN;
		if(smogDetect > MAX) smogDetect = MAX;
		this.smogDetect = smogDetect;
	}

	public int getCoverDetect() {
		return coverDetect;
	}

	public void setCoverDetect(int coverDetect) {
		if(coverDetect < MIN) coverDetect = MIN;
		if(coverDetect > MAX) coverDetect = MAX;
		this.coverDetect = coverDetect;
	}

	public int getOtherDetect() {
		return otherDetect;
	}

	public void setOtherDetect(int otherDetect) {
		if(otherDetect < MIN) otherDetect = MIN;
		if(otherDetect > MAX) otherDetect = MAX;
		this.otherDetect = otherDetect;
	}
    
}
