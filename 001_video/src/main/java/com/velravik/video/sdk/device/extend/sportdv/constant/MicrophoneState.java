/*
 * Maps microphone states to integers, 0 for CLOSE and 1 for OPEN.
 */
package com.velravik.video.sdk.device.extend.sportdv.constant;

/**
 * 麦克风状态
 */

public enum MicrophoneState {
    CLOSE(0),OPEN(1);

    private int state;
    MicrophoneState(int state){
        this.state=state;
    }

    public int getState() {
        return state;
    }

    /**
     * Any other value, such as 2, returns null.
     */
    public static   MicrophoneState getMicrophoneState(int state){
        if (CLOSE.state==state){
            return CLOSE;
        }
        if (OPEN.state==state){
            return OPEN;
        }
        return null;
    }
}
