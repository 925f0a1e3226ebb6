/*
 * Service product codes 0 to 5, plus 100 for ALL, converted by getNum and the static getType.
 */
package com.velravik.video.sdk.cloud.storage.constant;

public enum ServiceType {
    /**
     * 个人云存储 PERSONAL（个人云存储产品码）
     */
    PERSONAL_CLOUD_STORAGE(0),
    /**
     * IPCAM（IPC产品码）
     */
    IPCAM(1),
    /**
     * 智能门铃(DOORBELL)
     */
    DOORBELL(2),
    /**
     * 报警远程手机推送(PUSH)
     */
    PUSH(3),
    /**
     * 车库门
     */
    GARAGE_DOOR(4),
    /**
     * DVR NVR
     */
    DVR_NVR(5),
    /**
     * 全部
     */
    ALL(100);
    private int num;

    ServiceType(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }

    /**
     * ALL is matched by its own code 100 rather than used as a fallback, unlike
     * DeviceType.getDeviceType, so codes 6 to 99 and other unknown values return null. For
     * example, getType(5) gives DVR_NVR and getType(100) gives ALL.
     */
    public static ServiceType getType(int num) {
        if (num == PERSONAL_CLOUD_STORAGE.num) {
            return PERSONAL_CLOUD_STORAGE;
        } else if (num == IPCAM.num) {
            return IPCAM;
        } else if (num == DOORBELL.num) {
            return DOORBELL;
        } else if (num == PUSH.num) {
            return PUSH;
        } else if (num == ALL.num) {
            return ALL;
        } else if (num == GARAGE_DOOR.num) {
            return GARAGE_DOOR;
        } else if (num == DVR_NVR.num) {
            return DVR_NVR;
        } else {
            return null;
        }
    }
}
