/*
 * Receives one device's raw audio and video frames through the two callbacks it hands out, counts
 * traffic and frames, and routes each frame to a per-channel DistributeController held in a map
 * keyed by channel number. start() must run first: it builds each controller and pairs it with a
 * DecoderHelper, and frames arriving for a channel with no running controller are dropped. Decoded
 * frames come back through onDecodedData and are fanned out to every registered frame listener.
 * Pause, resume and recording act only on the controller of the first channel. A custom video or
 * audio callback, once set, receives the raw frames instead and skips all of this handling.
 */
package com.velravik.video.controller;

import android.content.Context;
import android.util.Log;

import com.velravik.sdk.device.bean.AvData;
import com.velravik.sdk.device.callback.data.OnAudioDataCallback;
import com.velravik.sdk.device.callback.data.OnVideoDataCallback;
import com.velravik.sdk.device.constant.MsgType;
import com.velravik.video.callback.OnDecodedDataCallback;
import com.velravik.video.callback.OnFigureOutFrameListener;
import com.velravik.video.callback.OnRecordCmdCallback;
import com.velravik.video.callback.OnRecordInitResultCallback;
import com.velravik.video.constant.Category;
import com.velravik.video.decode.DecoderHelper;
import com.velravik.video.jni.Decoder;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 该类是对原始数据的统一处理分发，解码、录像的开启／暂停／恢复／停止都在此处有维护
 */
public class RawDataProcessor implements OnDecodedDataCallback {
    //key为设备通道号
    private ConcurrentHashMap<Integer, DistributeController> mDistributeController = new ConcurrentHashMap<>();
    /**
     * Created on the first registration; a CopyOnWriteArrayList lets onDecodedData iterate while
     * listeners are added or removed on other threads.
     */
    private CopyOnWriteArrayList<OnFigureOutFrameListener> mOnFigureOutFrameListenerList;

    private boolean mIsOneChannel;
    private String mDeviceId;
    private Category mCategory;
    /**
     * Decides which controllers start() keeps, and index 0 picks the controller that pause,
     * resume, startRecord, stopRecord and single-channel routing use.
     */
    private int[] mChannels;
    private boolean mIsFishDev = false;
    /**
     * Read only by video routing in single-channel mode, where it makes the frame's own channel
     * number choose the controller.
     */
    private boolean mIsNvrOrDvr = false;
    private int mAudioSampleRate;
    private int mAudioChannel;
    private int mAudioSampleBit;
    private TrafficMonitorHelper mTrafficMonitorHelper;
    private LowFrameRateMonitorHelper mLowFrameRateMonitorHelper;
    /**
     * Extra consumer that gets each audio frame ahead of the record callback;
     * insertAudioDataCallback also compares against it to tell whether the consumer changed.
     */
    private OnAudioDataCallback mInsertAudioCallback;
    /**
     * Created only for LIVE_VIDEO in insertAudioDataCallback; while it is null, live audio is
     * neither inserted nor recorded.
     */
    private AudioProcess mAudioProcess;
    private Context mContext;

    /**
     * The traffic helper builds its counters at once, but the frame-rate thresholds set here only
     * take effect after registOnLowFrameRateListener starts that monitor.
     */
    public RawDataProcessor(Context ctx, String deviceId, Category category, int[] channels, boolean isFishDev, boolean isNvrOrDvr) {
        this.mDeviceId = deviceId;
        this.mIsNvrOrDvr = isNvrOrDvr;
        this.mContext = ctx;
        this.mCategory = category;
        this.mChannels = channels;
        this.mIsFishDev = isFishDev;
        this.mTrafficMonitorHelper = new TrafficMonitorHelper(ctx, deviceId);
        mLowFrameRateMonitorHelper = new LowFrameRateMonitorHelper(deviceId);
        mLowFrameRateMonitorHelper.setAlertLowFrameRate(20);
        mLowFrameRateMonitorHelper.setAlertLastTime(3);
        mLowFrameRateMonitorHelper.setSafeNormalFrameRate(30);
        mLowFrameRateMonitorHelper.setSafeLastTime(3);

    }

