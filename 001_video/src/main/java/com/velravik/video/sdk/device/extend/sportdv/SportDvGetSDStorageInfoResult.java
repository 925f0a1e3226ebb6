/*
 * Holds SD storage figures: total size, normal used size and warning used size.
 */
package com.velravik.video.sdk.device.extend.sportdv;

import com.velravik.video.sdk.device.extend.DeviceExtendJsonResult;

public class SportDvGetSDStorageInfoResult extends DeviceExtendJsonResult {
    class Body {
        int total_size;
        int normal_use_size;
        int warn_use_size;
    }

    /**
     * Has no initializer, so it stays null until something assigns it.
     */
    private Body body;

    /**
     * Throws NullPointerException with the message "body is null" when body is missing, instead of
     * returning 0. Both of the getters below follow the same rule.
     */
    public int getTotalSize() {
        if (this.body != null) {
            return this.body.total_size;
        } else
            throw new NullPointerException("body is null");
    }

    public int getNormalUsedSize() {
        if (this.body != null) {
            return this.body.normal_use_size;
        } else
            throw new NullPointerException("body is null");
    }

    public int getWarnUsedSize() {
        if (this.body != null) {
            return this.body.warn_use_size;
        } else
            throw new NullPointerException("body is null");
    }
}
