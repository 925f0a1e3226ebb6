/*
 * Runs a firmware update for one device through a native handle. After the caller sets the device,
 * version and type, connect creates the native update and registers the progress and abort
 * callbacks. prepareToUpdate then starts it, progress callbacks move the state from TRANSPORTING
 * to COMPLETED, requestUpdateTime confirms from COMPLETED to UPDATING, and disConnect destroys the
 * handle. The state field is volatile because caller threads, the callbacks and the abort task all
 * write it. requestUpdateTime, setUpdateState and the abort check synchronize on the instance.
 * Progress goes to the registered callback when one is set, and otherwise goes out as throttled
 * broadcasts.
 */
package com.velravik.video.jni;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.velravik.video.sdk.utils.DanaLog;

public class DanaRomUpdate {

    /**
     * Native handle; INVALID_VALUE (0) means none, and prepareToUpdate and requestUpdateTime need
     * it to be non-zero.
     */
    private long handler = 0;

    public static final int INVALID_VALUE = 0;

    /**
     * getType gives the numeric code that is passed to nativeCreate.
     */
    public enum UpdateType {
        TYPE_FILE(0), TYPE_URL(1);

        private int type;

        private UpdateType(int type) {
            this.type = type;
        }

        public int getType() {
            return this.type;
        }

        /**
         * This is an instance method, so it is called on a constant, for example
         * TYPE_FILE.getUpdateType(1) gives TYPE_URL; an unknown code such as 7 falls back to
         * TYPE_FILE.
         */
        public UpdateType getUpdateType(int type) {
            if (type == TYPE_FILE.type) {
                return UpdateType.TYPE_FILE;
            } else if (type == TYPE_URL.type) {
                return UpdateType.TYPE_URL;
            } else {
                return TYPE_FILE;
            }
        }
    }

    public enum UpdateState {
        STATE_IDEL(0), STATE_CREATED(1), STATE_STARTED(2), STATE_TRANSPORTING(3), STATE_COMPLETED(4), STATE_UPDATING(5)
        , STATE_WAITING(6);

        private int state;

        private UpdateState(int state) {
            this.state = state;
        }

        public int getState() {
            return state;
        }

        /**
         * An unknown code such as 9 maps to STATE_IDEL.
         */
        public UpdateState getUpdateState(int state) {
            if (state == STATE_IDEL.state) {
                return UpdateState.STATE_IDEL;
            } else if (state == STATE_CREATED.state) {
                return UpdateState.STATE_CREATED;
            } else if (state == STATE_STARTED.state) {
                return UpdateState.STATE_STARTED;
            } else if (state == STATE_COMPLETED.state) {
                return UpdateState.STATE_COMPLETED;
            } else if (state == STATE_UPDATING.state) {
                return UpdateState.STATE_UPDATING;
            } else if (state == STATE_WAITING.state) {
                return UpdateState.STATE_WAITING;
            } else if (state == STATE_TRANSPORTING.state) {
                return UpdateState.STATE_TRANSPORTING;
            } else {
                return STATE_IDEL;
            }
        }
    }

    private String deviceId;
    private String romVersion;
    private UpdateType updateType;
    private String romPath;
    private String url;
    /**
     * Time in milliseconds of the last progress broadcast, used for the 2000 ms throttle; it
     * starts at 0, so the first progress call broadcasts at once.
     */
    private long lastBroadcastTime;

    private volatile UpdateState state = UpdateState.STATE_IDEL;

    /**
     * Set only through its setter, or to -1 when a confirm fails; requestUpdateTime returns it.
     */
    private int updatingTime;
    private int waitingTime;

    private Context context;

    public interface OnDanaRomUpdateCallback {
        void onProgress(long downloadSize, long totalSize);
        void onFailed();
    }

    private OnDanaRomUpdateCallback mCallback;

    public DanaRomUpdate(Context context, String deviceId) {
        this.context = context;
        this.deviceId = deviceId;
    }

    // 必填项，在连接rom时赋值
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    // 必填项，在连接rom时赋值
    public void setRomVersion(String romVersion) {
        this.romVersion = romVersion;
    }

    public String getRomVersion() {
        return romVersion;
    }

    // 必填项，在链接rom时附值
    public void setUpdateType(UpdateType type) {
        updateType = type;
    }

    public UpdateType getUpdateType() {
        return updateType;
    }

    public void setRomPath(String path) {
        this.romPath = path;
    }

