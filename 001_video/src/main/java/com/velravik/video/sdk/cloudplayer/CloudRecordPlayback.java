/*
 * Plays cloud-stored recordings by pairing a download helper with a native CloudPlayback session.
 * Each play method tears down any previous session and download, initialises the session for the
 * storage type, tags the run with a fresh UUID and starts a CloudRecordDownloadHelper whose data
 * callback feeds bytes into the session through writeDataBytes. The session hands decoded raw
 * video and audio back through wrapper receivers, which copy frames into a DanaRecordWriter
 * started by startRecord before forwarding them to the caller. The capture variants set the
 * capture flag on both the helper and the session and discard audio. stop, the play methods and
 * writeDataBytes share the session, download helper, UUID and hasStop flag under the object's
 * monitor.
 */
package com.velravik.video.sdk.cloudplayer;

import android.text.TextUtils;
import android.util.Log;

import com.velravik.video.comm.entity.PushMsg;
import com.velravik.video.jni.CloudPlayback;
import com.velravik.video.jni.DanaDevSession;
import com.velravik.video.jni.DanaRecordWriter;
import com.velravik.video.sdk.Velravik;
import com.velravik.video.sdk.cloud.storage.constant.CloudRecordStorageType;
import com.velravik.video.sdk.cloud.storage.entity.CloudRecordPlayInfo;
import com.velravik.video.sdk.cloudplayer.download.CloudRecordDownloadHelper;
import com.velravik.video.sdk.cloudplayer.listener.OnCloudRecordObtainFramesListener;
import com.velravik.video.sdk.cloudplayer.listener.OnCloudRecordPlaybackStateListener;
import com.velravik.video.sdk.cloudplayer.listener.OnCloudRecordPlayedTimeCallback;
import com.velravik.video.sdk.device.entity.Connection;
import com.velravik.video.sdk.utils.DanaLog;

import java.lang.ref.WeakReference;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Pattern;

/**
 * Instances are reused across runs: each play call replaces the previous run in place, and stop or
 * finalize releases the native session.
 */
public class CloudRecordPlayback {

    private static final String TAG = "DanaDevSession";

    private CloudPlayback cloudPlayBack;
    /**
     * Set by every play call whether or not init succeeded, and cleared by stop; volatile because
     * pause, resume and finalize read it without taking the monitor.
     */
    private volatile boolean isInit = false;

    /**
     * Identifies the current run; regenerated on every play call and given to the download helper,
     * which passes it back in data callbacks so writeDataBytes can drop bytes from a replaced
     * download.
     */
    private volatile String uuid;

    /**
     * Download feeding the current session; replaced on each play call and always stopped before
     * the session is uninitialised.
     */
    private CloudRecordDownloadHelper mDownloadHelper;
    /**
     * Optional sink for played frames; created by startRecord and written from the receiver
     * callbacks only while its isInit reports true.
     */
    private DanaRecordWriter recordWriter;

    /**
     * Caller's listener, reached through errorListener with this playback as argument; when null,
     * session errors are dropped.
     */
    private PlaybackErrorListener listener = null;
    // CloudPlayback holds its error listener weakly, so the playback keeps it here.
    private CloudPlayback.ErrorListener errorListener;

    /**
     * Held weakly so this playback does not keep the callback alive; it is handed to the session
     * only at play time, only if not yet collected, and only by the two raw playback methods.
     */
    private WeakReference<OnCloudRecordPlayedTimeCallback> weakRefPlayedTimeCallback;

    public void setOnErrorListener(PlaybackErrorListener listener) {
        this.listener = listener;
    }

    /**
     * Takes effect only for later raw play calls, since the reference is read once when playback
     * starts.
     */
    public void setOnCloudRecordPlayedTimeCallback(OnCloudRecordPlayedTimeCallback callback) {
        weakRefPlayedTimeCallback = new WeakReference<OnCloudRecordPlayedTimeCallback>(callback);
    }

    public interface PlaybackErrorListener {

        void onPlaybackError(CloudRecordPlayback recordPlayback);
    }

    /**
     * Creates the native wrapper once; every play call re-initialises this same instance instead
     * of replacing it.
     */
    public CloudRecordPlayback() {
        this.cloudPlayBack = new CloudPlayback();

        this.errorListener = new CloudPlayback.ErrorListener() {
            @Override
            public void onError(CloudPlayback cloud) {
                if (CloudRecordPlayback.this.listener != null) {
                    CloudRecordPlayback.this.listener.onPlaybackError(CloudRecordPlayback.this);
                }
            }
        };
        this.cloudPlayBack.setOnErrorListener(errorListener);
    }

