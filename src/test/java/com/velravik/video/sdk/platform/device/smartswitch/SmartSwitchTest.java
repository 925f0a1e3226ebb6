package com.velravik.video.sdk.platform.device.smartswitch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.velravik.video.sdk.platform.device.IotTestBase;
import com.velravik.video.sdk.platform.device.smartswitch.SmartSwitchState.SwitchState;
import com.velravik.video.sdk.platform.device.smartswitch.result.ObtainSmartSwitchStateResult;
import com.velravik.video.sdk.platform.device.superdevice.SupportControlCmd;
import com.velravik.video.stubs.IotStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SmartSwitchTest extends IotTestBase {

    @Test
    public void initReadsAndSwitchesOneAndAll() {
        // The product config gives 3 switches and the name prefix Gang, both checked after init.
        IotStandIn.Device device = iot.addDevice("sw-1", "60615",
                json("{'60615':{'switch_number':3,'switch_name_prefix':'Gang'}}"))
                .cmds(SupportControlCmd.OBTAIN_SWITCH_STATE, SupportControlCmd.CONTROL_SWITCH_STATE);
        // Bit n is switch n, so list positions 0, 1 and 2 hold switches 1, 2 and 3.
        device.onOff = 0b100;   // switch 2 on
        SmartSwitch smartSwitch = new SmartSwitch();
        smartSwitch.setDeviceId("sw-1");

        Calls init = new Calls();
        smartSwitch.initSwitches(1, init);
        assertTrue(init.succeeded());
        // Init fills the switch count and the product config from the platform.
        assertTrue(smartSwitch.isInit());
        assertEquals(3, smartSwitch.getSwitchNum());
        assertEquals("Gang", ((SmartSwitchProductConfig) smartSwitch.getDeviceCmdInfo().getProductConfig())
                .getSwitchNamePrefix());

        Calls read = new Calls();
        assertTrue(smartSwitch.obtainSwitchState(2, read));
        assertTrue(read.succeeded());
        assertEquals(Arrays.asList(SwitchState.CLOSE, SwitchState.OPEN, SwitchState.CLOSE),
                states(((ObtainSmartSwitchStateResult) read.result).getCurrentSwitchStateList()));

        SmartSwitchState third = smartSwitch.getListItem().get(2);
        // The item's state is set first; contrlSwitchItemOnOff sends the state the item holds.
        third.setState(SwitchState.OPEN);
        Calls one = new Calls();
        smartSwitch.contrlSwitchItemOnOff(3, third, one);
        assertTrue(one.succeeded());
        // Only the third entry changes; the first two keep the values read before.
        assertEquals(Arrays.asList(SwitchState.CLOSE, SwitchState.OPEN, SwitchState.OPEN), states(smartSwitch.getListItem()));

        Calls all = new Calls();
        smartSwitch.contrlAllSwitchOnOff(4, false, all);
        assertTrue(all.succeeded());
        Calls again = new Calls();
        // A fresh read confirms the all-off command on the device, not just in the local list.
        smartSwitch.obtainSwitchState(5, again);
        assertTrue(again.succeeded());
        assertEquals(Arrays.asList(SwitchState.CLOSE, SwitchState.CLOSE, SwitchState.CLOSE), states(smartSwitch.getListItem()));
    }

    /**
     * Reduces the items to their states so lists compare with equals.
     */
    private static List<SwitchState> states(List<SmartSwitchState> items) {
        List<SwitchState> list = new ArrayList<>();
        for (SmartSwitchState item : items) list.add(item.getState());
        return list;
    }
}
