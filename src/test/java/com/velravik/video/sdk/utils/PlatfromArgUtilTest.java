/*
 * Checks PlatfromArgUtil against commands fetched from the IoT platform that IotTestBase provides.
 * A device is added with one command, given as a type string, a value string and a restriction
 * string, and getDeviceCmdV4 fetches it through the session. The parsed DeviceCmd is then checked
 * for its restrictions and for how it judges argument values. Calls holds each call's result or
 * error.
 */
package com.velravik.video.sdk.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.velravik.video.sdk.http.exception.HttpClientException;
import com.velravik.video.sdk.platform.device.IotTestBase;
import com.velravik.video.sdk.platform.device.superdevice.SupportControlCmd;
import com.velravik.video.sdk.platform.entity.Session;
import com.velravik.video.sdk.platform.entity.v4.DeviceCmdInfo;
import com.velravik.video.sdk.platform.result.v4.GetDeviceCmdResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PlatfromArgUtilTest extends IotTestBase {

    /** the platform's argument rules of a command refuse a value off their range, and keep every restriction */
    @Test
    public void badArgumentIsRefused() {
        // The restriction string has two parts separated by ';', and the test expects two
        // restrictions, the second holding the values 0.0 and 100.0.
        iot.addDevice("cur-1", "60612", null).cmd(SupportControlCmd.CONTROL_CURTAIN_STATE, "intrange", "0,100,5",
                "7-1-3$0;7-1-2$0-100");
        Calls cmds = new Calls();
        Session.getSession().getDeviceCmdV4(1, Arrays.asList("cur-1"), cmds);
        assertTrue(cmds.succeeded());
        // The first device's first command.
        DeviceCmdInfo info = ((GetDeviceCmdResult) cmds.result).getDeviceCmds().get(0);
        DeviceCmdInfo.DeviceCmd cmd = info.getDeviceCmdList().get(0);
        assertEquals(SupportControlCmd.CONTROL_CURTAIN_STATE, cmd.getSupportCmd());
        List<DeviceCmdInfo.DeviceCmd.CmdRestrict> restricts = cmd.getCmdRestrict();
        assertEquals(2, restricts.size());
        assertEquals(Arrays.asList(0.0, 100.0), restricts.get(1).getSuportArgValues());

        // 35 passes; no callback is needed when the value is accepted.
        assertTrue(PlatfromArgUtil.isCtrCmdArgLegal(SupportControlCmd.CONTROL_CURTAIN_STATE, cmd, 35, null, null));
        Calls refused = new Calls();
        // Both 35 and 37 lie within 0 to 100, but only 35 is a multiple of 5, the third number of
        // the range string; the refusal reaches the callback as an OtherException.
        assertFalse(PlatfromArgUtil.isCtrCmdArgLegal(SupportControlCmd.CONTROL_CURTAIN_STATE, cmd, 37, null, refused));
        assertEquals(HttpClientException.ClientException.OtherException,
                ((HttpClientException) refused.error).getExceptionType());
    }

    /** a type list longer than its values, with no pair found, leaves the command as it is */
    @Test
    public void typesWithoutValuesStillParse() {
        // The type string ";enum" has two entries, the first empty, against a single value string,
        // and there are no restrictions.
        iot.addDevice("sw-1", "60615", null).cmd(SupportControlCmd.CONTROL_ON_OFF, ";enum", "0,1", null);
        Calls cmds = new Calls();
        Session.getSession().getDeviceCmdV4(1, Arrays.asList("sw-1"), cmds);
        assertTrue(cmds.succeeded());
        DeviceCmdInfo.DeviceCmd cmd = ((GetDeviceCmdResult) cmds.result).getDeviceCmds().get(0).getDeviceCmdList().get(0);
        // Parsing still succeeds and the command keeps its support command.
        assertEquals(SupportControlCmd.CONTROL_ON_OFF, cmd.getSupportCmd());
    }
}
