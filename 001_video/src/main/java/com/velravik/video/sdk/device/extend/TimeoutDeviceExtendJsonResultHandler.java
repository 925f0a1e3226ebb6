/*
 * Wraps a result handler with the time it was registered. It forwards both callbacks unchanged and
 * lets the dispatcher's sweep ask whether it has outlived a threshold.
 */
package com.velravik.video.sdk.device.extend;

public class TimeoutDeviceExtendJsonResultHandler implements DeviceExtendJsonResultHandler {

    private long mCreateTime;
    private DeviceExtendJsonResultHandler mHandler;

    public TimeoutDeviceExtendJsonResultHandler(long createTime, DeviceExtendJsonResultHandler handler) {
        mCreateTime = createTime;
        mHandler = handler;
    }

    @Override
    public void onSuccess(DeviceExtendJsonResult result) {
        // With a null inner handler, the callback is silently dropped.
        if (mHandler != null) {
            mHandler.onSuccess(result);
        }
    }

    @Override
    public void onFailure(DeviceExtendJsonResult result, int code) {
        if (mHandler != null) {
            mHandler.onFailure(result, code);
        }
    }

    /**
     * The boundary is inclusive: created at 1000 with threshold 8000, the handler times out at now
     * = 9000, not 9001.
     */
    public boolean isTimeout(int timeOutThreshold, long timeNow) {
        if (timeNow - mCreateTime >= timeOutThreshold) {
            return true;
        }
        return false;
    }

    public long getCreateTime() {
        return mCreateTime;
    }

}
