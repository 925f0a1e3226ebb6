/*
 * Converts storage codes both ways: getType gives a constant's code, and the static
 * getCloudRecordType turns 0 into FILE_STORAGE, 1 into STREAM_STORAGE and anything else into null.
 */
package com.velravik.video.sdk.cloud.storage.constant;

public enum CloudRecordStorageType {
    /**
     * 文件存储
     */
    FILE_STORAGE(0),
    /**
     * 流存储
     */
    STREAM_STORAGE(1);

    private int type;

    CloudRecordStorageType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }


    public static CloudRecordStorageType getCloudRecordType(int type) {
        if (type == FILE_STORAGE.type) {
            return FILE_STORAGE;
        } else if (type == STREAM_STORAGE.type) {
            return STREAM_STORAGE;
        } else {
            return null;
        }
    }
}
