/*
 * Maps storage site numbers to constants that each carry a default host name, which getHost lets a
 * system property replace.
 */
package com.velravik.video.sdk.cloud.storage.constant;

/**
 * 记录存储位置
 */
public enum RecordStoreSite {
    /**
     * Sd卡
     */
    SDCARD(1, ""),
    /**
     * 华为
     */
    HUAWEI(2, ""),
    /**
     * 亚马逊
     */
    S3(3, "s3.amazonaws.com"),
    /**
     * 谷歌
     */
    GOOGLE(4, ""),
    /**
     * Several numbers share one host: 5, 50 and 60 use the same one, as do 51 and 61, and 52 and
     * 62, so only the number tells these sites apart.
     */
    ALIYUN_QD_5(5, "oss-cn-qingdao.aliyuncs.com"),
    ALIYUN_QD_50(50, "oss-cn-qingdao.aliyuncs.com"),
    ALIYUN_HK_51(51, "oss-cn-hongkong.aliyuncs.com"),
    ALIYUN_US_WEST_52(52, "oss-us-west-1.aliyuncs.com"),
    ALIYUN_QD_60(60, "oss-cn-qingdao.aliyuncs.com"),
    ALIYUN_HK_61(61, "oss-cn-hongkong.aliyuncs.com"),
    ALIYUN_US_WEST_62(62, "oss-us-west-1.aliyuncs.com");
    private final int num;
    /**
     * Empty for SDCARD, HUAWEI and GOOGLE.
     */
    private final String host;

    RecordStoreSite(int num, String host) {
        this.num = num;
        this.host = host;
    }

    public int getNum() {
        return num;
    }

    /**
     * The storage host, or the system property "velravik.record.site.<num>" when set.
     */
    public String getHost() {
        // Example: for ALIYUN_HK_61 the property key is "velravik.record.site.61", and without
        // that property the built-in host is returned.
        return System.getProperty("velravik.record.site." + num, host);
    }

    /**
     * Checks 1 to 5, then 50, 51, 60, 61, 52 and 62; any other number, such as 6 or 0, returns
     * null.
     */
    public static RecordStoreSite getRecordStoreSite(int num) {
        if (num == SDCARD.getNum()) {
            return SDCARD;
        } else if (num == HUAWEI.getNum()) {
            return HUAWEI;
        } else if (num == S3.getNum()) {
            return S3;
        } else if (num == GOOGLE.getNum()) {
            return GOOGLE;
        } else if (num == ALIYUN_QD_5.getNum()) {
            return ALIYUN_QD_5;
        } else if (num == ALIYUN_QD_50.getNum()) {
            return ALIYUN_QD_50;
        } else if (num == ALIYUN_HK_51.getNum()) {
            return ALIYUN_HK_51;
        } else if (num == ALIYUN_QD_60.getNum()) {
            return ALIYUN_QD_60;
        } else if (num == ALIYUN_HK_61.getNum()) {
            return ALIYUN_HK_61;
        } else if (num == ALIYUN_US_WEST_52.getNum()) {
            return ALIYUN_US_WEST_52;
        } else if (num == ALIYUN_US_WEST_62.getNum()) {
            return ALIYUN_US_WEST_62;
        } else {
            return null;
        }
    }
}
