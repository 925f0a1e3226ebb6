/*
 * Maps search direction codes to enum constants, 1 for FORWARD and 2 for BACKWARD.
 */
package com.velravik.video.sdk.device.extend.sportdv.constant;

/**
 * 检索类型
 */

public enum QueryType {
    FORWARD(1), BACKWARD(2);

    private int type;

    QueryType(int type) {
        this.type = type;
    }

    public int getTypeValue() {
        return type;
    }

    /**
     * An unsupported code throws IllegalArgumentException, so this method and getTypeValue
     * round-trip only 1 and 2.
     */
    public static QueryType getQueryType(int type) {
        if (FORWARD.type == type) {
            return FORWARD;
        } else if (BACKWARD.type == type) {
            return BACKWARD;
        } else {
            throw new IllegalArgumentException("not support type value");
        }

    }

}
