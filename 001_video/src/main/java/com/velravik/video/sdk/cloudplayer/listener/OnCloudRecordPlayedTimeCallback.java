/*
 * A single callback with the played position, so 90 seconds into a record gives 90000.
 */
package com.velravik.video.sdk.cloudplayer.listener;

/**
 * Played position of a cloud record, in milliseconds.
 */
public interface OnCloudRecordPlayedTimeCallback {
	void onMillisecondTimeChanged(long time);
}