    /**
     * These values reach a decoder only when start() creates its controller, so a call after
     * start() changes only controllers created by a later start().
     */
    public void setAudioParam(int audioSampleRate, int audioChannel, int audioSampleBit) {
        this.mAudioSampleRate = audioSampleRate;
        this.mAudioChannel = audioChannel;
        this.mAudioSampleBit = audioSampleBit;
    }

    public String getDeviceId() {
        return mDeviceId;
    }

    public Category getCategory() {
        return mCategory;
    }

    public int[] getChannels() {
        return mChannels;
    }


    /**
     * True only for exactly one channel; a null or empty array gives false.
     */
    public boolean isOneChannel() {
        return mChannels != null && mChannels.length == 1;
    }

    /**
     * Compares the same fields as equals, except that a null deviceId argument gives false; the
     * NVR/DVR flag is not compared.
     */
    public boolean isSame(String deviceId, Category category, int[] channels, boolean isFishDev) {
        if (deviceId != null
                && deviceId.equals(this.mDeviceId)
                && category == this.mCategory
                && Arrays.equals(channels, this.mChannels)
                && isFishDev == mIsFishDev) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Brings the controller map in line with mChannels: first stops and removes controllers whose
     * channel is not listed, then creates one for each listed channel that has none. Example:
     * controllers for {1,2,3} with mChannels {2,4} leave 1 and 3 stopped and removed, keep 2 and
     * create 4. A second call with nothing changed creates nothing.
     */
    public void start() {
        if (mDistributeController != null) {
            //为了跟channels维持一致，这里需要移除并停止mDistributeController中多余的channel
            Set<Integer> keys = this.mDistributeController.keySet();
            // A ConcurrentHashMap key set may be iterated while entries are removed without
            // throwing.
            for (int key : keys) {
                boolean isFind = false;
                for (int i = 0; i < mChannels.length; i++) {
                    if (key == mChannels[i]) {
                        isFind = true;
                        break;
                    }
                }
                if (isFind == false) {
                    DistributeController d = mDistributeController.remove(key);
                    d.stop();
                }
            }

            for (int channel : mChannels) {
                if (mDistributeController.containsKey(channel) == false) {
                    // The DecoderHelper acts as both the frame target and the record-command
                    // target of its controller, and reports decoded frames back to this object.
                    final DistributeController distributeController = new DistributeController(mDeviceId, channel);
                    //MP4需要绝对播放顺利，所以不允许丢弃
                    if (mCategory == Category.MP4_TRANS) {
                        distributeController.setNeverNotDrop(true);
                    }
                    final DecoderHelper decoderHelper = new DecoderHelper(mContext, channel);
                    decoderHelper.setOnDecodedDataCallback(this);
                    // Fisheye devices decode to YUV420 and all others to BGR32, the outType that
                    // listeners receive in onDecodedData.
                    decoderHelper.setOutType(mIsFishDev ? Decoder.COLOR_FORMAT_YUV420 : Decoder.COLOR_FORMAT_BGR32);
                    decoderHelper.setAudioParam(mAudioSampleRate, mAudioChannel, mAudioSampleBit);
                    distributeController.setDistributeCallback(decoderHelper);
                    distributeController.setOnRecordCmdCallback(decoderHelper);
                    //只有不是直播才进行流量控制
                    distributeController.setIslimitSpeed(mCategory != Category.LIVE_VIDEO);
                    // The controller is put in the map before it starts; routing checks isRunning,
                    // so frames arriving in between are skipped rather than sent to an unstarted
                    // controller.
                    this.mDistributeController.put(channel, distributeController);
                    distributeController.start();
                    decoderHelper.start();
                }
            }
        }
    }


    /**
     * Only the first channel's controller is paused; other channels keep running. Before start()
     * there is no controller and nothing happens.
     */
    public void pause() {
        if (mDistributeController != null) {
            DistributeController d = mDistributeController.get(mChannels[0]);
            if (d != null)
                d.pause();
        }
    }

    public void resume() {
        if (mDistributeController != null) {
            DistributeController d = mDistributeController.get(mChannels[0]);
            if (d != null)
                d.resume();
        }
    }

    /**
     * Stops and removes every controller; a later start() rebuilds them all with fresh decoders.
     */
    public void stop() {
        if (mDistributeController != null) {
            Set<Integer> keys = this.mDistributeController.keySet();
            for (int key : keys) {
                DistributeController d = mDistributeController.remove(key);
                d.stop();
            }
            this.mDistributeController.clear();
        }
    }

    /**
     * Passes the first channel's video frame rate to that channel's record callback, which start()
     * set to its DecoderHelper; before start() the call does nothing.
     */
    public void startRecord(String reocrdPath, OnRecordInitResultCallback callback) {
        if (mDistributeController != null) {
            DistributeController d = mDistributeController.get(mChannels[0]);
            if (d != null) {
                OnRecordCmdCallback r = d.getOnRecordCmdCallback();
                if (r != null) {
                    r.onStartRecord(reocrdPath, d.getVideoFps(), callback);
                }
            }
        }
    }

    public void stopRecord() {
        if (mDistributeController != null) {
            DistributeController d = mDistributeController.get(mChannels[0]);
            if (d != null) {
                OnRecordCmdCallback r = d.getOnRecordCmdCallback();
                if (r != null) {
                    r.onStopRecord();
                }
            }
        }
    }

    /**
     * Returns the per-second byte count since the traffic timer last cleared it, formatted by
     * sizeConverter; "0B/S" is only the fallback for a missing helper.
     */
    public String getCurrentTraffic() {
        return mTrafficMonitorHelper != null ? mTrafficMonitorHelper.getPrettyTrafficStat(TrafficMonitor.Unit.SECOND) : "0B/S";
    }

    /**
     * Adding the same listener twice is ignored by the contains check.
     */
    public void registOnFigureOutFrameListener(OnFigureOutFrameListener listener) {
        if (mOnFigureOutFrameListenerList == null) {
            mOnFigureOutFrameListenerList = new CopyOnWriteArrayList<>();
        }
        if (!mOnFigureOutFrameListenerList.contains(listener)) {
            mOnFigureOutFrameListenerList.add(listener);
        }
        Log.e("DevicePlayHelper", "registOnFigureOutFrameListener , device ID = " + mDeviceId + "; mOnFigureOutFrameListenerList size = " + mOnFigureOutFrameListenerList.size());
    }

    public void unregistOnFigureOutFrameListener(OnFigureOutFrameListener listener) {
        if (mOnFigureOutFrameListenerList != null) {
            mOnFigureOutFrameListenerList.remove(listener);
            Log.e("DevicePlayHelper", "unregistOnFigureOutFrameListener , device ID = " + mDeviceId + "; mOnFigureOutFrameListenerList size = " + mOnFigureOutFrameListenerList.size());

        }
    }

    /**
     * Only one low-frame-rate listener is held. Registering again replaces the previous one.
     * Registering starts the per-second frame count (a no-op when it already runs); unregistering
     * stops it.
     */
    public void registOnLowFrameRateListener(LowFrameRateMonitorHelper.OnLowFrameRateListener listener) {
        if (mLowFrameRateMonitorHelper != null) {
            mLowFrameRateMonitorHelper.setOnLowFrameRateListener(listener);
            mLowFrameRateMonitorHelper.startMonitor();
        }
    }

    /**
     * The listener is cleared before the monitor stops, so no alert reaches it afterwards.
     */
    public void unregistOnLowFrameRateListener() {
        if (mLowFrameRateMonitorHelper != null) {
            mLowFrameRateMonitorHelper.setOnLowFrameRateListener(null);
            mLowFrameRateMonitorHelper.stopMonitor();
        }
    }

    /**
     * Reports carry this processor's device id.
     */
    public void registTrafficMonitor(TrafficMonitorHelper.OnTrafficMonitorListener listener) {
        if (mTrafficMonitorHelper != null) {
            mTrafficMonitorHelper.startMonitor(mDeviceId, listener);
        }
    }

    public void unregistTrafficMonitor() {
        if (mTrafficMonitorHelper != null) {
            mTrafficMonitorHelper.stopMonitor(mDeviceId);
        }
    }

    /**
     * Clears only decoded-frame listeners; the frame-rate and traffic monitors keep running until
     * unregistered.
     */
    public void unregistAll() {
        if (mOnFigureOutFrameListenerList != null) {
            mOnFigureOutFrameListenerList.clear();
        }
    }

    /**
     * When set, every video frame goes straight to it, tagged with this processor's device id,
     * skipping the device check, traffic and frame counting, and routing.
     */
    private OnVideoDataCallback mCustomVideoDataCallback;
    private OnVideoDataCallback mVideoRawDataCallback = new OnVideoDataCallback() {
        @Override
        public void onRecieve(String deviceId, MsgType type, AvData data) {
            if (mCustomVideoDataCallback != null) {
                mCustomVideoDataCallback.onRecieve(mDeviceId, type, data);
            } else {
                // Frames reported for other devices are ignored.
                if (deviceId.equals(mDeviceId) == false) {
                    return;
                }
                // Traffic and frame rate are counted before routing, so frames with no running
                // controller still count. A null frame counts as 0 bytes and is not routed.
                if (mTrafficMonitorHelper != null) {
                    mTrafficMonitorHelper.addTrafficStat(System.currentTimeMillis(), data != null ? data.getSize() : 0L);
                }
                if (mLowFrameRateMonitorHelper != null) {
                    mLowFrameRateMonitorHelper.addFrame(deviceId);
                }
                // Single-channel, non-NVR/DVR devices send every frame to the one controller
                // whatever its channel number; otherwise the frame's channel number picks the
                // controller. Example: a camera opened on channel 5 routes a frame marked channel
                // 0 to controller 5, while an NVR opened on channel 5 drops a frame marked channel
                // 3, as no controller has that key.
                if (mDistributeController != null && data != null) {
                    DistributeController d = null;
                    if (RawDataProcessor.this.isOneChannel()) {
                        if (mIsNvrOrDvr == false) {
                            d = mDistributeController.get(mChannels[0]);
                        } else {
                            d = mDistributeController.get(data.getCh_no());
                        }
                    } else {
                        d = mDistributeController.get(data.getCh_no());
                    }
                    // Frames for a missing or stopped controller are dropped without notice.
                    if (d != null && d.isRunning()) {
                        d.sendVideoData(data);
                    }
                }
            }
        }
    };
    /**
     * When set, every audio frame goes straight to it with the incoming device id, skipping the
     * device check and all routing.
     */
    private OnAudioDataCallback mCustomAudioDataCallbakc;
    private OnAudioDataCallback mAudioDataCallback = new OnAudioDataCallback() {

        @Override
        public void onRecieve(String deviceId, MsgType type, AvData data) {
            if (mCustomAudioDataCallbakc != null) {
                mCustomAudioDataCallbakc.onRecieve(deviceId, type, data);
            } else {
                if (deviceId.equals(mDeviceId) == false) {
                    return;
                }
                // Outside live view, audio goes directly to the insert callback and then to the
                // record callback of the channel's controller. Audio routing ignores the NVR/DVR
                // flag, so a single-channel processor always uses its first channel.
                if (mCategory != Category.LIVE_VIDEO) {
                    //需要把音频数据插入当前视频数据的处理分发，但是要注意音视频的不同步
                    if (mInsertAudioCallback != null)
                        mInsertAudioCallback.onRecieve(deviceId, type, data);
                    if (mDistributeController != null) {
                        DistributeController d = null;
                        if (RawDataProcessor.this.isOneChannel()) {
                            d = mDistributeController.get(mChannels[0]);
                        } else {
                            d = mDistributeController.get(data.getCh_no());
                        }
                        if (d != null && d.isRunning()) {
                            OnRecordCmdCallback rcc = d.getOnRecordCmdCallback();
                            if (rcc != null) {
                                rcc.onAudioDataReceive(deviceId, type, data);
                            }
                        }
                    }
                } else {
                    //直播时音频数据先经过AudioProcess处理后再分发
                    if (mAudioProcess != null) {
                        // The processed-data callback is installed once per AudioProcess; it
                        // captures deviceId and type from the frame that installed it and reuses
                        // them for every processed frame after.
                        if (mAudioProcess.getCallback() == null) {
                            mAudioProcess.setOnAudioDataProcessCallback(new AudioProcess.OnAudioDataProcessed() {
                                @Override
                                public void onAudioDataProcessed(AvData data) {
                                    if (data == null) {
                                        return;
                                    }
                                    if (mInsertAudioCallback != null)
                                        mInsertAudioCallback.onRecieve(deviceId, type, data);
                                    if (mDistributeController != null) {
                                        DistributeController d = null;
                                        if (RawDataProcessor.this.isOneChannel()) {
                                            d = mDistributeController.get(mChannels[0]);
                                        } else {
                                            d = mDistributeController.get(data.getCh_no());
                                        }
                                        if (d != null && d.isRunning()) {
                                            OnRecordCmdCallback rcc = d.getOnRecordCmdCallback();
                                            if (rcc != null) {
                                                rcc.onAudioDataReceive(deviceId, type, data);
                                            }
                                        }
                                    }
                                }
                            });
                        }
                        // Each live frame goes through AudioProcess, and its processed output
                        // returns through the callback above.
                        mAudioProcess.sendAudioData(data);
                    }
                }
            }
        }
    };

    /**
     * The processor itself never touches the SDK; this callback and the one from
     * getAudioDataCallback are what must be handed to the frame source.
     */
    public synchronized OnVideoDataCallback getVideoRawDataCallback() {
        return mVideoRawDataCallback;
    }

    public synchronized void setCustomVideoRawDataCallback(OnVideoDataCallback videoDataCallback) {
        this.mCustomVideoDataCallback = videoDataCallback;
    }

    public synchronized void removeCustomVideoRawDataCallback() {
        this.mCustomVideoDataCallback = null;
    }

    public synchronized void setCustomAudioDataCallback(OnAudioDataCallback audioDataCallback) {
        this.mCustomAudioDataCallbakc = audioDataCallback;
    }

    public synchronized void removeCustomAudioDataCallback() {
        this.mCustomAudioDataCallbakc = null;
    }

    public OnAudioDataCallback getAudioDataCallback() {
        return mAudioDataCallback;
    }

    /**
     * A null callback stops and discards AudioProcess. A different non-null callback stops the
     * current one and, only for LIVE_VIDEO, starts a new one that drops old data and uses the
     * given sample rate. Passing the current callback again keeps the running AudioProcess.
     */
    public void insertAudioDataCallback(Category category, int audioTrackSampleRate, OnAudioDataCallback callback) {
        if (callback == null) {
            if (mAudioProcess != null) {
                mAudioProcess.stop();
            }
            mAudioProcess = null;
        } else {
            if (callback != mInsertAudioCallback) {
                if (mAudioProcess != null) {
                    mAudioProcess.stop();
                }
                if (category == Category.LIVE_VIDEO) {
                    mAudioProcess = new AudioProcess();
                    mAudioProcess.setDropOldData(true);
                    mAudioProcess.setSampleRate(audioTrackSampleRate);
                    mAudioProcess.start();
                }
            }
        }
        mInsertAudioCallback = callback;
    }

    /**
     * Synchronized, so decoders of different channels deliver to listeners one frame at a time.
     * Each listener receives the same ByteBuffer and this processor's device id.
     */
    @Override
    public synchronized void onDecodedData(int channelNo, long timeStamp, int intoType, int outType, ByteBuffer data, int width, int height) {
        if (mOnFigureOutFrameListenerList != null) {
            for (OnFigureOutFrameListener listener : mOnFigureOutFrameListenerList) {
                listener.onFigureOutFrame(this.mDeviceId, channelNo, intoType, outType, data, timeStamp, width, height);
            }
        }
    }

    /**
     * Two processors are equal when device id, category, channel array contents and fisheye flag
     * all match; a null device id on the other object gives false.
     */
    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        if (this == o) {
            return true;
        }
        if (o instanceof RawDataProcessor) {
            if (Arrays.equals(((RawDataProcessor) o).mChannels, this.mChannels) && ((RawDataProcessor) o).mCategory == this.mCategory && ((RawDataProcessor) o).mDeviceId != null && ((RawDataProcessor) o).mDeviceId.equals(this.mDeviceId) && ((RawDataProcessor) o).mIsFishDev == this.mIsFishDev) {
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    /**
     * Built from channels and device id alone, both of which equals compares, so equal processors
     * get equal hashes.
     */
    @Override
    public int hashCode() {
        return 31 * Arrays.hashCode(mChannels) + (mDeviceId != null ? mDeviceId.hashCode() : 0);
    }
}
