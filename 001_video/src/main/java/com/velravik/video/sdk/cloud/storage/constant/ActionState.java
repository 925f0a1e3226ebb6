/*
 * Maps the integer bind states 0 and 1 to UNBIND and BIND.
 */
package com.velravik.video.sdk.cloud.storage.constant;

public enum ActionState {
    /**
     * 未绑定
     */
    UNBIND(0),
    /**
     * 已绑定
     */
    BIND(1);
    private int num ;
    ActionState(int num) {
        this.num = num;
    }
    /**
     * getType is an instance method, so callers need some constant to call it on; numbers other
     * than 0 and 1 return null.
     */
    public ActionState getType(int num){
        if(num == UNBIND.num){
            return UNBIND;
        }else if(num == BIND.num){
            return BIND;
        }else {
            return null;
        }
    }
    public int getNum(){
        return this.num;
    }
}