    /**
     * Plays the record located in the push message from offset zero, delivering raw video to
     * videoReceiver and audio to audioReceiver. Returns false on a null argument or malformed
     * record path, otherwise true only if playByVideoRaw returns 0.
     */
    public synchronized boolean playVideoRawByPushMsg(CloudRecordStorageType cloudType, PushMsg msg,
                                                      final Connection.RawLiveVideoReceiver videoReceiver,
                                                      final Connection.LiveAudioReceiver audioReceiver,
                                                      final OnCloudRecordPlaybackStateListener playbackStateListener) {
        if (videoReceiver == null || audioReceiver == null || msg == null || cloudType == null) {
            return false;
        }
        // Cleared first so the new run's writeDataBytes loop is not cut short by an earlier stop
        // call.
        hasStop.set(false);
        // Tears down the previous run; stopping the download first keeps it from feeding a session
        // that is being uninitialised.
        if (isInit) {
            if (mDownloadHelper != null) {
                mDownloadHelper.stopDownload();
            }
            this.cloudPlayBack.uninit();
            isInit = false;
        }
        // The init result is only logged; the method's return value depends solely on
        // playByVideoRaw.
        boolean ret = cloudPlayBack.init(cloudType.getType());
        // A new UUID makes any late data callback from the replaced download fail the UUID check
        // in writeDataBytes.
        uuid = UUID.randomUUID().toString();
        DanaLog.d(TAG, "init ret = " + ret);
        DanaLog.d(TAG, "Session = " + cloudPlayBack.session);
        isInit = true;

        // When a recorder is active each audio chunk is stamped with the wall-clock time, unlike
        // video, which keeps the stream timestamp; the chunk is then forwarded to the caller.
        DanaDevSession.AudioReceiver AReceiver = new DanaDevSession.AudioReceiver() {

            @Override
            public void onReceiveAudio(byte[] data) {
                if (recordWriter != null && recordWriter.isInit()) {
                    recordWriter.writeAudioData(System.currentTimeMillis(), data, data.length, true);
                }
                audioReceiver.onReceiveAudio(data);
            }
        };

        // Copies each frame into the recorder with its stream timestamp and key-frame flag, logs
        // its size, then forwards it unchanged.
        DanaDevSession.VideoRawReceiver VReceiver = new DanaDevSession.VideoRawReceiver() {

            @Override
            public void onReceive(int channel, int format, long timeStamp, boolean isKeyFrame, byte[] data) {
                if (recordWriter != null && recordWriter.isInit()) {
                    recordWriter.writeVideoData(timeStamp, data, data.length, isKeyFrame);
                }
                DanaLog.d("video", "channel = " + channel + "format = " + format + " isKeyFrame = " + isKeyFrame + "; data size = " + data.length);
                videoReceiver.onReceive(channel, format, timeStamp, isKeyFrame, data);
            }
        };

        // Routes every downloaded chunk, tagged with the helper's UUID, into writeDataBytes, which
        // blocks until the session accepts it or playback stops.
        CloudRecordDownloadHelper.OnDownloadDatasListener datasListener = new CloudRecordDownloadHelper.OnDownloadDatasListener() {

            @Override
            public void onDownloadDatasCallback(
                    String uuid, String fileName, int videoCodec, int audioCodec,
                    byte[] datas, int size, boolean endOfFile, boolean endOfWrite) {
                writeDataBytes(uuid, fileName, videoCodec, audioCodec, datas, size, endOfFile, endOfWrite);
            }
        };

        // Download failures are reported through the playback state listener, not the
        // PlaybackErrorListener, and only when one was given.
        CloudRecordDownloadHelper.OnDownloadErrorCallback errorListener = new CloudRecordDownloadHelper.OnDownloadErrorCallback() {

            @Override
            public void onDownloadError(Exception e) {
                if (playbackStateListener != null) {
                    playbackStateListener.onPlaybackError();
                }
            }
        };

        DanaLog.d("DanaDevSession", "savePath:" + msg.getRecordPath());

        // The path is checked after the session is initialised, so a rejected path returns false
        // with the new session left initialised until the next play or stop call.
        if (!isMsgLinkToRecord(msg)) {
            return false;
        }

        // record path has the form bucket.host:port/fileName
        String savePath = msg.getRecordPath();
        // For bkt.host1:8080/rec/a the first '.' at index 3 gives bucket bkt, the first ':' at 9
        // gives host host1, and the first '/' at 14 gives file name rec/a; the port is skipped.
        // The regular expression guarantees each separator exists and in this order, so the
        // substrings cannot throw.
        int bucketFirstSplit = savePath.indexOf(".");
        String bucket = savePath.substring(0, bucketFirstSplit);
        int hostSecondSplit = savePath.indexOf(":");
        String host = savePath.substring(bucketFirstSplit + 1, hostSecondSplit);
        int fileNameFirstSplit = savePath.indexOf("/");
        String fileName = savePath.substring(fileNameFirstSplit + 1);
        if (TextUtils.isEmpty(bucket)
                || TextUtils.isEmpty(host)
                || TextUtils.isEmpty(fileName)) {
            return false;
        }
        // The third argument is false here and true in the capture variants, matching the flag
        // given to playByVideoRaw; offset 0 starts the download at the file's beginning.
        mDownloadHelper = new CloudRecordDownloadHelper(
                Velravik.getContext(),
                uuid,
                false,
                cloudType,
                0,
                host,
                bucket,
                fileName,
                true);
        mDownloadHelper.setOnDownloadDatasListener(datasListener);

        mDownloadHelper.setOnDownloadErrorCallback(errorListener);
        // A data callback made from another thread waits on this object's monitor in
        // writeDataBytes until this synchronized method returns, so the session is set up before
        // it is fed.
        mDownloadHelper.startDownload();

        // The state listener is passed through even when null, replacing whatever the previous run
        // attached.
        cloudPlayBack.setOnPlaybackStateListener(playbackStateListener);
        if (weakRefPlayedTimeCallback != null) {
            OnCloudRecordPlayedTimeCallback callback = weakRefPlayedTimeCallback.get();
            if (callback != null) {
                cloudPlayBack.setOnCloudRecordPlayedTimeCallback(callback);
            }
        }
        // False selects normal playback with audio; the capture variants pass true.
        int playRet = cloudPlayBack.playByVideoRaw(false, VReceiver, AReceiver);

        DanaLog.d(TAG, "ret:" + ret);

        return playRet == 0;
    }

