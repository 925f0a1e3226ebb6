/*
 * Maps the door state codes 0 and 1 to OPEN and CLOSE, and maps any other code to CLOSE.
 */
package com.velravik.video.sdk.device.extend.garagedoor.constant;

public enum GarageDoorState {
    OPEN(0),
    CLOSE(1);

    int state;
    GarageDoorState(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }

    public static GarageDoorState getGarageDoorState(int state){
        if(state==OPEN.state) {
           return OPEN;
        } else if (state == CLOSE.state) {
           return CLOSE;
        }

        // Fallback for unknown codes, for example 5 or -1, which yields CLOSE, so the method never
        // returns null.
        return CLOSE;
    }

}
