/*
 * Holds an SD file listing reply, which gives a base url and a list of RecordInfo entries, each
 * with a name, a type code and a size.
 */
package com.velravik.video.sdk.device.extend.sportdv;

import com.velravik.video.sdk.device.extend.DeviceExtendJsonResult;
import com.velravik.video.sdk.device.extend.sportdv.constant.QueryType;

import java.util.List;

public class SportDvGetSDRecordListResult extends DeviceExtendJsonResult {
    public class RecordInfo {
        String name;
        int type;
        int size;

        public String getFileName() {
            return name;
        }

        /**
         * Converts the raw type code through QueryType.getQueryType.
         */
        public QueryType getQueryType() {
            return QueryType.getQueryType(type);
        }

        public int getFileSize() {
            return size;
        }
    }

    private int count;
    private String url;
    private List<RecordInfo> body;

    /**
     * Returns the stored list itself, not a copy, and returns null when nothing has set it.
     */
    public List<RecordInfo> getRecordList() {
        return body;
    }

    public String getBaseUrl() {
        return url;
    }
}
