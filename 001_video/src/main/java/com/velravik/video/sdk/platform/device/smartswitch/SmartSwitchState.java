/*
 * Pairs one switch's number with its open or close state. The nested enum converts that state to
 * and from the integer code SmartSwitch sends in control commands.
 */
package com.velravik.video.sdk.platform.device.smartswitch;

public class SmartSwitchState {
	
	public enum SwitchState {

		OPEN(1),   
		CLOSE (0);
	    
	    private int state;
	    
	    private SwitchState(int state){
	    	this.state=state;
	    }
	    
	    public int getInt() {
	    	return state;
	    }

	    /**
	     * Only 1 and 0 map to a state; any other code, for example 2, returns null.
	     */
	    public static SwitchState getSwitchState(int num){
	    	if(OPEN.state==num){
	    		return OPEN;
	    	}else if(CLOSE.state==num){
	    		return CLOSE;
	    	}else {
	    		return null;
	    	}
	    }
	}
	private SwitchState state;//开关状态
	
	/**
	 * Sent as the second command argument when a single switch is controlled.
	 */
	private int num; //开关编号
	public SwitchState getState() {
		return state;
	}
	public void setState(SwitchState state) {
		this.state = state;
	}
	public int getNum() {
		return num;
	}
	public void setNum(int itemNo) {
		this.num = itemNo;
	}
	
}