    /**
     * Plays a record described by info. The storage type passed in is used for both the
     * session and the download, and the offset is narrowed to int.
     */
    public synchronized boolean playVideoRawByCloudRecordPlayInfo(CloudRecordStorageType cloudType, CloudRecordPlayInfo info,
                                                                  final Connection.RawLiveVideoReceiver videoReceiver,
                                                                  final Connection.LiveAudioReceiver audioReceiver,
                                                                  final OnCloudRecordPlaybackStateListener playbackStateListener) {
        // The audio receiver is required here even though playback forwards to it only after
        // checking the recorder.
        if (videoReceiver == null || audioReceiver == null || info == null || cloudType == null) {
            return false;
        }
        hasStop.set(false);
        if (isInit) {
            if (mDownloadHelper != null) {
                mDownloadHelper.stopDownload();
            }
            this.cloudPlayBack.uninit();
            isInit = false;
        }
        boolean ret = cloudPlayBack.init(cloudType.getType());
        uuid = UUID.randomUUID().toString();
        DanaLog.d(TAG, "init ret = " + ret);
        DanaLog.d(TAG, "Session = " + cloudPlayBack.session);
        isInit = true;

        DanaDevSession.AudioReceiver AReceiver = new DanaDevSession.AudioReceiver() {

            @Override
            public void onReceiveAudio(byte[] data) {
                if (recordWriter != null && recordWriter.isInit()) {
                    recordWriter.writeAudioData(System.currentTimeMillis(), data, data.length, true);
                }
                audioReceiver.onReceiveAudio(data);
            }
        };

        DanaDevSession.VideoRawReceiver VReceiver = new DanaDevSession.VideoRawReceiver() {

            @Override
            public void onReceive(int channel, int format, long timeStamp, boolean isKeyFrame, byte[] data) {
                if (recordWriter != null && recordWriter.isInit()) {
                    recordWriter.writeVideoData(timeStamp, data, data.length, isKeyFrame);
                }
                videoReceiver.onReceive(channel, format, timeStamp, isKeyFrame, data);
                DanaLog.d("video", "channel = " + channel + "format = " + format + " isKeyFrame = " + isKeyFrame + "; data size = " + data.length);
            }
        };

        CloudRecordDownloadHelper.OnDownloadDatasListener datasListener = new CloudRecordDownloadHelper.OnDownloadDatasListener() {

            @Override
            public void onDownloadDatasCallback(
                    String uuid, String fileName, int videoCodec, int audioCodec,
                    byte[] datas, int size, boolean endOfFile, boolean endOfWrite) {
                writeDataBytes(uuid, fileName, videoCodec, audioCodec, datas, size, endOfFile, endOfWrite);
            }
        };

        CloudRecordDownloadHelper.OnDownloadErrorCallback errorListener = new CloudRecordDownloadHelper.OnDownloadErrorCallback() {

            @Override
            public void onDownloadError(Exception e) {
                if (playbackStateListener != null) {
                    playbackStateListener.onPlaybackError();
                }
            }
        };
        // Host, bucket and path come from info already split, so unlike the push-message path no
        // format check is made beyond the null test.
        mDownloadHelper = new CloudRecordDownloadHelper(
                Velravik.getContext(),
                uuid,
                false,
                cloudType,
                (int) info.getOffset(),
                info.getHost(),
                info.getBucket(),
                info.getPath(),
                true);
        mDownloadHelper.setOnDownloadDatasListener(datasListener);

        mDownloadHelper.setOnDownloadErrorCallback(errorListener);
        mDownloadHelper.startDownload();

        cloudPlayBack.setOnPlaybackStateListener(playbackStateListener);
        if (weakRefPlayedTimeCallback != null) {
            OnCloudRecordPlayedTimeCallback callback = weakRefPlayedTimeCallback.get();
            if (callback != null) {
                cloudPlayBack.setOnCloudRecordPlayedTimeCallback(callback);
            }
        }
        int playRet = cloudPlayBack.playByVideoRaw(false, VReceiver, AReceiver);

        DanaLog.d(TAG, "ret:" + ret);

        return playRet == 0;
    }

