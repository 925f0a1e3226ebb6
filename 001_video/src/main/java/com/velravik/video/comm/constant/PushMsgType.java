/*
 * Enumerates device-message types and converts between the enum and the msg_type number: getNum
 * gives the number to send, and getMsgType maps a received number back.
 */
package com.velravik.video.comm.constant;

/**
 * Type of a device message (msg_type). ALL (0) is the value the list requests send when no type
 * is chosen (GetPushListV2Request, SetDevMsgReadTimeRequest); the other numbers are a plain
 * sequence: nothing in the SDK fixes them.
 */
public enum PushMsgType {
    ALL(0),
    ALARM(1),
    DOORBELL(2);

    private final int num;

    PushMsgType(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }

    /**
     * Returns null for an unknown type.
     */
    public static PushMsgType getMsgType(int num) {
        // Scans ALL, ALARM and DOORBELL in order, so 0 gives ALL and 1 gives ALARM, while 5
        // matches nothing and ends in the null below.
        for (PushMsgType type : values()) {
            if (type.num == num) {
                return type;
            }
        }
        return null;
    }
}
