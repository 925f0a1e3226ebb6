package com.velravik.video.sdk.platform.response.v4;

import java.util.List;

/**
 * Function: 获取设备数据统计返回
 *
 */
public class GetDeviceDataStatisticsResponse {
    /**
     * cmd_id : String
     * cmd_offset : Int32
     * device_id : String
     * metric_data : [{"metric":"double","archive_time":"int64"}]
     */
    public String device_id;
    public String cmd_id;
    public int cmd_offset;
    public List<MetricData> metric_data;

    /**
     * A non-static inner class. Each point pairs a double metric with its int64 archive_time.
     */
    public class MetricData {
        /**
         * metric : double
         * archive_time : int64
         */

        public double metric;
        /**
         * A long, so the Int64 archive time is not cut to 32 bits.
         */
        public long archive_time;
    }
}