    /**
     * Plays info's record in capture mode for frame grabbing: video frames go straight to
     * videoReceiver with no recording or logging, audio is discarded, and a download failure calls
     * onObtainFailed(null) on callback, which may be null. No state or played-time listener is
     * attached in this mode.
     */
    public synchronized boolean playVideoToCatchPicByCloudRecordPlayInfo(CloudRecordStorageType cloudType, CloudRecordPlayInfo info,
                                                                         final Connection.RawLiveVideoReceiver videoReceiver,
                                                                         final OnCloudRecordObtainFramesListener callback) {
        if (videoReceiver == null || info == null || cloudType == null) {
            return false;
        }
        hasStop.set(false);
        if (isInit) {
            if (mDownloadHelper != null) {
                mDownloadHelper.stopDownload();
            }
            this.cloudPlayBack.uninit();
            isInit = false;
        }
        boolean ret = cloudPlayBack.init(cloudType.getType());
        uuid = UUID.randomUUID().toString();
        DanaLog.d(TAG, "init ret = " + ret);
        DanaLog.d(TAG, "Session = " + cloudPlayBack.session);
        isInit = true;

        // Audio is accepted and thrown away, as capture mode only needs video frames.
        DanaDevSession.AudioReceiver AReceiver = new DanaDevSession.AudioReceiver() {

            @Override
            public void onReceiveAudio(byte[] data) {

            }
        };

        DanaDevSession.VideoRawReceiver VReceiver = new DanaDevSession.VideoRawReceiver() {

            @Override
            public void onReceive(int channel, int format, long timeStamp, boolean isKeyFrame, byte[] data) {
                videoReceiver.onReceive(channel, format, timeStamp, isKeyFrame, data);
            }
        };

        CloudRecordDownloadHelper.OnDownloadDatasListener datasListener = new CloudRecordDownloadHelper.OnDownloadDatasListener() {

            @Override
            public void onDownloadDatasCallback(
                    String uuid, String fileName, int videoCodec, int audioCodec,
                    byte[] datas, int size, boolean endOfFile, boolean endOfWrite) {
                writeDataBytes(uuid, fileName, videoCodec, audioCodec, datas, size, endOfFile, endOfWrite);
            }
        };

        CloudRecordDownloadHelper.OnDownloadErrorCallback errorListener = new CloudRecordDownloadHelper.OnDownloadErrorCallback() {

            @Override
            public void onDownloadError(Exception e) {
                if (callback != null) {
                    callback.onObtainFailed(null);
                }
            }
        };
        // True marks the download for capture, and the offset from info is narrowed to int as in
        // the raw variant.
        mDownloadHelper = new CloudRecordDownloadHelper(
                Velravik.getContext(),
                uuid,
                true,
                cloudType,
                (int) info.getOffset(),
                info.getHost(),
                info.getBucket(),
                info.getPath(),
                true);
        mDownloadHelper.setOnDownloadDatasListener(datasListener);

        mDownloadHelper.setOnDownloadErrorCallback(errorListener);
        mDownloadHelper.startDownload();

        // True selects capture mode on the session, matching the flag given to the download
        // helper.
        int playRet = cloudPlayBack.playByVideoRaw(true, VReceiver, AReceiver);

        DanaLog.d(TAG, "ret:" + ret);

        return playRet == 0;
    }

