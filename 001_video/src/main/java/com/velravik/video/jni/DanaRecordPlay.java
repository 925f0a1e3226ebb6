/*
 * Plays back a recorded file through native code. The caller sets the file path, the video
 * receiver, the audio receiver and, if wanted, a state listener, and then calls initRecordPlay.
 * That call opens the file natively and passes each receiver to native code. Play, seek, pause,
 * resume and file info depend on recordSession being non-zero; while it is zero they return false
 * or null or do nothing. destoryRecordPlay calls native code in every case. Pause, replay, end and
 * error events come back through OnRecordPlayStateListener.
 */
package com.velravik.video.jni;

import android.text.TextUtils;

import com.velravik.video.sdk.device.entity.Connection;

public class DanaRecordPlay {


    /**
     * Native code gets this listener only if it is set before initRecordPlay.
     */
    public interface OnRecordPlayStateListener {

        /**
         * 定位回放时暂停
         */
        void onRecordPlaySeekPause();

        /**
         * 定位回放完成后重新播放
         */
        void onRecordPlaySeekReplay();

        /**
         * 录像回放结束
         */
        void onRecordPlayingEnd();

        /**
         * 录像回放错误
         */
        void onRecordPlayingError();
    }
    
    //录像文件保存地址
    private String mRecordFilePath;
    
    private Connection.RawLiveVideoReceiver mVideoReceiver;
    private Connection.LiveAudioReceiver mAudioReceiver;
    private OnRecordPlayStateListener mRecordPlayStateListener;
    /**
     * Zero (INVALID_VALUE) means no playback session; each control method except destoryRecordPlay
     * checks it before calling native code.
     */
    private long recordSession = 0;
    private static final int INVALID_VALUE = 0;
    
    public void setRecordFilePath(String recordPath) {
        this.mRecordFilePath = recordPath;
    }

    public void setVideoReceiver(Connection.RawLiveVideoReceiver videoReceiver) {
        mVideoReceiver = videoReceiver;
    }

    public void setAudioReceiver(Connection.LiveAudioReceiver audioReceiver) {
        mAudioReceiver = audioReceiver;
    }
    
    public void setOnRecordPlayStateListener(OnRecordPlayStateListener recordPlayStateListener) {
        this.mRecordPlayStateListener = recordPlayStateListener;
    }
    
    /**
     * The order matters: the path must not be empty, the native open must return 0, and then both
     * receivers must be set; a missing receiver returns false even though the native open has
     * already returned 0.
     */
    public boolean initRecordPlay() {
        if(!TextUtils.isEmpty(mRecordFilePath)) {
            int ret = nativeInitRecordPlay(mRecordFilePath);
            if (ret == 0) {
                if(mVideoReceiver != null) {
                    nativeSetVideoReceiver(mVideoReceiver);
                } else {
                    return false;
                }

                if(mAudioReceiver != null) {
                    nativeSetAudioReceiver(mAudioReceiver);
                } else {
                    return false;
                }
                
                // The state listener is optional and does not affect the result.
                if(mRecordPlayStateListener != null) {
                    nativeSetRecordPlayStateListener(mRecordPlayStateListener);
                }
                return true;
            }
        }
        return false;
    }
    
    public boolean recordPlay() {
        if(recordSession == INVALID_VALUE) {
           return false;
        }
        
        // Any native code other than 0 counts as failure.
        int ret = nativeStartPlay();
        if(ret == 0) {
            return true;
        }
        return false;
    }
    
    public RecordFileInfo getRecordFileInfo() {
        if(recordSession == INVALID_VALUE) {
            return null;
        }
        
        // Returns null when there is no session; otherwise it returns whatever the native call
        // gives back.
        return nativeGetRecordFileInfo();
    }
    
    /**
     * Does not check recordSession, so the native destroy is called even when no session exists.
     */
    public void destoryRecordPlay() {
        nativeDestoryRecordPlay();
    }
    
    public boolean recordSeekTo(int timeStamp) {
        if(recordSession == INVALID_VALUE) {
            return false;
        }
        
        // Returns true only when the native seek returns 0.
        int ret = nativeRecordSeekTo(timeStamp);
        
        return ret == 0 ? true : false;
    }
    
    /**
     * Without a session this returns quietly, so the caller gets no sign that nothing happened.
     */
    public void pauseRecordPlay() {
        if(recordSession == INVALID_VALUE) {
            return;
        }
        
        nativePauseRecordPlay();
    }
    
    public void resumeRecordPlay() {
        if(recordSession == INVALID_VALUE) {
            return;
        }
        
        nativeResumeRecordPlay();
    }
    
    private native int nativeInitRecordPlay(String recordPath);
    private native void nativeSetVideoReceiver(Connection.RawLiveVideoReceiver videoReceiver);
    private native void nativeSetAudioReceiver(Connection.LiveAudioReceiver audioReceiver);
    private native int nativeStartPlay();
    private native void nativeDestoryRecordPlay();
    private native RecordFileInfo nativeGetRecordFileInfo();
    private native void nativeSetRecordPlayStateListener(OnRecordPlayStateListener stateListener);
    private native int nativeRecordSeekTo(int timeStamp);
    private native void nativePauseRecordPlay();
    private native void nativeResumeRecordPlay();

    /**
     * Only delegates; the one method here that calls nativeDestoryRecordPlay is destoryRecordPlay.
     */
    @Override
    protected void finalize() throws Throwable {
        super.finalize();
    }

    //录像文件信息
    public static class RecordFileInfo {
        /**
         * These fields are package-private and are set by nativeGetRecordFileInfo; callers read
         * them through the getters below.
         */
        String host;               //主机名
        String deviceName;         //录像文件设备名
        int channel;               //录像文件频道
        int channelNum;            //录像文件频道个数
        String channelName;        //录像文件频道名
        int startTime;             //录像文件起始时间
        int endTime;               //录像文件结束时间
        int fileLength;            //录像文件长度
        int duration;              //录像文件时长
        int samplesPerSec;         //音频采样率
        int bitsPerSample;         //音频采样精度
        int writing;               //文件是否正在生成

        public String getHost() {
            return host;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public int getChannel() {
            return channel;
        }

        public int getChannelNum() {
            return channelNum;
        }

        public String getChannelName() {
            return channelName;
        }

        public int getStartTime() {
            return startTime;
        }

        public int getEndTime() {
            return endTime;
        }

        public int getFileLength() {
            return fileLength;
        }

        public int getDuration() {
            return duration;
        }

        public int getSamplesPerSec() {
            return samplesPerSec;
        }

        public int getBitsPerSample() {
            return bitsPerSample;
        }

        public int getWriting() {
            return writing;
        }
    }
}
