package com.velravik.video.sdk.device.constant;

/**
 * AirLinkResult is a enum for get result of device add wifi.
 */
public enum AirLinkResult {

    /*type: Success */
    SUCCESS(0),

    /*type: Time out */
    TIMEOUT(1),

    /* type: Error */
    ERROR(2),
    ;

    private int num;

    private AirLinkResult(int num) {
        this.num = num;
    }

    /**
     * This overloads the built-in valueOf(String), which maps by name. Any code other than 0, 1 or
     * 2 returns null, so callers must check.
     */
    public static AirLinkResult valueOf(int result) {
        if(SUCCESS.num == result)
            return SUCCESS;
        else if(TIMEOUT.num == result)
            return TIMEOUT;
        else if(ERROR.num == result)
            return ERROR;
        else
            return null;
    }
}
