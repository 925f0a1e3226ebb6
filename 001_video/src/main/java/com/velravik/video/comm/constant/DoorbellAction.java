package com.velravik.video.comm.constant;

/**
 * What was done with a doorbell call (DoolBellState). The numbers are a plain sequence: nothing in
 * the SDK fixes them.
 */
public enum DoorbellAction {
    UNANSWERED(0),
    ANSWERED(1),
    REFUSED(2);

    private final int num;

    DoorbellAction(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }
}
