/*
 * Implemented by the app to learn when a cloud record playback finishes or fails; neither callback
 * carries any detail.
 */
package com.velravik.video.sdk.cloudplayer.listener;

/**
 * State of a cloud record playback: its end (from native code) and download errors.
 */
public interface OnCloudRecordPlaybackStateListener {
	void onPlaybackEnd();

	void onPlaybackError();
}
