package com.velravik.sdk.device;

import com.velravik.sdk.device.bean.AvData;
import com.velravik.sdk.device.callback.data.OnVideoDataCallback;
import com.velravik.sdk.device.constant.DataCode;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the singleton of the external device SDK, which cannot be had: only its video
 * dispatcher, with per-device registration of video callbacks.
 * A device's video comes from the stream file named by the system property
 * "velravik.device.stream" (read when a device's first callback registers). The file holds
 * frames one after another, big-endian: device id (UTF, as DataOutputStream.writeUTF), codec
 * (DataCode name, UTF), channel (int), key-frame flag (byte, 1 = key), timestamp in ms (long),
 * packet type (int), length (int), payload. Once a device has a registered callback, a thread
 * named "SdkVideo-<deviceId>" delivers that device's frames in file order as AvData, paced by
 * their timestamps, to every callback registered for it, until the frames run out or the last
 * callback unregisters. A device without frames (or no file) gets nothing.
 */
public class SdkManager {
    public static final String STREAM_PROPERTY = "velravik.device.stream";

    private static final SdkManager INSTANCE = new SdkManager();

    private final CbDispatcher mCbDispatcher = new CbDispatcher();

    private SdkManager() {
    }

    public static SdkManager get() {
        return INSTANCE;
    }

    public CbDispatcher cbDispatcher() {
        return mCbDispatcher;
    }

    public static class CbDispatcher {
        private final VideoDispatcher mVideoDispatcher = new VideoDispatcher();

        public VideoDispatcher videoDispatcher() {
            return mVideoDispatcher;
        }
    }

    public static class VideoDispatcher {
        private final Map<String, List<OnVideoDataCallback>> mCallbacks = new HashMap<>();

        public synchronized void register(String deviceId, OnVideoDataCallback callback) {
            if (deviceId == null || callback == null) {
                return;
            }
            List<OnVideoDataCallback> list = mCallbacks.get(deviceId);
            if (list == null) {
                list = new CopyOnWriteArrayList<>();
                mCallbacks.put(deviceId, list);
                startFeeding(deviceId, list);
            }
            if (!list.contains(callback)) {
                list.add(callback);
            }
        }

        public synchronized void unregister(String deviceId, OnVideoDataCallback callback) {
            List<OnVideoDataCallback> list = mCallbacks.get(deviceId);
            if (list == null) {
                return;
            }
            list.remove(callback);
            if (list.isEmpty()) {
                mCallbacks.remove(deviceId);
            }
        }

        private synchronized boolean isCurrent(String deviceId, List<OnVideoDataCallback> list) {
            return mCallbacks.get(deviceId) == list;
        }

        private void startFeeding(final String deviceId, final List<OnVideoDataCallback> list) {
            final String path = System.getProperty(STREAM_PROPERTY);
            if (path == null) {
                return;
            }
            Thread feeder = new Thread(new Runnable() {
                @Override
                public void run() {
                    List<AvData> frames;
                    try {
                        frames = readFrames(path, deviceId);
                    } catch (IOException e) {
                        return;
                    }
                    long firstStamp = 0;
                    long firstTime = System.currentTimeMillis();
                    for (int i = 0; i < frames.size(); i++) {
                        AvData frame = frames.get(i);
                        if (i == 0) {
                            firstStamp = frame.getTime_stamp();
                        }
                        long wait = (frame.getTime_stamp() - firstStamp) - (System.currentTimeMillis() - firstTime);
                        if (wait > 0) {
                            try {
                                Thread.sleep(wait);
                            } catch (InterruptedException e) {
                                return;
                            }
                        }
                        if (!isCurrent(deviceId, list)) {
                            return;
                        }
                        for (OnVideoDataCallback callback : list) {
                            callback.onRecieve(deviceId, null, frame);
                        }
                    }
                }
            }, "SdkVideo-" + deviceId);
            feeder.setDaemon(true);
            feeder.start();
        }

        private static List<AvData> readFrames(String path, String deviceId) throws IOException {
            List<AvData> frames = new ArrayList<>();
            try (DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(path)))) {
                while (true) {
                    String id;
                    try {
                        id = in.readUTF();
                    } catch (EOFException e) {
                        return frames;
                    }
                    AvData frame = new AvData();
                    frame.setData_code(DataCode.valueOf(in.readUTF()));
                    frame.setCh_no(in.readInt());
                    frame.setKey_frame(in.readByte());
                    frame.setTime_stamp(in.readLong());
                    frame.setType(in.readInt());
                    byte[] data = new byte[in.readInt()];
                    in.readFully(data);
                    frame.setData(data);
                    frame.setSize(data.length);
                    if (id.equals(deviceId)) {
                        frames.add(frame);
                    }
                }
            }
        }
    }
}
