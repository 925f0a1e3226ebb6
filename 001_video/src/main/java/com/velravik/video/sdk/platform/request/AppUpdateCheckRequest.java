/*
 * Builds the "AppUpdateCheck" command. The constructor passes the command name and request id to
 * BaseVideoRequest, then copies its thirteen other arguments one for one into the nested body
 * object, whose fields reuse the argument names.
 */
package com.velravik.video.sdk.platform.request;

/**
 * 检查app更新的请求
 */

public class AppUpdateCheckRequest extends BaseVideoRequest {

    /**
     * Created together with the request, so the constructor can fill it without a null check.
     */
    public Body body = new Body();

    private class Body {
        public String version_name;
        public int version_code;
        public String client_id;
        public int client_type;
        public int[] patch_versions;
        public int channel_code;
        public String current_apk_md5;
        public long update_time;
        public String terminal_did;
        public String terminal_vender;
        public String terminal_model;
        public String terminal_os_byte;
        public String terminal_os_ver;
    }

    public AppUpdateCheckRequest(int request_id, String version_name, int version_code, String client_id, int client_type,
                                 int[] patch_versions, int channel_code, String current_apk_md5, long update_time,
                                 String terminal_did, String terminal_vender, String terminal_model,
                                 String terminal_os_byte, String terminal_os_ver) {
        super("AppUpdateCheck", request_id);
        // A null client_id becomes an empty string, so that body field is never null. Every other
        // argument is stored as given, nulls included, and patch_versions keeps the caller's array
        // reference rather than a copy.
        if (null == client_id) {
            client_id = "";
        }
        body.version_name = version_name;
        body.version_code = version_code;
        body.client_id = client_id;
        body.client_type = client_type;
        body.patch_versions = patch_versions;
        body.channel_code = channel_code;
        body.current_apk_md5 = current_apk_md5;
        body.update_time = update_time;
        body.terminal_did = terminal_did;
        body.terminal_vender = terminal_vender;
        body.terminal_model = terminal_model;
        body.terminal_os_byte = terminal_os_byte;
        body.terminal_os_ver = terminal_os_ver;
    }
}
