/*
 * Counts abnormal messages, locks, unlocks and refusals for a device under a center device.
 */
package com.velravik.video.sdk.platform.response;

/**
 * 获取统计信息
 */
public class GetStatisticalInfoResponse {

    public String device_id;
    public String center_device_id;
    public int abnormal_msg;
    public int locking_num;
    public int unlocking_num;
    public int refuse_num;
}
