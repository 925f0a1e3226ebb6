package com.velravik.video.sdk.platform.response.v4;

import java.util.List;

/**
 * Function: 获取设备可执行命令列表返回
 * open.device.get_device_cmd
 */
public class GetDeviceCmdResponse {
    public String device_id;
    /**
     * Holds one Cmd per entry in device_cmds, and stays null if never set.
     */
    public List<Cmd> device_cmds;
    public String class_code;
    public String product_config;
    public String device_config;

    /**
     * Cmd is a non-static inner class, so creating one by hand needs an enclosing
     * GetDeviceCmdResponse instance.
     */
    public class Cmd {

        /**
         * cmd_id : String
         * cmd_type : Int32
         * arg_type : String
         * arg_value_restrict : String
         * arg_value : String
         * class_code : String
         */

        public String cmd_id;
        public int cmd_type;
        public String class_code;
        public String arg_type;
        public String arg_value;
        public String arg_value_restrict;
    }
}
