/*
 * Builds the "AppVerCheck" command, which reports the client's identity, operating system and
 * version. The constructor hands the command name and request id to BaseVideoRequest and copies
 * its other nine arguments into the body object.
 */
package com.velravik.video.sdk.platform.request;

/**
 * 检查客户端版本号
 */

public class AppVerCheckRequest extends BaseVideoRequest{

    public Body body = new Body();

    private class Body {
        public String client_id;
        public int client_type;
        public String client_os_ver;
        public String client_vender;
        public String client_model;
        public int client_os_type;
        public int client_os_byte;
        public String client_ver;
        public int client_verid;
    }

    public AppVerCheckRequest(int request_id, String client_id, int client_type, String client_os_ver,
                              String client_vender, String client_model, int client_os_type, int client_os_byte,
                              String client_ver, int client_verid) {
        super("AppVerCheck", request_id);
        // Only client_id is defaulted, to an empty string when null; the string fields for OS
        // version, vendor, model and version keep whatever is passed.
        if (null == client_id) {
            client_id = "";
        }
        body.client_id = client_id;
        body.client_type = client_type;
        body.client_os_ver = client_os_ver;
        body.client_vender = client_vender;
        body.client_model = client_model;
        body.client_os_type = client_os_type;
        body.client_os_byte = client_os_byte;
        body.client_ver = client_ver;
        body.client_verid = client_verid;
    }
}
