/*
 * Storage locations numbered 1 to 5, converted by getValue and the static getType.
 */
package com.velravik.video.sdk.cloud.storage.constant;

/**
 * 存储位置
 * <p>
 * 1 -> SD卡(SD) <br>
 * 2 -> 华为云存储(HUAWER_STORAGE) <br>
 * 3 -> 亚马逊云存储(S3_STORAGE) <br>
 * 4 -> google云存储(GOOGLE_STORAGE) <br>
 * 5 -> 阿里云存储(ALI_STORAGE) <br>
 */
public enum SaveSite {
    /**
     * sd卡
     */
    SD(1),
    /**
     * 华为云
     */
    HUAWER_STORAGE(2),
    /**
     * S3云
     */
    S3_STORAGE(3),
    /**
     * google云
     */
    GOOGLE_STORAGE(4),
    /**
     * 阿里云
     */
    ALI_STORAGE(5);
    private int num;

    SaveSite(int num) {
        this.num = num;
    }

    public int getValue() {
        return num;
    }

    /**
     * Returns null outside 1 to 5. These numbers equal the first five RecordStoreSite numbers, but
     * RecordStoreSite also defines 50 to 62, which have no SaveSite counterpart.
     */
    public static SaveSite getType(int num) {
        if (SD.num == num) {
            return SD;
        } else if (HUAWER_STORAGE.num == num) {
            return HUAWER_STORAGE;
        } else if (S3_STORAGE.num == num) {
            return S3_STORAGE;
        } else if (GOOGLE_STORAGE.num == num) {
            return GOOGLE_STORAGE;
        } else if (ALI_STORAGE.num == num) {
            return ALI_STORAGE;
        } else {
            return null;
        }

    }

}