    /**
     * Same as the play-info capture variant, but the source comes from a push message path parsed
     * as bucket.host:port/fileName, read from its start.
     */
    public synchronized boolean playVideoToCatchPicByPushMsg(CloudRecordStorageType cloudType,
                                                             PushMsg msg,
                                                             final Connection.RawLiveVideoReceiver videoReceiver,
                                                             final OnCloudRecordObtainFramesListener callback) {
        if (videoReceiver == null || msg == null || cloudType == null) {
            return false;
        }
        hasStop.set(false);
        if (isInit) {
            if (mDownloadHelper != null) {
                mDownloadHelper.stopDownload();
            }
            this.cloudPlayBack.uninit();
            isInit = false;
        }
        boolean ret = cloudPlayBack.init(cloudType.getType());
        uuid = UUID.randomUUID().toString();
        DanaLog.d(TAG, "init ret = " + ret);
        DanaLog.d(TAG, "Session = " + cloudPlayBack.session);
        isInit = true;

        DanaDevSession.AudioReceiver AReceiver = new DanaDevSession.AudioReceiver() {

            @Override
            public void onReceiveAudio(byte[] data) {

            }
        };

        DanaDevSession.VideoRawReceiver VReceiver = new DanaDevSession.VideoRawReceiver() {

            @Override
            public void onReceive(int channel, int format, long timeStamp, boolean isKeyFrame, byte[] data) {
                videoReceiver.onReceive(channel, format, timeStamp, isKeyFrame, data);
            }
        };

        CloudRecordDownloadHelper.OnDownloadDatasListener datasListener = new CloudRecordDownloadHelper.OnDownloadDatasListener() {

            @Override
            public void onDownloadDatasCallback(
                    String uuid, String fileName, int videoCodec, int audioCodec,
                    byte[] datas, int size, boolean endOfFile, boolean endOfWrite) {
                writeDataBytes(uuid, fileName, videoCodec, audioCodec, datas, size, endOfFile, endOfWrite);
            }
        };

        CloudRecordDownloadHelper.OnDownloadErrorCallback errorListener = new CloudRecordDownloadHelper.OnDownloadErrorCallback() {

            @Override
            public void onDownloadError(Exception e) {
                if (callback != null) {
                    callback.onObtainFailed(null);
                }
            }
        };

        // As in the raw push-message variant, the path is checked only after the session has been
        // initialised.
        if (!isMsgLinkToRecord(msg)) {
            return false;
        }

        // record path has the form bucket.host:port/fileName
        String savePath = msg.getRecordPath();
        int bucketFirstSplit = savePath.indexOf(".");
        String bucket = savePath.substring(0, bucketFirstSplit);
        int hostSecondSplit = savePath.indexOf(":");
        String host = savePath.substring(bucketFirstSplit + 1, hostSecondSplit);
        int fileNameFirstSplit = savePath.indexOf("/");
        String fileName = savePath.substring(fileNameFirstSplit + 1);
        if (TextUtils.isEmpty(bucket)
                || TextUtils.isEmpty(host)
                || TextUtils.isEmpty(fileName)) {
            return false;
        }

        mDownloadHelper = new CloudRecordDownloadHelper(
                Velravik.getContext(),
                uuid,
                true,
                cloudType,
                0,
                host,
                bucket,
                fileName,
                true);
        mDownloadHelper.setOnDownloadDatasListener(datasListener);

        mDownloadHelper.setOnDownloadErrorCallback(errorListener);
        mDownloadHelper.startDownload();

        int playRet = cloudPlayBack.playByVideoRaw(true, VReceiver, AReceiver);

        DanaLog.d(TAG, "ret:" + ret);

        return playRet == 0;
    }

