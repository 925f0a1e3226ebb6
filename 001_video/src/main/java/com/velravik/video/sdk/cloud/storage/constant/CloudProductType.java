/*
 * Maps product codes 0 and 1 to CAMERA and DOORBELL.
 */
package com.velravik.video.sdk.cloud.storage.constant;

public enum CloudProductType {
    /**
     * IPC
     */
    CAMERA(0),
    /**
     * 门铃
     */
    DOORBELL(1);
    private int num;

    CloudProductType(int num) {
        this.num = num;
    }

    /**
     * Instance method whose result does not depend on the constant it is called on; codes other
     * than 0 and 1 return null.
     */
    public CloudProductType getType(int num) {
        if (num == CAMERA.num) {
            return CAMERA;
        } else if (num == DOORBELL.num) {
            return DOORBELL;
        } else {
            return null;
        }
    }
}
