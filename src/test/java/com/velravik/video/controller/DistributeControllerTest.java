/*
 * Tests the thread that hands frames from a DistributeController to its DistributeCallback. It
 * checks that a resume arriving just before the paused thread waits is not lost, that start works
 * again after stop, and that stop releases the callback only after the frame in progress ends. A
 * recording callback writes frame, done and release events to a shared list and notes which thread
 * delivered the frame. Each test starts the controller, and tearDown stops it.
 */
package com.velravik.video.controller;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.velravik.sdk.device.bean.AvData;
import com.velravik.video.callback.DistributeCallback;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class DistributeControllerTest {
    private final DistributeController controller = new DistributeController("cam-d", 0);
    private final List<String> events = new CopyOnWriteArrayList<>();
    /**
     * Set from inside the callback so the test thread can watch the distribute thread's state;
     * volatile because the two threads share it.
     */
    private volatile Thread distributor;

    /** Records each frame's timestamp and the release; a frame waits up to holdMs for the release. */
    private DistributeCallback recorder(long holdMs, CountDownLatch inFrame) {
        // With holdMs 0 the await returns at once, so done follows frame immediately; a longer
        // hold keeps the frame in progress until release or timeout.
        CountDownLatch released = new CountDownLatch(1);
        return new DistributeCallback() {
            @Override
            public void onDistributeAvData(String deviceId, AvData data) {
                distributor = Thread.currentThread();
                events.add("frame " + data.getTime_stamp());
                inFrame.countDown();
                try {
                    released.await(holdMs, TimeUnit.MILLISECONDS);
                } catch (InterruptedException e) {
                    // An interrupt ends the frame without a done event.
                    return;
                }
                events.add("done " + data.getTime_stamp());
            }

            @Override
            public void release() {
                events.add("release");
                released.countDown();
            }
        };
    }

    private static AvData frame(long ts) {
        AvData a = new AvData();
        a.setTime_stamp(ts);
        return a;
    }

    private void send(long ts, long waitMs) throws InterruptedException {
        CountDownLatch inFrame = new CountDownLatch(1);
        // Each send installs a fresh callback with its own latch and no hold, so it waits only for
        // its own frame.
        controller.setDistributeCallback(recorder(0, inFrame));
        controller.sendVideoData(frame(ts));
        // Fails when the frame does not reach the callback within waitMs; this is how each test
        // shows that frames still flow.
        assertTrue(inFrame.await(waitMs, TimeUnit.MILLISECONDS));
    }

    @After
    public void tearDown() {
        controller.stop();
    }

    @Test
    public void resumeJustBeforeThePausedThreadWaitsStillReleasesFrames() throws Exception {
        controller.start();
        send(1, 2000);
        // The private pause lock is reached by its field name, so renaming that field breaks this
        // test.
        Field f = DistributeController.class.getDeclaredField("mPauseLock");
        f.setAccessible(true);
        // Holding the lock stops the distribute thread from entering its wait after it has seen
        // the pause.
        synchronized (f.get(controller)) {
            controller.pause();
            long end = System.currentTimeMillis() + 2000;
            // Polls for up to 2 s until the distribute thread is BLOCKED on the lock the test
            // holds.
            while (distributor.getState() != Thread.State.BLOCKED && System.currentTimeMillis() < end) {
                Thread.sleep(5);
            }
            // the distribute thread has seen the pause and waits for the lock: resume comes first
            controller.resume();
        }
        // Frame 2 must be delivered once the lock is free, so the resume made before the thread
        // could wait has to take effect.
        send(2, 2000);
    }

    @Test
    public void startAfterStopPlaysAgain() throws Exception {
        controller.start();
        send(1, 2000);
        controller.stop();
        // A second start after stop must distribute again; otherwise send(2) times out.
        controller.start();
        send(2, 2000);
    }

    @Test
    public void stopDuringAFrameReleasesTheCallbackAfterTheFrame() throws Exception {
        CountDownLatch inFrame = new CountDownLatch(1);
        // The 300 ms hold keeps frame 1 in progress while stop is called.
        controller.setDistributeCallback(recorder(300, inFrame));
        controller.start();
        controller.sendVideoData(frame(1));
        assertTrue(inFrame.await(2000, TimeUnit.MILLISECONDS));

        controller.stop();

        // release comes after done, so stop waited for the frame; a release during the frame would
        // come before done.
        assertEquals(asList("frame 1", "done 1", "release"), events);
    }
}
