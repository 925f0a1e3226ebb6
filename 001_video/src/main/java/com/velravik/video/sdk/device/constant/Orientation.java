/*
 * Image orientation settings with codes 0 to 3 for upright, horizontal flip, vertical flip and a
 * 180 degree turn. getOrientation decodes an int and gives null outside that range, for example
 * for 4 or -1.
 */
package com.velravik.video.sdk.device.constant;

public enum Orientation {

    UPRIGHT(0), // 正立
    HORIZONTAL(1), // 水平翻转
    VERTICAL(2), // 垂直翻转
    TURN180(3); // 旋转180

    private int num;

    private Orientation(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }
    
    public static Orientation getOrientation(int num) {
        if(num == UPRIGHT.num)
            return UPRIGHT;
        else if(num == HORIZONTAL.num)
            return HORIZONTAL;
        else if(num == VERTICAL.num)
            return VERTICAL;
        else if( num == TURN180.num)
            return TURN180;
        else
            return null;
    }

}
