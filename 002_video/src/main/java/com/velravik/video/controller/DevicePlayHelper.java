/*
 * Keeps a process-wide registry of RawDataProcessor instances, one per channel and category, under
 * keys of the form "channel-CATEGORY". playDevice creates, reuses or replaces the processor for a
 * key and starts it. For categories other than CLOUD_VIDEO and MP4_TRANS it also subscribes the
 * processor to the SDK video dispatcher, and the two-argument stopPlayDevice undoes that and drops
 * the entry. The other methods find processors by full key or by channel and forward pause,
 * resume, recording, monitor listeners and custom data callbacks to them, doing nothing when none
 * match. Channel-wide calls reach every category cached for that channel.
 */
package com.velravik.video.controller;

import android.content.Context;

import com.velravik.sdk.device.SdkManager;
import com.velravik.sdk.device.callback.data.OnAudioDataCallback;
import com.velravik.sdk.device.callback.data.OnVideoDataCallback;
import com.velravik.video.callback.OnFigureOutFrameListener;
import com.velravik.video.callback.OnRecordInitResultCallback;
import com.velravik.video.constant.Category;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class DevicePlayHelper {

    public static final String TAG = "DevicePlayHelper";
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built instance
     * to other threads.
     */
    private static volatile DevicePlayHelper mInstance = null;

    private DevicePlayHelper() {
    }

    /**
     * Keyed by generaKey. ConcurrentHashMap lets the channel-wide loops iterate while other
     * threads add or remove entries without a ConcurrentModificationException, which is why each
     * loop re-checks get for null.
     */
    private ConcurrentHashMap<String, RawDataProcessor> mProcessorCache = new
            ConcurrentHashMap<>();

    public static DevicePlayHelper getInstance() {
        if (mInstance == null) {
            synchronized (DevicePlayHelper.class) {
                if (mInstance == null) {
                    mInstance = new DevicePlayHelper();
                }
            }
        }
        return mInstance;
    }

    /**
     * Returns true only when an equal processor was already cached and is reused. isSame is not
     * given isPlayDirectly, so changing only that flag still reuses the old processor.
     */
    public boolean playDevice(Context context, Category category, String channel, int[] loignChannels, boolean isFishEye, boolean isPlayDirectly
            , OnFigureOutFrameListener figureOutFrameListener) {

        boolean isResume = false;
        // category must be non-null here because generaKey calls category.name().
        RawDataProcessor rawDataProcessor = mProcessorCache.get(generaKey(channel, category));
        if (rawDataProcessor == null) {
            rawDataProcessor = new RawDataProcessor(context, channel, category, loignChannels, isFishEye, isPlayDirectly);
            mProcessorCache.put(generaKey(channel, category), rawDataProcessor);
        } else if (rawDataProcessor.isSame(channel, category, loignChannels, isFishEye)) {
            isResume = true;
        } else {
            // The old processor is stopped before being replaced, so it does not keep running
            // after it leaves the cache.
            rawDataProcessor.stop();
            rawDataProcessor = new RawDataProcessor(context, channel, category, loignChannels, isFishEye, isPlayDirectly);
            mProcessorCache.put(generaKey(channel, category), rawDataProcessor);
        }
        if (figureOutFrameListener != null) {
            rawDataProcessor.registOnFigureOutFrameListener(figureOutFrameListener);
        }
        // start is called for new and reused processors alike.
        rawDataProcessor.start();
        // CLOUD_VIDEO and MP4_TRANS processors are not subscribed to the SDK video dispatcher
        // here.
        if (category != null && category != Category.CLOUD_VIDEO && category != Category.MP4_TRANS) {
            SdkManager.get().cbDispatcher().videoDispatcher().register(channel, rawDataProcessor.getVideoRawDataCallback());
        }

        return isResume;
    }

    /**
     * 播放端对播放器参数进行设置
     */
    public boolean playDevice(Context context, Category category, String channel, int[] loignChannels, int aSampleRate, int aChannel, int aSampleBit, boolean isFishEye, boolean isPlayDirectly
            , OnFigureOutFrameListener figureOutFrameListener) {

        // Follows the same flow as the other playDevice, but the audio parameters are applied only
        // to a newly built processor; a reused one keeps its earlier audio settings.
        boolean isResume = false;

        RawDataProcessor rawDataProcessor = mProcessorCache.get(generaKey(channel, category));
        if (rawDataProcessor == null) {
            rawDataProcessor = new RawDataProcessor(context, channel, category, loignChannels, isFishEye, isPlayDirectly);
            rawDataProcessor.setAudioParam(aSampleRate,aChannel,aSampleBit);
            mProcessorCache.put(generaKey(channel, category), rawDataProcessor);
        } else if (rawDataProcessor.isSame(channel, category, loignChannels, isFishEye)) {
            isResume = true;
        } else {
            rawDataProcessor.stop();
            rawDataProcessor = new RawDataProcessor(context, channel, category, loignChannels, isFishEye, isPlayDirectly);
            rawDataProcessor.setAudioParam(aSampleRate,aChannel,aSampleBit);
            mProcessorCache.put(generaKey(channel, category), rawDataProcessor);
        }
        if (figureOutFrameListener != null) {
            rawDataProcessor.registOnFigureOutFrameListener(figureOutFrameListener);
        }
        rawDataProcessor.start();
        if (category != null && category != Category.CLOUD_VIDEO && category != Category.MP4_TRANS){
            SdkManager.get().cbDispatcher().videoDispatcher().register(channel, rawDataProcessor.getVideoRawDataCallback());
        }
        return isResume;
    }


    /**
     * Matches every cached key whose id part (before the last '-') is channel, so all categories
     * of that channel are paused.
     */
    public void pause(String channel) {

        if (channel == null) return;

        if (mProcessorCache != null) {
            Set<String> cacheKeySet = mProcessorCache.keySet();
            for (String key : cacheKeySet) {
                // Example: channel "cam-1" matches key "cam-1-MP4_TRANS" because only the last '-'
                // splits the key.
                if (channel.equals(channelOfKey(key))) {
                    RawDataProcessor processor = mProcessorCache.get(key);
                    if (processor != null) {
                        processor.pause();
                    }
                }
            }
        }
    }

    public void resume(String channel) {

        if (channel == null) return;

        if (mProcessorCache != null) {
            Set<String> cacheKeySet = mProcessorCache.keySet();
            for (String key : cacheKeySet) {
                // Mirrors pause: every cached category of the channel is resumed.
                if (channel.equals(channelOfKey(key))) {
                    RawDataProcessor processor = mProcessorCache.get(key);
                    if (processor != null) {
                        processor.resume();
                    }
                }
            }
        }
    }

    public void startRecord(String channel, String recordFilePath, OnRecordInitResultCallback callback) {

        if (channel == null) return;

        if (mProcessorCache != null) {
            Set<String> cacheKeySet = mProcessorCache.keySet();
            for (String key : cacheKeySet) {
                if (channel.equals(channelOfKey(key))) {
                    RawDataProcessor processor = mProcessorCache.get(key);
                    if (processor != null) {
                        // Every category of the channel records to the same path and receives the
                        // same callback.
                        processor.startRecord(recordFilePath, callback);
                    }
                }
            }
        }
    }

    /**
     * Narrows the match to one category by comparing the full "channel-CATEGORY" key. No init
     * callback is passed.
     */
    public void startRecord(String channel, String recordFilePath, Category category) {

        if (channel == null) return;

        if (mProcessorCache != null) {
            Set<String> cacheKeySet = mProcessorCache.keySet();
            for (String key : cacheKeySet) {
                // A null category makes generaKey throw a NullPointerException here.
                if (key.equals(generaKey(channel, category))) {
                    RawDataProcessor processor = mProcessorCache.get(key);
                    if (processor != null) {
                        processor.startRecord(recordFilePath, null);
                    }
                }
            }
        }
    }

    public void stopRecord(String channel, Category category) {

        if (channel == null) return;

        if (mProcessorCache != null) {
            Set<String> cacheKeySet = mProcessorCache.keySet();
            for (String key : cacheKeySet) {
                // Stops recording only for this channel and category; other categories of the
                // channel keep recording.
                if (key.equals(generaKey(channel, category))) {
                    RawDataProcessor processor = mProcessorCache.get(key);
                    if (processor != null) {
                        processor.stopRecord();
                    }
                }
            }
        }
    }

    public void stopRecord(String channel) {

        if (channel == null) return;

        if (mProcessorCache != null) {
            Set<String> cacheKeySet = mProcessorCache.keySet();
            for (String key : cacheKeySet) {
                // Stops recording for every cached category of the channel.
                if (channel.equals(channelOfKey(key))) {
                    RawDataProcessor processor = mProcessorCache.get(key);
                    if (processor != null) {
                        processor.stopRecord();
                    }
                }
            }
        }
    }

    /**
     * deviceID is matched against the id part of the keys, so every category of that device gets
     * the listener.
     */
    public void registLowFrameRateListener(String deviceID, LowFrameRateMonitorHelper.OnLowFrameRateListener listener) {

        if (deviceID == null) return;

        if (mProcessorCache != null) {
            Set<String> cacheKeySet = mProcessorCache.keySet();
            for (String key : cacheKeySet) {
                if (deviceID.equals(channelOfKey(key))) {
                    RawDataProcessor processor = mProcessorCache.get(key);
                    if (processor != null) {
                        // Only processors cached at this moment get the listener; a processor
                        // created later by playDevice needs another call.
                        processor.registOnLowFrameRateListener(listener);
                    }
                }
            }
        }
    }

    public void unregistLowFrameRateListener(String deviceID) {

        if (deviceID == null) return;

        if (mProcessorCache != null) {
            Set<String> cacheKeySet = mProcessorCache.keySet();
            for (String key : cacheKeySet) {
                if (deviceID.equals(channelOfKey(key))) {
                    RawDataProcessor processor = mProcessorCache.get(key);
                    if (processor != null) {
                        // Clears the low-frame-rate listener of each matching processor;
                        // stopPlayDevice does the same for a single key.
                        processor.unregistOnLowFrameRateListener();
                    }
                }
            }
        }
    }


    public void registTrafficMonitor(String deviceID, TrafficMonitorHelper.OnTrafficMonitorListener listener) {

        if (deviceID == null) return;

        if (mProcessorCache != null) {
            Set<String> cacheKeySet = mProcessorCache.keySet();
            for (String key : cacheKeySet) {
                if (deviceID.equals(channelOfKey(key))) {
                    RawDataProcessor processor = mProcessorCache.get(key);
                    if (processor != null) {
                        // Like registLowFrameRateListener, this reaches only the processors cached
                        // now.
                        processor.registTrafficMonitor(listener);
                    }
                }
            }
        }
    }

    public void unregistTrafficMonitor(String deviceID) {

        if (deviceID == null) return;

        if (mProcessorCache != null) {
            Set<String> cacheKeySet = mProcessorCache.keySet();
            for (String key : cacheKeySet) {
                if (deviceID.equals(channelOfKey(key))) {
                    RawDataProcessor processor = mProcessorCache.get(key);
                    if (processor != null) {
                        // Detaches the traffic monitor from every category of the device.
                        processor.unregistTrafficMonitor();
                    }
                }
            }
        }
    }



    public OnVideoDataCallback getVideoRawDataCallback(Category category, String channel) {
        // Returns null when nothing is cached for the key, for example before playDevice or after
        // stopPlayDevice.
        RawDataProcessor processor = mProcessorCache.get(generaKey(channel, category));
        if (processor != null) {
            return processor.getVideoRawDataCallback();
        }
        return null;
    }


    public void setCustomVideoRawDataCallback(Category category, String channel, OnVideoDataCallback onVideoDataCallback){
        // Does nothing when no processor exists for the key, so call it after playDevice for the
        // same channel and category.
        RawDataProcessor processor = mProcessorCache.get(generaKey(channel, category));
        if(processor != null){
            processor.setCustomVideoRawDataCallback(onVideoDataCallback);
        }
    }

    public void removeCustomVideoRawDataCallback(Category category, String channel){
        // Does nothing if the key was never played or has already been stopped.
        RawDataProcessor processor = mProcessorCache.get(generaKey(channel, category));
        if(processor != null){
            processor.removeCustomVideoRawDataCallback();
        }
    }

    public void setCustomAudioRawDataCallback(Category category, String channel, OnAudioDataCallback onAudioDataCallback){
        // The audio counterpart of setCustomVideoRawDataCallback, with the same no-op when no
        // processor is cached.
        RawDataProcessor processor = mProcessorCache.get(generaKey(channel, category));
        if(processor != null){
            processor.setCustomAudioDataCallback(onAudioDataCallback);
        }
    }

    public void removeCustomAudioRawDataCallback(Category category, String channel){
        RawDataProcessor processor = mProcessorCache.get(generaKey(channel, category));
        if(processor != null){
            processor.removeCustomAudioDataCallback();
        }
    }


    /**
     * Removes the whole processor entry, the same as removeAudioRawDataCallback, and stops it as
     * stopPlayDevice does, so it does not keep running out of reach.
     */
    public void removeVideoRawDataCallback(Category category, String channel) {
        // Null arguments leave the cache untouched.
        if (category != null && channel != null) {
            stopPlayDevice(category, channel);
        }
    }


    public OnAudioDataCallback getAudioRawDataCallback(Category category, String channel) {
        // Returns null when no processor is cached for the key.
        RawDataProcessor processor = mProcessorCache.get(generaKey(channel, category));
        if (processor != null) {
            return processor.getAudioDataCallback();
        }
        return null;
    }


    public void removeAudioRawDataCallback(Category category, String channel) {
        // A null category or channel leaves everything in place; otherwise the whole processor for
        // the key is torn down, not only its audio path.
        if (category != null && channel != null) {
            stopPlayDevice(category, channel);
        }
    }

    public void insertAudioDataCallback(Category category, String cahnnel, int audioRate, OnAudioDataCallback audioDataCallback) {
        // Forwards category and rate to the cached processor; nothing happens if playDevice has
        // not created one for this key.
        RawDataProcessor processor = mProcessorCache.get(generaKey(cahnnel, category));
        if (processor != null) {
            processor.insertAudioDataCallback(category, audioRate, audioDataCallback);
        }
    }


    /**
     * A light detach that removes one frame listener and the traffic monitor, but neither stops
     * the processor nor removes it from the cache or the video dispatcher; the two-argument
     * overload ends playback.
     */
    public void stopPlayDevice(Category category, String channel, OnFigureOutFrameListener figureOutFrameListener) {
        RawDataProcessor processor = mProcessorCache.get(generaKey(channel, category));
        if (processor != null) {
            processor.unregistOnFigureOutFrameListener(figureOutFrameListener);
            processor.unregistTrafficMonitor();
        }

    }

    public void stopPlayDevice(Category category, String channel) {
        // remove takes the entry out first, so later lookups by key or by channel no longer reach
        // this processor while it is torn down.
        RawDataProcessor processor = mProcessorCache.remove(generaKey(channel, category));
        if (processor != null) {
            // Detaches the SDK video feed before the processor is stopped.
            SdkManager.get().cbDispatcher().videoDispatcher().unregister(channel, processor.getVideoRawDataCallback());
            processor.unregistAll();

            processor.stop();
            processor.unregistTrafficMonitor();
            processor.unregistOnLowFrameRateListener();
        }
    }

    private String generaKey(String channel, Category category) {
        // Example: channel "cam1" with Category.CLOUD_VIDEO gives "cam1-CLOUD_VIDEO"; a null
        // category throws a NullPointerException.
        return channel + "-" + category.name();
    }

    /**
     * The channel part of a key made by generaKey (all before the last '-').
     */
    private String channelOfKey(String key) {
        // Enum constant names cannot contain '-', so the last '-' always separates channel from
        // category even when the channel contains '-'; for example, "a-b-MP4_TRANS" gives "a-b".
        return key.substring(0, key.lastIndexOf('-'));
    }
}
