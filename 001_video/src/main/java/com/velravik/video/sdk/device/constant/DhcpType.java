/*
 * Maps the IP addressing mode to and from an int code: 0 is MANUAL and 1 is DHCP. getDhcpType
 * returns null for any other code.
 */
package com.velravik.video.sdk.device.constant;

public enum DhcpType {

    MANUAL(0),
    DHCP(1);

    private int num;

    private DhcpType(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }

    public static DhcpType getDhcpType(int num) {
        if(num == MANUAL.num)
            return MANUAL;
        else if(num == DHCP.num)
            return DHCP;
        else
            return null;
    }

}
