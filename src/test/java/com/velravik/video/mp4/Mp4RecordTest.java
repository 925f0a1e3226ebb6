/*
 * Exercises MP4 recording through DevicePlayHelper, where H.264 frames pushed into a cloud-video
 * play are decoded and then recorded, and through Mp4Recorder directly. Robolectric's MediaCodec
 * gets an AVC encoder whose six-byte units end with the first byte of the picture they were made
 * from, so the written file shows which decoded picture each unit came from. Encoder delays model
 * a busy or stuck encoder. The cases cover frame rate and size, init callbacks, recorder threads
 * ending, portrait streams kept as sent with their audio, refusal before any picture, and reuse of
 * one recorder.
 */
package com.velravik.video.mp4;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.velravik.sdk.device.bean.AvData;
import com.velravik.sdk.device.callback.data.OnVideoDataCallback;
import com.velravik.sdk.device.constant.DataCode;
import com.velravik.video.callback.OnRecordInitResultCallback;
import com.velravik.video.constant.Category;
import com.velravik.video.controller.DevicePlayHelper;
import com.velravik.video.shadows.RecordFile;
import com.velravik.video.stubs.FrameLog;
import com.velravik.video.stubs.NalStream;
import com.velravik.video.stubs.Waiter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaCodec;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class Mp4RecordTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * A shared singleton: each case ends by stopping its play so its device state does not carry
     * over.
     */
    private final DevicePlayHelper helper = DevicePlayHelper.getInstance();
    /**
     * Given to playDevice; cases wait on its count of frames before starting or stopping a
     * recording.
     */
    private final FrameLog log = new FrameLog();
    /**
     * Holds init callbacks in call order; a copy-on-write list so it can be appended from another
     * thread while the test reads it.
     */
    private final List<String> init = new CopyOnWriteArrayList<>();
    private final OnRecordInitResultCallback initCallback = new OnRecordInitResultCallback() {
        @Override
        public void onRecordInitSucess() {
            init.add("success");
        }

        @Override
        public void onRecordInitFailure() {
            init.add("failure");
        }
    };

    /**
     * Four consecutive values starting at first; only the first reaches the encoded unit, so it
     * names the picture: bytes(40) is 40, 41, 42, 43 and shows up as 40.
     */
    private static byte[] bytes(int first) {
        return new byte[]{(byte) first, (byte) (first + 1), (byte) (first + 2), (byte) (first + 3)};
    }

    /** Units the encoder has begun. */
    private static final AtomicInteger begun = new AtomicInteger();

    /**
     * Robolectric's H.264 encoder, made to put out a start code, an SPS header (first unit) or a
     * P-slice header, and the first picture byte of the frame it was given; each unit takes
     * encodeMs.
     */
    private static void installEncoder(long encodeMs) {
        // Registering again replaces the encoder, which is how a case changes the delay and starts
        // with a fresh config flag.
        ShadowMediaCodec.addEncoder("video/avc", new ShadowMediaCodec.CodecConfig(1 << 17, 64, new ShadowMediaCodec.CodecConfig.Codec() {
            // Belongs to this Codec object, so only the first unit it processes is marked 0x67 and
            // every later unit 0x41.
            private boolean configSent;

            @Override
            public void process(java.nio.ByteBuffer in, java.nio.ByteBuffer out) {
                begun.incrementAndGet();
                try {
                    // An interrupt only cuts the delay short; the unit is still written.
                    Thread.sleep(encodeMs);
                } catch (InterruptedException ignored) {
                }
                // Units are always six bytes, so readers take the picture from index 5.
                out.put(new byte[]{0, 0, 0, 1, (byte) (configSent ? 0x41 : 0x67), in.get(in.position())});
                configSent = true;
            }
        }));
    }

    /** First picture byte of each encoded unit after the config unit, repeats collapsed. */
    private static List<Integer> encodedPictures(RecordFile.Content c) {
        List<Integer> firsts = new ArrayList<>();
        // Starts at 1 to skip the config unit; for example picture bytes 40, 40, 50, 60, 60 after
        // it give [40, 50, 60].
        for (byte[] unit : c.video.subList(1, c.video.size())) {
            int first = unit[5];
            if (firsts.isEmpty() || firsts.get(firsts.size() - 1) != first) firsts.add(first);
        }
        return firsts;
    }

    private OnVideoDataCallback ingest;

    /**
     * Plays the device as cloud video on channel 0 and keeps its raw video callback so frames can
     * be injected; the returned path is a file in the temporary folder named after the device.
     */
    private String play(String device) {
        helper.playDevice(RuntimeEnvironment.getApplication(), Category.CLOUD_VIDEO, device, new int[]{0}, false, false, log);
        ingest = helper.getVideoRawDataCallback(Category.CLOUD_VIDEO, device);
        return new File(tmp.getRoot(), device + ".mp4").getPath();
    }

    private static AvData avData(DataCode code, byte[] data, long timeStamp) {
        AvData a = new AvData();
        a.setData(data);
        a.setSize(data.length);
        a.setData_code(code);
        // A unit whose type byte after the four-byte start code is 0x67 is flagged as a key frame;
        // PCM blocks filled with 1 or 2 are never flagged.
        a.setKey_frame(data[4] == 0x67 ? 1 : 0);
        a.setTime_stamp(timeStamp);
        return a;
    }

    /** Pushes the slices with pictures first, first+10, ... up to last, timeStamp + 100 ms each. */
    private void push(String device, int first, int last, long timeStamp, long gapMs) throws InterruptedException {
        // For example push(d, 40, 60, 1300, 100) sends pictures 40, 50 and 60 stamped 1300, 1400
        // and 1500, sleeping 100 ms after each.
        for (int p = first; p <= last; p += 10, timeStamp += 100) {
            ingest.onRecieve(device, null, avData(DataCode.H264, NalStream.h264Frame(bytes(p)), timeStamp));
            Thread.sleep(gapMs);
        }
    }

    @Test
    public void recordingALandscapeStreamEncodesItsDecodedFramesAtTheStreamsRate() throws Exception {
        installEncoder(0);
        String path = play("cam-rl");
        // A 32x18 key frame with picture 10, then 20 and 30, are decoded before recording begins.
        ingest.onRecieve("cam-rl", null, avData(DataCode.H264, NalStream.h264Key(32, 18, bytes(10)), 1000));
        push("cam-rl", 20, 30, 1100, 0);
        assertTrue(log.waitFor(3, 3000));

        helper.startRecord("cam-rl", path, initCallback);
        push("cam-rl", 40, 60, 1300, 100);
        assertTrue(log.waitFor(6, 3000));
        // Gives the encoder time to finish the last picture before the stop.
        Thread.sleep(300);
        helper.stopRecord("cam-rl");
        helper.stopPlayDevice(Category.CLOUD_VIDEO, "cam-rl");

        assertEquals(asList("success"), init);
        RecordFile.Content c = RecordFile.read(path);
        // 100 ms between the stream's time stamps: 10 frames a second
        assertEquals(asList(10, 32, 18), asList(c.fps, c.width, c.height));
        assertArrayEquals(new byte[]{0, 0, 0, 1, 0x67}, Arrays.copyOf(c.video.get(0), 5));
        List<Integer> pictures = encodedPictures(c);
        // Anything before 40, such as the last picture decoded before the start, is ignored; from
        // 40 on the order must match exactly, with nothing after 60.
        assertEquals(asList(40, 50, 60), pictures.subList(pictures.indexOf(40), pictures.size()));
    }

    @Test
    public void aRecordingThatCannotOpenItsFileFailsAndStoppingPlayEndsOne() throws Exception {
        installEncoder(0);
        String path = play("cam-rs");
        ingest.onRecieve("cam-rs", null, avData(DataCode.H264, NalStream.h264Key(32, 18, bytes(10)), 1000));
        assertTrue(log.waitFor(1, 3000));
        Set<Thread> before = recorderThreads();
        // The parent folder "missing" does not exist, so this start reports failure; the next
        // start on the same device then succeeds.
        helper.startRecord("cam-rs", new File(tmp.getRoot(), "missing/r.mp4").getPath(), initCallback);
        helper.startRecord("cam-rs", path, initCallback);
        // Only threads created by these two starts are kept; their count of 2 matches what a
        // single Mp4Recorder start creates in the last case.
        Set<Thread> mine = recorderThreads();
        mine.removeAll(before);

        // Stopping play without stopRecord must still end the recording and its threads within 3
        // s.
        helper.stopPlayDevice(Category.CLOUD_VIDEO, "cam-rs");
        assertEquals(asList("failure", "success"), init);
        assertEquals(2, mine.size());
        assertTrue(Waiter.waitFor(() -> mine.stream().noneMatch(Thread::isAlive), 3000));
    }

    @Test
    public void framesDecodedWhileTheEncoderIsBusyAreEachRecorded() throws Exception {
        installEncoder(30);
        String path = play("cam-rb");
        ingest.onRecieve("cam-rb", null, avData(DataCode.H264, NalStream.h264Key(32, 18, bytes(10)), 1000));
        assertTrue(log.waitFor(1, 3000));

        // This overload takes a category instead of a callback, so nothing is added to init.
        helper.startRecord("cam-rb", path, Category.CLOUD_VIDEO);
        Thread.sleep(200);
        // Pictures 20, 30 and 40 arrive back to back while each unit takes 30 ms to encode; each
        // must still be recorded once in order, none dropped or replaced by a later one.
        push("cam-rb", 20, 40, 1000, 0);
        assertTrue(log.waitFor(4, 3000));
        Thread.sleep(400);
        helper.stopRecord("cam-rb", Category.CLOUD_VIDEO);
        helper.stopPlayDevice(Category.CLOUD_VIDEO, "cam-rb");

        List<Integer> pictures = encodedPictures(RecordFile.read(path));
        assertTrue(pictures.toString(), pictures.contains(20));
        assertEquals(asList(20, 30, 40), pictures.subList(pictures.indexOf(20), pictures.size()));
    }

    @Test
    public void stoppingWhileTheEncoderIsStuckOnAFrameStillStops() throws Exception {
        // Each unit takes 3.5 s, far longer than the recording runs before the stop.
        installEncoder(3500);
        String path = play("cam-rs");
        ingest.onRecieve("cam-rs", null, avData(DataCode.H264, NalStream.h264Key(32, 18, bytes(10)), 1000));
        assertTrue(log.waitFor(1, 3000));
        helper.startRecord("cam-rs", path, Category.CLOUD_VIDEO);
        Thread.sleep(100);

        // Must return although the encoder is in the middle of a unit.
        helper.stopRecord("cam-rs");

        helper.stopPlayDevice(Category.CLOUD_VIDEO, "cam-rs");
        // The file is still readable and carries the stream's width.
        assertEquals(32, RecordFile.read(path).width);
    }

    @Test
    public void recordingAPortraitStreamKeepsTheStreamsOwnUnitsAndItsAudio() throws Exception {
        // No encoder is installed here, and the assertions expect the file to hold the stream's
        // own frames byte for byte.
        String path = play("cam-rp");
        ingest.onRecieve("cam-rp", null, avData(DataCode.H264, NalStream.h264Key(18, 32, bytes(10)), 1000));
        assertTrue(log.waitFor(1, 3000));

        helper.startRecord("cam-rp", path, initCallback);
        byte[] pcm1 = new byte[320], pcm2 = new byte[320];
        Arrays.fill(pcm1, (byte) 1);
        Arrays.fill(pcm2, (byte) 2);
        // Two 320-byte blocks filled with 1 and 2, 20 ms apart, both sent before the first video
        // frame.
        helper.getAudioRawDataCallback(Category.CLOUD_VIDEO, "cam-rp").onRecieve("cam-rp", null, avData(DataCode.PCM, pcm1, 1000));
        helper.getAudioRawDataCallback(Category.CLOUD_VIDEO, "cam-rp").onRecieve("cam-rp", null, avData(DataCode.PCM, pcm2, 1020));
        push("cam-rp", 20, 40, 1100, 50);
        assertTrue(log.waitFor(4, 3000));
        Thread.sleep(200);
        helper.stopRecord("cam-rp");
        helper.stopPlayDevice(Category.CLOUD_VIDEO, "cam-rp");

        assertEquals(asList("success"), init);
        RecordFile.Content c = RecordFile.read(path);
        assertEquals(asList(18, 32), asList(c.width, c.height));
        List<byte[]> units = new ArrayList<>();
        // Drops consecutive repeats so each pushed frame counts once.
        for (byte[] u : c.video) if (units.isEmpty() || !Arrays.equals(units.get(units.size() - 1), u)) units.add(u);
        assertEquals(3, units.size());
        // Exactly frames 20, 30 and 40; the key frame decoded before the start is not in the file
        // as a unit of its own.
        for (int i = 0; i < 3; i++) assertArrayEquals(NalStream.h264Frame(bytes(20 + 10 * i)), units.get(i));
        assertEquals(2, c.audio.size());
        assertArrayEquals(pcm1, c.audio.get(0));
        assertArrayEquals(pcm2, c.audio.get(1));
    }

    @Test
    public void recordingBeforeAnyPictureIsRefusedAndStoppingWhatNeverStartedIsHarmless() throws Exception {
        // No frame has been fed, so both starts are refused: the callback variant reports failure,
        // the category variant reports nothing, and the stop that follows does nothing and creates
        // no file.
        String path = play("cam-re");

        helper.startRecord("cam-re", path, Category.CLOUD_VIDEO);
        helper.startRecord("cam-re", path, initCallback);
        helper.stopRecord("cam-re");

        assertEquals(asList("failure"), init);
        assertFalse(new File(path).exists());
        helper.stopPlayDevice(Category.CLOUD_VIDEO, "cam-re");
    }

    /**
     * Path, fps and a landscape 32x18 size are all set before start.
     */
    private Mp4Recorder recorder(String name, int fps) {
        Mp4Recorder r = new Mp4Recorder();
        r.setRecordFilePath(new File(tmp.getRoot(), name).getPath());
        r.setFps(fps);
        r.setWidth(32);
        r.setHeight(18);
        return r;
    }

    @Test
    public void stoppingMidFrameKeepsThatFrameAndTheSameRecorderRecordsAgain() throws Exception {
        installEncoder(400);
        // One frame a second with 400 ms per unit, so the stop lands while a unit is still being
        // encoded.
        Mp4Recorder r = recorder("a.mp4", 1);
        begun.set(0);
        r.start();
        r.writeVideo(32, 18, bytes(10));
        r.writeVideo(32, 18, bytes(11));
        // the config of 10 comes out with 11, which the encoder is on when recording stops
        assertTrue(Waiter.waitFor(() -> begun.get() == 2, 3000));
        r.stop();
        // encodedPictures drops unit 0, which carries picture 10, leaving only the unit the stop
        // waited for.
        assertEquals(asList(11), encodedPictures(RecordFile.read(new File(tmp.getRoot(), "a.mp4").getPath())));

        // A new encoder with no delay and a fresh config flag; idling the main looper runs
        // anything still queued on it before the recorder is reused.
        installEncoder(0);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        r.setRecordFilePath(new File(tmp.getRoot(), "b.mp4").getPath());
        // At 10 frames a second one unit is expected per 100 ms.
        r.setFps(10);
        begun.set(0);
        r.start();
        // Advancing the looper 100 ms and waiting 50 ms before the first write gives the new
        // recording time to start.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        Thread.sleep(50);
        r.writeVideo(32, 18, bytes(20));
        r.writeVideo(32, 18, bytes(21));
        assertTrue(Waiter.waitFor(() -> begun.get() >= 3, 3000));
        r.stop();
        // the config unit and one unit for each of the 0.1 s since this start, nothing older
        List<Integer> firsts = new ArrayList<>();
        for (byte[] unit : RecordFile.read(new File(tmp.getRoot(), "b.mp4").getPath()).video) firsts.add((int) unit[5]);
        // The config unit made from 20, one more unit of 20, then 21; nothing from a.mp4's
        // pictures 10 or 11.
        assertEquals(asList(20, 20, 21), firsts);
    }

    private static Set<Thread> recorderThreads() {
        Set<Thread> threads = new HashSet<>();
        // Threads are matched by name prefix across the whole JVM, so callers compare sets taken
        // before and after a start to find their own.
        for (Thread t : Thread.getAllStackTraces().keySet()) if (t.getName().startsWith("Mp4Recorder#")) threads.add(t);
        return threads;
    }

    @Test
    public void stoppingOnAnInterruptedThreadStillEndsTheRecordersThreads() {
        installEncoder(0);
        Set<Thread> before = recorderThreads();
        Mp4Recorder r = recorder("i.mp4", 10);
        r.start();
        Set<Thread> mine = recorderThreads();
        mine.removeAll(before);

        // The interrupt flag is set on the calling thread before stop, which must still end both
        // threads.
        Thread.currentThread().interrupt();
        r.stop();
        // Clears the flag again so it cannot cut short the sleeps in Waiter or in later cases.
        Thread.interrupted();
        assertEquals(2, mine.size());
        assertTrue(Waiter.waitFor(() -> mine.stream().noneMatch(Thread::isAlive), 2000));
    }
}