    public String getRomPath() {
        return romPath;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public int getUpdatingTime() {
        return updatingTime;
    }

    public void setUpdatingTime(int updatingTime)
    {
        this.updatingTime = updatingTime;
    }

    public int getWaitingTime() {
        return waitingTime;
    }

    public void setWaitingTime(int waitingTime) {
        this.waitingTime = waitingTime;
    }

    public int connect() {
        int ret = -1;
        // Requires deviceId, romVersion and updateType, plus romPath for TYPE_FILE or url for TYPE_URL.
        // Otherwise it returns -1 and stays idle.
        if (TextUtils.isEmpty(deviceId) || TextUtils.isEmpty(romVersion) || updateType == null
                || (updateType == UpdateType.TYPE_FILE && TextUtils.isEmpty(romPath))
                || (updateType == UpdateType.TYPE_URL && TextUtils.isEmpty(url))) {
            ret = -1;
            state = UpdateState.STATE_IDEL;
        } else {
            // Both romPath and url are passed whatever the update type is.
            ret = nativeCreate(deviceId, romVersion, updateType.getType(), romPath, url);
            DanaLog.d("rom","nativeCreate : handler = " + handler +";ret = "+ret);
            if (ret == 0) {
                state = UpdateState.STATE_CREATED;
                // The callbacks are registered only after nativeCreate returns 0.
                nativeSetProgressCallBack();
                nativeSetAbortCallBack();
            } else {
                state = UpdateState.STATE_IDEL;
                handler = INVALID_VALUE;
            }
        }
        DanaLog.d("rom","nativeCreate : result = "+ret);
        return ret;
    }

    public int prepareToUpdate(){
        int ret = 0;
        // The native start runs only from STATE_CREATED with a non-zero handle; otherwise ret
        // becomes -1.
        if (handler != INVALID_VALUE && state == UpdateState.STATE_CREATED) {
            ret = nativeStart(handler);
            DanaLog.d("rom","nativeStart : ret =  " + ret);
        }else{
            ret = -1;
            DanaLog.d("rom","prepareToUpdate : handler = " + handler + ";state = "+state.state);
        }
        if (ret == 0) {
            state = UpdateState.STATE_STARTED;
        } else if (ret == 9502)
        {
            // Code 9502 is handled like a finished transfer: the state becomes COMPLETED, which is
            // the state requestUpdateTime needs.
            state = UpdateState.STATE_COMPLETED;
        }else{
            // Any other code, including the -1 from the guard, resets the state to idle but keeps
            // the handle.
            state = UpdateState.STATE_IDEL;
        }

        return ret;
    }

    public void disConnect() {
        // Calls nativeDestroy even when the handle is already 0.
        nativeDestroy(handler);
        state = UpdateState.STATE_IDEL;
        handler = INVALID_VALUE;
    }

    private void sendProgressingBroadCast(Context context, String deviceId, String romVersion, int currentSize, int totalSize) {
        // The sizes arrive here already cast from long to int by callBackUpdateProgress.
        Intent intent = new Intent("com.velravik.video.action.ROM_UPDATE_TRANS_TO_DEVICE_PROGRESS");
        intent.putExtra("com.velravik.video.extra.ROM_VERSION", romVersion);
        intent.putExtra("com.velravik.video.extra.CURRENT_SIZE", currentSize);
        intent.putExtra("com.velravik.video.extra.TOTAL_SIZE", totalSize);
        intent.putExtra("com.velravik.video.extra.DEVICE_ID", deviceId);
        DanaLog.d("rom","callBackUpdateProgress: deviceId = " + deviceId + ";currentSize = "+currentSize+"; total_size = " + totalSize);
        context.sendBroadcast(intent);
    }

    public synchronized int requestUpdateTime() {
        // Confirm runs only from STATE_COMPLETED with a non-zero handler. Failure, or any other
        // state, returns -1; only a failure also stores it. On success the state becomes UPDATING
        // and the stored updatingTime is returned unchanged.
        if (state == UpdateState.STATE_COMPLETED && handler != INVALID_VALUE) {
            int ret = nativeConfirm(handler);
            if (ret != 0) {
                updatingTime = -1;
                state = UpdateState.STATE_IDEL;
            } else {
                state = UpdateState.STATE_UPDATING;
            }
        } else {
            return -1;
        }
        DanaLog.d("rom","getUpdateTime: time = " + updatingTime);
        return updatingTime;
    }

    /**
     * Synchronized so that a state change cannot happen between the check and the update in
     * requestUpdateTime or in the abort task.
     */
    public synchronized void setUpdateState(UpdateState state) {
        this.state = state;
    }

    public UpdateState getUpdateState() {
        return state;
    }

    public native int nativeCreate(String deviceId, String romVersion, int updateType, String romPath, String url);

    public native void nativeSetProgressCallBack();

    public native void nativeSetAbortCallBack();

    public native int nativeStart(long handler);

    public native int nativeConfirm(long handler);

    public native void nativeDestroy(long handler);

    public void callBackUpdateProgress(long downloadSize, long totalSize) {
        // Each progress call first sets TRANSPORTING.
        state = UpdateState.STATE_TRANSPORTING;
        if (mCallback != null) {
            // With a callback, a full transfer sets COMPLETED before onProgress runs, and no
            // broadcast is sent.
            if (downloadSize == totalSize) {
                state = UpdateState.STATE_COMPLETED;
            }
            mCallback.onProgress(downloadSize, totalSize);
            return;
        }

        if (downloadSize != totalSize) {
            // At most one broadcast per 2000 ms, and exactly 2000 is not enough: with calls every
            // 500 ms after a broadcast at t0, the next one goes out at t0+2500.
            if (System.currentTimeMillis() - lastBroadcastTime > 2000) {
                sendProgressingBroadCast(context, deviceId, romVersion, (int)downloadSize, (int)totalSize);
                lastBroadcastTime = System.currentTimeMillis();
            }
        } else {
            // The final broadcast is always sent; the state becomes COMPLETED only after a 1 s
            // sleep on the thread that called this method.
            sendProgressingBroadCast(context, deviceId, romVersion, (int)downloadSize, (int)totalSize);
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            state = UpdateState.STATE_COMPLETED;
        }
    }

    /**
     * After 1 s on a background thread, and under the instance lock, this disconnects and reports
     * failure unless the state is UPDATING or WAITING, so an abort during those states leaves the
     * update alone.
     */
    public void callBackAbort() {
        //先等待一段时间，再根据状态决定是否断开
        DanaLog.d("rom","callBackAbort");
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                synchronized (DanaRomUpdate.this) {
                    if (state != UpdateState.STATE_UPDATING && state != UpdateState.STATE_WAITING) {
                        disConnect();
                        if (mCallback != null) {
                            mCallback.onFailed();
                        }
                    }
                }
            }
        });
    }

    /**
     * With a callback set, progress goes to it instead of to broadcasts, and onFailed reports
     * aborts.
     */
    public void setOnDanaRomUpdateCallback(OnDanaRomUpdateCallback callback) {
        this.mCallback = callback;
    }
}
