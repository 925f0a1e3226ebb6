/*
 * Plays devices through the object returned by DevicePlayHelper.getInstance, reading their frames
 * from streams written to temporary files through DeviceStreamFile and collecting each device's
 * decoded frames in a FrameLog. Each test starts a device with playDevice and waits for frames. It
 * then exercises one of pause, resume, recording, callback removal or a custom tap, and checks the
 * frame count. Most tests end with stopPlayDevice. Every test uses its own device ids. Counts are
 * read only after a short settle, so frames already in flight are included before two counts are
 * compared.
 */
package com.velravik.video.controller;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.velravik.sdk.device.bean.AvData;
import com.velravik.sdk.device.callback.data.OnVideoDataCallback;
import com.velravik.sdk.device.constant.DataCode;
import com.velravik.video.constant.Category;
import com.velravik.video.stubs.DeviceStreamFile;
import com.velravik.video.stubs.FrameLog;
import com.velravik.video.stubs.NalStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class DevicePlayHelperTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private final Application app = RuntimeEnvironment.getApplication();
    private final DevicePlayHelper helper = DevicePlayHelper.getInstance();

    /**
     * Returns four consecutive byte values starting at first; bytes(11) gives 11,12,13,14, which
     * is how the first= field of a log line identifies the payload a frame came from.
     */
    private static byte[] bytes(int first) {
        return new byte[]{(byte) first, (byte) (first + 1), (byte) (first + 2), (byte) (first + 3)};
    }

    /** A key frame then count-1 slices, 100 ms apart, for each device. */
    private void pacedStream(int count, String... devices) throws Exception {
        // Devices are interleaved at each index, so pacedStream(30, "cam1", "cam10") writes 60
        // frames, both devices at timestamps 0, 100, ... 2900, and the key frame declares a 16x16
        // picture.
        try (DeviceStreamFile f = new DeviceStreamFile(tmp.newFile())) {
            for (int i = 0; i < count; i++) {
                for (String d : devices) {
                    // Slice i carries bytes(i). The tests rely on playback following these
                    // timestamps, so a count of 30 keeps a device playing for about three seconds.
                    f.frame(d, DataCode.H264, 0, i == 0, i * 100L, i == 0 ? NalStream.h264Key(16, 16, bytes(1)) : NalStream.h264Frame(bytes(i)));
                }
            }
        }
    }

    /**
     * The 200 ms sleep lets frames already handed to the decoder reach the log; comparing this
     * count with a later one shows whether delivery has stopped.
     */
    private static int settledCount(FrameLog log) throws InterruptedException {
        Thread.sleep(200);
        return log.frames.size();
    }

    @Test
    public void playDeliversTheDevicesDecodedFramesInOrder() throws Exception {
        // cam-b's 64x64 key frame sits between cam-a's frames, so the expected list shows that
        // only cam-a's frames are delivered and that its slices keep its 32x18 size.
        try (DeviceStreamFile f = new DeviceStreamFile(tmp.newFile())) {
            f.frame("cam-a", DataCode.H264, 0, true, 1000, NalStream.h264Key(32, 18, bytes(11)));
            f.frame("cam-b", DataCode.H264, 0, true, 1000, NalStream.h264Key(64, 64, bytes(91)));
            f.frame("cam-a", DataCode.H264, 0, false, 1040, NalStream.h264Frame(bytes(21)));
            f.frame("cam-a", DataCode.H264, 0, false, 1080, NalStream.h264Frame(bytes(31)));
        }
        FrameLog log = new FrameLog();

        // false on the first call, when the player is set up; the identical call further down
        // returns true.
        assertFalse(helper.playDevice(app, Category.LIVE_VIDEO, "cam-a", new int[]{0}, true, false, log));

        // Timestamps pass through unchanged, and first= shows each line's payload: 11, 21 and 31.
        assertTrue(log.waitFor(3, 5000));
        assertEquals(asList(
                "cam-a ch=0 in=1 out=0 ts=1000 32x18 first=11,12,13,14",
                "cam-a ch=0 in=1 out=0 ts=1040 32x18 first=21,22,23,24",
                "cam-a ch=0 in=1 out=0 ts=1080 32x18 first=31,32,33,34"), log.frames);
        // same device, category, channels and fisheye flag: the running processor is reused
        assertTrue(helper.playDevice(app, Category.LIVE_VIDEO, "cam-a", new int[]{0}, true, false, null));
        // a frame carrying another device's id is not this device's
        AvData other = new AvData();
        other.setData(NalStream.h264Frame(bytes(41)));
        other.setSize(other.getData().length);
        other.setData_code(DataCode.H264);
        // Pushed straight into cam-a's ingest callback under cam-b's id; the count must still be 3
        // after settling, so the frame is never decoded.
        helper.getVideoRawDataCallback(Category.LIVE_VIDEO, "cam-a").onRecieve("cam-b", null, other);
        assertEquals(3, settledCount(log));
        helper.stopPlayDevice(Category.LIVE_VIDEO, "cam-a");
    }

    @Test
    public void pauseHoldsFramesResumeReleasesThemStopEndsPlayback() throws Exception {
        // Thirty frames at 100 ms spacing keep the stream running through every later check in
        // this test.
        pacedStream(30, "cam-p");
        FrameLog log = new FrameLog();
        helper.playDevice(app, Category.LIVE_VIDEO, "cam-p", new int[]{0}, false, false, log);
        assertTrue(log.waitFor(2, 5000));

        helper.pause("cam-p");
        // One settle absorbs frames in flight when the pause took effect; the count must then hold
        // through a further 400 ms.
        int paused = settledCount(log);
        Thread.sleep(400);
        assertEquals(paused, log.frames.size());

        helper.resume("cam-p");
        // Resume must release at least four more frames within 3 s, well inside what remains of
        // the stream.
        assertTrue(log.waitFor(paused + 4, 3000));

        helper.stopPlayDevice(Category.LIVE_VIDEO, "cam-p");
        // Stopping removes the device's ingest callback, so the lookup returns null.
        assertNull(helper.getVideoRawDataCallback(Category.LIVE_VIDEO, "cam-p"));
        int stopped = settledCount(log);
        Thread.sleep(400);
        assertEquals(stopped, log.frames.size());
    }

    @Test
    public void pausingADeviceLeavesADeviceWhoseIdItPrefixesPlaying() throws Exception {
        // cam1 is a prefix of cam10, so a pause matched by prefix rather than by whole id would
        // halt both.
        pacedStream(30, "cam1", "cam10");
        FrameLog log1 = new FrameLog(), log10 = new FrameLog();
        helper.playDevice(app, Category.LIVE_VIDEO, "cam1", new int[]{0}, false, false, log1);
        helper.playDevice(app, Category.LIVE_VIDEO, "cam10", new int[]{0}, false, false, log10);
        assertTrue(log10.waitFor(1, 5000));

        helper.pause("cam1");
        // cam10 must deliver two more frames after cam1 is paused, showing the pause reached only
        // the exact id.
        int before = settledCount(log10);
        assertTrue(log10.waitFor(before + 2, 2000));

        helper.stopPlayDevice(Category.LIVE_VIDEO, "cam1");
        helper.stopPlayDevice(Category.LIVE_VIDEO, "cam10");
    }

    @Test
    public void recordingADeviceAndCategoryLeavesADeviceWhoseIdEndsWithItsIdToItsOwnFile() throws Exception {
        // x-rec-k ends with rec-k, so matching ids by suffix would mix the two recordings.
        pacedStream(30, "rec-k", "x-rec-k");
        FrameLog log = new FrameLog(), logX = new FrameLog();
        helper.playDevice(app, Category.LIVE_VIDEO, "rec-k", new int[]{0}, false, false, log);
        helper.playDevice(app, Category.LIVE_VIDEO, "x-rec-k", new int[]{0}, false, false, logX);
        assertTrue(log.waitFor(1, 5000) && logX.waitFor(1, 5000));

        File own = new File(tmp.getRoot(), "x-rec-k.mp4");
        // Both recordings are started before either is stopped, so they must be kept apart while
        // they overlap.
        helper.startRecord("rec-k", new File(tmp.getRoot(), "rec-k.mp4").getPath(), Category.LIVE_VIDEO);
        helper.startRecord("x-rec-k", own.getPath(), Category.LIVE_VIDEO);
        helper.stopRecord("rec-k", Category.LIVE_VIDEO);
        helper.stopRecord("x-rec-k", Category.LIVE_VIDEO);
        // Only x-rec-k's file is checked; it must exist after its stopRecord, showing its
        // recording went to the path it was given.
        assertTrue(own.exists());
        helper.stopPlayDevice(Category.LIVE_VIDEO, "rec-k");
        helper.stopPlayDevice(Category.LIVE_VIDEO, "x-rec-k");
    }

    @Test
    public void removingTheVideoCallbackStopsThePlayback() throws Exception {
        pacedStream(30, "cam-r");
        FrameLog log = new FrameLog();
        helper.playDevice(app, Category.LIVE_VIDEO, "cam-r", new int[]{0}, false, false, log);
        assertTrue(log.waitFor(1, 5000));

        // Removing the ingest callback alone must end delivery; the count after settling must not
        // grow.
        helper.removeVideoRawDataCallback(Category.LIVE_VIDEO, "cam-r");

        int removed = settledCount(log);
        Thread.sleep(400);
        assertEquals(removed, log.frames.size());
    }

    @Test
    public void aNullFrameIsSkippedOnMultiChannelAndNvrDevices() throws Exception {
        // cam-m plays two channels and nvr-1 is started with the last flag set; the test passes as
        // long as feeding a null frame to each ingest callback throws nothing.
        helper.playDevice(app, Category.CLOUD_VIDEO, "cam-m", new int[]{0, 1}, false, false, null);
        helper.playDevice(app, Category.CLOUD_VIDEO, "nvr-1", new int[]{1}, false, true, null);

        helper.getVideoRawDataCallback(Category.CLOUD_VIDEO, "cam-m").onRecieve("cam-m", null, null);
        helper.getVideoRawDataCallback(Category.CLOUD_VIDEO, "nvr-1").onRecieve("nvr-1", null, null);

        helper.stopPlayDevice(Category.CLOUD_VIDEO, "cam-m");
        helper.stopPlayDevice(Category.CLOUD_VIDEO, "nvr-1");
    }

    @Test
    public void customVideoTapTakesFramesInsteadOfTheDecoder() throws Exception {
        FrameLog log = new FrameLog();
        // No stream file is written here; every frame this device gets is fed in by the test
        // through the ingest callback.
        helper.playDevice(app, Category.CLOUD_VIDEO, "cam-t", new int[]{0}, false, false, log);
        OnVideoDataCallback ingest = helper.getVideoRawDataCallback(Category.CLOUD_VIDEO, "cam-t");
        List<String> tapped = new CopyOnWriteArrayList<>();
        AvData key = new AvData();
        key.setData(NalStream.h264Key(16, 16, bytes(5)));
        key.setSize(key.getData().length);
        key.setData_code(DataCode.H264);
        key.setKey_frame(1);

        ingest.onRecieve("cam-t", null, key);
        assertTrue(log.waitFor(1, 3000));
        // While the tap is set, it takes the frame instead of the decoder and sees the player's id
        // cam-t even though the frame was pushed in as other, so tapped must hold exactly one
        // entry.
        helper.setCustomVideoRawDataCallback(Category.CLOUD_VIDEO, "cam-t", (id, type, data) -> tapped.add(id + ":" + data.getSize()));
        ingest.onRecieve("other", null, key);
        helper.removeCustomVideoRawDataCallback(Category.CLOUD_VIDEO, "cam-t");
        // After removal, frames go to the decoder again, so the log reaches two frames and stays
        // there.
        ingest.onRecieve("cam-t", null, key);

        assertTrue(log.waitFor(2, 3000));
        assertEquals(asList("cam-t:" + key.getSize()), tapped);
        assertEquals(2, settledCount(log));
        helper.stopPlayDevice(Category.CLOUD_VIDEO, "cam-t");
    }
}
