/*
 * Captures video frames from a cloud-stored recording tied to a push message, handing each frame
 * to a listener until the listener asks to stop. The public method builds a playback handle and a
 * raw-frame receiver, and wraps the caller's listener so that failures report the requestId. It
 * then picks a route. For file storage where the message is not linked to a record, it queries
 * device servers, then looks up record play info at the message's creation time, and starts
 * capture on the first returned record. Otherwise it starts capture straight from the push
 * message. The handle is returned at once while the file-storage route continues asynchronously,
 * so a stop issued early is checked through hasStop before capture begins.
 */
package com.velravik.video.sdk.cloudplayer;

import com.velravik.video.comm.entity.PushMsg;
import com.velravik.video.jni.CloudPlayback;
import com.velravik.video.sdk.cloud.storage.VelravikCloud;
import com.velravik.video.sdk.cloud.storage.constant.CloudRecordStorageType;
import com.velravik.video.sdk.cloud.storage.entity.CloudRecordPlayInfo;
import com.velravik.video.sdk.cloud.storage.result.GetCloudRecordPlayInfoResult;
import com.velravik.video.sdk.cloudplayer.listener.OnCloudRecordObtainFramesListener;
import com.velravik.video.sdk.device.entity.Connection;
import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.handler.PlatformResultHandler;
import com.velravik.video.sdk.utils.DanaLog;

import java.util.Arrays;
import java.util.List;

/**
 * 说明：云存录像通过PUSHmsg获取art图帮助类<br>
 */
public class CloudRecordObtainFramesUtil {

    /**
     * 获取录像
     */
    public CloudRecordPlayback obtainRecordPictureByTimeStampFromPushMsg(final String requestId, CloudRecordStorageType cloudRecordStorageType,
                                                                         final String deviceId, final int channel, final PushMsg info, final OnCloudRecordObtainFramesListener listener) {
        // A missing storage type, device id, listener or message returns null without any
        // callback; requestId and channel are not checked.
        if (cloudRecordStorageType == null || deviceId == null || listener == null || info == null) {
            return null;
        }
        // The handle is created up front and returned before any lookup finishes, so the frame
        // receiver and the asynchronous callbacks all act on the same object the caller can stop.
        final CloudRecordPlayback cloudPlay = new CloudRecordPlayback();
        Connection.RawLiveVideoReceiver videoReceiver = new Connection.RawLiveVideoReceiver() {
            @Override
            public void onReceive(int channel, int format, long timeStamp, boolean isKeyFrame, byte[] data) {
                DanaLog.d("CloudRecordObtainFramesUtil", "Channel = " + channel + " ;format = " + format + " ;isKeyFrame = " + isKeyFrame + " ;deviceId = " + requestId);
                if (listener != null) {
                    CloudPlayback.RecordFrameData frameData = new CloudPlayback.RecordFrameData();
                    frameData.channel = channel;
                    frameData.format = format;
                    frameData.timeStamp = timeStamp;
                    frameData.isKeyFrame = isKeyFrame;
                    frameData.data = data;
                    // A true return from the listener means enough frames have arrived, and the
                    // handle is then stopped for this request.
                    boolean over = listener.onObtainFrameDatasCallback(requestId, frameData);
                    DanaLog.d("CloudRecordObtainFramesUtil", "over = " + over + "; deviceId = " + requestId);
                    if (over && cloudPlay != null) {
                        cloudPlay.stop();
                    }
                }
            }
        };
        // The playback reports download failures with a null id; the app gets the requestId, as on
        // every other failure path.
        final OnCloudRecordObtainFramesListener failureWithId = new OnCloudRecordObtainFramesListener() {
            @Override
            public void onObtainFailed(String errMsg) {
                // The incoming message is dropped and requestId is reported instead, so the app
                // can match the failure to its own request.
                listener.onObtainFailed(requestId);
            }

            @Override
            public boolean onObtainFrameDatasCallback(String errorMsg, CloudPlayback.RecordFrameData record) {
                // Frame callbacks pass through unchanged, keeping whatever first argument the
                // playback supplies.
                return listener.onObtainFrameDatasCallback(errorMsg, record);
            }
        };
        // Only file storage with a message not linked to a record takes the lookup by creation
        // time; every other case, including file storage with a linked message, plays directly
        // from the push message.
        if (cloudRecordStorageType == CloudRecordStorageType.FILE_STORAGE && !CloudRecordPlayback.isMsgLinkToRecord(info)) {
            fileStorageRecordPlay(cloudPlay, requestId, deviceId, channel, info.getCreateTime(), failureWithId, videoReceiver);
        } else {
            streamStorageRecordPlay(cloudPlay, requestId, cloudRecordStorageType, info, failureWithId, videoReceiver);
        }
        return cloudPlay;
    }

