/*
 * Downloads a recording object from Alibaba Cloud OSS in byte ranges and hands each chunk to a
 * listener. It can then move on to the next numbered object. startDownload builds an OSS client
 * with federation credentials and then runs download passes in a loop. Each pass sends a HEAD
 * request to size the object, works out the usable range, reads the codec bytes from the
 * file-storage tail, and fetches from the current offset to the range end. Progress state kept
 * between passes (offset, last downloaded index, total byte count, retry count) decides whether
 * the object is finished, fetched again, retried, or replaced by the next object name.
 * stopDownload and the picture timeout handler only clear a volatile flag, which the worker checks
 * between chunks and between passes; each pass that ends the run sends a final end-of-write
 * callback through invokeDownloadOver.
 */
package com.velravik.video.sdk.cloudplayer.download;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.alibaba.sdk.android.oss.model.GetObjectResult;
import com.alibaba.sdk.android.oss.model.HeadObjectRequest;
import com.alibaba.sdk.android.oss.model.HeadObjectResult;
import com.alibaba.sdk.android.oss.model.Range;
import com.velravik.video.sdk.async.AsyncTask;
import com.velravik.video.sdk.cloud.storage.constant.CloudRecordStorageType;
import com.velravik.video.sdk.cloud.storage.entity.UserCloudToken;
import com.velravik.video.sdk.utils.DanaLog;
import com.velravik.video.sdk.utils.VelravikCloudToken;

import java.io.IOException;
import java.io.InputStream;

public class CloudRecordDownloadHelper {
    private static final String TAG = CloudRecordDownloadHelper.class.getSimpleName();

    /**默认超时时间20s（连接/读写都是20s）*/
    private static final String HOST_PROTOCOL = "https://";
    private static final int DEFAULT_CONNECTION_TIME_OUT = 20 * 1000;
    /**截图最大下载大小2M*/
    private static final int DEFAULT_CATCH_PICTURE_SIZE = 2 * 1024 * 1024;
    /**默认最大错误重试次数*/
    private static final int DEFAULT_MAX_ERROR_RETRY_TIMES = 5;
    /**默认最大并发请求书*/
    private static final int DEFAULT_MAX_CONCURRENT_REQ = 5;
    /**默认Socket超时时间20s*/
    private static final int DEFAULT_SOCKET_TIME_OUT = 20*1000;
    /** 文件存储类型追加文件尾部信息字节数，用于从服务端获取音视频类型和byte的起始索引*/
    private static final int FILE_STORAGE_APPEND_FILE_TAIL_INFO_SIZE = 2048;

    /**
     * Built once by initOssClient at the start of the run. The HEAD, tail and range methods each
     * return false while it is still null.
     */
    private OSS mOssClient;
    private Context mContext;
    private String mHostName;
    private String mBucketName; // 文件bucket名称
    private String mObjectName; // 全路径的云端文件名(object type value)
    private String mUuid;
    private long mTotalSize; // 服务器返回的object总大小
    /**
     * Byte range of the object that holds media, taken from calculateUsableRange. Each HEAD query
     * refreshes it, and its end is the target that checkObjectDownloadOver compares against.
     */
    private Range mUsableRange;
    /**
     * Also serves as the begin of the next range request. It grows with every byte read, so a
     * repeated pass resumes after the last delivered byte. clearDownloadCacheWhenOver sets it back
     * to 0 for the next object.
     */
    private int mOffset; // 截取的Picture 起始Index
    /**
     * Bytes received since the last reset, counted across passes. Only picture mode compares it
     * with the 2 MiB cap.
     */
    private int mTotalDownloadSize = 0;
    /**
     * Absolute index of the last byte received, or -1 before any byte. downloadObjectWithRange
     * sets it to begin - 1, so after n bytes it equals begin + n - 1.
     */
    private long mDownloadedIndex = -1;
    private CloudRecordStorageType mCloudType;

    private boolean mAutoDownloadNext = false; // 是否持续下载下一个文件，有类型文件加载、无持续下载
    /**
     * Volatile because stopDownload and the main-looper timeout handler write it while the
     * download thread reads it between chunks and passes.
     */
    private volatile boolean mContinueDownloading = true;
    /**
     * Codec values sent with every data callback. They come from the file tail or from the
     * fallback values set in downloading.
     */
    private int mVideoCodec;
    private int mAudioCodec;
    private OnDownloadDatasListener mDownloadDatasListener;
    private OnDownloadErrorCallback mDownloadErrorCallback;
    private OnDownloadStateListener mDownloadStateListener;

