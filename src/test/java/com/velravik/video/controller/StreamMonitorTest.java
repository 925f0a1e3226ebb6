/*
 * Checks the play helper's per-device traffic reports and low-frame-rate alerts, using device
 * streams written to temporary files. Each test plays one live device and registers a listener
 * that records the device id, the reported value and the thread it ran on, then waits for reports.
 * Reports must arrive on the main thread and only for devices being played.
 */
package com.velravik.video.controller;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.velravik.sdk.device.constant.DataCode;
import com.velravik.video.constant.Category;
import com.velravik.video.stubs.DeviceStreamFile;
import com.velravik.video.stubs.NalStream;
import com.velravik.video.stubs.Waiter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class StreamMonitorTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private final DevicePlayHelper helper = DevicePlayHelper.getInstance();
    private final List<String> reports = new CopyOnWriteArrayList<>();

    private static byte[] filled(int size) {
        byte[] b = new byte[size];
        Arrays.fill(b, (byte) 7);
        return b;
    }

    /**
     * The main looper's thread is named main, so the expected strings do not depend on how
     * Robolectric names its threads.
     */
    private static String thread() {
        return Looper.getMainLooper().isCurrentThread() ? "main" : Thread.currentThread().getName();
    }

    private void play(String device) {
        helper.playDevice(RuntimeEnvironment.getApplication(), Category.LIVE_VIDEO, device, new int[]{0}, false, false, null);
    }

    @Test
    public void trafficIsReportedEverySecondOnTheMainThread() throws Exception {
        // three frames of 512 bytes each, arriving together
        byte[] key = NalStream.h264Key(16, 16, new byte[0]);
        // The key built with an empty payload measures the key's own framing, so this payload
        // makes the whole key exactly 512 bytes.
        key = NalStream.h264Key(16, 16, filled(512 - key.length));
        // The payload leaves five bytes for slice framing, so each slice is also 512 bytes.
        byte[] slice = NalStream.h264Frame(filled(512 - 5));
        try (DeviceStreamFile f = new DeviceStreamFile(tmp.newFile())) {
            // All three frames carry timestamp 0, so they arrive within the same second.
            f.frame("cam-tr", DataCode.H264, 0, true, 0, key);
            f.frame("cam-tr", DataCode.H264, 0, false, 0, slice);
            f.frame("cam-tr", DataCode.H264, 0, false, 0, slice);
        }
        play("cam-tr");
        helper.registTrafficMonitor("cam-tr", (id, stat) -> reports.add(id + " " + stat + " " + thread()));
        // cam-unknown is never played, so its listener must never run, and the first two reports
        // must both be cam-tr's.
        helper.registTrafficMonitor("cam-unknown", (id, stat) -> reports.add("unknown device reported"));

        // The first second carries 3 x 512 = 1536 bytes, reported as 1.50KB/s (1536 / 1024); the
        // next second carries nothing, giving 0B/s.
        assertTrue(Waiter.waitFor(() -> reports.size() >= 2, 4000));
        helper.unregistTrafficMonitor("cam-tr");
        assertEquals(asList("cam-tr 1.50KB/s main", "cam-tr 0B/s main"), reports.subList(0, 2));
        int stopped = reports.size();
        // Waits the full 1.5 s; after unregistering, no further report may arrive.
        Waiter.waitFor(() -> false, 1500);
        assertEquals(stopped, reports.size());
        helper.stopPlayDevice(Category.LIVE_VIDEO, "cam-tr");
    }

    @Test
    public void aStreamBelowTwentyFramesASecondRaisesTheLowFrameRateAlert() throws Exception {
        try (DeviceStreamFile f = new DeviceStreamFile(tmp.newFile())) {
            f.frame("cam-lf", DataCode.H264, 0, true, 0, NalStream.h264Key(16, 16, filled(4)));
            // Slices 100 ms apart give about ten frames a second, under the twenty in the test
            // name; 90 frames last about nine seconds, longer than the 8 s wait.
            for (int i = 1; i < 90; i++) {
                f.frame("cam-lf", DataCode.H264, 0, false, i * 100L, NalStream.h264Frame(filled(4)));
            }
        }
        play("cam-lf");
        helper.registLowFrameRateListener("cam-lf", (id, status) -> reports.add(id + " " + status + " " + thread()));

        assertTrue(Waiter.waitFor(() -> !reports.isEmpty(), 8000));
        // When the first report appears, the list must hold exactly that one LOW entry, delivered
        // on the main thread.
        assertEquals(asList("cam-lf LOW main"), reports);
        helper.stopPlayDevice(Category.LIVE_VIDEO, "cam-lf");
    }
}