    /**
     * Static check used by both push-message play methods and callable before playing; a null
     * message or empty path returns false. For example bkt.h:/x matches because the port may be
     * empty, while bkt.h:80//x does not because the file name may not start with '/'.
     */
    public static boolean isMsgLinkToRecord(PushMsg msg) {
        // bucket.host:port/fileName, as the play methods split it: a bucket without '.', ':' or
        // '/', a host without ':' or '/', digits (possibly none) and a file name not starting
        // with '/'. Paths without this shape are rejected before any parsing.
        String regularExpr = "[^.:/]+\\.[^:/]+:[0-9]*/[^/].*";
        if (msg == null || TextUtils.isEmpty(msg.getRecordPath())) {
            return false;
        }
        String msgLink = msg.getRecordPath();
        return Pattern.matches(regularExpr, msgLink);
    }

    /**
     * Does nothing unless a session is initialised; unlike play and stop it does not take the
     * monitor.
     */
    public void pause() {
        if (isInit) {
            cloudPlayBack.pause();
        }
    }

    public void resume() {
        if (isInit) {
            cloudPlayBack.resume();
        }
    }

    /**
     * Read by the writeDataBytes retry loop while it holds the monitor; stop sets it before asking
     * for the monitor, and each play call clears it.
     */
    AtomicBoolean hasStop = new AtomicBoolean(false);

    public void stop() {
        // Set outside the synchronized block because writeDataBytes may hold the monitor while
        // retrying; this flag lets that loop exit and release it for the teardown below.
        hasStop.set(true);
        Log.d("cloudplay", "hasStop = " + hasStop.get());
        synchronized (this) {
            if (isInit) {
                if (mDownloadHelper != null) {
                    // The download stops before the session so no further chunks are pushed into a
                    // session being torn down.
                    mDownloadHelper.stopDownload();
                    Log.d("CloudRecordObtainFramesUtil", "STOP download");
                }
                cloudPlayBack.stop();
                cloudPlayBack.uninit();
                Log.d("cloudplay", "uninit");
            }
            // Cleared even when nothing was initialised, which also ends any retry loop that
            // checks it.
            isInit = false;
        }
    }

    /**
     * Feeds one downloaded chunk into the session. Chunks tagged with an older UUID are dropped;
     * otherwise it retries every 2 ms, holding the monitor, until the session accepts the chunk,
     * stop sets hasStop, or isInit becomes false. While the session keeps refusing, play calls and
     * stop's teardown wait on the monitor.
     */
    public void writeDataBytes(String uuid, String fileName, int videoCodec, int audioCodec,
                               byte[] bytes, int size, boolean endOfFile, boolean endOfWrite) {
        synchronized (this) {
            if (!uuid.equals(this.uuid)) {
                return;
            }
            // retry until the player accepts the data or playback stops
            while (!hasStop.get() && isInit) {
                boolean ret = cloudPlayBack.writeDataBytes(fileName, videoCodec, audioCodec, bytes, size, endOfFile, endOfWrite);
                if (ret) {
                    break;
                }
                try {
                    Thread.sleep(2);
                } catch (InterruptedException e) {
                    // An interrupt is only printed; the loop keeps retrying and the thread's
                    // interrupt status is not restored.
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Each call replaces recordWriter with a new writer and returns its init result; frames are
     * written only while that writer reports initialised.
     */
    public boolean startRecord(String filePath) {
        recordWriter = new DanaRecordWriter();
        return recordWriter.init(filePath);
    }

    /**
     * Destroys the current writer but keeps the reference, so the receivers and isRecording keep
     * consulting its isInit.
     */
    public void stopRecord() {
        if (recordWriter != null) {
            recordWriter.destroy();
        }
    }

    /**
     * False until startRecord has been called at least once.
     */
    public boolean isRecording() {
        if (recordWriter != null) {
            return recordWriter.isInit();
        }
        return false;
    }

    /**
     * Releases the native session if it is still initialised when the object is collected; the
     * download is not stopped here.
     */
    @Override
    protected void finalize() throws Throwable {
        if (isInit) {
            this.cloudPlayBack.uninit();
        }
        super.finalize();
    }
}
