/*
 * Direction for paging through a record list, coded 1 for NEXT and 2 for PREV. Decoding returns
 * null for any other int, including 0.
 */
package com.velravik.video.sdk.device.constant;

public enum  RecordListGetType {

    NEXT(1),
    PREV(2)
    ;
    private int num;

    private RecordListGetType(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }
    
    public static RecordListGetType getRecordListGetType(int num) {
        if (num == NEXT.num)
            return NEXT;
        else if (num == PREV.num)
            return PREV;
        else
            return null;
    }
}
