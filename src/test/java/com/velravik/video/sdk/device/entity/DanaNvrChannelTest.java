/*
 * Serializes a DanaNvrChannel with Java object streams and reads it back, checking that the
 * attached channel info survives with its alias. writeObject throws if the info is not
 * serializable, and the alias read fails if the info comes back null.
 */
package com.velravik.video.sdk.device.entity;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

@RunWith(RobolectricTestRunner.class)
public class DanaNvrChannelTest {

    /** a channel is serialized with its info */
    @Test
    public void channelWithInfoSerializes() throws Exception {
        DanaNvrChannelInfo info = new DanaNvrChannelInfo();
        info.setAlias("Gate");
        DanaNvrChannel channel = new DanaNvrChannel();
        channel.setChannel(3);
        channel.setChannelInfo(info);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Writes the whole object graph to memory only.
        new ObjectOutputStream(bytes).writeObject(channel);
        DanaNvrChannel read = (DanaNvrChannel) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        assertEquals("Gate", read.getChannelInfo().getAlias());
    }
}
