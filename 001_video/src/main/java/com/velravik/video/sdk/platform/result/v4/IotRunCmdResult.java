/*
 * Holds the reply to an iotRunCmd request: a command result code plus argument lists of ints,
 * doubles, strings and Base64 strings, with the byte arguments decoded only when asked for.
 */
package com.velravik.video.sdk.platform.result.v4;

import android.util.Base64;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;

import java.util.ArrayList;
import java.util.List;

public class IotRunCmdResult extends PlatformResult{

    private List<Integer> mIntArgs;

    private List<Double> mDoubleArgs;

    private List<String> mStringArgs;

    private List<String> mByteStringArgs;

    /**
     * Status code of the command as passed to the longer constructor; it stays 0 when only the
     * request id is given.
     */
    private int mCmdResult;

    public IotRunCmdResult(int requestId) {
        this.requestId = requestId;
        this.reqCmd = PlatformCmd.iotRunCmd;
    }

    public IotRunCmdResult(int requestId, int cmdResult, List<Integer> intArgs, List<Double> doubleArgs, List<String> stringArgs,
                           List<String> byteStringArgs) {
        this(requestId);
        this.mIntArgs = intArgs;
        this.mDoubleArgs = doubleArgs;
        this.mStringArgs = stringArgs;
        this.mByteStringArgs = byteStringArgs;
        this.mCmdResult = cmdResult;

    }

    public List<Integer> getIntArgs() {
        return mIntArgs;
    }

    public List<Double> getDoubleArgs() {
        return mDoubleArgs;
    }

    public List<String> getStringArgs() {
        return mStringArgs;
    }

    /**
     * Always returns a new list, which is empty when there are no byte arguments. Null entries are
     * skipped, so the result can be shorter than the source: three strings with one null give two
     * arrays.
     */
    public List<byte[]> getByteArgs() {
        List<byte[]> list = new ArrayList<>();
        if (mByteStringArgs == null  || mByteStringArgs.isEmpty()) {
            return list;
        }

        for (String arg : mByteStringArgs) {
            if (arg == null) {
                continue;
            }
            list.add(Base64.decode(arg, Base64.DEFAULT));
        }

        return list;
    }

    public int getCmdResult() {
        return mCmdResult;
    }
}
