/*
 * Exercises the software decode helper fed through onDistributeAvData: restarting after stop,
 * switching between H264 and H265 units, replacing the decoder on a type 1 unit, and refusing to
 * record once stopped. Each helper is built on the Robolectric application, logs every decoded
 * picture as timestamp, in value and size, and is started before frames are sent. Decoding happens
 * off the calling thread, so tests poll the shared list with Waiter, and a feeder thread checks
 * that handing over frames does not block.
 */
package com.velravik.video.decode;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.velravik.sdk.device.bean.AvData;
import com.velravik.sdk.device.constant.DataCode;
import com.velravik.video.callback.OnRecordInitResultCallback;
import com.velravik.video.jni.Decoder;
import com.velravik.video.stubs.NalStream;
import com.velravik.video.stubs.Waiter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class DecoderHelperTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private final List<String> decoded = new CopyOnWriteArrayList<>();

    private DecoderHelper start() {
        DecoderHelper helper = new DecoderHelper(RuntimeEnvironment.getApplication(), 0);
        // Each line keeps ts, in and size; in every expectation here, in reads 1 for H264 units
        // and 4 for H265 units.
        helper.setOnDecodedDataCallback((channel, ts, in, out, data, width, height) -> decoded.add("ts=" + ts + " in=" + in + " " + width + "x" + height));
        helper.start();
        return helper;
    }

    /**
     * Sets data, size, code, type and timestamp; the tests below show that type 1 makes the helper
     * replace its decoder and that 0 does not.
     */
    private static AvData unit(DataCode code, int type, byte[] data, long timeStamp) {
        AvData a = new AvData();
        a.setData(data);
        a.setSize(data.length);
        a.setData_code(code);
        a.setType(type);
        a.setTime_stamp(timeStamp);
        return a;
    }

    private static AvData key(DataCode code, long timeStamp) {
        byte[] payload = {1, 2, 3, 4};
        // Every key declares a 32x18 picture, the size each decoded line reports.
        return unit(code, 0, code == DataCode.H264 ? NalStream.h264Key(32, 18, payload) : NalStream.h265Key(32, 18, payload), timeStamp);
    }

    /** Hands n frames to the helper on another thread; true when it took them all within 2 s. */
    private static boolean feeds(DecoderHelper helper, int n) throws InterruptedException {
        Thread feeder = new Thread(() -> {
            for (int i = 0; i < n; i++) helper.onDistributeAvData("dev", key(DataCode.H264, i));
        });
        // Daemon, so a feeder still blocked after the 2 s join cannot keep the test JVM alive.
        feeder.setDaemon(true);
        feeder.start();
        feeder.join(2000);
        // A feeder still alive means onDistributeAvData blocked on at least one of the n frames.
        return !feeder.isAlive();
    }

    @Test
    public void aStoppedHelperTakesNoMoreFramesAndStartsAgain() throws Exception {
        DecoderHelper helper = start();
        helper.onDistributeAvData("dev", key(DataCode.H264, 40));
        assertTrue(Waiter.waitFor(() -> decoded.size() == 1, 3000));
        helper.stop();
        // After stop, twelve frames must be taken without blocking and none decoded; the final
        // list holds only ts=40 and ts=80.
        assertTrue(feeds(helper, 12));

        // The same helper starts again and decodes the next frame.
        helper.start();
        helper.onDistributeAvData("dev", key(DataCode.H264, 80));
        assertTrue(Waiter.waitFor(() -> decoded.size() == 2, 3000));
        helper.stop();
        assertEquals(asList("ts=40 in=1 32x18", "ts=80 in=1 32x18"), decoded);
    }

    @Test
    public void framesOfChangingCodesAreEachDecodedWithTheirOwnCode() {
        DecoderHelper helper = start();
        // Odd i sends H264 and even i sends H265, so the code changes on every unit, and the
        // expected in values alternate 1, 4, 1, 4, 1, 4.
        for (int i = 1; i <= 6; i++) helper.onDistributeAvData("dev", key(i % 2 == 1 ? DataCode.H264 : DataCode.H265, i));
        Waiter.waitFor(() -> decoded.size() == 6, 3000);
        helper.stop();
        assertEquals(asList("ts=1 in=1 32x18", "ts=2 in=4 32x18", "ts=3 in=1 32x18", "ts=4 in=4 32x18", "ts=5 in=1 32x18", "ts=6 in=4 32x18"), decoded);
    }

    @Test
    public void aType1FrameReplacesTheDecoderAndOneWithoutAPictureIsDropped() {
        DecoderHelper helper = start();
        helper.onDistributeAvData("dev", key(DataCode.H264, 40));
        assertTrue(Waiter.waitFor(() -> decoded.size() == 1, 3000));
        // The decoder in use is read by field name so the test can later check that it was
        // retired.
        Decoder first = ReflectionHelpers.getField(helper, "mDecoder");

        // A type 1 slice with no picture is dropped, so ts=80 never appears.
        helper.onDistributeAvData("dev", unit(DataCode.H264, 1, NalStream.h264Frame(new byte[]{5}), 80));
        // A type 1 unit carrying a key frame is decoded, at ts=120.
        helper.onDistributeAvData("dev", unit(DataCode.H264, 1, key(DataCode.H264, 0).getData(), 120));
        // A type 0 slice after it is decoded at the size that key frame set.
        helper.onDistributeAvData("dev", unit(DataCode.H264, 0, NalStream.h264Frame(new byte[]{6}), 160));
        Waiter.waitFor(() -> decoded.size() == 3, 3000);
        helper.stop();
        assertEquals(asList("ts=40 in=1 32x18", "ts=120 in=1 32x18", "ts=160 in=1 32x18"), decoded);
        // Once replaced, the first decoder no longer reports itself usable.
        assertFalse(first.canUse());
    }

    @Test
    public void recordingAfterStopIsRefused() {
        List<String> init = new CopyOnWriteArrayList<>();
        OnRecordInitResultCallback callback = new OnRecordInitResultCallback() {
            @Override
            public void onRecordInitSucess() {
                init.add("success");
            }

            @Override
            public void onRecordInitFailure() {
                init.add("failure");
            }
        };
        DecoderHelper helper = start();
        helper.onDistributeAvData("dev", key(DataCode.H264, 40));
        assertTrue(Waiter.waitFor(() -> decoded.size() == 1, 3000));
        Decoder decoder = ReflectionHelpers.getField(helper, "mDecoder");
        helper.stop();
        // The decoder becomes unusable some time after stop returns, so the test waits for that
        // before trying to record.
        assertTrue(Waiter.waitFor(() -> !decoder.canUse(), 3000));

        String path = new File(tmp.getRoot(), "r.mp4").getPath();
        // Both attempts, one before and one after a new H265 key frame, must report failure
        // through the callback; the new frame does not lift the refusal.
        helper.onStartRecord(path, 10, callback);
        helper.onDistributeAvData("dev", key(DataCode.H265, 80));
        helper.onStartRecord(path, 10, callback);
        assertEquals(asList("failure", "failure"), init);
    }
}
