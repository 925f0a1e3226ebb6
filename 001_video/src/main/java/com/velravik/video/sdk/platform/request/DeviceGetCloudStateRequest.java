/*
 * Builds the "DeviceGetCloudState" command by turning each DeviceChannel in the given list into a
 * device id and channel number pair in the body.
 */
package com.velravik.video.sdk.platform.request;

import com.velravik.video.sdk.platform.entity.DeviceChannel;

import java.util.ArrayList;
import java.util.List;

public class DeviceGetCloudStateRequest extends BaseVideoRequest {

    public Body body;

    private class Body {
        public List<Info> device_inf;
    }

    /**
     * 获得devinfoList对应的网络录像的状态
     */
    public DeviceGetCloudStateRequest(int request_id, List<DeviceChannel> devinfoList) {
        super("DeviceGetCloudState", request_id);
        this.body = new Body();
        this.body.device_inf = new ArrayList<Info>();
        // The list must not be null, since the loop dereferences it. An empty list yields an empty
        // device_inf, and entries keep the list's order.
        for (DeviceChannel info : devinfoList) {
            this.body.device_inf.add(new Info(info.getDeviceId(), info.getChannel()));
        }
    }

    /**
     * Holds only the two values the body needs from a DeviceChannel.
     */
    private class Info {
        public String device_id;
        public int chan_no;

        /**
         * @param device_id 设备id
         * @param chan_no   通道号
         */
        public Info(String device_id, int chan_no) {
            this.device_id = device_id;
            this.chan_no = chan_no;
        }
    }

}
