/*
 * Describes one motion detection schedule entry with public fields and matching accessors; status
 * is kept as the integer from MotionDetectPlanStatus.getStatus and converted back on read.
 */
package com.velravik.video.sdk.device.entity;

import com.velravik.video.sdk.device.constant.MotionDetectPlanStatus;

/**
 * 移动侦测计划实体类
 * 
 * 
 */
public class MotionDetectPlan {

	public int no;
	public int weekCount;
	public int[] weekArray;
	public String startTime;
	public String endTime;
	/**
	 * Public, so code can write a raw int here directly without going through
	 * setMotionDetectPlanStatus.
	 */
	public int status;

	public void setNo(int no) {
		this.no = no;
	}

	public int getNo() {
		return no;
	}

	public void setWeekCount(int weekCount) {
		this.weekCount = weekCount;
	}

	public int getWeekCount() {
		return weekCount;
	}

	public void setWeekArray(int[] weekArray) {
		this.weekArray = weekArray;
	}

	public int[] getWeekArray() {
		return weekArray;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setMotionDetectPlanStatus(MotionDetectPlanStatus status) {
		this.status = status.getStatus();
	}

	public MotionDetectPlanStatus getMotionDetectPlanStatus() {
		return MotionDetectPlanStatus.getMotionDetectPlanStatus(status);
	}

}
