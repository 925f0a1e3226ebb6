/*
 * getStatus returns the constant's number: 0 for NORMAL and 1 for DISABLED.
 */
package com.velravik.video.sdk.platform.constant;

public enum FamilyMemberStatus {
    NORMAL(0),
    DISABLED(1);

    private int num;

    FamilyMemberStatus(int num) {
        this.num = num;
    }

    public int getStatus() {
        return num;
    }
}
