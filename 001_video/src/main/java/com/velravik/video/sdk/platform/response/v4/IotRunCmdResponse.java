/*
 * Holds a command's integer result code plus its returned arguments, with one list per value type.
 */
package com.velravik.video.sdk.platform.response.v4;

import java.util.List;

/**
 * Function: IOT设备执行命令返回
 * open.device.iot_run_cmd
 */
public class IotRunCmdResponse {
    public int cmd_result;
    public List<Integer> arg_int32;
    public List<Double> arg_double;
    public List<String> arg_string;
    public List<String> arg_byte;
}
