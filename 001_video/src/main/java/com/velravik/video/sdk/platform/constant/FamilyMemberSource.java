package com.velravik.video.sdk.platform.constant;

public enum FamilyMemberSource {
    /** 被邀请加入 */
    INVITED(0),
    /** 申请加入 */
    APPLIED(1);

    private int num;

    FamilyMemberSource(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }
}
