/*
 * Subclasses set request_id and cmd in their constructors and add their own private body field
 * beside them.
 */
package com.velravik.video.sdk.device.extend;

import java.io.Serializable;

/**
 * Base of every device-extend JSON request; Gson writes it as {"request_id":n,"cmd":"…",…} with the
 * subclass fields beside these. Serializable so a request sent as an Intent extra keeps both.
 */
public class DeviceExtendJsonRequest implements Serializable {
    private static final long serialVersionUID = 1L;

    public int request_id;
    public String cmd;
}
