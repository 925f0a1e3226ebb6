/*
 * Recorder commands: start writing to a path at a frame rate and report the init result, stop, and
 * accept per-channel audio frames.
 */
package com.velravik.video.callback;

import com.velravik.sdk.device.bean.AvData;
import com.velravik.sdk.device.constant.MsgType;

public interface OnRecordCmdCallback {
    void onStartRecord(String path, int fps, OnRecordInitResultCallback callback);

    void onStopRecord();

    void onAudioDataReceive(String channel, MsgType msgType, AvData data);
}
