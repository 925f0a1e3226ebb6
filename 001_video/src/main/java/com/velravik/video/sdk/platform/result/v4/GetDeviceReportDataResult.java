/*
 * Holds the reply to a getDeviceReportData request, keeping the reported values as lists of longs,
 * doubles, strings and Base64 strings that the getters return or convert on each call. The
 * one-argument constructor tags the result with its request id and command, and the longer one
 * also fills the lists.
 */
package com.velravik.video.sdk.platform.result.v4;

import android.util.Base64;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

import java.util.ArrayList;
import java.util.List;

public class GetDeviceReportDataResult extends PlatformResult {

    private List<Integer> intDataList;

    private List<Long> longDataList;

    private List<Double> doubleDataList;

    private List<String> stringDataList;

    private List<String> byteStringDataList;

    public GetDeviceReportDataResult(int requestId) {
        this.requestId = requestId;
        this.reqCmd = PlatformCmd.getDeviceReportData;
    }

    public GetDeviceReportDataResult(int requestId, List<Long> longDataList, List<Double> doubleDataList, List<String> stringDataList, List<String> byteStringDataList) {
        this(requestId);
        this.longDataList = longDataList;
        this.doubleDataList = doubleDataList;
        this.stringDataList = stringDataList;
        this.byteStringDataList = byteStringDataList;
    }

    /**
     * Builds a new list on each call by narrowing every element of longDataList with intValue, so
     * a long of 4294967297 becomes 1. A null longDataList gives an empty list, not null.
     */
    public List<Integer> getIntDatas() {
        List<Integer> list = new ArrayList<>();
        if (longDataList != null) {
            for (Long data : longDataList) {
                list.add(data.intValue());
            }
            return list;
        } else {
            return list;
        }
    }

    public List<Double> getDoubleDatas() {
        return doubleDataList;
    }

    public List<String> getStringDatas() {
        return stringDataList;
    }

    public List<Long> getLongDatas() {
        return longDataList;
    }

    /**
     * Decodes each Base64 string into a new byte array, keeping order. Returns null rather than an
     * empty list when no byte strings were given, and a malformed string makes Base64.decode
     * throw.
     */
    public ArrayList<byte[]> getByteDatas() {
        if (byteStringDataList != null) {
            ArrayList<byte[]> list = new ArrayList<>();
            for (String dataString : byteStringDataList) {
                byte[] data = Base64.decode(dataString, Base64.DEFAULT);
                list.add(data);
            }
            return list;
        }
        return null;
    }
}
