/*
 * Checks how DevicePlayHelper passes device audio to an app callback. Live audio goes through a
 * paced worker thread named AudioProcess#n and arrives in order, while playback audio is delivered
 * at once on the calling thread. Each test plays a device, registers the app callback, and feeds
 * frames into the raw-audio entry point the helper returns; tearDown detaches the callback and
 * stops play.
 */
package com.velravik.video.controller;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.velravik.sdk.device.bean.AvData;
import com.velravik.sdk.device.callback.data.OnAudioDataCallback;
import com.velravik.sdk.device.constant.DataCode;
import com.velravik.video.constant.Category;
import com.velravik.video.stubs.Waiter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class DeviceAudioTest {
    private final DevicePlayHelper helper = DevicePlayHelper.getInstance();
    /**
     * Copy-on-write lists are used because the app callback can append from the audio worker while
     * the test thread reads.
     */
    private final List<String> heard = new CopyOnWriteArrayList<>();
    private final List<Long> heardAt = new CopyOnWriteArrayList<>();
    private Category category;
    private String device;

    private final OnAudioDataCallback app = (id, type, data) -> {
        heardAt.add(System.nanoTime() / 1000000);
        // Stripping '#' and digits turns a worker name such as AudioProcess#7 into AudioProcess,
        // so the assertions don't depend on which worker ran.
        heard.add(id + " " + data.getData_code() + " " + data.getSize() + " " + Thread.currentThread().getName().replaceAll("#\\d+", ""));
    };

    private static AvData audio(DataCode code, int size) {
        AvData a = new AvData();
        a.setData(new byte[size]);
        a.setSize(size);
        a.setData_code(code);
        return a;
    }

    /**
     * Remembers the category and device for tearDown, starts play on channel 0, attaches the app
     * callback, and returns the raw audio entry point that the tests feed frames into.
     */
    private OnAudioDataCallback play(Category category, String device) {
        this.category = category;
        this.device = device;
        helper.playDevice(RuntimeEnvironment.getApplication(), category, device, new int[]{0}, false, false, null);
        helper.insertAudioDataCallback(category, device, 8000, app);
        return helper.getAudioRawDataCallback(category, device);
    }

    @After
    public void tearDown() {
        // The callback is removed before play stops; the stop test shows this same call ends a
        // live audio worker.
        helper.insertAudioDataCallback(category, device, 8000, null);
        helper.stopPlayDevice(category, device);
    }

    @Test
    public void liveAudioReachesTheAppPacedOnTheAudioWorker() {
        OnAudioDataCallback in = play(Category.LIVE_VIDEO, "cam-au");

        in.onRecieve("cam-au", null, audio(DataCode.PCM, 320));
        in.onRecieve("cam-au", null, audio(DataCode.G711A, 160));
        // A frame with another device id on this entry point is expected to be dropped, so only
        // three lines arrive.
        in.onRecieve("cam-zz", null, audio(DataCode.PCM, 320));
        in.onRecieve("cam-au", null, audio(DataCode.PCM, 640));

        assertTrue(Waiter.waitFor(() -> heard.size() == 3, 3000));
        assertEquals(asList("cam-au PCM 320 AudioProcess", "cam-au G711A 160 AudioProcess", "cam-au PCM 640 AudioProcess"), heard);
        // each frame waits its playing time less 3 ms: 17 ms for the G.711A frame, 37 ms for 640 PCM bytes
        assertTrue(heardAt.get(2) - heardAt.get(0) >= 17 + 37);
    }

    @Test
    public void playbackAudioGoesStraightToTheAppOnTheCallersThread() {
        OnAudioDataCallback in = play(Category.CLOUD_VIDEO, "cam-ac");

        in.onRecieve("cam-ac", null, audio(DataCode.G711A, 160));

        // This is asserted without waiting, so delivery must already have happened inside
        // onRecieve.
        assertEquals(asList("cam-ac G711A 160 " + Thread.currentThread().getName()), heard);
    }

    @Test
    public void stoppingLiveAudioWhileItWaitsForFramesEndsItsWorker() throws Exception {
        List<Thread> before = audioWorkers();
        OnAudioDataCallback in = play(Category.LIVE_VIDEO, "cam-ae");
        // a single frame: the worker waits for a second one before playing
        in.onRecieve("cam-ae", null, audio(DataCode.PCM, 320));
        List<Thread> started = audioWorkers();
        started.removeAll(before);

        // Passing null as the app callback is the stop under test; the worker must exit within the
        // 2-second join.
        helper.insertAudioDataCallback(category, device, 8000, null);

        assertEquals(1, started.size());
        started.get(0).join(2000);
        assertFalse(started.get(0).isAlive());
    }

    private static List<Thread> audioWorkers() {
        List<Thread> workers = new ArrayList<>();
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t.getName().startsWith("AudioProcess#")) workers.add(t);
        }
        return workers;
    }

    @Test
    public void aFrameShorterThanThreeMillisecondsDoesNotStopLiveAudio() {
        OnAudioDataCallback in = play(Category.LIVE_VIDEO, "cam-as");

        // By the pacing rule above, 640 bytes play for 40 ms, so 32 bytes play for 2 ms, and a
        // wait of that less 3 ms would be negative. The next two frames must still arrive.
        in.onRecieve("cam-as", null, audio(DataCode.PCM, 32));
        in.onRecieve("cam-as", null, audio(DataCode.PCM, 320));
        in.onRecieve("cam-as", null, audio(DataCode.PCM, 320));

        assertTrue(Waiter.waitFor(() -> heard.size() == 3, 3000));
    }
}
