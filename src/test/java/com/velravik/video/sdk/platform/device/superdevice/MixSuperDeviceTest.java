/*
 * Checks that SuperDeviceFactory builds a MixSuperDevice for a device with several product types.
 * The result must hold one part per type, each bound to the same device id. Each part must also
 * take its own entry from the shared product config: the socket loads its jack count by itself,
 * and the switch reads its count and prefix on init. The second test checks that this still holds
 * when the types are listed in another order.
 */
package com.velravik.video.sdk.platform.device.superdevice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.velravik.video.sdk.platform.constant.v4.ProductType;
import com.velravik.video.sdk.platform.device.IotTestBase;
import com.velravik.video.sdk.platform.device.smartcurtain.SmartCurtain;
import com.velravik.video.sdk.platform.device.smartsocket.SmartSocket;
import com.velravik.video.sdk.platform.device.smartswitch.SmartSwitch;
import com.velravik.video.sdk.platform.device.smartswitch.SmartSwitchProductConfig;
import com.velravik.video.sdk.platform.entity.v4.Device;
import com.velravik.video.stubs.Waiter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MixSuperDeviceTest extends IotTestBase {

    @Test
    public void oneDevicePerProductType() {
        // Product types are comma-separated; the config has entries for 60609 and 60615 only, none
        // for the curtain type 60612.
        iot.addDevice("mix-1", "60609,60615,60612",
                json("{'60609':{'jack_number':2},'60615':{'switch_number':3,'switch_name_prefix':'Gang'}}"))
                .cmds(SupportControlCmd.CONTROL_ON_OFF, SupportControlCmd.CONTROL_SMARTSOCKET_DEFINITE_TIME);
        List<ProductType> types = Arrays.asList(ProductType.SMART_SOCKET, ProductType.SMART_SWITCH,
                ProductType.SMART_CURTAIN);

        // With several types the factory result is a MixSuperDevice; the cast below depends on it.
        Device device = SuperDeviceFactory.createDeviceByProductType(types, "mix-1");

        MixSuperDevice mix = (MixSuperDevice) device;
        assertEquals("mix-1", mix.getDeviceId());
        // Three distinct types give three parts.
        assertEquals(3, mix.getProductTypeSet().size());
        SmartSocket socket = (SmartSocket) mix.getDeviceByProductType(ProductType.SMART_SOCKET);
        assertTrue(mix.getDeviceByProductType(ProductType.SMART_SWITCH) instanceof SmartSwitch);
        assertTrue(mix.getDeviceByProductType(ProductType.SMART_CURTAIN) instanceof SmartCurtain);
        // Every part carries the mixed device's id.
        assertEquals("mix-1", mix.getDeviceByProductType(ProductType.SMART_CURTAIN).getDeviceId());
        // the socket loads its sockets from the platform once it has its id
        assertTrue(Waiter.waitFor(() -> socket.getSocketItems() != null, 5000));
        // jack_number 2 gives two socket items.
        assertEquals(2, socket.getSocketItems().size());

        // the switch part takes the switch entry of the product config
        SmartSwitch smartSwitch = (SmartSwitch) mix.getDeviceByProductType(ProductType.SMART_SWITCH);
        Calls init = new Calls();
        smartSwitch.initSwitches(1, init);
        assertTrue(init.succeeded());
        assertEquals(3, smartSwitch.getSwitchNum());
        assertEquals("Gang", ((SmartSwitchProductConfig) smartSwitch.getDeviceCmdInfo().getProductConfig())
                .getSwitchNamePrefix());
    }

    /** with the switch type first, the socket part still takes the socket entry */
    @Test
    public void socketPartAfterSwitchType() {
        // The switch type is listed first, in both the device's types and the list passed to the
        // factory.
        iot.addDevice("mix-2", "60615,60609", json("{'60609':{'jack_number':2},'60615':{'switch_number':3}}"))
                .cmds(SupportControlCmd.CONTROL_ON_OFF, SupportControlCmd.CONTROL_SMARTSOCKET_DEFINITE_TIME);
        MixSuperDevice mix = (MixSuperDevice) SuperDeviceFactory.createDeviceByProductType(
                Arrays.asList(ProductType.SMART_SWITCH, ProductType.SMART_SOCKET), "mix-2");
        SmartSocket socket = (SmartSocket) mix.getDeviceByProductType(ProductType.SMART_SOCKET);
        assertTrue(Waiter.waitFor(() -> socket.getSocketItems() != null, 5000));
        // Two items again, so the socket part read the 60609 entry and not the 60615 one.
        assertEquals(2, socket.getSocketItems().size());
    }
}
