/*
 * Carries motion detection settings: a switch state stored as its integer value, a region list
 * with a separately kept count, and optional detect-length and stay-time values, each with its own
 * presence flag.
 */
package com.velravik.video.sdk.device.entity;

import com.velravik.video.sdk.device.constant.MotionDetectSwitch;

/**
 * 移动侦测信息实体类
 * 
 * 
 */
public class MotionDetectInfo {
	
	private int setFlag;
	
	private int regionCount;
	private int[] regionArray;
	
	private boolean hasDetectLength;
	private int detectLength;
	private boolean hasStayTime;
	private int stayTime;
	
	public void setMotionDetectSwitch(MotionDetectSwitch switcher){
		// Stored as switcher.getState(); the getter converts it back through
		// MotionDetectSwitch.getMotionDetectSwitch.
		setFlag = switcher.getState();
	}
	
	public MotionDetectSwitch getMotionDetectSwitch(){
		return MotionDetectSwitch.getMotionDetectSwitch(setFlag);
	}
	
	public void setRegionCount(int regionCount){
		// Not checked against regionArray.length, so callers keep the two consistent.
		this.regionCount = regionCount;
	}
	
	public int getRegionCount(){
		return regionCount;
	}
	
	public void setRegionArray(int[] regionArray){
		this.regionArray = regionArray;
	}
	
	public int[] getRegionArray(){
		return regionArray;
	}
	
	public void setHasDetectLength(boolean hasDetectLength){
		this.hasDetectLength = hasDetectLength;
	}
	
	public boolean hasDetectLength(){
		return hasDetectLength;
	}
	
	public void setDetectLength(int length){
		// Does not set hasDetectLength; callers set that flag separately, and setStayTime works
		// the same way with hasStayTime.
		this.detectLength = length;
	}
	
	public int getDetectLength(){
		return detectLength;
	}
	
	public void setHasStayTime(boolean hasStayTime){
		this.hasStayTime = hasStayTime;
	}
	
	public boolean hasStayTime(){
		return hasStayTime;
	}
	
	public void setStayTime(int stayTime){
		this.stayTime = stayTime;
	}
	
	public int getStayTime(){
		return stayTime;
	}
}
