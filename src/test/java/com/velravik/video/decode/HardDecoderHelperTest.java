package com.velravik.video.decode;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.media.MediaCrypto;
import android.media.MediaFormat;
import android.view.Surface;

import com.velravik.sdk.device.bean.AvData;
import com.velravik.sdk.device.constant.DataCode;
import com.velravik.video.stubs.NalStream;
import com.velravik.video.stubs.Waiter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaCodec;

import java.nio.ByteBuffer;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class HardDecoderHelperTest {
    private static AvData unit(byte[] data, long timeStamp) {
        AvData a = new AvData();
        a.setData(data);
        a.setSize(data.length);
        a.setData_code(DataCode.H265);
        a.setTime_stamp(timeStamp);
        return a;
    }

    @Test
    public void decodesH265ToBuffersAtTheOutputFormatsSizeUntilReleased() throws Exception {
        // Robolectric's HEVC decoder, made to report a 352x288 picture and to put out each unit as is
        ShadowMediaCodec.addDecoder("video/hevc", new ShadowMediaCodec.CodecConfig(4096, 4096, new ShadowMediaCodec.CodecConfig.Codec() {
            @Override
            public void process(ByteBuffer in, ByteBuffer out) {
                out.put(in);
            }

            @Override
            public void onConfigured(MediaFormat format, Surface surface, MediaCrypto crypto, int flags) {
                format.setInteger(MediaFormat.KEY_WIDTH, 352);
                format.setInteger(MediaFormat.KEY_HEIGHT, 288);
            }
        }));
        List<String> decoded = new CopyOnWriteArrayList<>();
        HardDecoderHelper helper = new HardDecoderHelper();
        helper.initDecode();
        helper.setOnDecodedDataCallback((channel, ts, in, out, data, w, h) ->
                decoded.add("ch=" + channel + " ts=" + ts + " in=" + in + " out=" + out + " " + w + "x" + h + " bytes=" + data.remaining()));
        helper.start();
        byte[] key = NalStream.h265Key(352, 288, new byte[]{1, 2, 3});

        helper.onDistributeAvData("dev", unit(key, 40));
        assertTrue(Waiter.waitFor(() -> decoded.size() == 1, 3000));
        helper.release();
        helper.onDistributeAvData("dev", unit(key, 80));

        Thread.sleep(300);
        assertEquals(asList("ch=0 ts=40 in=4 out=2 352x288 bytes=" + key.length), decoded);
    }
}
