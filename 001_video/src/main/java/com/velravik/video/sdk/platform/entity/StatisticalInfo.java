/*
 * Serializable holder of two device identifiers and four integer counts. They are read and written
 * only through plain getters and setters with no checks, so they hold zero and null until set.
 */
package com.velravik.video.sdk.platform.entity;

import java.io.Serializable;

public class StatisticalInfo implements Serializable{
    /**
     * Fields are protected, so subclasses can read and set them without the accessors.
     */
    protected String deviceId;
    protected String centerDeviceId;
    protected int abnormalMsg;
    protected int noResponseNum;
    protected int unlockingNum;
    protected int refuseNum;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getCenterDeviceId() {
        return centerDeviceId;
    }

    public void setCenterDeviceId(String centerDeviceId) {
        this.centerDeviceId = centerDeviceId;
    }

    public int getAbnormalMsg() {
        return abnormalMsg;
    }

    public void setAbnormalMsg(int abnormalMsg) {
        this.abnormalMsg = abnormalMsg;
    }

    public int getNoResponseNum() {
        return noResponseNum;
    }

    public void setNoResponseNum(int noResponseNum) {
        this.noResponseNum = noResponseNum;
    }

    public int getUnlockingNum() {
        return unlockingNum;
    }

    public void setUnlockingNum(int unlockingNum) {
        this.unlockingNum = unlockingNum;
    }

    public int getRefuseNum() {
        return refuseNum;
    }

    public void setRefuseNum(int refuseNum) {
        this.refuseNum = refuseNum;
    }
}
