/*
 * Keeps recent live video frames in groups that start at key frames, so queued receivers can be
 * replayed the cached frames. addFrame counts groups and drops the oldest one once the newest
 * reaches 10 frames or a third starts; syncDataToReceiver replays the cache to each queued
 * receiver once and dequeues it; clear resets cache, queue and count together.
 */
package com.velravik.video.sdk.device.entity;

import android.util.Log;

import java.util.Iterator;
import java.util.LinkedList;

public class VideoFrameCache {
	
	private LinkedList<VideoFrameEntity> caches = new LinkedList<VideoFrameEntity>();
	/**
	 * Receivers waiting for a replay of the cache; each is removed right after its replay.
	 */
	private LinkedList<Connection.RawLiveVideoReceiver> waitToSyncReceiver = new LinkedList<Connection.RawLiveVideoReceiver>();
	/**
	 * Number of groups in the cache, counted by the rule in startsGroup; it rises by at most one
	 * per frame and is cut back once it reaches 3.
	 */
	private int keyFrameSize = 0;

	public void addFrame(String deviceId, int channel, int format, long timeStamp, boolean isKeyFrame, byte[] rawData) {
		VideoFrameEntity entity = wrapVideoInfo(deviceId, channel, format, timeStamp, isKeyFrame, rawData);
		// These branches apply the startsGroup rule to the new frame and the current last one: a
		// key frame after a key frame of at most 1000 bytes joins that frame's group.
		if(caches.size() == 0 && isKeyFrame){
			keyFrameSize++;
		}else if(caches.size() != 0 && isKeyFrame && !caches.getLast().isKeyFrame()){
			keyFrameSize++;
		}else if(caches.size() != 0 && isKeyFrame && caches.getLast().isKeyFrame() && caches.getLast().getData().length > 1000){
			keyFrameSize++;
		}
		
		caches.add(entity);
		if (keyFrameSize == 2) {
			int secGroupFrameSize = 0;
			// Counts frames from the newest back to and including the latest key frame; e.g. a key
			// frame followed by 9 others gives 10.
			for (int i = caches.size() - 1; i >= 0; i--) {
				if (caches.get(i).isKeyFrame()) {
					secGroupFrameSize++;
					break;
				} else {
					secGroupFrameSize++;
				}
			}
			// Both groups stay until the newest has 10 frames; then every frame before the second
			// group's first key frame is removed. E.g. 30 old frames plus a key frame and 9 more
			// leave 10.
			if (secGroupFrameSize < 10) {
				return;
			} else {
				Iterator<VideoFrameEntity> iter = caches.iterator();
				int size = 0;
				VideoFrameEntity last = null;
				while (iter.hasNext()) {
					VideoFrameEntity f = iter.next();
					// Groups are counted as above, so a group's further key frames stay with it.
					if (startsGroup(last, f)) {
						size++;
					}
					if (size >= 2) {
						keyFrameSize--;
						return;
					}
					last = f;
					iter.remove();
				}
				return;
			}
		}
		// A third group started before the second reached 10 frames, so the oldest group goes.
		// E.g. groups of 5 and 4 frames plus a new key frame leave 4 plus 1 frames and a count of
		// 2.
		if(keyFrameSize >= 3){
			Iterator<VideoFrameEntity> iter = caches.iterator();
			int size = 0;
			VideoFrameEntity last = null;
			while (iter.hasNext()) {
				VideoFrameEntity f = iter.next();
				if (startsGroup(last, f)) {
					size++;
				}
				if (size >= 2) {
					keyFrameSize--;
					return;
				}
				last = f;
				iter.remove();
			}
			return;
		}
	}

	/** Whether f opens a group after last (null at the start), counted as addFrame counts groups. */
	private static boolean startsGroup(VideoFrameEntity last, VideoFrameEntity f) {
		return f.isKeyFrame() && (last == null || !last.isKeyFrame() || last.getData().length > 1000);
	}

	public void addWaitToSyncReceiver(Connection.RawLiveVideoReceiver receiver) {
		waitToSyncReceiver.add(receiver);
	}

	public void removeWaitToSyncReceiver(Connection.RawLiveVideoReceiver receiver) {
		waitToSyncReceiver.remove(receiver);
	}

	public void clearWaitToSyncReceiver() {
		waitToSyncReceiver.clear();
	}

	public void syncDataToReceiver() {
		Iterator<Connection.RawLiveVideoReceiver> iter = waitToSyncReceiver.iterator();
		Log.d("syncData", "syncDataToReceiver : receiver size = " + waitToSyncReceiver.size());
		while (iter.hasNext()) {
			Connection.RawLiveVideoReceiver receiver = iter.next();
			// With an empty cache the remaining receivers stay queued for a later call.
			if (caches.size() == 0) {
				return;
			}
			for (int i = 0; i < caches.size(); i++) {
				// Only the newest frame, and the one before it when more than 2 are cached, keep
				// their channel; the rest are sent with -100. E.g. 5 frames: indices 3 and 4 keep
				// it; 2 frames: only index 1.
				if(i == caches.size() - 2 && caches.size() > 2 || i == caches.size() - 1){
					Log.d("syncData", "@@@sync data : isKeyframe = " + caches.get(i).isKeyFrame() + "; timestamp = " + caches.get(i).getTimeStamp() + "; datasize = " + caches.get(i).getData().length);
					receiver.onReceive(caches.get(i).getChannel(), caches.get(i).getFormat(), caches.get(i).getTimeStamp(), caches.get(i).isKeyFrame(), caches.get(i).getData());
				}else{
					Log.d("syncData", "sync data : isKeyframe = " + caches.get(i).isKeyFrame() + "; timestamp = " + caches.get(i).getTimeStamp() + "; datasize = " + caches.get(i).getData().length);
					receiver.onReceive(-100, caches.get(i).getFormat(), caches.get(i).getTimeStamp(), caches.get(i).isKeyFrame(), caches.get(i).getData());
				}
			}
			iter.remove();
		}
	}

	private VideoFrameEntity wrapVideoInfo(String deviceId, int channel, int format, long timeStamp, boolean isKeyFrame, byte[] rawData) {
		VideoFrameEntity entity = new VideoFrameEntity();
		entity.setDeviceId(deviceId);
		entity.setChannel(channel);
		entity.setTimeStamp(timeStamp);
		entity.setKeyFrame(isKeyFrame);
		entity.setFormat(format);
		entity.setData(rawData);
		return entity;
	}

	public void clear() {
		// Resets the group count along with the cache so counting restarts from empty.
		caches.clear();
		clearWaitToSyncReceiver();
		keyFrameSize = 0;
	}

}
