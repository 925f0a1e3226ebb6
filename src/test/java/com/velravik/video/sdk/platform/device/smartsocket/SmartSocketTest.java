package com.velravik.video.sdk.platform.device.smartsocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.device.IotTestBase;
import com.velravik.video.sdk.platform.device.superdevice.SupportControlCmd;
import com.velravik.video.stubs.IotStandIn;
import com.velravik.video.stubs.Waiter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SmartSocketTest extends IotTestBase {
    private IotStandIn.Device device;
    private final SmartSocket socket = new SmartSocket();

    @Before
    public void activate() {
        // Three jacks plus one USB port give four items; unnamed jacks get the prefix and their
        // number, such as Jack2.
        device = iot.addDevice("sock-1", "60609",
                json("{'60609':{'jack_number':3,'usb_number':1,'jack_name_prefix':'Jack','usb_name_prefix':'USB'}}"))
                .cmds(SupportControlCmd.CONTROL_ON_OFF, SupportControlCmd.CONTROL_SMARTSOCKET_DEFINITE_TIME);
        // USB key 4 follows the three jacks, so the USB item is number 4 and is named Phone.
        device.config = json("{'60609':{'jack_customer_name':{'1':'Lamp'},'usb_customer_name':{'4':'Phone'}}}");
        // Bit 0 is the main socket and bit n is socket n; with bit 1 clear, socket 1 starts off.
        device.onOff = 0b101;   // main socket and socket 2 on
        socket.setDeviceId("sock-1");   // loads the sockets
        // Loading runs in the background, so the test waits for both the items and the main-socket
        // state.
        assertTrue(Waiter.waitFor(() -> socket.getSocketItems() != null && socket.isMainSocketOn(), 5000));
    }

    @Test
    public void loadsNamedSocketsAndSwitchesOneAndAll() {
        Calls activated = new Calls();
        socket.activate(activated);
        assertTrue(activated.succeeded());
        List<SmartSocket.SocketItem> items = socket.getSocketItems();
        assertEquals(4, items.size());
        assertEquals("Lamp", items.get(0).getSocketName());
        assertEquals("Jack2", items.get(1).getSocketInitName());
        assertEquals(SmartSocket.SocketType.USB, items.get(3).getSocketType());
        assertEquals("Phone", items.get(3).getSocketName());
        // Item 0 is socket 1 (bit 1 clear) and item 1 is socket 2 (bit 2 set).
        assertTrue(socket.isMainSocketOn() && items.get(1).isOn() && !items.get(0).isOn());

        Calls one = new Calls();
        socket.contrlScoketItemOnOff(2, items.get(0), true, one);
        assertTrue(one.succeeded());
        assertTrue(items.get(0).isOn());
        // Turning socket 1 on sets bit 1: 0b101 | 0b010 = 0b111.
        assertEquals(0b111, device.onOff);

        Calls all = new Calls();
        socket.contrlAllScoketItemOnOff(3, false, all);
        assertTrue(all.succeeded());
        // Switching all off clears every bit, the main socket's bit 0 included.
        assertEquals(0, device.onOff);
        assertFalse(socket.isMainSocketOn() || items.get(0).isOn() || items.get(1).isOn());
    }

    /** every week day is written and read back, Tuesday too */
    @Test
    public void timersKeepTheirWeekDays() {
        Calls added = new Calls();
        // A repeating timer for socket 3 at 510 minutes (08:30); the read-back shows isOnce false,
        // isOn true and isTaskOpen true.
        socket.addScoketTimeTask(4, 3, 510, Arrays.asList(Week.TUESDAY, Week.SUNDAY), true, false, true, added);
        assertTrue(added.succeeded());
        Calls once = new Calls();
        // The call without a socket number gives socketItemNo 0; the read-back shows isOnce true
        // and isOn false.
        socket.addScoketTimeTask(5, 1200, null, true, true, false, once);
        assertTrue(once.succeeded());

        // A second SmartSocket bound by hub id must read the timers back from the platform, not
        // from the writer's memory.
        SmartSocket reader = new SmartSocket();
        reader.setHubDeviceId("sock-1");
        Calls read = new Calls();
        reader.obtainDefiniteTime(6, read);
        assertTrue(read.succeeded());
        List<TimeTask> tasks = reader.getTimeTasks();
        assertEquals(2, tasks.size());
        // The once timer at 1200 comes first in the list, ahead of the repeating one added
        // earlier.
        assertEquals(1200, tasks.get(0).time);
        assertTrue(tasks.get(0).isOnce && !tasks.get(0).isOn && tasks.get(0).socketItemNo == 0);
        TimeTask repeating = tasks.get(1);
        assertEquals(510, repeating.time);
        assertEquals(3, repeating.socketItemNo);
        assertEquals(Arrays.asList(Week.TUESDAY, Week.SUNDAY), repeating.week);
        assertTrue(!repeating.isOnce && repeating.isOn && repeating.isTaskOpen);

        Calls removed = new Calls();
        reader.removeSocketTimeTask(7, tasks.get(0).uuid, removed);
        assertTrue(removed.succeeded());
        assertEquals(1, reader.getTimeTasks().size());
        assertEquals(5, device.timers.get(SupportControlCmd.CONTROL_SMARTSOCKET_DEFINITE_TIME).length);
    }

    /** public names are shared, private ones are the user's own; each read gives the platform's names */
    @Test
    public void renamesPublicAndPrivate() {
        List<SmartSocket.SocketItem> items = socket.getSocketItems();
        Calls none = new Calls();
        socket.getSocketItemNames(8, false, none);   // no private names yet
        assertTrue(none.succeeded());

        Calls publicName = new Calls();
        socket.updateSocketItemName(9, items.get(1), "Fan", true, publicName);
        assertTrue(publicName.succeeded());
        assertEquals("Fan", items.get(1).getSocketName());
        // A public rename rewrites the shared config and keeps the other public name, Lamp.
        assertTrue(device.config.contains("Fan") && device.config.contains("Lamp"));

        Calls mine = new Calls();
        socket.updateSocketItemName(10, items.get(0), "My lamp", false, mine);
        assertTrue(mine.succeeded());
        Calls mine2 = new Calls();
        socket.updateSocketItemName(11, items.get(3), "My phone", false, mine2);
        assertTrue(mine2.succeeded());
        // A private rename leaves the public name alone; it shows only in getPrivateSocketName.
        assertEquals("Lamp", items.get(0).getSocketName());
        assertEquals("My phone", items.get(3).getPrivateSocketName());

        // renamed from another phone
        device.config = device.config.replace("Fan", "Radio");
        // Private names are kept per user, here under alice's key.
        device.privateConfigs.put("alice", device.privateConfigs.get("alice").replace("My lamp", "Reading lamp"));
        Calls pub = new Calls();
        socket.getSocketItemNames(12, true, pub);
        final String[] seen = new String[1];
        // Reads the private name inside the callback, while that request's answer is being
        // handled.
        Calls priv = new Calls() {
            @Override
            public void onSuccess(PlatformResult result) {
                seen[0] = socket.getSocketItems().get(0).getPrivateSocketName();
                super.onSuccess(result);
            }
        };
        socket.getSocketItemNames(13, false, priv);
        // Both reads are in flight together before either is awaited.
        assertTrue(pub.succeeded() && priv.succeeded());
        assertEquals("Radio", items.get(1).getSocketName());
        assertEquals("Reading lamp", seen[0]);
        assertEquals("My phone", items.get(3).getPrivateSocketName());
        // An item without a private name reports an empty string.
        assertEquals("", items.get(1).getPrivateSocketName());

        // a socket without product config has no items to name; the read still answers
        iot.addDevice("sock-2", "60609", null).config = device.config;
        SmartSocket mainOnly = new SmartSocket();
        mainOnly.setDeviceId("sock-2");
        Calls names = new Calls();
        mainOnly.getSocketItemNames(14, true, names);
        assertTrue(names.succeeded());
    }
}
