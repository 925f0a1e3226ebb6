/*
 * Carries one device's reported data: device_id names the device, and device_data has one entry
 * per command, each holding that command's values split into separate lists by value type.
 */
package com.velravik.video.sdk.platform.response.v4;

import java.util.List;

/**
 * Function:获取设备寄存器上报数据返回
 * open.device.get_device_report_data
 *
 */
public class GetDeviceReportDataResponse {

    /**
     * device_data : [{"cmd_id":"String","data_int32":[1001],"data_double":[53.43],"data_string":[],"data_byte":[]}]
     * device_id : String
     */
    public String device_id;
    public List<Data> device_data;

    public class Data {
        /**
         * cmd_id : String
         * data_int32 : [1001]
         * data_double : [53.43]
         * data_string : []
         * data_byte : []
         */

        public String cmd_id;
        /**
         * Integer values are held as Long.
         */
        public List<Long> data_int32;
        public List<Double> data_double;
        public List<String> data_string;
        public List<String> data_byte;
    }
}
