/*
 * Runs the hardware decode helper against a fake HEVC codec registered with Robolectric's
 * MediaCodec shadow. The fake decoder writes whatever put makes of each input buffer and sets
 * width and height on the output format when configured, so each test controls both the bytes and
 * the size the helper reports. The helper needs initDecode to create its codec, then start, before
 * units are fed. release ends decoding, and initDecode with start begins again on a new codec.
 */
package com.velravik.video.decode;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.media.MediaCrypto;
import android.media.MediaFormat;
import android.view.Surface;

import com.velravik.sdk.device.bean.AvData;
import com.velravik.sdk.device.constant.DataCode;
import com.velravik.video.jni.Decoder;
import com.velravik.video.stubs.NalStream;
import com.velravik.video.stubs.Waiter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaCodec;

import java.nio.ByteBuffer;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BiConsumer;

@RunWith(RobolectricTestRunner.class)
public class HardDecoderHelperTest {
    private static AvData unit(byte[] data, long timeStamp) {
        AvData a = new AvData();
        a.setData(data);
        a.setSize(data.length);
        // Every unit is H265, matching the video/hevc decoder the tests register.
        a.setData_code(DataCode.H265);
        a.setTime_stamp(timeStamp);
        return a;
    }

    /** A helper started on Robolectric's HEVC decoder, made to report a w x h picture and to put out what put makes of each unit. */
    private static HardDecoderHelper start(int w, int h, BiConsumer<ByteBuffer, ByteBuffer> put, List<String> decoded) {
        // Input and output buffers of 4096 bytes each, enough for these small units and for the
        // 3456-byte picture used below.
        ShadowMediaCodec.addDecoder("video/hevc", new ShadowMediaCodec.CodecConfig(4096, 4096, new ShadowMediaCodec.CodecConfig.Codec() {
            @Override
            public void process(ByteBuffer in, ByteBuffer out) {
                put.accept(in, out);
            }

            @Override
            public void onConfigured(MediaFormat format, Surface surface, MediaCrypto crypto, int flags) {
                // These values become the output format's size, which shows up as width x height
                // in each decoded line.
                format.setInteger(MediaFormat.KEY_WIDTH, w);
                format.setInteger(MediaFormat.KEY_HEIGHT, h);
            }
        }));
        HardDecoderHelper helper = new HardDecoderHelper();
        helper.initDecode();
        helper.setOnDecodedDataCallback((channel, ts, in, out, data, width, height) ->
                decoded.add("ch=" + channel + " ts=" + ts + " in=" + in + " out=" + out + " " + width + "x" + height + " bytes=" + data.remaining()));
        helper.start();
        return helper;
    }

    /** Hands n units to the helper on another thread; true when it took them all within 2 s. */
    private static boolean feeds(HardDecoderHelper helper, int n) throws InterruptedException {
        Thread feeder = new Thread(() -> {
            for (int i = 0; i < n; i++) helper.onDistributeAvData("dev", unit(NalStream.h265Key(64, 36, new byte[]{1}), i));
        });
        feeder.setDaemon(true);
        feeder.start();
        feeder.join(2000);
        return !feeder.isAlive();
    }

    @Test
    public void decodesH265ToBuffersAtTheOutputFormatsSizeUntilReleased() throws Exception {
        List<String> decoded = new CopyOnWriteArrayList<>();
        // Echoing the input makes each output exactly as long as the unit it came from.
        HardDecoderHelper helper = start(352, 288, (in, out) -> out.put(in), decoded);
        byte[] key = NalStream.h265Key(352, 288, new byte[]{1, 2, 3});

        helper.onDistributeAvData("dev", unit(key, 40));
        assertTrue(Waiter.waitFor(() -> decoded.size() == 1, 3000));
        helper.release();
        // The ts=80 unit fed after release must not be decoded; the 300 ms sleep gives any stray
        // output time to appear.
        helper.onDistributeAvData("dev", unit(key, 80));

        Thread.sleep(300);
        // The echoed buffer is reported with out=0, unlike the full-picture buffer in the next
        // test.
        assertEquals(asList("ch=0 ts=40 in=4 out=0 352x288 bytes=" + key.length), decoded);
    }

    @Test
    public void reportsItsPlanarYuv420PicturesAsTheDecodersYuv420Type() {
        List<String> decoded = new CopyOnWriteArrayList<>();
        // 64 x 36 x 3 / 2 = 3456 bytes: 2304 luma bytes plus two 576-byte chroma planes, the size
        // of one planar YUV420 picture.
        HardDecoderHelper helper = start(64, 36, (in, out) -> out.put(new byte[64 * 36 * 3 / 2]), decoded);
        helper.onDistributeAvData("dev", unit(NalStream.h265Key(64, 36, new byte[]{1}), 40));
        assertTrue(Waiter.waitFor(() -> decoded.size() == 1, 3000));
        helper.release();
        // A buffer of that size is reported with the decoder's YUV420 type as out.
        assertEquals("ch=0 ts=40 in=4 out=" + Decoder.COLOR_FORMAT_YUV420 + " 64x36 bytes=3456", decoded.get(0));
    }

    @Test
    public void aReleasedHelperTakesNoMoreUnitsAndStartsAgainOnANewCodec() throws Exception {
        List<String> decoded = new CopyOnWriteArrayList<>();
        HardDecoderHelper helper = start(64, 36, (in, out) -> out.put(in), decoded);
        helper.onDistributeAvData("dev", unit(NalStream.h265Key(64, 36, new byte[]{1}), 40));
        assertTrue(Waiter.waitFor(() -> decoded.size() == 1, 3000));
        helper.release();
        // Six units fed after release must be taken without blocking the feeder.
        assertTrue(feeds(helper, 6));

        // initDecode then start gives the helper a new codec, and the next unit is decoded at
        // ts=80.
        helper.initDecode();
        helper.start();
        helper.onDistributeAvData("dev", unit(NalStream.h265Key(64, 36, new byte[]{1}), 80));
        assertTrue(Waiter.waitFor(() -> decoded.size() == 2, 3000));
        helper.release();
        assertTrue(decoded.get(1).startsWith("ch=0 ts=80 in=4"));
    }

    @Test
    public void withoutACodecUnitsAreDroppedAndReleaseStillWorks() throws Exception {
        // No initDecode, so the helper has no codec: fed units are dropped without blocking, and
        // release still returns normally.
        HardDecoderHelper helper = new HardDecoderHelper();
        helper.start();
        assertTrue(feeds(helper, 6));
        helper.release();
    }
}
