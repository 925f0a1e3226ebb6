/*
 * Holds the reply to a color control command: a command result decoded from an integer code, plus
 * the area and red, green and blue values. The request id and command type are set through the
 * base class fields.
 */
package com.velravik.video.sdk.platform.device.smartlight.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.device.superdevice.constant.CmdResult;

public class ControlColorsResult extends PlatformResult {

    private CmdResult mCmdResult;
    
    private Integer mAreaValue;
    
    private Integer mRedValue;
    
    private Integer mGreenValue;
    
    private Integer mBlueValue;
    
    /**
     * Sets only the request id and the command type, so every value field and the command result
     * stay null.
     */
    public ControlColorsResult(int requestId) {
        super();
        this.requestId = requestId;
        this.reqCmd = PlatformCmd.ControlColors;

    }
    
    /**
     * Chains to the one-argument constructor so the request id and command type are set first. The
     * int values are boxed, so their getters return non-null here.
     */
    public ControlColorsResult(int requestId, int resultCode,int areaValue,int redValue,int greenValue,int blueValue) {
        this(requestId);
        // The raw code is not kept; only what CmdResult.getCmdResult maps it to is stored.
        mCmdResult = CmdResult.getCmdResult(resultCode);
        mAreaValue = areaValue;
        mRedValue = redValue;
        mGreenValue = greenValue;
        mBlueValue = blueValue;
    }
    

    public CmdResult getCmdResult() {
        return mCmdResult;
    }
    
    public Integer getAreaValue() {
        return mAreaValue;
    }
    
    /**
     * Returns the value passed as redValue to the constructor.
     */
    public Integer getRedValue() {
        return mRedValue;
    }
    
    public Integer getGreenValue() {
        return mGreenValue;
    }
    
    public Integer getBlueValue() {
        return mBlueValue;
    }

}
