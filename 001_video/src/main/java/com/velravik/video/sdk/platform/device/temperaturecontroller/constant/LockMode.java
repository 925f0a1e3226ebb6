/*
 * Lock setting coded 0 for UNLOCK and 1 for LOCK.
 */
package com.velravik.video.sdk.platform.device.temperaturecontroller.constant;

public enum LockMode {

    UNLOCK(0), LOCK(1);

    private int mode;

    private LockMode(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }

    /**
     * Any code other than 0 or 1 returns null.
     */
    public static LockMode getLockMode(int num) {
        if (num == UNLOCK.mode) return UNLOCK;
        if (num == LOCK.mode) return LOCK;
        return null;
    }

}
