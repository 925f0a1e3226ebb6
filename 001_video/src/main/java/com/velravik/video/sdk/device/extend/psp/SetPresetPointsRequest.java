/*
 * Builds the "SetPsp" command for one channel, turning each PresetPoint into a raw PspInfo entry
 * with 0/1 flags for default and set.
 */
package com.velravik.video.sdk.device.extend.psp;

import com.velravik.video.sdk.device.extend.DeviceExtendJsonRequest;

import java.util.ArrayList;
import java.util.List;

public class SetPresetPointsRequest extends DeviceExtendJsonRequest {
    class PspInfo {
        int psp_id;
        String psp_name;
        int psp_default;
        int is_set;
    }

    /**
     * psp_info starts as an empty list, so a null input list still sends a body with no entries.
     */
    class Body {
        int ch_no;
        List<PspInfo> psp_info = new ArrayList<>();
    }


    private Body body = new Body();
    private int count;

    public SetPresetPointsRequest(int request_id, int channel, List<PresetPoint> list) {
        this.request_id = request_id;
        this.cmd = "SetPsp";

        this.body.ch_no = channel;

        // A null list is skipped. Otherwise the entries are added in the list's order, and the
        // booleans become 1 for true and 0 for false.
        if (list != null) {
            for (PresetPoint p : list) {
                PspInfo pi = new PspInfo();

                pi.psp_id = p.getId();
                pi.psp_name = p.getName();
                pi.is_set = p.isValid() ? 1 : 0;
                pi.psp_default = p.isDefault() ? 1 : 0;

                this.body.psp_info.add(pi);
            }
        }
    }
}
