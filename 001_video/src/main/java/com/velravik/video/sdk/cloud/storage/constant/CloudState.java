/*
 * Converts the cloud service codes 0, 1 and 2 to NOT_OPEN, OPENED and NOT_SUPPERT, and back
 * through getNum.
 */
package com.velravik.video.sdk.cloud.storage.constant;

public enum CloudState {
    /**
     * 未开通服务
     */
    NOT_OPEN(0),
    /**
     * 已开通服务
     */
    OPENED(1),
    /**
     * 不支持云录像
     */
    NOT_SUPPERT(2);
    private int num;

    CloudState(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }

    /**
     * Any other code yields null rather than a default constant.
     */
    public static CloudState getCloudState(int num) {
        if (num == NOT_OPEN.num) {
            return NOT_OPEN;
        } else if (num == OPENED.num) {
            return OPENED;
        } else if (num == NOT_SUPPERT.num) {
            return NOT_SUPPERT;
        } else {
            return null;
        }
    }
}