    private boolean mIsCatchPic = false;
    private static final int MAX_RETRY_DOWNLOAD_TIMES = 10;
    /**
     * Failed passes retried so far. It is reset when an object finishes or when the retries run
     * out.
     */
    private int mRetryDownloadTimes = 0;
    private static final int MAX_CATCH_PIC_TOLERATE_TIME = 30000;
    private static final int MSG_CATCH_PIC_TIME_OUT = 1;

    public CloudRecordDownloadHelper(Context context, String uuid, boolean isCatchPic,
                                     CloudRecordStorageType cloudType, int offset, String host, String bucketName, String objectName, boolean autoDownloadNext) {
        this.mContext = context;
        this.mHostName = host;
        this.mBucketName = bucketName;
        this.mObjectName = objectName;
        this.mOffset = offset;
        this.mAutoDownloadNext = autoDownloadNext;
        this.mCloudType = cloudType;
        this.mIsCatchPic = isCatchPic;
        this.mUuid = uuid;
        DanaLog.d(TAG, "host:" + mHostName + "; bucketName = " + mBucketName + "; objectName = " + objectName + "; offset" + offset);
        setContinueDownloading(true);
    }

    /**
     * Hands the whole run to AsyncTask.execute and returns without waiting. Results arrive only
     * through the listeners, called from whatever thread runs that Runnable.
     */
    public void startDownload() {
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                // The client must exist before the first pass, because every query and download
                // method returns false while mOssClient is null.
                initOssClient();
                // Each pass says whether another follows (next object, new bytes or a retry), so
                // the passes run one after another here instead of nesting.
                while (downloading()) {
                }
            }
        });
    }

    /**
     * Only sets the flag; see the checks in downloading, downloadObjectWithRange and retryDownload.
     */
    public void stopDownload() {
        // The current chunk is still delivered. downloadObjectWithRange then returns false, and
        // retryDownload sees the cleared flag and ends the run with the over callback.
        setContinueDownloading(false);
    }

    /**
     * Runs one pass. It returns true when the caller should run another pass, and false once the
     * run has ended and invokeDownloadOver has fired.
     */
    private boolean downloading() {
        DanaLog.d(TAG, "downloading");
        boolean queryRangeRet = queryObjectUsableRange();
        if (queryRangeRet) {
            // 文件存储获取文件尾部大小; a stream-storage object has no tail, so it gets the defaults
            boolean parseMediaType = mCloudType == CloudRecordStorageType.FILE_STORAGE && parseVideoAndAudioType();
            if (!parseMediaType) {
                // 如果文件tail信息获取失败，使用默认音视频类型
                mVideoCodec = 0x01;
                mAudioCodec = 0x65;
            }
            // The range begins at mOffset rather than at the usable start, so after a partial pass
            // only the undelivered bytes are requested. Example: with end 7951 and 5000 bytes
            // already read from 0, the range is 5000..7951.
            Range range = new Range(mOffset, mUsableRange.getEnd());
            boolean downloadRet = downloadObjectWithRange(range);
            if (downloadRet) {
                // 再次获取可用Range判断Object是否有更新
                boolean againQueryRangeRet = queryObjectUsableRange();
                if (againQueryRangeRet) {
                    boolean downloadOver = checkObjectDownloadOver();
                    if (downloadOver) {
                        // Resets the counters so the next object starts from index zero.
                        clearDownloadCacheWhenOver();
                        if (mDownloadStateListener != null) {
                            mDownloadStateListener.onDownloadSuccess(mObjectName);
                        }
                        // A stop or timeout set during the last object ends the run here.
                        if (mAutoDownloadNext && isContinueDownloading()) { // 下载下一个Object
                            // A null name ends the run; this happens when the current name has no
                            // slash or its last segment is not a number. The over callback then
                            // carries a null object name.
                            mObjectName = gainNextObjectName();
                            if (mObjectName != null) {
                                return true;
                            } else {
                                invokeDownloadOver();
                                DanaLog.d(TAG, "invokeDownloadOver");
                            }
                        } else { // 直接结束下载
                            invokeDownloadOver();
                            DanaLog.d(TAG, "invokeDownloadOver");
                        }
                    } else if (isContinueDownloading()) {// 再次下载
                        // The object is not finished and no stop was requested, so the loop runs
                        // another pass from the advanced mOffset.
                        return true;
                    } else {
                        invokeDownloadOver();
                        DanaLog.d(TAG, "invokeDownloadOver");
                    }
                } else {
                    invokeDownloadOver();
                    DanaLog.d(TAG, "invokeDownloadOver");
                }
            } else {
                DanaLog.d("CloudRecordObtainFramesUtil", "******download ret false*****");
                // Failed or stopped downloads all go through retryDownload. That method either
                // waits and asks for another pass or ends the run.
                return retryDownload();
            }
        } else {
            return retryDownload();
        }
        return false;
    }

    public void setOnDownloadDatasListener(OnDownloadDatasListener datasListener) {
        this.mDownloadDatasListener = datasListener;
    }

    public void setOnDownloadErrorCallback(OnDownloadErrorCallback errorCallback) {
        this.mDownloadErrorCallback = errorCallback;
    }

    public void setOnDownloadStateListener(OnDownloadStateListener downloadStateListener) {
        this.mDownloadStateListener = downloadStateListener;
    }

    /**************************************************************************************************
     *
     * private methods
     *
     */
    private void initOssClient() {
        // The OSS client calls this when it needs credentials, and it fetches the device cloud
        // token each time. On any exception it reports the error and returns null.
        OSSFederationCredentialProvider federationCredentialProvider = new OSSFederationCredentialProvider() {
            @Override
            public OSSFederationToken getFederationToken() {
                OSSFederationToken ossFederationToken = null;
                try {
                    UserCloudToken userCloudToken = VelravikCloudToken.newInstance().getDeviceCloudToken();

                    DanaLog.d(TAG, "getFederationToken, success");

                    ossFederationToken = new OSSFederationToken(userCloudToken.getCloudKeyId(),
                            userCloudToken.getCloudKeySecret(),
                            userCloudToken.getCloudToken(),
                            userCloudToken.getCloudExpireTime());

                } catch (Exception e) {
                    e.printStackTrace();
                    if (mDownloadErrorCallback != null) {
                        mDownloadErrorCallback.onDownloadError(e);
                    }
                    DanaLog.d(TAG, "getFederationToken, error");
                }
                return ossFederationToken;
            }
        };


        // These limits apply to every request of this client: 20 s connect and socket timeouts, up
        // to 5 automatic SDK retries and 5 concurrent requests. The SDK retries are separate from
        // retryDownload.
        ClientConfiguration configuration = new ClientConfiguration();
        configuration.setConnectionTimeout(DEFAULT_CONNECTION_TIME_OUT);
        configuration.setMaxErrorRetry(DEFAULT_MAX_ERROR_RETRY_TIMES);
        configuration.setMaxConcurrentRequest(DEFAULT_MAX_CONCURRENT_REQ);
        configuration.setSocketTimeout(DEFAULT_SOCKET_TIME_OUT);
        String host = HOST_PROTOCOL + mHostName;
        mOssClient = new OSSClient(mContext, host, federationCredentialProvider, configuration);
    }

    // 在线程中调用，查询可用Range，用于分片下载使用
    private boolean queryObjectUsableRange() {
        // Sends a HEAD request to read the object's current size, then derives mUsableRange from
        // it. It returns true only when a range could be computed.
        DanaLog.d(TAG, "queryObjectUsableRange");
        if (mOssClient != null &&
                !TextUtils.isEmpty(mBucketName) &&
                !TextUtils.isEmpty(mObjectName)) {
            DanaLog.d(TAG, "queryObjectUsableRange , ObjectName = " + mObjectName);
            HeadObjectRequest headInfoRequest = new HeadObjectRequest(mBucketName, mObjectName);
            try {
                HeadObjectResult headInfoResult = mOssClient.headObject(headInfoRequest);
                DanaLog.d(TAG, "content size = " + headInfoResult.getMetadata().getContentLength());

                this.mTotalSize = headInfoResult.getMetadata().getContentLength();

                this.mUsableRange = calculateUsableRange();
                if (this.mUsableRange != null) {
                    DanaLog.d(TAG, "queryObjectUsableRange, usableRange: start = " + this.mUsableRange.getBegin() + "; end = " + this.mUsableRange.getEnd());
                    return true;
                } else {
                    DanaLog.d(TAG, "queryObjectUsableRange, usableRange = null");
                }
            } catch (ClientException e) {
                e.printStackTrace();
                // Client-side failures reach the error callback, while service errors below are
                // only logged. Both send downloading to retryDownload.
                if (mDownloadErrorCallback != null) {
                    mDownloadErrorCallback.onDownloadError(e);
                }
                DanaLog.d(TAG, "queryObjectUsableRange, return false : clientException " + e.getMessage());
                return false;
            } catch (ServiceException e) {
                DanaLog.d(TAG, "queryObjectUsableRange, return false : ServiceException " + e.getMessage());
                return false;
            }
        } else {
            DanaLog.d(TAG, "queryObjectUsableRange, return false : params error");
        }
        return false;
    }

    /**
     * 计算可下载的Range
     * <p>
     * - 文件存储：文件尾部追加了2048字节的信息(含音视频类型)，可用Range.end = 文件大小 - 2048 - 1，
     * 文件大小小于2048时返回null
     * - 流存储：可用Range.end = 文件大小 - 1
     */
    private Range calculateUsableRange() {
        // Example: a 10000-byte file-storage object gives 0..7951, since 10000 - 2048 - 1 = 7951.
        // A stream-storage object of the same size gives 0..9999.
        DanaLog.d(TAG, "calculateUsableRange");
        Range usableRange = null;

        if (mCloudType == CloudRecordStorageType.FILE_STORAGE) {
            if (mTotalSize < FILE_STORAGE_APPEND_FILE_TAIL_INFO_SIZE) {
                DanaLog.d(TAG, "calculateUsableRange, totalSize < append tail size");
                return null;
            } else {
                usableRange = new Range(0, mTotalSize - FILE_STORAGE_APPEND_FILE_TAIL_INFO_SIZE - 1); // 去掉尾部信息
            }
        } else {
            usableRange = new Range(0, mTotalSize - 1);
        }
        return usableRange;
    }

    private boolean isContinueDownloading() {
        return mContinueDownloading;
    }

    private void setContinueDownloading(boolean continueDownloading) {
        mContinueDownloading = continueDownloading;
    }

    // 在线程中调用
    // 检验图片或者Object下载是否完成
    private boolean checkObjectDownloadOver() {
        // Without a range from a successful HEAD, nothing can count as finished.
        if (mUsableRange == null) return false;

        if (mIsCatchPic) { // 截图
            // Example: with end 7951, a last index of 7951 finishes the object. A picture also
            // finishes once 2097152 bytes have arrived in total, even if the object is larger.
            if (mDownloadedIndex >= mUsableRange.getEnd() ||
                    mTotalDownloadSize >= DEFAULT_CATCH_PICTURE_SIZE) {
                return true;
            } else {
                return false;
            }
        } else {
            if (mDownloadedIndex >= mUsableRange.getEnd()) {
                return true;
            } else {
                return false;
            }
        }
    }

    private String gainNextObjectName() {
        // Builds the next object name by incrementing the numeric last path segment. An empty
        // current name yields null.
        if (TextUtils.isEmpty(mObjectName)) return null;

        // A name without a slash yields null, which ends the run after the current object.
        if (mObjectName.contains("/")) {
            String[] splitStrs = mObjectName.split("/");
            if (splitStrs != null && splitStrs.length > 0) {
                String orginIndexStr = splitStrs[splitStrs.length - 1];
                try {
                    // A non-numeric segment makes parseInt throw NumberFormatException. The catch
                    // below turns that into null.
                    int index = Integer.parseInt(orginIndexStr);
                    ++index;
                    // The incremented number is padded to at least 8 digits. Example:
                    // "a/b/00000012" becomes "a/b/00000013". Only the last segment is replaced, so
                    // "rec/00000012/00000012" becomes "rec/00000012/00000013".
                    String paddedName = String.format("%08d", index);
                    return mObjectName.substring(0, mObjectName.lastIndexOf('/') + 1) + paddedName;
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }
        }
        return null;
    }

    /**
     * Invoke method.
     * <p>
     * Invoke 'download over' callback when downloading has ended.
     */
    private void invokeDownloadOver() {
        DanaLog.d("CloudRecordObtainFramesUtil", "******invoke download over*****");
        // Cancels any pending picture timeout so it cannot clear the flag after the run has ended.
        if (mTolerateTimeHandler != null) {
            mTolerateTimeHandler.removeMessages(MSG_CATCH_PIC_TIME_OUT);
        }
        if (mDownloadDatasListener != null) {
            // A one-byte zero buffer with endOfWrite true marks the end of data for the listener;
            // endOfFile is false here.
            byte[] buf = new byte[1];
            mDownloadDatasListener.onDownloadDatasCallback(mUuid, mObjectName, mVideoCodec, mAudioCodec, buf, buf.length, false, true);
        }
    }

    /**
     * 从文件尾部读取音视频类型
     * 在线程中调用
     */
    private boolean parseVideoAndAudioType() {
        if (mOssClient != null &&
                !TextUtils.isEmpty(mBucketName) &&
                !TextUtils.isEmpty(mObjectName)) {

            GetObjectRequest getObjRequest = new GetObjectRequest(mBucketName, mObjectName);
            // The tail starts at usable end + 1, so this range covers tail bytes 1 and 2. Example:
            // for a 10000-byte object the end is 7951 and the tail starts at 7952. Byte 7953 is
            // read as the audio codec and byte 7954 as the video codec.
            Range range = new Range(mUsableRange.getEnd() + 2, mUsableRange.getEnd() + 3);
            getObjRequest.setRange(range);
            InputStream inputStream = null;
            try {
                GetObjectResult result = mOssClient.getObject(getObjRequest);
                inputStream = result.getObjectContent();
                // Each byte is masked to the range 0..255 before storing.
                mAudioCodec = inputStream.read() & (0xff);
                mVideoCodec = inputStream.read() & (0xff);
            } catch (ClientException e) {
                e.printStackTrace();
                return false;
            } catch (ServiceException e) {
                e.printStackTrace();
                return false;
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            // Returns true after both reads, and the values read replace the fallback ones in
            // downloading.
            return true;
        }
        return false;
    }

    // 在线程中有序段方式进行下载
    private boolean downloadObjectWithRange(Range range) {
        if (mOssClient != null &&
                !TextUtils.isEmpty(mBucketName) &&
                !TextUtils.isEmpty(mObjectName)) {

            GetObjectRequest getObjRequest = new GetObjectRequest(mBucketName, mObjectName);
            // downloading always passes a non-null range; a null one would reset mDownloadedIndex
            // to -1.
            Range tempRange = (range == null) ? new Range(0, -1) : range;
            if (mIsCatchPic) { // 如果是截图，30s内没有下载到图片，截图超时返回
                // Each call posts one delayed message. After 30 s the main-looper handler clears
                // the flag, and the read loop stops after its next chunk. invokeDownloadOver
                // removes any pending message.
                mTolerateTimeHandler.sendEmptyMessageDelayed(MSG_CATCH_PIC_TIME_OUT, MAX_CATCH_PIC_TOLERATE_TIME);
            }
            // reset value
            mDownloadedIndex = tempRange.getBegin() - 1; // 重置上次下载
            getObjRequest.setRange(range);

            InputStream inputStream = null;
            try {
                GetObjectResult result = mOssClient.getObject(getObjRequest);
                inputStream = result.getObjectContent();
                int len;
                // Reads up to 16 KiB per chunk. The same buffer is reused, and each chunk goes to
                // the listener with its valid length len before the next read.
                byte[] buffer = new byte[16 * 1024];
                while ((len = inputStream.read(buffer)) != -1) {
                    // All three counters advance together. Example: with range 0..7951 and a first
                    // chunk of 4096 bytes, mDownloadedIndex becomes 4095 and mOffset becomes 4096.
                    mDownloadedIndex += len;
                    mOffset += len;
                    mTotalDownloadSize += len;
                    // The check runs after every chunk, so the final chunk goes out with the end
                    // flags and the loop stops without waiting for the end of the stream.
                    if (checkObjectDownloadOver()) {
                        if (mDownloadDatasListener != null) {
                            boolean endOfFile = false;
                            boolean endOfWrite = false;
                            // For file storage, endOfFile marks the last chunk of this object. For
                            // stream storage both flags stay false.
                            if (mCloudType == CloudRecordStorageType.FILE_STORAGE) {
                                endOfFile = true; // 文件存储，代表下载当前文件完毕
                                if (mAutoDownloadNext) {
                                    endOfWrite = false;
                                } else {
                                    endOfWrite = false;
                                }
                            } else if (mCloudType == CloudRecordStorageType.STREAM_STORAGE) {
                                endOfWrite = false;
                            }
                            mDownloadDatasListener.onDownloadDatasCallback(mUuid, mObjectName, mVideoCodec, mAudioCodec, buffer, len, endOfFile, endOfWrite);
                        }
                        // A picture stops at its 2 MiB cap; the rest of the range is not fetched.
                        break;
                    } else {
                        if (mDownloadDatasListener != null) {
                            mDownloadDatasListener.onDownloadDatasCallback(mUuid, mObjectName, mVideoCodec, mAudioCodec, buffer, len, false, false);
                        }
                    }
                    // 停止下载
                    if (!isContinueDownloading()) {
                        // A stop returns false even in the middle of an object. downloading then
                        // calls retryDownload, which sees the cleared flag and ends the run.
                        return false;
                    }
                }
                // If the stream ends before the end index is reached, this returns false and the
                // pass goes to retryDownload.
                return checkObjectDownloadOver();
            } catch (ClientException e) {
                e.printStackTrace();
                // Each failure is reported to the error callback and returned as false, which
                // leads to retryDownload. The finally block closes the stream on every path.
                if (mDownloadErrorCallback != null) {
                    mDownloadErrorCallback.onDownloadError(e);
                }
                DanaLog.d(TAG, "downloadObjectWithRange, return false : ClientException :" + e.getMessage());
                return false;
            } catch (ServiceException e) {
                e.printStackTrace();
                if (mDownloadErrorCallback != null) {
                    mDownloadErrorCallback.onDownloadError(e);
                }
                DanaLog.d(TAG, "downloadObjectWithRange, return false : ServiceException :" + e.getMessage());
                return false;
            } catch (IOException e) {
                e.printStackTrace();
                if (mDownloadErrorCallback != null) {
                    mDownloadErrorCallback.onDownloadError(e);
                }
                DanaLog.d(TAG, "downloadObjectWithRange, return false : IOException :" + e.getMessage());
                return false;
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return false;
    }

    /**
     * Waits 500 ms and asks for another pass while the flag is set. The count is checked before it
     * is incremented, so with a limit of 10 the run retries 11 times (counts 0 to 10). The next
     * failure resets the count, clears the flag and ends the run.
     */
    private boolean retryDownload() {
        if (isContinueDownloading()) {
            if (mRetryDownloadTimes <= MAX_RETRY_DOWNLOAD_TIMES) {
                DanaLog.d(TAG, "**************retry download sleep times*****************");
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    // An interrupt only cuts the wait short; the retry still counts and happens.
                    e.printStackTrace();
                }
                ++mRetryDownloadTimes;
                // The caller runs the next pass.
                return true;
            } else {
                mRetryDownloadTimes = 0; // reset value
                setContinueDownloading(false);
                invokeDownloadOver();
                DanaLog.d(TAG, "invokeDownloadOver");
            }
        } else {
            invokeDownloadOver();
            DanaLog.d(TAG, "invokeDownloadOver");
        }
        return false;
    }

    /**
     * Bound to the main looper, so the timeout runs on the main thread whichever thread posted it.
     * It only clears the flag, and the download thread acts on that.
     */
    Handler mTolerateTimeHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_CATCH_PIC_TIME_OUT:
                    DanaLog.d(TAG, "***tolerate time out***");

                    setContinueDownloading(false); // 超时，停止下载

                    break;
            }
        }
    };

    private void clearDownloadCacheWhenOver() {
        // Resets the progress kept for one object, so the next object begins with index -1, offset
        // 0 and no counted bytes.
        mRetryDownloadTimes = 0;
        mOffset = 0;
        mDownloadedIndex = -1;
        mTotalDownloadSize = 0;
    }

    /**************************************************************************************************
     *
     * callback listener
     *
     */
    public interface OnDownloadErrorCallback {
        /**
         * Receives failures from token fetching, client-side HEAD errors and every failed range
         * download.
         */
        void onDownloadError(Exception e);
    }

    public interface OnDownloadStateListener {
        /**
         * Called once per finished object, before the next object name is chosen.
         */
        void onDownloadSuccess(String objName);
    }

    public interface OnDownloadDatasListener {
        /**
         * Data chunks arrive in one reused buffer, so only its first size bytes are valid and must
         * be used before the callback returns.
         */
        void onDownloadDatasCallback(String uuid, String objName, int videoCodec, int audioCodec,
                                     byte[] buf, int size, boolean endOfFile, boolean endOfWrite);
    }
}