    private void fileStorageRecordPlay(final CloudRecordPlayback cloudPlay, final String requestId,
            final String deviceId, final int channel, final long playTime, final OnCloudRecordObtainFramesListener listener, final Connection.RawLiveVideoReceiver videoReceiver) {
        // All three outcomes continue to the record lookup, so a failed server query does not by
        // itself end the capture.
        VelravikCloud.getVelravikCloud().getDeviceServers(0, Arrays.asList(deviceId), new PlatformResultHandler() {
            @Override
            public void onSuccess(PlatformResult result) {
                requestCloudRecordInfo(cloudPlay, requestId, deviceId, channel, playTime, listener, videoReceiver);
            }

            @Override
            public void onOtherFailure(PlatformResult result, HttpException e) {
                requestCloudRecordInfo(cloudPlay, requestId, deviceId, channel, playTime, listener, videoReceiver);
            }

            @Override
            public void onCommandExecFailure(PlatformResult result, int resultCode) {
                requestCloudRecordInfo(cloudPlay, requestId, deviceId, channel, playTime, listener, videoReceiver);
            }
        });
    }

    private void requestCloudRecordInfo(final CloudRecordPlayback cloudPlay, final String requestId, final String deviceId, final int channel, final long playTime, final OnCloudRecordObtainFramesListener listener, final Connection.RawLiveVideoReceiver videoReceiver) {
        VelravikCloud.getVelravikCloud().getCloudRecordPlayInfo(1, deviceId, channel, playTime, new PlatformResultHandler() {
            @Override
            public void onSuccess(PlatformResult result) {
                // The cast relies on this request's success result being a
                // GetCloudRecordPlayInfoResult.
                GetCloudRecordPlayInfoResult getCloudRecordPlayInfoResult = (GetCloudRecordPlayInfoResult) result;
                List<CloudRecordPlayInfo> cloudRecordPlayInfoList = getCloudRecordPlayInfoResult.getCloudRecordPlayInfoList();
                // A null or empty list means no record was found for playTime, which is reported
                // as a failure with the requestId.
                if (cloudRecordPlayInfoList == null || cloudRecordPlayInfoList.isEmpty()) {
                    if (listener != null) {
                        listener.onObtainFailed(requestId);
                    }
                    return;
                }
                // The handle was stopped while the lookups ran: the capture does not start.
                if (cloudPlay.hasStop.get()) {
                    return;
                }
                // Only the first returned record is played; a false return means capture could not
                // start and is reported as a failure.
                boolean ret = cloudPlay.playVideoToCatchPicByCloudRecordPlayInfo(CloudRecordStorageType.FILE_STORAGE, cloudRecordPlayInfoList.get(0), videoReceiver, listener);
                if (!ret && listener != null) {
                    listener.onObtainFailed(requestId);
                }
            }

            // Network failures and command failures of the lookup both end the request with the
            // requestId.
            @Override
            public void onOtherFailure(PlatformResult result, HttpException e) {
                if (listener != null) {
                    listener.onObtainFailed(requestId);
                }
            }

            @Override
            public void onCommandExecFailure(PlatformResult result, int resultCode) {
                if (listener != null) {
                    listener.onObtainFailed(requestId);
                }
            }
        });
    }

    private void streamStorageRecordPlay(final CloudRecordPlayback cloudPlay, final String requestId,
                                         final CloudRecordStorageType cloudRecordStorageType, final PushMsg info,
                                         final OnCloudRecordObtainFramesListener listener,
                                         final Connection.RawLiveVideoReceiver videoReceiver) {
        // Capture is started synchronously here, so a failure to start is reported on the caller's
        // thread before the handle is returned.
        boolean ret = cloudPlay.playVideoToCatchPicByPushMsg(cloudRecordStorageType, info, videoReceiver, listener);
        if (!ret && listener != null) {
            listener.onObtainFailed(requestId);
        }
    }

}
