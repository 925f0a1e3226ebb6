/*
 * Callback pair for fetching cloud recording frames: one method reports failure with a message,
 * the other delivers frame data and returns a boolean.
 */
package com.velravik.video.sdk.cloudplayer.listener;

import com.velravik.video.jni.CloudPlayback;

public interface OnCloudRecordObtainFramesListener {
	void onObtainFailed(String errMsg);
	boolean onObtainFrameDatasCallback(String errorMsg, CloudPlayback.RecordFrameData record);
}
