/*
 * Writes timestamped audio and video frames into a file through a native writer. init replaces any
 * existing file with an empty one and then opens the native writer. Each write needs a successful
 * init, a non-zero session and non-null data, and video and audio writes each hold their own lock.
 * destroy takes both locks in order, video first and then audio, so it waits for writes that are
 * running.
 */
package com.velravik.video.jni;

import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;

/**
 * 录像写入接口
 */
public class DanaRecordWriter implements Serializable {

    private static final long serialVersionUID = 1L;
    private static final long INVALID_VALUE = 0L;

    /**
     * Zero means there is no native writer; the writes, destroy and isInit() all test it.
     */
    private long session = INVALID_VALUE;
    /**
     * Type codes passed to writeDatas to tell video from audio.
     */
    private static final int DATA_TYPE_VIDEO = 1;
    private static final int DATA_TYPE_AUDIO = 2;

    /**
     * Separate locks let video and audio writes run concurrently. Empty arrays, unlike plain
     * objects, are serializable.
     */
    private Object videoWriteLock = new Object[0];
    private Object audioWriteLock = new Object[0];


    private boolean isInit = false;

    public boolean init(String filePath) {
        if(TextUtils.isEmpty(filePath)) {
            return false;
        }

        File fileTmp = new File(filePath);
        // An existing regular file is deleted so recording starts empty; a directory at the path
        // is left as it is.
        if(fileTmp.exists() && fileTmp.isFile()) {
            fileTmp.delete();
        }

        try {
            fileTmp.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }

        int ret = initRecordWriter(filePath);
        if(ret == 0) {
            isInit = true;
        } else {
            isInit = false;
        }
        return isInit;
    }

    public boolean writeVideoData(long timeStamp, byte[] data, int dataSize, boolean isKeyFrame) {
        synchronized (videoWriteLock) {
            // Checks the flag first, then the session, then the data; any failure returns false
            // without calling native code.
            if(!isInit) {
                return false;
            }
            if(session == INVALID_VALUE) {
                return false;
            }

            if(data == null) {
                return false;
            }

            int ret = writeDatas(DATA_TYPE_VIDEO, timeStamp, data, dataSize, isKeyFrame);
            // True only when the native write returns 0.
            return ret == 0 ? true : false;
        }
    }

    public boolean writeAudioData(long timeStamp, byte[] data, int dataSize, boolean isKeyFrame) {
        synchronized (audioWriteLock) {
            if(!isInit) {
                return false;
            }
            if(session == INVALID_VALUE) {
                return false;
            }

            if(data == null) {
                return false;
            }

            int ret = writeDatas(DATA_TYPE_AUDIO, timeStamp, data, dataSize, isKeyFrame);
            return ret == 0 ? true : false;
        }
    }

    public boolean destroy() {
        // The flag is cleared before taking the locks, so writes that start later return false
        // without waiting.
        isInit = false;
        synchronized (videoWriteLock) {
            synchronized (audioWriteLock) {
                if(session == INVALID_VALUE) {
                    // With no session, this returns true without calling native code.
                    return true;
                }
                int ret = destroyWriter();
                return ret == 0 ? true : false;
            }
        }
    }

    public boolean isInit() {
        // Reports on session, not on the flag that init sets.
        if(session != INVALID_VALUE) {
            return true;
        }
        return false;
    }



    private native int initRecordWriter(String filePath);
    private native int writeDatas(int dataType, long timeStamp, byte[] data, int dataSize, boolean isKeyFrame);
    private native int destroyWriter();
}
