/*
 * Wraps a native cloud-record playback engine. The public session field serves as the readiness
 * flag: a value of 0 makes playByVideoRaw, writeDataBytes, stop and uninit return early. The
 * native side reports events by calling the private methods nativeErrorCallBack, nativePlaybackEnd
 * and nativeOnTimeChange. These forward the event to listeners held only through WeakReference, so
 * a listener the caller does not keep strongly can be collected, and its events are then silently
 * dropped. Playback is started with playByVideoRaw or fed through writeDataBytes, can be paused
 * and resumed, and is stopped with stop. uninit ends the session and sets session back to 0.
 */
package com.velravik.video.jni;

import com.velravik.video.sdk.cloudplayer.listener.OnCloudRecordPlaybackStateListener;
import com.velravik.video.sdk.cloudplayer.listener.OnCloudRecordPlayedTimeCallback;

import java.lang.ref.WeakReference;

public class CloudPlayback {

    private final String TAG = "DanaDevSession";

    /**
     * Zero means there is no session, and every guarded method tests against that value.
     */
    public long session;

    /**
     * Each of the three listeners is held weakly and replaced whenever its setter is called again.
     */
    private WeakReference<ErrorListener> weakRefErrorListener;

    private WeakReference<OnCloudRecordPlaybackStateListener> weakRefStateListener;

    private WeakReference<OnCloudRecordPlayedTimeCallback> weakRefPlayedTimeCallback;

    /**
     * One frame of recorded media, with its payload, codec format, timestamp and channel.
     */
    public static class RecordFrameData {
        public byte[] data;
        public boolean isKeyFrame;
        public int format;
        public long timeStamp;
        public int channel;

        @Override
        public String toString() {
            return "RecordFrameData: " +
                    "channel = " + channel +
                    "; format = " + format +
                    "; timeStamp = " + timeStamp +
                    "; isKeyFrame = " + isKeyFrame +
                    "; data.size = " + data.length;
        }
    }

    public interface OnPlaybackEndListener{

        void onPlaybackEnd(CloudPlayback playback);
    }

    public interface ErrorListener {
        void onError(CloudPlayback player);
    }

    /**
     * Returns the native result for the given cloud type directly.
     */
    public boolean init(int cloudType) {
        return nativeInit(cloudType);
    }

    /**
     * Returns -1 without calling native code when there is no session or when either receiver is
     * null.
     */
    public int playByVideoRaw(boolean needDecode, DanaDevSession.VideoRawReceiver videoRawReceiver, DanaDevSession.AudioReceiver audioReceiver) {
        if(session == 0 || videoRawReceiver == null || audioReceiver == null){
            return -1;
        }
        return nativePlayByVideoRaw(needDecode, videoRawReceiver, audioReceiver);
    }

    /**
     * Returns true without writing when there is no session or the data is null. Otherwise it
     * returns true only when the native write returns 0.
     */
    public boolean writeDataBytes(String localId, int channel, int keyFrameTime, byte[] data,
                               int len, boolean split, boolean keyFrame) {
        if(session == 0){
            return true;
        }
        if(null == data){
            return true;
        }
        int res = nativeWriteBytes(localId,channel, keyFrameTime, data, len,
                split, keyFrame);
        return res == 0;
    }

    private native boolean nativeInit(int cloudType);


    private native int nativePlayByVideoRaw(boolean needDecode,DanaDevSession.VideoRawReceiver videoRawReceiver, DanaDevSession.AudioReceiver audioReceiver);

    private native int nativeWriteBytes(String localId, int channel, int keyFrameTime,
                                       byte[] data, int len, boolean split, boolean keyFrame);



    private native void nativeStop();

    /**
     * Pause and resume call native code without checking session.
     */
    public void pause(){
        nativePause();
    }

    private native void nativePause();

    public void resume(){
        nativeResume();
    }

    private native void nativeResume();



    public void stop() {
        if(session == 0){
            return;
        }
        nativeStop();

    }

    private native int nativeUninit();

    /**
     * Returns -1 when there is no session. Because session is reset afterwards, a second uninit
     * returns -1 and stop becomes a no-op.
     */
    public int uninit() {
        if(session == 0){
            return -1;
        }
        int ret = nativeUninit();
        session = 0;
        return ret;
    }

    public void setOnErrorListener(ErrorListener listener) {
        weakRefErrorListener = new WeakReference<>(listener);
    }
    public void setOnPlaybackStateListener(OnCloudRecordPlaybackStateListener onCloudRecordPlaybackStateListener){
        weakRefStateListener = new WeakReference<>(onCloudRecordPlaybackStateListener);
    }

    public void setOnCloudRecordPlayedTimeCallback(OnCloudRecordPlayedTimeCallback callback){
        weakRefPlayedTimeCallback = new WeakReference<>(callback);
    }



    /**
     * Called from native code. The listener receives this player so it can tell which playback
     * failed.
     */
    private void nativeErrorCallBack() {
        if (weakRefErrorListener != null) {
            ErrorListener listener = weakRefErrorListener.get();
            if (listener != null) {
                listener.onError(CloudPlayback.this);
            }
        }
    }

    private void nativePlaybackEnd(){
        if(weakRefStateListener != null){
            OnCloudRecordPlaybackStateListener listener = weakRefStateListener.get();
            if(listener != null){
                listener.onPlaybackEnd();
            }
        }
    }

    /**
     * Forwards the played time unchanged to onMillisecondTimeChanged.
     */
    private void nativeOnTimeChange(long time){
        if(weakRefPlayedTimeCallback != null){
            OnCloudRecordPlayedTimeCallback listener = weakRefPlayedTimeCallback.get();
            if(listener != null){
                listener.onMillisecondTimeChanged(time);
            }
        }
    }


}
